/*
 * Shows a web page named in the starting intent and lets the user share its address through
 * several channels. onCreate reads the url, title and optional business data from the intent,
 * loads the page with JavaScript on and caching off, and keeps the share bar hidden until loading
 * reports full progress. Each share button goes through onViewClicked to umShare. umShare builds
 * title and description text from the signed-in user's name and the business type. It then opens
 * either a text share (SINA, SMS) or a web-card share (the other channels) through
 * NewUmengShareUtils.
 */
package com.nortetec.lawyer.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ShareEvent;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.Subscribe;

public class PreviewWebActivity extends BaseActivity {

    @Bind(R.id.wv_preview)
    WebView wvPreview;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.view)
    View view;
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
    @Bind(R.id.ll_share)
    LinearLayout llShare;

    /**
     * The page address from the intent; it is loaded, copied to the clipboard, used as the card
     * link and appended to the SMS text.
     */
    private String url;
    /**
     * Read once in onCreate; umShare reads its avatar and true name on every call, so it must be
     * non-null by then.
     */
    private UserInfoDataBody userInfoDataBody;
    private String img;

    /**
     * The share texts below are recomputed on each umShare call and kept in fields between calls.
     */
    private String contents;
    private String smsTitle;
    private String sinaContents;
    private String titles;
    /**
     * A code for the channel last chosen, assigned in onViewClicked after the share UI is opened.
     */
    private int shareType;
    /**
     * Null when the intent carries no businessData extra; umShare then uses the generic texts that
     * embed the page title.
     */
    private SysBussinessInfosBean sysBussinessInfosBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_web);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        centerMenu.setText(getIntent().getStringExtra("title"));
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        sysBussinessInfosBean = (SysBussinessInfosBean) getIntent().getSerializableExtra("businessData");
        // Hidden before loading starts, so the share bar cannot be used until the page has
        // finished.
        llShare.setVisibility(View.GONE);
        initWebView();
        wvPreview.loadUrl(url);
        wvPreview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full 100 shows the bar, and nothing hides it again, so later loads inside
                // the page keep it visible.
                if (newProgress == 100) {
                    llShare.setVisibility(View.VISIBLE);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //用户点击屏幕时
        view.setOnTouchListener(new View.OnTouchListener() {
            // Returning true marks every touch on this view as handled, so the gesture is not
            // passed to its parent or to views behind it.
            @Override
            public boolean onTouch(View v, MotionEvent me) {
                return true;
            }
        });
    }

    private void initWebView() {
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        wvPreview.getSettings().setJavaScriptEnabled(true);
        wvPreview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvPreview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Both this annotation and the generated binder route these ids here; the switch picks the
     * action from the clicked view's id.
     */
    @OnClick({R.id.rl_wx, R.id.rl_wx_pyq, R.id.rl_sina, R.id.rl_qq, R.id.close, R.id.btn_copy, R.id.btn_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy://复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clipboard receives the bare url, not any of the share texts.
                cmb.setText(url);
                showToast("复制成功，可以发给朋友们了");
                shareType = 4;
                break;
            case R.id.btn_msg://消息
                // umShare opens the share UI first; shareType is assigned only after it returns.
                umShare(SHARE_MEDIA.SMS);
                shareType = 5;
                break;
            case R.id.rl_wx://微信
                umShare(SHARE_MEDIA.WEIXIN);
                shareType = 0;
                break;
            case R.id.rl_wx_pyq://朋友圈
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareType = 1;
                break;
            case R.id.rl_qq://qq
                umShare(SHARE_MEDIA.QQ);
                shareType = 4;
                break;
            case R.id.rl_sina://微博
                umShare(SHARE_MEDIA.SINA);
                shareType = 3;
                break;
            case R.id.close://关闭页面
                // Closing ends the activity without setting shareType.
                finish();
                break;
        }
    }

    /**
     * 友盟分享
     */
    private void umShare(SHARE_MEDIA share_media) {
        // The avatar is re-read on each share, so an empty value selects the launcher-icon branch
        // below.
        img = userInfoDataBody.getAvatar();
        if (sysBussinessInfosBean != null) {
            // Types 0, 1 and 2 each get their own title sentence; any other type leaves titles as
            // an earlier call set it, or null on the first call.
            if (sysBussinessInfosBean.getBussinessType() == 0) {
                titles = "有法律问题别搜索了，我是" + userInfoDataBody.getTrueName() + "律师，专业分析快速解答。";
            } else if (sysBussinessInfosBean.getBussinessType() == 1) {
                titles = "专业&隐私的电话咨询，我是" + userInfoDataBody.getTrueName() + "律师，一对一沟通省心便捷。";
            } else if (sysBussinessInfosBean.getBussinessType() == 2) {
                titles = "看合同写协议查档案，我是专业靠谱的" + userInfoDataBody.getTrueName() + "律师，点击立即提交。";
            }
            contents = "多种法律服务在线办理，就在我的律师说个人页面。";
            sinaContents = "我是" + userInfoDataBody.getTrueName() + "律师，我在律师说为你服务。点击进入，立刻使用。";
            // The SMS text is the chosen title with the url appended directly, with no separator.
            smsTitle = titles + url;
        } else {
            // Without business data, both the description and the SINA text name the intent's
            // title extra; the SINA text already ends with the url, and the SMS text is the
            // description followed by the url.
            titles = "我是" + userInfoDataBody.getTrueName() + "律师，多种法律服务在线办理，就在我的律师说个人页面";
            contents = "我是" + userInfoDataBody.getTrueName() + "律师，现开通【" + getIntent().getStringExtra("title") + "】，无需排队、预约，线上提交就能办理。";
            sinaContents = "我是" + userInfoDataBody.getTrueName() + "律师，现开通【" + getIntent().getStringExtra("title") + "】，无需排队、预约，线上提交就能办理。" + url + "";
            smsTitle = contents + url;
        }
        // The card is built for every channel, but only the branches for channels other than SINA
        // and SMS pass it on; SINA and SMS get sinaContents and smsTitle as text instead.
        UMWeb web = new UMWeb(url);
        web.setTitle(titles);
        web.setThumb(new UMImage(PreviewWebActivity.this, img));
        web.setDescription(contents);
        // An empty avatar makes the image passed for Sina and the web card thumbnail fall back to
        // the launcher icon.
        if (TextUtils.isEmpty(img)) {
            UMImage image1 = new UMImage(PreviewWebActivity.this, R.mipmap.ic_launcher);
            web.setThumb(image1);
            if (share_media == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(PreviewWebActivity.this, image1, share_media, sinaContents, smsTitle);
            } else if (share_media == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(PreviewWebActivity.this, null, share_media, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(PreviewWebActivity.this, share_media, web);
            }
        } else {
            // With an avatar, the card keeps the avatar thumbnail set above, and SINA gets the
            // same avatar image.
            UMImage image1 = new UMImage(PreviewWebActivity.this, img);
            if (share_media == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(PreviewWebActivity.this, image1, share_media, sinaContents, smsTitle);
            } else if (share_media == SHARE_MEDIA.SMS) {
                // SMS is opened without an image in both branches.
                NewUmengShareUtils.oPenMyShareTextUI(PreviewWebActivity.this, null, share_media, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(PreviewWebActivity.this, share_media, web);
            }
        }

    }

    /**
     * 分享结果回调
     */
    @Subscribe
    public void onEvent(ShareEvent event) {
        if (event.isSuccess()) {
        }
    }

}
