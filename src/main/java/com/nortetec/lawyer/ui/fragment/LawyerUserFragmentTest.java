/*
 * Shows a lawyer's profile page: avatar, name, order, favourite and view counts, a state marker
 * and an unread-message marker, plus menu rows that open other screens and a panel for sharing the
 * lawyer's public page. onCreateView binds the views, registers with DataEngineContext and
 * EventBus, and seeds userInfoDataBody and mLawyerInfoData from the engine's cached data. onResume
 * asks for fresh user info and the unread count; onMessage takes the replies, keeps the user-info
 * response in newRes and redraws through setLawyerInfo. Sharing reads newRes, userInfoDataBody and
 * urlCache. A copied link is counted at once, and the other channels are counted on a successful
 * ShareEvent using the shareType set at click time.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.AboutUsActivity;
import com.nortetec.lawyer.activity.DIYServiceActivity;
import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.activity.LawyerArticleListActivity;
import com.nortetec.lawyer.activity.LawyerEditDataActivity;
import com.nortetec.lawyer.activity.LawyerHelpActivity;
import com.nortetec.lawyer.activity.LawyerToolsActivity;
import com.nortetec.lawyer.activity.MyCircleActivity;
import com.nortetec.lawyer.activity.MyCollectionActivity;
import com.nortetec.lawyer.activity.MyWalletActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.PutBugActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.activity.UserCaseListActivity;
import com.nortetec.lawyer.activity.UserInfoActivity;
import com.nortetec.lawyer.activity.WeeklyActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.ShareEvent;
import com.nortetec.lawyer.ui.widget.ShareDialog;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.litepal.crud.DataSupport;

public class LawyerUserFragmentTest extends MyBaseFragment implements DataEngineContext.OnMessageListener, IEditAndPicHelper, View.OnClickListener {


    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_sys_setting)
    ImageView llSysSetting;
    @Bind(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @Bind(R.id.ll_order_list)
    LinearLayout llOrderList;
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
    @Bind(R.id.edt_data)
    TextView edtData;
    @Bind(R.id.apply_state)
    TextView applyState;
    @Bind(R.id.ll_set_money)
    LinearLayout llSetMoney;
    @Bind(R.id.btn_export)
    TextView btnExport;
    @Bind(R.id.tv_view_count)
    TextView tvViewCount;
    @Bind(R.id.message)
    ImageView message;
    @Bind(R.id.msg_icon)
    View msgIcon;
    @Bind(R.id.lawyer_tools)
    LinearLayout lawyerTools;
    @Bind(R.id.ll_lawyer_com)
    LinearLayout llLawyerCom;
    @Bind(R.id.ll_lawyer_help)
    LinearLayout llLawyerHelp;
    /**
     * Holds the id returned by requestMessageUnReadCount. A reply is applied only when its "id"
     * bundle value matches this id, and the field is reset to -1 after a match, so a second reply
     * carrying the same id is ignored.
     */
    private int mRequestMessageUnReadCountId;
    /**
     * Current user data. It starts as the engine's cached copy and is replaced by a successful
     * user-info reply and by LoginSuccessEvent. While it is null, onResume sends no requests and
     * the message button shows the please_login string.
     */
    private UserInfoDataBody userInfoDataBody;
    /**
     * The application object, cast from getApplicationContext; it supplies the help URL and the
     * share base URL.
     */
    private MixPlayerApplication urlCache;
    /**
     * Last successful user-info reply; it stays null until one arrives. setLawyerInfo, share_copy,
     * umShare and the ShareEvent handler read the lawyer id and avatar from it.
     */
    private PostUserInfoRes newRes;
    /**
     * Share strings and the share URL are rebuilt by umShare on every share and hold only the
     * values of the latest call.
     */
    private String img;
    private String contents;
    private String url;
    private String sinaContents;
    private String smsTitle;
    private String titles;
    private ShareDialog shareDialog;
    @Bind(R.id.share_wx)
    LinearLayout shareWx;
    @Bind(R.id.share_wxq)
    LinearLayout shareWxq;
    @Bind(R.id.share_qq)
    LinearLayout shareQq;
    @Bind(R.id.share_sina)
    LinearLayout shareSina;
    @Bind(R.id.share_copy)
    TextView shareCopy;
    @Bind(R.id.share_meseg)
    TextView shareMeseg;
    @Bind(R.id.share_close)
    ImageView shareClose;
    @Bind(R.id.share_ui)
    RelativeLayout shareUi;
    @Bind(R.id.ll_share_ui)
    LinearLayout llShareUi;
    /**
     * Channel code passed to requestShareCount. It is set by the share click cases and read
     * afterwards by onEvent(ShareEvent), or used at once for a copied link.
     */
    private int shareType;
    private String fenDaUrl;
    private DataEngineContext mDataEngineContext;


    /**
     * Lawyer record whose state decides whether btn_export opens the share panel; it comes from
     * the engine cache, the user-info reply or a login event.
     */
    private LawyerInfoLoginData mLawyerInfoData;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so layout attributes on the root element get no parent to
        // apply them; the returned view is attached by the fragment manager.
        view = inflater.inflate(R.layout.fragment_lawyer_user, null);
        ButterKnife.bind(this, view);
        // Replaces the debounced listener that ButterKnife.bind just installed on lawyer_tools
        // with this fragment, so taps on that view reach onClick directly.
        view.findViewById(R.id.lawyer_tools).setOnClickListener(this);
        mDataEngineContext = DataEngineContext.getInstance();
        // After this, engine replies are delivered to onMessage; the fragment is passed both as
        // the context and as the listener.
        mDataEngineContext.registerReceiver(this, this);
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // mLawyerInfoData stays null when the engine holds no lawyer record.
        if (mDataEngineContext.getLawyerInfo() != null) {
            mLawyerInfoData = mDataEngineContext.getLawyerInfo();
        }
        // Shows the cached name right away, before any user-info reply arrives.
        if (userInfoDataBody != null) {
            tvName.setText(userInfoDataBody.getTrueName());
        }
        urlCache = (MixPlayerApplication) getActivity().getApplicationContext();
        // Registered here and unregistered in onDestroyView, so event handlers that touch views
        // only run while the views are bound.
        EventBus.getDefault().register(this);
        shareDialog = new ShareDialog(getActivity());
        return view;
    }

    /**
     * Redraws the profile from newRes and returns at once when no reply has been stored. The whole
     * body sits in a catch that discards any exception, so a missing part of the reply stops the
     * redraw at that point without crashing, and views updated before the failure keep their new
     * values.
     */
    private void setLawyerInfo() {
        try {
            if (newRes == null || newRes.getResult() == null) {
                return;
            }

            // Uses the reply's avatar when present, otherwise userInfoDataBody's. Either way it
            // loads with a radius-3 rounded transform and falls back to a drawable on load error;
            // exceptions thrown while building the request are discarded so the text updates below
            // still run.
            if (newRes.getResult().getAvatar() != null) {
                try {
                    Glide.with(getActivity())
                            .load(newRes.getResult().getAvatar())
                            .error(R.drawable.new_lscz_icon26)
                            .transform(new GlideRoundTransform(getActivity(),
                                    3))
                            .into(ivAvatar);
                } catch (Exception e) {
                }
            } else {
                try {
                    Glide.with(getActivity())
                            .load(userInfoDataBody.getAvatar())
                            .error(R.drawable.new_lscz_icon26)
                            .transform(new GlideRoundTransform(getActivity(),
                                    3))
                            .into(ivAvatar);
                } catch (Exception e) {
                }
            }

            if (newRes.getResult().getLawyerInfo() != null) {
                tvName.setText(newRes.getResult().getLawyerInfo().getLawyerName());
                // Counts are turned into strings before setText, because TextView.setText(int)
                // would treat the number as a string resource id.
                completeOrderCount.setText(newRes.getResult().getLawyerInfo().getCompleteOrderCount() + "");
                favoriteCount.setText(newRes.getResult().getLawyerInfo().getFavoriteCount() + "");
                tvViewCount.setText(newRes.getResult().getLawyerInfo().getViewCount() + "");
            }

            // Splits the award text on ";", so "A;B" gives two entries. Null, empty and the
            // literal 无 are skipped. Each entry is inflated into a tv_award row and given its
            // text.
            if (newRes.getResult().getLawyerInfo().getAwardWinning() != null && !newRes.getResult().getLawyerInfo().getAwardWinning().equals("无") && !TextUtils.isEmpty(newRes.getResult().getLawyerInfo().getAwardWinning())) {
                String[] awrdWinning = newRes.getResult().getLawyerInfo().getAwardWinning().split(";");
                for (int i = 0; i < awrdWinning.length; i++) {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tv_award, null);
                    TextView tvAward = (TextView) view.findViewById(R.id.tv_assume_office);
                    tvAward.setText(awrdWinning[i]);
                }
            }

            // State 1, the same value the edit and share actions require, shows applyState; any
            // other value removes it from layout with GONE.
            if (newRes.getResult().getLawyerInfo().getState() == 1) {
                applyState.setVisibility(View.VISIBLE);
            } else {
                applyState.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * ButterKnife.unbind nulls the view fields. The EventBus unregister follows so that later
     * login and share events no longer reach the handlers that use those fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * One dispatcher for every bound view, reached through ButterKnife's debounced listeners and,
     * for lawyer_tools, directly. Each case opens an activity, toggles shareUi or starts a share;
     * the gated cases use return, which leaves onClick without doing anything further.
     */
    @OnClick({R.id.btn_export, R.id.edt_data, R.id.ll_set_money, R.id.ll_sys_setting,
            R.id.ll_my_wallet, R.id.ll_order_list, R.id.ll_my_circle,
            R.id.ll_my_collection, R.id.ll_my_original, R.id.ll_feedback, R.id.ll_help,
            R.id.ll_about_us, R.id.iv_avatar, R.id.lawyer_tools, R.id.share_wx, R.id.share_wxq, R.id.share_qq, R.id.share_sina,R.id.message,
            R.id.share_copy, R.id.share_meseg, R.id.share_close, R.id.ll_share_ui, R.id.share_ui, R.id.ll_lawyer_com, R.id.ll_lawyer_help})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar and ll_lawyer_com both open the detail screen with the current user's id
            // passed as "lawyerId".
            case R.id.iv_avatar:
                Intent intent = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                intent.putExtra("lawyerId", (int) userInfoDataBody.getUserId());
                startActivity(intent);
                break;
            case R.id.lawyer_tools:
                Intent intent1 = new Intent(getActivity(), LawyerToolsActivity.class);
                startActivity(intent1);
                break;
            case R.id.edt_data:
                Intent intent2 = new Intent(getActivity(), LawyerEditDataActivity.class);
                // Passes UserInfoActivity.TAG_UI_1 as "tag" so the edit screen receives that
                // value.
                intent2.putExtra("tag", UserInfoActivity.TAG_UI_1);
                startActivity(intent2);
                break;
            case R.id.ll_sys_setting:
                Intent intent3 = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent3);
                break;
            // Checks userInfoDataBody's state; any value other than 1 shows a toast and opens
            // nothing.
            case R.id.ll_set_money:
                if (userInfoDataBody.getState() != 1) {
                    showToast("未认证的律师不能编辑业务");
                    return;
                }
                Intent intent4 = new Intent(getActivity(), DIYServiceActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_lawyer_com:
                Intent intent11 = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                intent11.putExtra("lawyerId", (int) userInfoDataBody.getUserId());
                startActivity(intent11);
                break;
            case R.id.ll_lawyer_help:
                Intent intent12 = new Intent(getActivity(), LawyerHelpActivity.class);
                startActivity(intent12);
                break;
            // Unlike the other gated actions, this one checks mLawyerInfoData's state. When it is
            // 1, the share panel is shown, and the share buttons inside check userInfoDataBody's
            // state again.
            case R.id.btn_export:
                if (mLawyerInfoData.getState() != 1) {
                    Toast.makeText(getActivity(), "请先通过认证", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareUi.setVisibility(View.VISIBLE);
                break;
            case R.id.message:
                // Opens messages only when user data is loaded; otherwise shows the please_login
                // string.
                if (userInfoDataBody!=null){
                Intent intent7 = new Intent(getActivity(), NewMessageActivity.class);
                startActivity(intent7);
                }else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.ll_my_wallet:
                Intent intent5 = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent5);
                break;

            case R.id.ll_my_collection:
                Intent intent6 = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent6);
                break;


            case R.id.ll_my_circle:
                Intent intent8 = new Intent(getActivity(), MyCircleActivity.class);
                startActivity(intent8);
                break;

            case R.id.ll_my_original:
                // Opens the article list for this user's id, with the title string passed to
                // newIntent.
                startActivity(LawyerArticleListActivity.newIntent(getActivity(), (int) userInfoDataBody.getUserId(), "原创文章"));
                break;

            case R.id.ll_feedback:
                Intent intent9 = new Intent(getActivity(), PutBugActivity.class);
                // Feedback opens with the about_us_feedback_tag string as "tag" and menu_type 7.
                intent9.putExtra("tag", getString(R.string.about_us_feedback_tag));
                intent9.putExtra("menu_type", 7);
                startActivity(intent9);
                break;

            case R.id.ll_help:
                // The help page URL comes from the application object and is passed to
                // WeeklyActivity with a title.
                startActivity(new Intent(getActivity(), WeeklyActivity.class)
                        .putExtra("url", urlCache.getHelpUrl())
                        .putExtra("title", "使用帮助"));
                break;

            case R.id.ll_about_us:
                Intent intent10 = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent10);
                break;

            case R.id.ll_order_list:
                Intent intent18 = new Intent(getActivity(), UserCaseListActivity.class);
                startActivity(intent18);
                break;
            // Copies the share base URL followed by the lawyer id from newRes, e.g. base plus 42,
            // to the clipboard. It then asks for the share count to be recorded right away with
            // shareType 4, unlike the other channels, which report on a ShareEvent. Nothing is
            // copied when newRes is null.
            case R.id.share_copy:
                if (userInfoDataBody.getState() != 1) {
                    Toast.makeText(getActivity(), "请先认证", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newRes != null) {
                    String copyUrl = urlCache.getShareLawyerUrl() + newRes.getResult().getLawyerInfo().getUserId();
                    if (copyUrl != null) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(copyUrl);
                        showToast("复制成功，可以发给朋友们了");
                        shareType = 4;
                        mDataEngineContext.requestShareCount(newRes.getResult().getLawyerInfo().getUserId(), 0, shareType, "android");
                    }
                }
                break;
            // share_close and share_ui both only hide the panel.
            case R.id.share_close:
                shareUi.setVisibility(View.GONE);
                break;

            // umShare runs before shareType is assigned, and onEvent(ShareEvent) reads shareType
            // when the event arrives, so the code set in each case is the one that gets reported.
            // Example: WeChat sets 0 and Sina sets 3.
            case R.id.share_wx:
                umShare(SHARE_MEDIA.WEIXIN);
                shareType = 0;
                break;

            case R.id.share_wxq:
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareType = 1;
                break;

            case R.id.share_qq:
                umShare(SHARE_MEDIA.QQ);
                shareType = 4;
                break;

            case R.id.share_sina:
                umShare(SHARE_MEDIA.SINA);
                shareType = 3;
                break;

            case R.id.share_meseg:
                umShare(SHARE_MEDIA.SMS);
                shareType = 5;
                break;
            case R.id.share_ui:
                shareUi.setVisibility(View.GONE);
                break;
            // Consumes the tap so it does nothing.
            case R.id.ll_share_ui:
                break;
        }
    }


    /**
     * Hides the progress dialog for every engine message, including those neither case handles,
     * then dispatches on msg.what.
     */
    @Override
    public void onMessage(Message msg) {
        hideProgressDialog();
        switch (msg.what) {
            // unread message count
            case 61:
                // Only the reply to this fragment's own request is applied; other replies with the
                // same what value are skipped.
                if (msg.getData().getInt("id") == mRequestMessageUnReadCountId) {
                    mRequestMessageUnReadCountId = -1;
                    if (msg.arg1 == 1) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (res != null) {
                            String result = res.getResult();
                            // The null check covers a reply arriving after onDestroyView has
                            // nulled the bound fields.
                            if (msgIcon != null) {
                                // The result is a count given as text. Empty or "0" hides the
                                // marker with INVISIBLE, keeping its space, and any other number
                                // such as "3" shows it. Text that is not a number makes parseLong
                                // throw NumberFormatException.
                                if (!TextUtils.isEmpty(result) && (Long.parseLong(result) != 0)) {
                                    msgIcon.setVisibility(View.VISIBLE);
                                } else {
                                    msgIcon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            // user info
            case 216:
                if (msg.arg1 == 1) {
                    // newRes is replaced only after isSuc is checked, so an unsuccessful reply
                    // leaves the previous source for sharing in place.
                    PostUserInfoRes res = (PostUserInfoRes) msg.obj;
                    if (res.isSuc()) {
                        newRes = res;
                        // mLawyerInfoData and userInfoDataBody are both taken from this reply
                        // before the redraw, so later state checks in onClick and umShare see the
                        // fresh values.
                        mLawyerInfoData = newRes.getResult().getLawyerInfo();
                        userInfoDataBody = newRes.getResult();
                        setLawyerInfo();
                        // Copies state, company, the three profession field names, description and
                        // name into the stored LawyerInfoLoginData rows; LitePal's updateAll with
                        // no conditions applies to every stored row.
                        ContentValues values = new ContentValues();
                        values.put("State", newRes.getResult().getLawyerInfo().getState());
                        values.put("CompanyName", newRes.getResult().getLawyerInfo().getCompanyName());
                        values.put("ProfessionFieldName1", newRes.getResult().getLawyerInfo().getProfessionFieldName1());
                        values.put("ProfessionFieldName2", newRes.getResult().getLawyerInfo().getProfessionFieldName2());
                        values.put("ProfessionFieldName3", newRes.getResult().getLawyerInfo().getProfessionFieldName3());
                        values.put("Description", newRes.getResult().getLawyerInfo().getDescription());
                        values.put("LawyerName", newRes.getResult().getLawyerInfo().getLawyerName());
                        DataSupport.updateAll(LawyerInfoLoginData.class, values);
                        // A new UserInfoDataBody with only the city set is used to update the
                        // stored rows; this local variable shadows the field, so the field keeps
                        // the reply object.
                        UserInfoDataBody userInfoDataBody = new UserInfoDataBody();
                        userInfoDataBody.setCity(newRes.getResult().getCity());
                        userInfoDataBody.updateAll();
                    }
                }
                break;
        }
    }

    /**
     * Runs each time the fragment resumes, so counts and the unread marker refresh. User info is
     * requested only for role 3, while the unread count is requested for any loaded user, and its
     * request id is stored for matching in onMessage.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userInfoDataBody != null && userInfoDataBody.getRole() == 3) {
            mDataEngineContext.requestGetUserInfo((int) userInfoDataBody.getUserId());
        }
        if (userInfoDataBody != null) {
            mRequestMessageUnReadCountId = mDataEngineContext.requestMessageUnReadCount();

        }
    }

    /**
     * Takes the user from the event and, for role 3, reloads mLawyerInfoData from the engine
     * cache. This handler changes only fields, while the handler below updates views from the same
     * event.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (event != null) {
            userInfoDataBody = event.getUserInfoDataBody();
        }
        if (userInfoDataBody.getRole() == 3) {
            mLawyerInfoData = mDataEngineContext.getLawyerInfo();
        }
    }

    /**
     * Shows the new avatar and name straight from the event, without waiting for a user-info
     * reply.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        Glide.with(this).load(event.getUserInfoDataBody().getAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(getActivity(), 3))
                .into(ivAvatar);
        tvName.setText(event.getUserInfoDataBody().getTrueName());
    }


    /**
     * Builds the share card and text, then opens the share UI. Nothing happens when the user has
     * no lawyer info, and a state other than 1 shows a toast instead. The URL is the share base
     * URL plus the lawyer id from newRes, and the thumbnail is the avatar from newRes. Sina and
     * SMS get plain text with the URL appended, and every other channel gets the UMWeb card.
     */
    private void umShare(SHARE_MEDIA share_media) {
        if (userInfoDataBody.getLawyerInfo() != null) {
            if (userInfoDataBody.getState() != 1) {
                showToast("请先认证");
                return;
            }
            if (userInfoDataBody.getLawyerInfo() != null) {
                url = urlCache.getShareLawyerUrl() + newRes.getResult().getLawyerInfo().getUserId();
                img = newRes.getResult().getAvatar();
            }
            titles = "我是" + userInfoDataBody.getLawyerInfo().getLawyerName() + "律师，我在律师说为你服务。点击进入，立刻使用。";
            contents = userInfoDataBody.getLawyerInfo().getLawyerName() + "律师的律师说个人页面，法律咨询在线解答。";
            sinaContents = userInfoDataBody.getLawyerInfo().getLawyerName() + "律师的律师说个人页面，法律咨询点击进入在线解答。" + url;
            smsTitle = userInfoDataBody.getLawyerInfo().getLawyerName() + "律师的律师说个人页面，法律咨询点击进入在线解答。" + url;
            UMWeb web = new UMWeb(url);
            web.setTitle(titles);//标题
            web.setThumb(new UMImage(getActivity(), img));  //缩略图
            web.setDescription(contents);//描述
            // An empty avatar replaces the card's thumbnail with the launcher icon; which channel
            // gets text or a card is decided the same way in both branches.
            if (TextUtils.isEmpty(img) == true) {
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
                web.setThumb(image);
                if (share_media == SHARE_MEDIA.SINA) {
                    NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, share_media, sinaContents, smsTitle);
                } else if (share_media == SHARE_MEDIA.SMS) {
                    NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, share_media, sinaContents, smsTitle);
                } else {
                    NewUmengShareUtils.oPenMyShareWebUI(getActivity(), share_media, web);
                }
            } else {
                UMImage image = new UMImage(getActivity(), img);
                if (share_media == SHARE_MEDIA.SINA) {
                    NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, share_media, sinaContents, smsTitle);
                } else if (share_media == SHARE_MEDIA.SMS) {
                    NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, share_media, sinaContents, smsTitle);
                } else {
                    NewUmengShareUtils.oPenMyShareWebUI(getActivity(), share_media, web);
                }
            }
        }
    }

    /**
     * On success, records the share with the shareType last set by a share click and hides the
     * panel; a failed share leaves the panel open and is not counted.
     */
    @Subscribe
    public void onEvent(ShareEvent event) {
        if (event.isSuccess()) {
            mDataEngineContext.requestShareCount(newRes.getResult().getLawyerInfo().getUserId(), 0, shareType, "android");
            shareUi.setVisibility(View.GONE);
        }
    }


}
