/*
 * Shows a web page in a WebView with a title bar and a share panel, and shares that page to social
 * platforms or copies its link. onCreate binds views, registers with EventBus, reads the URL and
 * share text from intent extras through readShareData, configures the WebView settings and loads
 * the URL; onNewIntent repeats the read and the load for a new intent. Share buttons call umShare,
 * which hands a link card or text to NewUmengShareUtils, and store a platform code in shareType. A
 * successful ShareEvent makes onEvent report the share with that code through mDataEngineContext,
 * while copying the link reports it at once.
 */
package com.nortetec.lawyer.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.ShareEvent;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class WebViewShareActivity extends BaseActivity {
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate and
     * are null before that call.
     */
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.webView)
    WebView mWebView;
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
    @Bind(R.id.container)
    RelativeLayout mRootContainer;
    /**
     * sinaContents and smsTitle are the text for Sina and SMS shares, while titles, img and
     * contents fill the link card.
     */
    private String sinaContents;
    private String smsTitle;
    private String url;
    private String titles;
    private String img;
    private String contents;
    /**
     * Holds the platform code of the last share button pressed and is 0 until one sets it; onEvent
     * and the copy branch pass it to requestShareCount.
     */
    private int shareType;
    /**
     * Kept as a string and parsed with Long.valueOf only when non-empty; a non-numeric value makes
     * that parse throw NumberFormatException.
     */
    private String lawyerid;
    private String lawyerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_share);
        // bind must run before readShareData, because readShareData writes to centerMenu.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so ShareEvents reach onEvent for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        // url has to be read before loadUrl below, and all the settings are applied before that
        // call so the first load uses them.
        readShareData();
        WebSettings webSetting = mWebView.getSettings();
        //如果页面中包含js代码
        webSetting.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);// 允许访问文件
        webSetting.setSupportMultipleWindows(false);// 不支持多窗口
        webSetting.setAppCacheEnabled(true);// 应用缓存
        webSetting.setDatabaseEnabled(true);
        webSetting.setGeolocationEnabled(true);// 地理定位
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置缓存路径
        webSetting.setAppCachePath(getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND); // 插件

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染能力
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //https证书出错时停止加载
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;//返回false由WebView自行加载
            }
        });
        // Progress is reported from 0 to 100 for each load.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden when a load completes and shown again while a later load runs.
                if (progressBar.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * setIntent makes later getIntent calls return the new intent, and url and the share data
     * are refreshed from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readShareData();
        // The same WebView loads the new URL, so a new page does not recreate the activity.
        mWebView.loadUrl(url);
    }

    /** Reads the page and share data from the current intent; any extra that is absent stays null. */
    private void readShareData() {
        // Every extra is re-read on each call, so values from an earlier intent are overwritten,
        // and an extra the new intent lacks becomes null.
        url = getIntent().getStringExtra("url");
        titles = getIntent().getStringExtra("titles");
        img = getIntent().getStringExtra("img");
        contents = getIntent().getStringExtra("contents");
        sinaContents = getIntent().getStringExtra("sinaContents");
        smsTitle = getIntent().getStringExtra("smsTitle");
        lawyerid = getIntent().getStringExtra("lawyerid");
        lawyerTitle = getIntent().getStringExtra("lawyerTitle");
        // With an empty title the bar keeps its current text, which can be an earlier intent's
        // title; a title T is shown as T followed by the suffix.
        if (!TextUtils.isEmpty(lawyerTitle)) {
            centerMenu.setText(lawyerTitle + "的微网站");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mWebView.stopLoading();
        //在destroy()之前从父布局移除WebView
        mRootContainer.removeView(mWebView);
        mWebView.destroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the activity only when there is none;
        // the title-bar back button does the same but calls finish directly.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @OnClick({
            R.id.back, R.id.share, R.id.share_close, R.id.share_copy, R.id.share_meseg, R.id.share_wx,
            R.id.share_wxq,
            R.id.share_qq, R.id.share_sina,
    })
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's ID, and an ID that matches no case does nothing.
        switch (view.getId()) {
            case R.id.back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                else {
                    finish();
                }
                break;
            case R.id.share:
                // The panel is shown here and hidden only by share_close, so choosing a platform
                // leaves it open.
                shareUi.setVisibility(View.VISIBLE);
                break;
            case R.id.share_wx:
                umShare(SHARE_MEDIA.WEIXIN);
                // shareType is set after umShare returns and keeps its value until the next share
                // button; onEvent reads whatever value it holds when a ShareEvent arrives.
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
            case R.id.share_copy:
                // Copying does nothing without a URL; otherwise the link goes to the clipboard
                // and, when there is a lawyer ID, the share is counted at once with code 4.
                if (url != null) {
                    ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    showToast("复制成功，可以发给朋友们了");
                    shareType = 4;
                    if (!TextUtils.isEmpty(lawyerid)) {
                        mDataEngineContext.requestShareCount(Long.valueOf(lawyerid), 0, shareType, "android");
                    }
                }
                break;
            case R.id.share_meseg:
                umShare(SHARE_MEDIA.SMS);
                shareType = 5;
                break;
            case R.id.share_close:
                shareUi.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The branches differ only in the image source: the app icon when img is empty, otherwise
     * img. Sina and SMS get text through sinaContents and smsTitle, and every other platform gets
     * the UMWeb link card.
     */
    private void umShare(SHARE_MEDIA platform) {
        // The card's thumbnail is first built from img, and the branch below replaces it with the
        // app icon when img is empty.
        UMWeb web = new UMWeb(url);// 连接地址
        web.setTitle(titles);//标题
        web.setThumb(new UMImage(this, img)); //缩略图
        web.setDescription(contents);
        if (TextUtils.isEmpty(img)) {
            UMImage image = new UMImage(this, R.mipmap.ic_launcher);//应用图标
            web.setThumb(image);
            if (platform == SHARE_MEDIA.SINA) {//新浪
                // Sina gets the image along with sinaContents and smsTitle, and SMS gets the same
                // text with no image.
                NewUmengShareUtils.oPenMyShareTextUI(WebViewShareActivity.this, image, platform, sinaContents, smsTitle);
            } else if (platform == SHARE_MEDIA.SMS) {//短信
                NewUmengShareUtils.oPenMyShareTextUI(WebViewShareActivity.this, null, platform, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(WebViewShareActivity.this, platform, web);
            }
        } else {
            // This image is used only for the Sina text share; the link card keeps the thumbnail
            // set from img before the branch.
            UMImage image = new UMImage(this, img);//网络图片
            if (platform == SHARE_MEDIA.SINA) {//新浪
                NewUmengShareUtils.oPenMyShareTextUI(WebViewShareActivity.this, image, platform, sinaContents, smsTitle);
            } else if (platform == SHARE_MEDIA.SMS) {//短信
                NewUmengShareUtils.oPenMyShareTextUI(WebViewShareActivity.this, null, platform, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(WebViewShareActivity.this, platform, web);
            }
        }
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        // Only a successful share is counted, with the code stored in shareType and the lawyer ID
        // from the intent; with no lawyer ID nothing is sent.
        if (event.isSuccess()) {
            if (!TextUtils.isEmpty(lawyerid)) {
                mDataEngineContext.requestShareCount(Long.valueOf(lawyerid), 0, shareType, "android");
            }
        }
    }
}
