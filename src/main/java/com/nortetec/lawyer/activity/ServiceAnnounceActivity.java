/*
 * Shows a web page whose URL comes from the application object's agreement value. The title reads
 * as either service announcement or user agreement, chosen by an intent flag. A progress bar
 * tracks page loading until it reaches 100. Page start and end are reported to the analytics agent
 * on resume and pause. The close button and the back key both leave through closeUi, which adds a
 * slide-out animation.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.umeng.analytics.MobclickAgent;

public class ServiceAnnounceActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;
    private String url;
    private MixPlayerApplication urlCache;
    private TextView title;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLocation();
        setContentView(R.layout.activity_service_announce);
        ButterKnife.bind(this);
        // The cast requires the application's Application class to be MixPlayerApplication.
        urlCache = (MixPlayerApplication) getApplicationContext();
        url = urlCache.getAgreement();
        title = (TextView) findViewById(R.id.title);
        // The flag defaults to true, so a caller that omits "service_announce" gets the service
        // announcement title.
        if (getIntent().getBooleanExtra("service_announce", true)) {
            title.setText(getString(R.string.title_service_announce));
        } else {
            title.setText(getString(R.string.title_user_agreement));
        }
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript, window opening from scripts and DOM storage are enabled, and wide-viewport
        // overview mode fits the page to the screen width.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the clicked link inside this same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, and the bar is hidden once the page reports 100.
                progressBar.setProgress(newProgress);
                if (progressBar.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(url);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name, "ServiceAnnounce", so the analytics agent can pair
        // them.
        MobclickAgent.onPageStart("ServiceAnnounce");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServiceAnnounce");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super handles back, closeUi applies the slide-right exit animation.
        closeUi();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.close:
                closeUi();
                break;
            default:
                break;
        }
    }

    /**
     * overridePendingTransition after finish sets the animation used for this activity's exit.
     */
    public void closeUi(){
        ServiceAnnounceActivity.this.finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
