/*
 * Shows a user's invitation page with their QR code, coupon code, number of people invited and
 * reward earned, and lets them copy or share an invite link. onCreate binds the views, builds the
 * bottom share popup and fires two data requests whose replies arrive later through onMessage.
 * Both replies rewrite the same summary text, using the shared people and money fields. Taps from
 * the bound views and from the popup's rows all reach onClick, which dispatches by view id.
 */
package com.nortetec.lawyer.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BillData;
import com.nortetec.lawyer.engine.data.FriendsData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.widget.ErweimaDialog;
import com.nortetec.lawyer.util.MoneyStuff;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.close)
    Button close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    // 二维码图片
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    // 复制链接
    @Bind(R.id.iv_copy_url)
    ImageView ivCopyUrl;

    @Bind(R.id.rl_detail)
    RelativeLayout rl_detail;
    // 已经邀请人数和奖励
    @Bind(R.id.tv_invitation_num)
    TextView tvInvitationNum;
    // 二维码部分
    @Bind(R.id.rl_erweima)
    RelativeLayout rlErweima;

    @Bind(R.id.btn_invite)
    Button btnInvite;
    @Bind(R.id.tv_coupon_code)
    TextView tvCouponCode;
    // 邀请规则
    @Bind(R.id.tv_invitation_rule)
    TextView tvInvitationRule;

    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Sum of the getPayMoney values from message 211; the summary shows this sum multiplied by
     * 0.15.
     */
    private double money = 0;//奖励
    /**
     * Set from the list size in message 210, so it stays 0 until that reply arrives. Until then
     * the text built in case 211 shows 0 invited.
     */
    private int people = 0;//已经邀请人数
    private PopupWindow popupWindow;
    /**
     * Set in onResume and cleared in onPause; message 210 is ignored while it is false.
     */
    private boolean flag;// 切换界面时是否返回消息
    /**
     * Holds the id returned by requestAllRebateDetails. Message 211 is used only when its bundle's
     * id equals this value, so replies to other requests of that kind are skipped.
     */
    private int REQUEST_ALL_REBATEDETAILS_CODE;// 累计获得奖励
    /**
     * The Application instance, read for the invite-link prefix and for the rules page URL.
     */
    private MixPlayerApplication urlCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        // The application context is cast directly, so the app's Application class must be
        // MixPlayerApplication or this throws ClassCastException.
        urlCache = (MixPlayerApplication) getApplicationContext();
        // Must run before any tap can reach the btn_invite case, which calls
        // popupWindow.showAtLocation.
        initPopupWindow();
        // Kept for the QR code, coupon code, copied link and share text, while the rl_erweima case
        // fetches the body from the engine again.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		// 后台二维码邀请
        Glide.with(this).load(mUserInfoDataBody.getAPPShareQRCode()).error(R.drawable.new_grzx_icon37).into(ivErweima);
    	tvCouponCode.setText(mUserInfoDataBody.getCouponCode());
        // 获取已邀请数
        mDataEngineContext.requestInviteUserlist();
        // 获取累计获得奖励
        REQUEST_ALL_REBATEDETAILS_CODE = mDataEngineContext.requestAllRebateDetails();
    }

    /**
     * The ids listed here are the ones the view binder wires. The popup's ids reach this method
     * through setOnClickListener(this) in initPopupWindow.
     */
    @OnClick({R.id.close, R.id.rl_detail, R.id.rl_erweima, R.id.btn_invite,
            R.id.tv_invitation_rule, R.id.iv_copy_url})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.rl_detail://已邀请人数跳转页面
                startActivity(new Intent(InvitationActivity.this, InvitedStateActivity.class));
                break;
            case R.id.rl_erweima://dialog显示二维码
                ErweimaDialog erweimaDialog = new ErweimaDialog(this, mDataEngineContext
                		.getUserInfoDataBody());
                erweimaDialog.show();
                break;
            case R.id.btn_invite:
                // Anchored to btnInvite's window and placed at the bottom of the screen with no
                // offset.
                popupWindow.showAtLocation(btnInvite, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_invitation_rule://邀请规则 H5页面
                // Opens WeeklyActivity with the rules URL and a fixed title passed as extras.
                startActivity(new Intent(InvitationActivity.this, WeeklyActivity.class).putExtra("url", urlCache.getAppRole())
                        .putExtra("title", "邀请规则"));
                break;
            case R.id.iv_copy_url:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is the invite prefix followed directly by the user id, the same
                // form that share builds.
                cm.setText(urlCache.getH5invite() + mUserInfoDataBody.getUserId());
                showToast("复制成功，可以发给朋友们了。");
                break;
            case R.id.view_shadow:
                // A tap on the shadow area closes the popup without sharing.
                popupWindow.dismiss();
                break;
            case R.id.ll_wechat_share:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_wechat_circle_share:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_qq_share:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_msg_share:
                share(SHARE_MEDIA.SMS);
                break;
            case R.id.ll_weibo_share:
                share(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }

    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_bottom_share, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_take_photo_anim_style);
        popupWindow.setFocusable(true);
        // A non-null background together with the outside-touchable and focusable settings lets
        // outside taps and the back key dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View view_shadow = view.findViewById(R.id.view_shadow);
        LinearLayout ll_wechat_share = (LinearLayout) view.findViewById(R.id.ll_wechat_share);
        LinearLayout ll_wechat_circle_share = (LinearLayout) view.findViewById(R.id.ll_wechat_circle_share);
        LinearLayout ll_qq_share = (LinearLayout) view.findViewById(R.id.ll_qq_share);
        LinearLayout ll_weibo_share = (LinearLayout) view.findViewById(R.id.ll_weibo_share);
        LinearLayout ll_msg_share = (LinearLayout) view.findViewById(R.id.ll_msg_share);
        // The shadow and all five share rows send their taps to this activity's onClick, which
        // maps each row id to a SHARE_MEDIA value.
        view_shadow.setOnClickListener(this);
        ll_wechat_share.setOnClickListener(this);
        ll_wechat_circle_share.setOnClickListener(this);
        ll_qq_share.setOnClickListener(this);
        ll_weibo_share.setOnClickListener(this);
        ll_msg_share.setOnClickListener(this);
    }

    /**
     * Builds a single text made of the invite message, a space and the invite link (prefix plus
     * userId), then hands it to ShareAction for the chosen platform.
     */
    private void share(SHARE_MEDIA shareMedia) {
        final long userId = mUserInfoDataBody.getUserId();
        String name = mUserInfoDataBody.getTrueName();
        String content = name + "邀请您使用律师说，并赠送您超多体验特权，立即点击领取！";
        String url = urlCache.getH5invite() + userId;
        String s = content + " " + url;
        new ShareAction(this).setPlatform(shareMedia).withText(s).share();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        flag = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        flag = false;
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 210:
                // Replies that arrive while paused are dropped, so the count is not refreshed
                // until a later request is made.
                if (flag) {
                    // Success requires arg1 equal to 1 and a non-null obj; anything else shows the
                    // no-response toast.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        FriendsData result = (FriendsData) msg.obj;
                        if (result.isIsSuc()) {
                            List<FriendsData.ResultBean> result1 = result.getResult();
                            // A null or empty list counts as 0 invited.
                            if (result1 == null || result1.size() <= 0) {
                                people = 0;
                            } else {
                                people = result1.size();
                            }
                            // Numbers are wrapped in font tags so Html.fromHtml colours them, and
                            // &nbsp; keeps the two parts apart.
                            tvInvitationNum.setText(Html.fromHtml("已邀请<font color=\"#f58144\">" + people + "</font>人&nbsp;&nbsp;累计获得奖励<font color=\"#f58144\">" + MoneyStuff.getMoney(String.valueOf(money * 0.15), "##,###,###,###,##0.00") + "</font>元"));
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        showToast("服务器无响应");
                    }
                }
                break;
            case 211:
                // The request id travels in the message bundle under the key "id".
                int msgid = msg.getData().getInt("id");
                // Unlike case 210, this case does not check flag, so it updates the text even
                // while the activity is paused.
                if (msg.obj != null && msgid == REQUEST_ALL_REBATEDETAILS_CODE) {
                    BillData result = (BillData) msg.obj;
                    if (result.isIsSuc()) {
                        List<BillData.ResultBean> result1 = result.getResult();
                        if (result1 == null || result1.size() <= 0) {
                            money = 0;
                        } else {
                            // Each entry's pay amount is added to money. For example, amounts 100
                            // and 50 add 150, and the text then receives 150 × 0.15 = 22.5
                            // formatted by MoneyStuff.getMoney with the two-decimal pattern.
                            for (BillData.ResultBean resultBean : result1) {
                                money += resultBean.getPayMoney();
                            }
                        }
                        String userMoney = MoneyStuff.getMoney(String.valueOf(money * 0.15), "##,###,###,###,##0.00");
                        // Rebuilds the same summary as case 210, so whichever reply arrives second
                        // shows both the count and the reward.
                        tvInvitationNum.setText(
                                Html.fromHtml("已邀请<font color=\"#f58144\">" + people + "</font>人&nbsp;&nbsp;累计获得奖励<font color=\"#f58144\">" + userMoney + "</font>元"));
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;

        }
    }

}
