/*
 * Shows the signed-in lawyer's profile page and routes its menu taps. onCreateView binds the
 * views, registers with DataEngineContext and EventBus, and fills in the name from cached user
 * data. Each onResume asks the engine for fresh user info when the role is 3. The reply arrives in
 * onMessage as what 216, which stores it in newRes, redraws through setLawyerInfo and writes parts
 * of it to the local LitePal tables. onClick opens other screens or starts a share built by
 * umShare from newRes; several branches read userInfoDataBody, mLawyerInfoData or newRes, so they
 * depend on those having been filled first.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.AboutUsActivity;
import com.nortetec.lawyer.activity.BusinessTransferActivity;
import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.activity.LawyerArticleListActivity;
import com.nortetec.lawyer.activity.LawyerEditDataActivity;
import com.nortetec.lawyer.activity.LawyerSetMoneyActivity;
import com.nortetec.lawyer.activity.LawyerToolsActivity;
import com.nortetec.lawyer.activity.MyCircleActivity;
import com.nortetec.lawyer.activity.MyCollectionActivity;
import com.nortetec.lawyer.activity.MyWalletActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewWebLawyerCardActivity;
import com.nortetec.lawyer.activity.PutBugActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.activity.UserCaseListActivity;
import com.nortetec.lawyer.activity.UserInfoActivity;
import com.nortetec.lawyer.activity.WeeklyActivity;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Timer;

import org.litepal.crud.DataSupport;

/**
 * Receives engine replies, login events and clicks; all three paths share the fields below.
 */
public class LawyerUserFragment extends Fragment implements DataEngineContext.OnMessageListener, IEditAndPicHelper, View.OnClickListener {
    private DataEngineContext mDataEngineContext;
    /**
     * Compared with the id carried in what-61 replies; the only assignment in this class is the
     * reset to -1, so until then it holds its default of 0.
     */
    private int mRequestMessageUnReadCountId;

    private String fenDaUrl;
    /**
     * Lawyer profile read by the send-card, set-money and export clicks. It is set from the engine
     * cache at creation, from each successful what-216 reply, and on login for role 3.
     */
    private LawyerInfoLoginData mLawyerInfoData;
    /**
     * Last user-info reply with arg1 == 1, stored before its isSuc check; setLawyerInfo, the
     * send-card branch and umShare read it.
     */
    private PostUserInfoRes newRes;
    /**
     * The application object, kept to read the help and share base URLs at click time.
     */
    private MixPlayerApplication urlCache;
    private UserInfoDataBody userInfoDataBody;
    private View view;

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_sys_setting)
    TextView llSysSetting;
    @Bind(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @Bind(R.id.ll_send_card)
    LinearLayout llSendCard;
    @Bind(R.id.ll_order_list)
    LinearLayout llOrderList;
    @Bind(R.id.ll_lawyer_help)
    LinearLayout llLawyerHelp;
    @Bind(R.id.ll_my_circle)
    LinearLayout llMyCircle;
    @Bind(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @Bind(R.id.ll_my_original)
    LinearLayout llMyOriginal;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @Bind(R.id.completeOrderCount_tv)
    TextView completeOrderCount;
    @Bind(R.id.favoriteCount_tv)
    TextView favoriteCount;
    @Bind(R.id.articleCount_tv)
    TextView articleCount;
    @Bind(R.id.edt_data)
    TextView edtData;
    @Bind(R.id.apply_state)
    TextView applyState;
    @Bind(R.id.ll_set_money)
    LinearLayout llSetMoney;
    @Bind(R.id.btn_export)
    ImageView btnExport;
    @Bind(R.id.tv_view_count)
    TextView tvViewCount;
    @Bind(R.id.score)
    RatingBar score;
    @Bind(R.id.score_tv)
    TextView scoreTv;
    @Bind(R.id.honor_title)
    TextView honorTitle;
    @Bind(R.id.ll_award_winning)
    LinearLayout llAwardWinning;

    /**
     * With null as the inflate root, the layout_* attributes on the layout's root are not resolved
     * against a parent. Binding comes before every other line because each later step that touches
     * a view field needs the field set.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_lawyer_user_new_one, null);
        ButterKnife.bind(this, this.view);
        // This runs after ButterKnife.bind, so the fragment replaces the debounced listener that
        // bind put on lawyer_tools, and clicks there reach onClick without debouncing.
        this.view.findViewById(R.id.lawyer_tools).setOnClickListener(this);
        this.mDataEngineContext = DataEngineContext.getInstance();
        // Engine replies for this fragment arrive in onMessage from here on.
        this.mDataEngineContext.registerReceiver(this, this);
        this.userInfoDataBody = this.mDataEngineContext.getUserInfoDataBody();
        // Keeps the previous mLawyerInfoData when the engine has none cached.
        if (this.mDataEngineContext.getLawyerInfo() != null) {
            this.mLawyerInfoData = this.mDataEngineContext.getLawyerInfo();
        }
        if (this.userInfoDataBody != null) {
            this.tvName.setText(this.userInfoDataBody.getTrueName());
        }
        this.urlCache = (MixPlayerApplication) getActivity().getApplicationContext();
        // Paired with the unregister in onDestroyView, so the login subscribers run only while the
        // views are bound.
        EventBus.getDefault().register(this);
        new Timer();
        return this.view;
    }

    /**
     * Copies newRes into the views. The whole body sits in one catch-all try, so any exception,
     * such as a null inside the reply, ends the method silently and leaves the remaining views
     * unchanged.
     */
    private void setLawyerInfo() {
        try {
            if (!(this.newRes == null || this.newRes.getResult() == null)) {
                // The avatar comes from the reply when it has one, otherwise from the cached user
                // data. In both cases a load error shows the bundled drawable, and the image gets
                // the rounded transform.
                if (this.newRes.getResult().getAvatar() != null) {
                    try {
                        Glide.with(getActivity()).load(this.newRes.getResult().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 3)}).into(this.ivAvatar);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        Glide.with(getActivity()).load(this.userInfoDataBody.getAvatar()).error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 3)}).into(this.ivAvatar);
                    } catch (Exception e2) {
                    }
                }
                if (this.newRes.getResult().getLawyerInfo() != null) {
                    this.tvName.setText(this.newRes.getResult().getLawyerInfo().getLawyerName());
                    // Appending "" selects the CharSequence overload of setText; passing the int
                    // alone would be read as a string resource id.
                    this.completeOrderCount.setText(this.newRes.getResult().getLawyerInfo().getCompleteOrderCount() + "");
                    this.favoriteCount.setText(this.newRes.getResult().getLawyerInfo().getFavoriteCount() + "");
                    this.articleCount.setText(this.newRes.getResult().getLawyerInfo().getArticleCount() + "");
                    this.tvViewCount.setText(this.newRes.getResult().getLawyerInfo().getViewCount() + "");
                }
                int i;
                // Here getLawyerInfo() is read without the guard used above; when it is null the
                // call throws and the outer catch leaves awards, score and state as they were.
                // Awards are hidden when the value is null, empty or equal to the literal
                // placeholder string.
                if (this.newRes.getResult().getLawyerInfo().getAwardWinning() == null || this.newRes.getResult().getLawyerInfo().getAwardWinning().equals("无") || TextUtils.isEmpty(this.newRes.getResult().getLawyerInfo().getAwardWinning())) {
                    this.llAwardWinning.setVisibility(View.GONE);
                    this.honorTitle.setVisibility(View.GONE);
                } else {
                	// Clearing first matters because this runs on every successful reply, and
                	// onResume triggers one each time the page returns; without it the rows would
                	// pile up.
                	this.llAwardWinning.removeAllViews();
                	// awards are stored as one ';'-separated string
                	String[] awrdWinning = this.newRes.getResult().getLawyerInfo().getAwardWinning().split(";");
                    // One row per piece: "A;B" gives two rows. String.split drops trailing empty
                    // pieces, so "A;B;" also gives two, while "A;;B" gives three with a blank
                    // middle row.
                    for (i = 0; i < awrdWinning.length; i++) {
                    	// Inflated without a root; addView then gives the row the container's
                    	// default layout params.
                    	LinearLayout contentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tv_award_old, null);
                        TextView tvAward = (TextView) contentView.findViewById(R.id.tv_assume_office);
                        tvAward.setText(awrdWinning[i]);
                    	this.llAwardWinning.addView(contentView);
                    }
                }
                this.score.setRating(this.newRes.getResult().getLawyerInfo().getScore());
                // The same score feeds the rating bar and, with a unit suffix appended, the text
                // view.
                this.scoreTv.setText(this.newRes.getResult().getLawyerInfo().getScore() + "分");
                // State 1 shows the applyState label, and the early return only skips the hide
                // call below; any other state, for example 0, hides it.
                if (this.newRes.getResult().getLawyerInfo().getState() == 1) {
                    this.applyState.setVisibility(View.VISIBLE);
                    return;
                }
                this.applyState.setVisibility(View.GONE);
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Unbinding nulls every view field; the EventBus unregister then stops the login subscribers,
     * which write to those views.
     */
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ids listed here are the ones wired to this method; the switch picks the target screen by
     * id, and an id with no case falls to default and does nothing.
     */
    @OnClick(
            value = {R.id.iv_avatar, R.id.ll_my_wallet, R.id.ll_order_list, R.id.ll_about_us, R.id.ll_feedback, R.id.ll_my_collection, R.id.ll_sys_setting, R.id.ll_my_circle, R.id.ll_lawyer_help, R.id.ll_my_original, R.id.ll_help, R.id.ll_send_card, R.id.edt_data, R.id.lawyer_tools, R.id.ll_set_money,
                    R.id.btn_export}
    )
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_sys_setting:
                intent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_wallet:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order_list:
                intent = new Intent(getActivity(), UserCaseListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_lawyer_help:
                intent = new Intent(getActivity(), BusinessTransferActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_circle:
                intent = new Intent(getActivity(), MyCircleActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent = new Intent(getActivity(), PutBugActivity.class);
                intent.putExtra("tag", getString(R.string.about_us_feedback_tag));
                intent.putExtra("menu_type", 7);
                startActivity(intent);
                break;
            case R.id.ll_help:
                // The help URL is read from the application at click time, so a value set there
                // after creation is used.
                startActivity(new Intent(getActivity(), WeeklyActivity.class).putExtra("url", this.urlCache.getHelpUrl()).putExtra("title", "使用帮助"));
                break;
            case R.id.ll_about_us:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_send_card:
                // Send card needs both user and lawyer data, and does nothing if either is null. A
                // lawyer whose state is not 1 gets a centered toast instead.
                if (this.userInfoDataBody != null && this.mLawyerInfoData != null) {
                    if (this.mLawyerInfoData.getState() == 1) {
                        if (this.newRes != null && this.newRes.getResult() != null) {
                            // cardFunction 0 and 1 both open the web card screen: 0 sends the
                            // cached user token and an endUrl of /card.html, while 1 sends the
                            // token from Configs and no endUrl. Any other value, or no reply yet,
                            // leaves the tap with no effect.
                            if (this.newRes.getResult().getCardFunction() == 0) {
                                intent = new Intent(getActivity(), NewWebLawyerCardActivity.class);
                                // Keys uerId and otherid both carry the user id cast to int; the
                                // receiving screen must read these exact key strings.
                                intent.putExtra("uerId", (int) this.userInfoDataBody.getUserId());
                                intent.putExtra("imgAvatar", this.userInfoDataBody.getAvatar());
                                intent.putExtra("lawyerName", this.userInfoDataBody.getTrueName());
                                intent.putExtra("companyName", this.mLawyerInfoData.getCompanyName());
                                intent.putExtra("ismine", "true");
                                intent.putExtra("token", this.userInfoDataBody.getToken());
                                intent.putExtra("otherid", (int) this.userInfoDataBody.getUserId());
                                intent.putExtra("endUrl", "/card.html");
                                startActivity(intent);
                            } else if (this.newRes.getResult().getCardFunction() == 1) {
                                intent = new Intent(getActivity(), NewWebLawyerCardActivity.class);
                                intent.putExtra("uerId", (int) this.userInfoDataBody.getUserId());
                                intent.putExtra("imgAvatar", this.userInfoDataBody.getAvatar());
                                intent.putExtra("lawyerName", this.userInfoDataBody.getTrueName());
                                intent.putExtra("companyName", this.mLawyerInfoData.getCompanyName());
                                intent.putExtra("ismine", "true");
                                intent.putExtra("otherid", (int) this.userInfoDataBody.getUserId());
                                intent.putExtra("token", Configs.getToken(getActivity()));
                                startActivity(intent);
                            }
                        }
                    } else {
                        Toast t = Toast.makeText(getActivity(), "您还为认证，请先认证", Toast.LENGTH_SHORT);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                    }
                }
                break;
            case R.id.ll_my_original:
                // The original-articles, set-money, avatar and export branches read
                // userInfoDataBody or mLawyerInfoData without a null check, so they assume
                // onCreateView, a reply or a login event has filled them.
                startActivity(LawyerArticleListActivity.newIntent(getActivity(), (int) this.userInfoDataBody.getUserId(), "原创文章"));
                break;
            case R.id.edt_data:
                intent = new Intent(getActivity(), LawyerEditDataActivity.class);
                intent.putExtra("tag", UserInfoActivity.TAG_UI_1);
                startActivity(intent);
                break;
            case R.id.ll_set_money:
                intent = new Intent(getActivity(), LawyerSetMoneyActivity.class);
                intent.putExtra("questionPrice", String.valueOf(this.mLawyerInfoData.getQuestionPrice()).toString());
                startActivity(intent);
                break;
            case R.id.iv_avatar:
                intent = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                intent.putExtra("lawyerId", (int) this.userInfoDataBody.getUserId());
                startActivity(intent);
                break;
            case R.id.btn_export:
                // Export shares only for state 1 and shows a toast otherwise; the returns end the
                // method the same way a break would.
                if (this.mLawyerInfoData.getState() != 1) {
                    Toast.makeText(getActivity(), "请先通过认证", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    umShare();
                    return;
                }
            case R.id.lawyer_tools:
                intent = new Intent(getActivity(), LawyerToolsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Engine replies arrive here keyed by what, and arg1 == 1 marks success. Only 61 and 216 are
     * handled; other codes fall through with no effect.
     */
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 61:
                // A what-61 reply counts only when its bundled id matches the stored request id.
                // Resetting to -1 afterwards means a repeat delivery of the same id no longer
                // matches.
                if (msg.getData().getInt("id") == this.mRequestMessageUnReadCountId) {
                    this.mRequestMessageUnReadCountId = -1;
                    if (msg.arg1 != 1) {
                        return;
                    }
                    CommonResultData res = (CommonResultData) msg.obj;
                    return;
                }
                return;
            case 216:
                if (msg.arg1 == 1) {
                    // newRes is replaced before the isSuc check, so even an unsuccessful reply
                    // replaces the one that clicks and umShare read.
                    this.newRes = (PostUserInfoRes) msg.obj;
                    if (this.newRes.isSuc()) {
                        // The reply's lawyer data replaces the cached copy before the redraw, so
                        // the state checks in onClick see the server's current state.
                        this.mLawyerInfoData = this.newRes.getResult().getLawyerInfo();
                        setLawyerInfo();
                        // keep the locally stored lawyer profile in sync with the server
                        ContentValues values = new ContentValues();
                        values.put("State", Integer.valueOf(this.newRes.getResult().getLawyerInfo().getState()));
                        values.put("CompanyName", this.newRes.getResult().getLawyerInfo().getCompanyName());
                        values.put("ProfessionFieldName1", this.newRes.getResult().getLawyerInfo().getProfessionFieldName1());
                        values.put("ProfessionFieldName2", this.newRes.getResult().getLawyerInfo().getProfessionFieldName2());
                        values.put("ProfessionFieldName3", this.newRes.getResult().getLawyerInfo().getProfessionFieldName3());
                        values.put("Description", this.newRes.getResult().getLawyerInfo().getDescription());
                        values.put("LawyerName", this.newRes.getResult().getLawyerInfo().getLawyerName());
                        // updateAll without conditions writes these columns into every stored
                        // LawyerInfoLoginData row.
                        DataSupport.updateAll(LawyerInfoLoginData.class, values);

                        // Only the city is set on this new object, so LitePal's updateAll writes
                        // that one column to every UserInfoDataBody row and leaves the other
                        // columns untouched.
                        UserInfoDataBody updateUserInfoDataBody = new UserInfoDataBody();
                        updateUserInfoDataBody.setCity(newRes.getResult().getCity());

                        updateUserInfoDataBody.updateAll();
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }

    /**
     * Each time the page returns, a role-3 user triggers a fresh info request, whose reply comes
     * back as what 216 and redraws the page. Other roles, or a null user, send nothing, so the
     * views keep only the cached name.
     */
    public void onResume() {
        super.onResume();
        if (this.userInfoDataBody != null && this.userInfoDataBody.getRole() == 3) {
            this.mDataEngineContext.requestGetUserInfo((int) this.userInfoDataBody.getUserId());
        }
    }

    /**
     * Both subscribers receive every LoginSuccessEvent while registered. This one takes the
     * event's user data when an event is present, then, for role 3, reloads the lawyer data from
     * the engine cache. It dereferences userInfoDataBody, so a null event with no earlier user
     * data throws.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (event != null) {
            this.userInfoDataBody = event.getUserInfoDataBody();
        }
        if (this.userInfoDataBody.getRole() == 3) {
            this.mLawyerInfoData = this.mDataEngineContext.getLawyerInfo();
        }
    }

    /**
     * Updates the avatar and name from the event, so it touches views, which Android allows only
     * on the main thread; unlike onEvent, it assumes a non-null event.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        Glide.with(this).load(event.getUserInfoDataBody().getAvatar()).error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(getActivity(), 3)}).into(this.ivAvatar);
        this.tvName.setText(event.getUserInfoDataBody().getTrueName());
    }

    /**
     * Builds the share payload from newRes and opens the share panel, and does nothing until a
     * reply with lawyer info has arrived. The link is the application's share base URL followed by
     * the lawyer's user id, so base B and id 42 give B42.
     */
    private void umShare() {
        if (this.newRes != null && this.newRes.getResult() != null && this.newRes.getResult().getLawyerInfo() != null) {
            String imgUrl = null;
            String lawyIdUrl = null;
            if (!(this.newRes.getResult().getLawyerInfo() == null)) {
                lawyIdUrl = this.urlCache.getShareLawyerUrl() + "" + this.newRes.getResult().getLawyerInfo().getUserId();
                imgUrl = this.newRes.getResult().getAvatar();
            }
            String titles = "【律师说】我是" + this.newRes.getResult().getLawyerInfo().getLawyerName() + "律师，有法律问题随时找我！";
            // The description fills a fixed template with the company and the three profession
            // fields; string concatenation renders a null field as the text null.
            String contents = "执业于" + this.newRes.getResult().getLawyerInfo().getCompanyName() + "，擅长" + this.newRes.getResult().getLawyerInfo().getProfessionFieldName1() + "、" + this.newRes.getResult().getLawyerInfo().getProfessionFieldName2() + "、" + this.newRes.getResult().getLawyerInfo().getProfessionFieldName3() + "领域。";
            // The third text embeds the link itself and goes to the share helper alongside the web
            // and image objects.
            String sinaContents = "【" + this.newRes.getResult().getLawyerInfo().getLawyerName() + "】分享自@律师说App:有困难，想找律师?下载「律师说」即刻咨询！" + lawyIdUrl;

            // Without an avatar URL, the launcher icon is used for both the link thumbnail and the
            // image; otherwise the avatar URL is used for both.
            if (TextUtils.isEmpty(imgUrl)) {
                UMWeb web = new UMWeb(lawyIdUrl);
                web.setTitle(titles);
                web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher));
                web.setDescription(contents);
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
                NewUmengShareUtils.oPenOneShareUI(getActivity(), web, image, sinaContents);
            } else {
                UMWeb web = new UMWeb(lawyIdUrl);
                web.setTitle(titles);
                web.setThumb(new UMImage(getActivity(), imgUrl));
                web.setDescription(contents);
                UMImage image = new UMImage(getActivity(), imgUrl);
                NewUmengShareUtils.oPenOneShareUI(getActivity(), web, image, sinaContents);
            }
        }
    }
}
