/*
 * Shows a question's replying lawyers and its description, lets the user tick service options or
 * type their own, and submits them as a more-service request. onCreate reads the serialized
 * question and an isPut flag from the intent, fills the header through initData and, when isPut is
 * true, shows the submitted panel right away. Clicks arrive at one onClick that switches on view
 * id. The put branch sends the chosen keywords through mDataEngineContext, and onMessage handles
 * message 166 by swapping the form for the success panel or showing a toast. The rating button
 * maps the channel name to a market package and opens this app's market page.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity extends BaseActivity {

    @Bind(R.id.close)
    RelativeLayout  close;
    @Bind(R.id.center_menu)
    TextView        centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout  topLayout;
    @Bind(R.id.lawyer1_avatar)
    ImageView       lawyer1Avatar;
    @Bind(R.id.lawyer1_name)
    TextView        lawyer1Name;
    @Bind(R.id.lawyer2_avatar)
    ImageView       lawyer2Avatar;
    @Bind(R.id.lawyer2_name)
    TextView        lawyer2Name;
    @Bind(R.id.case_detail)
    TextView        caseDetail;
    @Bind(R.id.cb1)
    CheckBox        cb1;
    @Bind(R.id.cb2)
    CheckBox        cb2;
    @Bind(R.id.cb3)
    CheckBox        cb3;
    @Bind(R.id.cb4)
    CheckBox        cb4;
    @Bind(R.id.other_edt)
    EditText        otherEdt;
    @Bind(R.id.put)
    TextView        put;
    @Bind(R.id.tishi)
    TextView        tishi;
    @Bind(R.id.phone)
    TextView        phone;
    @Bind(R.id.layout_lawyer2)
    LinearLayout    layoutLawyer2;
    @Bind(R.id.success_close)
    RelativeLayout  successClose;
    @Bind(R.id.go_comment_app)
    TextView        goCommentApp;
    @Bind(R.id.layout_moreservice_success)
    LinearLayout    layoutMoreserviceSuccess;
    @Bind(R.id.succe_phone)
    TextView        succePhone;
    @Bind(R.id.suc_tex)
    TextView        sucTex;
    @Bind(R.id.scview)
    ScrollView      scview;

    /**
     * Question passed in as the "data" extra. initData and the put branch dereference it, so the
     * extra has to be present.
     */
    private ReturnQuestionDetailsDataResult mData;
    /**
     * Rebuilt from scratch on each put click, so a repeated submission never carries options from
     * an earlier tap.
     */
    private List<String>                    keyWordsArray = new ArrayList<>();
    /**
     * Shared by both dial branches; each click replaces it with a fresh intent.
     */
    private Intent                          intent;
    private String                          appMetaData;    //渠道名
    private String                          appStoreName;   //包名，用来跳转各个市场

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before initData, which writes into them.
        ButterKnife.bind(this);

        // isPut defaults to false, so the form is shown unless the caller passes true.
        mData = (ReturnQuestionDetailsDataResult) getIntent().getSerializableExtra("data");
        boolean isPut = getIntent().getBooleanExtra("isPut", false);
        initData();
        // Read once here; goAppStore maps it to a market package on each rating tap.
        appMetaData = NewRegisterActivity.getChannelName(this);

        // Reaches the same state as a successful reply in onMessage and also sets the status text.
        if (isPut) {
            layoutMoreserviceSuccess.setVisibility(View.VISIBLE);
            sucTex.setText("已提交");
            scview.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Glide loads the avatar asynchronously, crops it to fill the image view and shows the
        // zx_icon_8 drawable if loading fails. The first reply and its lawyer info are read
        // without null checks, so both must be present.
        Glide.with(this).load(mData.getFirst_reply_info().getLawyer_info().getAvatar()).centerCrop().error(R.drawable.zx_icon_8).crossFade().into(lawyer1Avatar);
        lawyer1Name.setText(mData.getFirst_reply_info().getLawyer_info().getLawyer_name());
        // The second lawyer row is made visible only when both the second reply and its lawyer
        // info exist; otherwise it keeps the visibility set in the layout.
        if (mData.getSecond_reply_info() == null || mData.getSecond_reply_info().getLawyer_info() == null) {
        } else {
            layoutLawyer2.setVisibility(View.VISIBLE);
            Glide.with(this).load(mData.getSecond_reply_info().getLawyer_info().getAvatar()).centerCrop().error(R.drawable.zx_icon_8).crossFade().into(lawyer2Avatar);
            lawyer2Name.setText(mData.getSecond_reply_info().getLawyer_info().getLawyer_name());
        }
        caseDetail.setText(mData.getDescription());
    }


    /**
     * All six clickable views share this handler; the binder passes the tapped view, and its id
     * picks the branch.
     */
    @OnClick({R.id.close, R.id.phone, R.id.go_comment_app, R.id.put,R.id.succe_phone,R.id.success_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.phone:        //拨打电话
                // ACTION_DIAL opens the dialer with the number filled in from phone's current text
                // but does not place the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.go_comment_app:
                goAppStore();       //去评分
                break;
            case R.id.put:          //提交
                // Keywords follow checkbox order. Example: with cb1 and cb3 ticked and "X" typed,
                // the list holds the cb1 label, the cb3 label, then "X".
                keyWordsArray.clear();
                if (cb1.isChecked()) {
                    keyWordsArray.add("代写合同/协议/诉讼");
                }
                if (cb2.isChecked()) {
                    keyWordsArray.add("案件委托/打官司");
                }
                if (cb3.isChecked()) {
                    keyWordsArray.add("审查合同/协议/诉讼");
                }
                if (cb4.isChecked()) {
                    keyWordsArray.add("告诉与我起争执的人");
                }
                // Typed text is added as is, so a field holding only spaces still adds an entry.
                // With nothing ticked and the field empty, the request still goes out with an
                // empty list.
                if (!otherEdt.getText().toString().isEmpty()) {
                    keyWordsArray.add(otherEdt.getText().toString());
                }
                //做提交
                mDataEngineContext.requestMoreService(mData.getQuestion_id(),keyWordsArray);
                break;
            case R.id.succe_phone:      //成功之后拨打电话
                // Same dial as the phone branch, again using the number from the phone view.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.success_close:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Only message 166 is handled; other codes pass through the switch unchanged. A null obj
     * counts as failure and shows a fixed toast.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 166:
                if (msg.obj != null) {
                    // isIsSuc and isResult must both be true for the success panel; if either is
                    // false, the server's message is shown instead.
                    ReturnCommonDataResultBoolean data = (ReturnCommonDataResultBoolean) msg.obj;
                    if (data.isIsSuc()) {
                        if (data.isResult()) {
                            // Shows the panel and hides scview, the same state onCreate sets when
                            // isPut is true.
                            layoutMoreserviceSuccess.setVisibility(View.VISIBLE);
                            scview.setVisibility(View.GONE);
                        }else {
                            showToast(data.getMessage());
                        }
                    }else {
                        showToast(data.getMessage());
                    }
                }else {
                    showToast("提交失败");
                }
                break;

        }
    }

    /**
     * Chooses the market package for the build's channel through a chain of exact, case-sensitive
     * matches; for example "QQ" and "QQ_QD" map to the same package. An empty channel, or one
     * mapped to "", leaves the market unpinned. A channel that matches nothing leaves appStoreName
     * at its previous value, which is null on the first tap, and launchAppDetail also treats null
     * as unpinned.
     */
    private void goAppStore() {
        if (TextUtils.isEmpty(appMetaData)) {
            this.appStoreName = "";
        } else if (appMetaData.equals("QQ")) {
            this.appStoreName = "com.tencent.android.qqdownloader";
        } else if (appMetaData.equals("QQ_QD")) {
            this.appStoreName = "com.tencent.android.qqdownloader";
        } else if (appMetaData.equals("_360")) {
            this.appStoreName = "com.qihoo.appstore";
        } else if (appMetaData.equals("wandoujia")) {
            this.appStoreName = "com.wandoujia.phoenix2";
        } else if (appMetaData.equals("baidu")) {
            this.appStoreName = "com.baidu.appsearch";
        } else if (appMetaData.equals("android")) {
            this.appStoreName = "com.hiapk.marketpho";
        } else if (appMetaData.equals("mi")) {
            this.appStoreName = "com.xiaomi.market";
        } else if (appMetaData.equals("anzhi")) {
            this.appStoreName = "com.goapk.market";
        } else if (appMetaData.equals("huawei")) {
            this.appStoreName = "com.huawei.appmarket";
        } else if (appMetaData.equals("meizu")) {
            this.appStoreName = "com.meizu.mstore";
        } else if (appMetaData.equals("lenovo")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("_91")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("oppo")) {
            this.appStoreName = "com.oppo.market";
        } else if (appMetaData.equals("vivo")) {
            this.appStoreName = "com.bbk.appstore";
        } else if (appMetaData.equals("appchina")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("taobao")) {
            this.appStoreName = "com.pp.assistant";
        } else if (appMetaData.equals("gfan")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("souhu")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("ifly")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("lawyerSayWeb")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("other")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("ubk")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("baofeng")) {
            this.appStoreName = "";
        } else if (appMetaData.equals("zhihuitui")) {
            this.appStoreName = "";
        }
        // The package id is fixed here, so the page opened is always this app's own listing.
        launchAppDetail("com.nortetec.lawyer", appStoreName);
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg
     *            应用包名
     * @param marketPkg

     *            应用市场上的包名，可以为空

     */

    public void launchAppDetail(String appPkg, String marketPkg) {

        // Any failure, including no installed app able to handle market links, is caught and only
        // printed, so the tap then does nothing visible. An empty appPkg returns before any intent
        // is built.
        try {

            if (TextUtils.isEmpty(appPkg)) return;



            // Without setPackage, the system resolves this market details URI to any app that
            // handles it and may ask the user to choose.
            Uri uri = Uri.parse("market://details?id=" + appPkg);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // The intent is pinned to the market only when that package name is non-empty and
            // installed, so a missing market falls back to the unpinned intent instead of failing.
            if (!TextUtils.isEmpty(marketPkg) && isAvilible(this, marketPkg)) {

                intent.setPackage(marketPkg);

            }

            // FLAG_ACTIVITY_NEW_TASK starts the market screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context

     * @param packageName

     *            ：应用包名

     * @return 已安装返回true

     */

    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager

        final PackageManager packageManager = context.getPackageManager();

        // 获取所有已安装程序的包信息

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        // 用于存储所有已安装程序的包名

        List<String> pName = new ArrayList<String>();

        // 从pinfo中将包名字逐一取出，压入pName list中

        if (pinfo != null) {

            // Collects every installed package name and then checks membership with contains, an
            // exact, case-sensitive match. A name that is absent, misspelled or empty gives false.
            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;

                pName.add(pn);

            }

        }

        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE

        return pName.contains(packageName);

    }

}
