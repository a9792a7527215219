/*
 * Screen where the user rates and comments on the one or two lawyers who replied to a question,
 * then submits both in one request. onCreate reads the question record and an already-commented
 * flag from the intent and fills the lawyer cards through initData. If the flag is set, it shows
 * the success panel instead of the form. onClick dispatches the bound buttons: send gathers
 * ratings, texts and anonymity choices and calls requestNewCommentLawyer, while go_help asks
 * whether more service is available. Replies arrive asynchronously in onMessage, and
 * go_comment_app maps the build channel to a store package and opens this app's store page.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class NewCommentLawyerActivity extends BaseActivity {

    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.lawyer1_name)
    TextView lawyer1Name;
    @Bind(R.id.lawyer1_city)
    TextView lawyer1City;
    @Bind(R.id.lawyer1_company)
    TextView lawyer1Company;
    @Bind(R.id.lawyer1_ratingbar)
    RatingBar lawyer1Ratingbar;
    @Bind(R.id.detail1_edt)
    EditText detail1Edt;
    @Bind(R.id.comment_radio)
    CheckBox commentRadio;
    @Bind(R.id.lawyer2_name)
    TextView lawyer2Name;
    @Bind(R.id.lawyer2_city)
    TextView lawyer2City;
    @Bind(R.id.lawyer2_company)
    TextView lawyer2Company;
    @Bind(R.id.lawyer2_ratingbar)
    RatingBar lawyer2Ratingbar;
    @Bind(R.id.detail2_edt)
    EditText detail2Edt;
    @Bind(R.id.lawyer1_img)
    ImageView lawyer1Img;
    @Bind(R.id.lawyer2_img)
    ImageView lawyer2Img;
    @Bind(R.id.lawyer2_layout)
    LinearLayout lawyer2Layout;
    @Bind(R.id.success_close)
    RelativeLayout successClose;
    @Bind(R.id.go_comment_app)
    TextView goCommentApp;
    @Bind(R.id.go_help)
    TextView goHelp;
    @Bind(R.id.layout_comment_success)
    LinearLayout layoutCommentSuccess;
    @Bind(R.id.comment2_radio)
    CheckBox comment2Radio;
    @Bind(R.id.suc_tex)
    TextView sucTex;
    @Bind(R.id.scview)
    ScrollView scview;

    /**
     * Question record passed in as the "data" extra. onCreate, initData, onClick and onMessage all
     * read it, and it is forwarded to the more-service screen.
     */
    private ReturnQuestionDetailsDataResult mData;
    /**
     * Whole-number ratings read at send time. The rating bar's float is truncated by the int cast,
     * so 3.5 stars is sent as 3.
     */
    private int laweyer1Score;
    private String laweyer1content;
    private boolean isComment;
    private int laweyer2Score;
    private String laweyer2content;
    /**
     * User ids of the replying lawyers that are sent with the comment. A value of 0 is sent when
     * the matching reply is absent.
     */
    private long lawyer_user_id_one;
    private long lawyer_user_id_two;
    /**
     * Anonymity flags that mirror the two checkboxes at the moment send is tapped.
     */
    private boolean anonymity_one;
    private MixPlayerApplication urlCache;
    private boolean anonymity_two;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comment_lawyer);
        ButterKnife.bind(this);
        // The caller must supply this extra, because initData dereferences it immediately.
        mData = (ReturnQuestionDetailsDataResult) getIntent().getSerializableExtra("data");
        // Defaults to false, so the form is shown unless the caller marks the question as already
        // commented.
        isComment=getIntent().getBooleanExtra("isComment",false);
        urlCache = (MixPlayerApplication) getApplicationContext();
        initData();
        // The channel name is read once here and kept for goAppStore.
        appMetaData = NewRegisterActivity.getChannelName(this);
        // An already-commented question reuses the success panel with different text, and the
        // scroll view is hidden.
        if (isComment){
            layoutCommentSuccess.setVisibility(View.VISIBLE);
            sucTex.setText("已评价");
            scview.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the first lawyer's card unconditionally. The second card is filled and made visible
     * only when the second reply and its lawyer info both exist; otherwise lawyer2Layout keeps the
     * visibility it has in the layout.
     */
    private void initData() {
        lawyer1Name.setText(mData.getFirst_reply_info().getLawyer_info().getLawyer_name());
        // Avatars load asynchronously through the inherited image loader. The true flag on
        // ImageViewAware lets the loader check the view's actual size when choosing the decode
        // size.
        mImageLoader.displayImage(mData.getFirst_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(lawyer1Img, true), mOptions);
        lawyer1Company.setText(mData.getFirst_reply_info().getLawyer_info().getCompany_name());
        lawyer1City.setText(mData.getFirst_reply_info().getLawyer_info().getCity_name());
        if (mData.getSecond_reply_info() != null && mData.getSecond_reply_info().getLawyer_info() != null) {
            lawyer2Layout.setVisibility(View.VISIBLE);
            lawyer2Name.setText(mData.getSecond_reply_info().getLawyer_info().getLawyer_name());
            mImageLoader.displayImage(mData.getSecond_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(lawyer2Img, true), mOptions);
            lawyer2Company.setText(mData.getSecond_reply_info().getLawyer_info().getCompany_name());
            lawyer2City.setText(mData.getSecond_reply_info().getLawyer_info().getCity_name());
        }
    }


    /**
     * A single handler serves all five clickable views and branches by view id.
     */
    @OnClick({R.id.close, R.id.success_close, R.id.go_comment_app, R.id.go_help, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.success_close:
                finish();
                break;
            case R.id.go_comment_app:
                goAppStore();
                break;
            case R.id.go_help:
                // This only fires the request. The outcome arrives later in onMessage, which
                // decides whether to open the more-service screen.
                mDataEngineContext.requestIsPutMoreService(mData.getQuestion_id());
                break;
            case R.id.send:
                // All form inputs are copied into fields at tap time, so the request reflects what
                // is on screen at that moment.
                laweyer1Score = (int) lawyer1Ratingbar.getRating();
                if (commentRadio.isChecked()) {
                    anonymity_one = true;
                } else {
                    anonymity_one = false;
                }
                laweyer1content = detail1Edt.getText().toString();
                laweyer2Score = (int) lawyer2Ratingbar.getRating();
                // The first lawyer's id comes from the reply record, not from the card on screen.
                if (mData.getFirst_reply_info() != null) {
                    if (mData.getFirst_reply_info().getLawyer_info() != null) {
                        lawyer_user_id_one = mData.getFirst_reply_info().getLawyer_info().getUser_id();
                    }
                } else {
                    lawyer_user_id_one = 0;
                }
                if(comment2Radio.isChecked()){
                    anonymity_two=true;
                }else {
                    anonymity_two=false;
                }
                // Without a second lawyer, its id, score and text are forced to 0, 0 and "", so
                // nothing in the hidden second form is sent. For example, a one-reply question
                // sends (question id, id1, score1, anon1, text1, 0, 0, anon2, "").
                if (mData.getSecond_reply_info() != null) {
                    if (mData.getSecond_reply_info().getLawyer_info() != null) {
                        lawyer_user_id_two = mData.getSecond_reply_info().getLawyer_info().getUser_id();
                        laweyer2content = detail2Edt.getText().toString();
                    } else {
                        lawyer_user_id_two = 0;
                        laweyer2Score = 0;
                        laweyer2content = "";
                    }
                } else {
                    lawyer_user_id_two = 0;
                    laweyer2Score = 0;
                    laweyer2content = "";
                }
                // One request carries both lawyer slots, and its result comes back through
                // onMessage.
                mDataEngineContext.requestNewCommentLawyer(mData.getQuestion_id(), lawyer_user_id_one, laweyer1Score, anonymity_one, laweyer1content, lawyer_user_id_two, laweyer2Score,anonymity_two, laweyer2content);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private String appMetaData;//获取渠道名称
    private String appStoreName;//获取应用市场包名

    /**
     * Maps the channel name to a store app package, using an empty string for channels with no
     * matching store. It then opens this app's store page. A channel that matches no branch leaves
     * appStoreName null, and launchAppDetail treats null the same as empty.
     */
    private void goAppStore() {

        // An empty or unread channel falls back to letting the system choose the store.
        if (TextUtils.isEmpty(appMetaData)) {
            appStoreName = "";
        } else {
            if (appMetaData.equals("QQ")) {
                appStoreName = "com.tencent.android.qqdownloader";
            } else if (appMetaData.equals("QQ_QD")) {
                appStoreName = "com.tencent.android.qqdownloader";
            } else if (appMetaData.equals("_360")) {
                appStoreName = "com.qihoo.appstore";

            } else if (appMetaData.equals("wandoujia")) {
                appStoreName = "com.wandoujia.phoenix2";

            } else if (appMetaData.equals("baidu")) {
                appStoreName = "com.baidu.appsearch";

            } else if (appMetaData.equals("android")) {
                appStoreName = "com.hiapk.marketpho";

            } else if (appMetaData.equals("mi")) {
                appStoreName = "com.xiaomi.market";

            } else if (appMetaData.equals("anzhi")) {
                appStoreName = "com.goapk.market";

            } else if (appMetaData.equals("huawei")) {
                appStoreName = "com.huawei.appmarket";

            } else if (appMetaData.equals("meizu")) {
                appStoreName = "com.meizu.mstore";

            } else if (appMetaData.equals("lenovo")) {
                appStoreName = "";

            } else if (appMetaData.equals("_91")) {
                appStoreName = "";

            } else if (appMetaData.equals("oppo")) {
                appStoreName = "com.oppo.market";

            } else if (appMetaData.equals("vivo")) {
                appStoreName = "com.bbk.appstore";

            } else if (appMetaData.equals("appchina")) {
                appStoreName = "";

            } else if (appMetaData.equals("taobao")) {
                appStoreName = "com.pp.assistant";

            } else if (appMetaData.equals("gfan")) {
                appStoreName = "";

            } else if (appMetaData.equals("souhu")) {
                appStoreName = "";

            } else if (appMetaData.equals("ifly")) {
                appStoreName = "";

            } else if (appMetaData.equals("lawyerSayWeb")) {
                appStoreName = "";
            } else if (appMetaData.equals("other")) {
                appStoreName = "";
            } else if (appMetaData.equals("ubk")) {
                appStoreName = "";
            } else if (appMetaData.equals("baofeng")) {
                appStoreName = "";
            } else if (appMetaData.equals("zhihuitui")) {
                appStoreName = "";
            }
        }
        // The package passed here is this app's own, so the store opens on this app's detail page.
        launchAppDetail("com.nortetec.lawyer", appStoreName);
    }

    /**
     * 启动到应用商店app详情界面，
     *
     * @param appPkg
     *            目标App的包名
     * @param marketPkg
     *            应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应用商店可能会失败
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (TextUtils.isEmpty(marketPkg) == false && isAvilible(this, marketPkg) == true)
                intent.setPackage(marketPkg);

            // Starts the store in a new task rather than on top of this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 检查应用是否已安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Fetches all installed packages with no extra detail (flags 0), copies just their names
        // into a list, and runs a linear contains check. A null package list yields false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);

    }

    @Override
    public void onMessage(Message msg) {
        // msg.what selects which request the message answers, and msg.obj carries the response. A
        // null obj is reported to the user as a failure.
        switch (msg.what) {
            // result of requestIsPutMoreService
            case 109:
                if (msg.obj != null) {
                    ReturnCommonDataResultBoolean commonData = (ReturnCommonDataResultBoolean) msg.obj;
                    // isIsSuc gates opening the screen. isResult then adds the isPut extra only
                    // when true, so the extra is absent rather than false otherwise.
                    if (commonData.isIsSuc()) {
                        Intent intent = new Intent(this, MoreServiceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mData);
                        if (commonData.isResult()) {
                            bundle.putBoolean("isPut", true);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast(commonData.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            // result of requestNewCommentLawyer
            case 165:
                if (msg.obj != null) {
                    ReturnCommonData obj = (ReturnCommonData) msg.obj;
                    // Success needs both the success flag and a result string equal to "true". The
                    // form is then replaced by the success panel, as onCreate does for an
                    // already-commented question.
                    if (obj.isIsSuc() && obj.getResult().equals("true")) {
                        layoutCommentSuccess.setVisibility(View.VISIBLE);
                        scview.setVisibility(View.GONE);
                    } else {
                        showToast(obj.getMessage());
                    }
                } else {
                    showToast("评价失败");
                }
                break;
        }

    }
}
