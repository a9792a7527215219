/*
 * Detail screen for one business entry: it requests the entry by the id passed in the intent,
 * fills the views when the data engine answers through onMessage, and offers edit, preview,
 * delete, copy-link and share actions. The loaded reply is kept in result, and edit, preview, copy
 * and share do nothing until it is set. setUrl derives the payment link from it on load and again
 * before each copy or share. Delete goes through a confirm dialog, and a successful delete posts a
 * BusinessEvent before the screen closes; any BusinessEvent received reloads the entry.
 */
package com.nortetec.lawyer.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BusinessInfoData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.BusinessEvent;
import com.nortetec.lawyer.ui.widget.PromptDialog;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class BusinessDetailActivity extends BaseActivity {


    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_eidt)
    Button btnEidt;
    @Bind(R.id.btn_preview)
    Button btnPreview;
    @Bind(R.id.iv_wx_share_icon)
    ImageView ivWxShareIcon;
    @Bind(R.id.tv_wx_share_text)
    TextView tvWxShareText;
    @Bind(R.id.iv_pyq_share_icon)
    ImageView ivPyqShareIcon;
    @Bind(R.id.tv_pyq_share_text)
    TextView tvPyqShareText;
    @Bind(R.id.iv_qq_share_icon)
    ImageView ivQqShareIcon;
    @Bind(R.id.tv_qq_share_text)
    TextView tvQqShareText;
    @Bind(R.id.iv_wb_share_icon)
    ImageView ivWbShareIcon;
    @Bind(R.id.tv_wb_share_text)
    TextView tvWbShareText;
    @Bind(R.id.rl_wx)
    RelativeLayout rlWx;
    @Bind(R.id.rl_wx_pyq)
    RelativeLayout rlWxPyq;
    @Bind(R.id.rl_qq)
    RelativeLayout rlQq;
    @Bind(R.id.rl_sina)
    RelativeLayout rlSina;
    @Bind(R.id.btn_copy)
    Button btnCopy;
    @Bind(R.id.btn_msg)
    Button btnMsg;
    @Bind(R.id.close)
    RelativeLayout close;

    /**
     * Intent extra key under which the edit screen receives the loaded entry object.
     */
    public static String BUSINESS_INFO = "business_info";
    private PromptDialog promptDialog;
    /**
     * Read from the intent in onCreate; a missing extra gives 0, which is still sent to the data
     * engine.
     */
    private int businessID;
    /**
     * Assigned from any non-null reply to message 221, before its success flag is checked; until
     * then it is null and edit, preview, copy and share skip their work.
     */
    private BusinessInfoData result;
    private UserInfoDataBody userInfoDataBody;
    private String url;
    /**
     * Price in cents as a double; it is rounded only when written into url.
     */
    private double price;
    private String baseUrl;
    private String titles;
    private String contents;
    private String sinaContents;
    private int shareType;
    private String smsTitle;
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detal);
        // Binding must follow setContentView so the binder can find every required id in the
        // inflated layout.
        ButterKnife.bind(this);
        businessID = getIntent().getIntExtra("businessID", 0);
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The progress dialog stays up until the next onMessage, which hides it whatever the
        // message.
        showProgressDialog("加载中");
        mDataEngineContext.requestBusinessInfo(businessID);
        // The dialog's content text is filled with the business name only after a successful load.
        promptDialog = new PromptDialog(this);
        promptDialog.setTitle("确定删除业务？");
        promptDialog.setRightButton("删除");
        promptDialog.setRightClickListener(new PromptDialog.RightOnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the delete request; its reply arrives in onMessage as case 222.
                mDataEngineContext.requestDelBusiness(businessID);
            }
        });
        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // is alive.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onMessage(android.os.Message msg) {
        super.onMessage(msg);
        // Hidden before the switch, so any reply, even an unrecognised what, ends the loading
        // state.
        hideProgressDialog();
        switch (msg.what) {
            // business info loaded
            case 221:
                if (msg.obj != null) {
                    result = (BusinessInfoData) msg.obj;

                    if (result.isIsSuc()) {
                        // setUrl runs first so the preview button has a url as soon as the data
                        // shows.
                        setUrl();
                        promptDialog.setContent(result.getResult().getBussinessName());
                        tvTitle.setText(result.getResult().getBussinessName());
                        centerMenu.setText(result.getResult().getBussinessName());
                        tvContent.setText(result.getResult().getContent());
                        // The price double is concatenated as is, so 100.0 shows as ¥100.0/次 and
                        // 12.5 as ¥12.5/次.
                        tvPrice.setText("¥" + result.getResult().getPrice() + "/次");
                        Glide.with(this).load(result.getResult().getIcon()).into(ivIcon);

                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
            // business deleted
            case 222:
                if (msg.obj != null) {
                    // This local shadows the result field, so the loaded entry in the field is
                    // left as it was.
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        // Posted before finish while this screen is still registered, so its own
                        // onEvent also receives it.
                        EventBus.getDefault().post(new BusinessEvent());
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * All ten ids here reach this method through the same debounced listener set up by the
     * generated binder.
     */
    @OnClick({R.id.btn_copy, R.id.btn_eidt, R.id.btn_msg, R.id.btn_preview, R.id.rl_wx, R.id.rl_wx_pyq, R.id.rl_qq, R.id.rl_sina, R.id.tv_delete, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_delete:
                // The dialog can open before the load finishes, since the delete request uses
                // businessID, not result.
                promptDialog.show();
                break;
            case R.id.btn_eidt:
                if (result != null) {
                    Intent intent = new Intent(this, AddBusinessActivity.class);
                    // Hands the loaded entry object to the edit screen along with its type as a
                    // separate extra.
                    intent.putExtra(BUSINESS_INFO, result.getResult());
                    intent.putExtra("businessType", result.getResult().getBussinessType());
                    startActivity(intent);
                }
                break;
            case R.id.btn_preview:
                if (result != null) {
                    Intent intent = new Intent(this, PreviewWebActivity.class);
                    // Uses the url built when the data loaded; preview does not call setUrl again.
                    intent.putExtra("url", url);
                    intent.putExtra("title", result.getResult().getBussinessName());
                    startActivity(intent);
                }
                break;
            case R.id.rl_wx:
                umShare(SHARE_MEDIA.WEIXIN);
                shareType = 0;
                break;
            case R.id.rl_wx_pyq:
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareType = 1;
                break;
            case R.id.rl_qq:
                umShare(SHARE_MEDIA.QQ);
                shareType = 4;
                break;
            case R.id.rl_sina:
                umShare(SHARE_MEDIA.SINA);
                shareType = 3;
                break;
            case R.id.btn_copy:
                if (result == null) {
                    break;
                }
                //获取剪贴板服务的实例
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //将内容存放在剪贴板中,可以通过粘贴的方式从剪贴板获取内容
                setUrl();
                // setUrl runs just before this so the copied link matches the current result.
                cmb.setText(url);
                showToast("复制成功，可以发给朋友们了");
                shareType = 4;
                break;
            case R.id.btn_msg:
                umShare(SHARE_MEDIA.SMS);
                shareType = 5;
                break;
        }
    }

    private void setUrl() {
        // Price goes into the link in cents; it is rounded to a whole cent below, e.g. 12.5
        // becomes 1250.
        price = result.getResult().getPrice() * 100;
        // Types 0, 1 and 2 each pick their own base path; any other type keeps the baseUrl left by
        // the previous call, which is null on the first call.
        if (result.getResult().getBussinessType() == 0) {
            baseUrl = "http://pay.service.example/customtext/";
        } else if (result.getResult().getBussinessType() == 1) {
            baseUrl = "http://pay.service.example/customtel/";
        } else if (result.getResult().getBussinessType() == 2) {
            baseUrl = "http://pay.service.example/customentrust/";

        }
        // Worked case: price 0.1 gives 10.000000000000002 cents, Math.round makes it 10, so type
        // 1, business id 7 and user id 3 give a url ending in 10/1/7/3.
        url = baseUrl + (int) Math.round(price) + "/" + result.getResult().getBussinessType() + "/" + result.getResult().getBussinessID() + "/" + result.getResult().getUserID();
    }


    @Subscribe
    public void onEvent(BusinessEvent event) {
        // Only repeats the request; the reply comes through onMessage case 221, which refills the
        // views and rebuilds url.
        mDataEngineContext.requestBusinessInfo(businessID);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog's window is not left attached to a destroyed activity.
        promptDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void umShare(SHARE_MEDIA share_media) {
        // Sharing before a load reply arrives returns without doing anything.
        if (result == null) {
            return;
        }
        img = userInfoDataBody.getAvatar();
        // Rebuilt here so every channel shares a link matching the current result.
        setUrl();

        titles = "我是" + userInfoDataBody.getTrueName() + "律师，多种法律服务在线办理，就在我的律师说个人页面";
        contents = "我是" + userInfoDataBody.getTrueName() + "律师，现开通【" + result.getResult().getBussinessName() + "】，无需排队、预约，线上提交就能办理。";
        sinaContents = "我是" + userInfoDataBody.getTrueName() + "律师，现开通【" + result.getResult().getBussinessName() + "】，无需排队、预约，线上提交就能办理。" + url;
        // smsTitle ends up the same text as sinaContents, the description followed by the link;
        // both feed the text-share path.
        smsTitle = contents + url;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(titles);
        umWeb.setThumb(new UMImage(this, img));
        umWeb.setDescription(contents);
        // With no avatar, Sina and the web card show the launcher icon instead.
        if (TextUtils.isEmpty(img)) {
            UMImage umImage = new UMImage(this, R.mipmap.ic_launcher);
            umWeb.setThumb(umImage);
            // Sina and SMS share plain text with the link inside it, SMS with no image; every
            // other channel gets the web card with title, description and thumbnail.
            if (share_media == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(this, umImage, share_media, sinaContents, smsTitle);
            } else if (share_media == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(this, share_media, umWeb);
            }
        } else {
            // Same three-way split as the branch above, except that Sina gets the avatar image
            // instead of the launcher icon.
            UMImage umImage = new UMImage(this, img);
            if (share_media == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(this, umImage, share_media, sinaContents, smsTitle);
            } else if (share_media == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(this, share_media, umWeb);
            }
        }
    }
}
