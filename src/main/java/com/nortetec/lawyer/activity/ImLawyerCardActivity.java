/*
 * Shows one user's web page in a screen. onCreate reads the user id from the intent, builds a
 * WebView in code, adds it to the container, configures it and loads a page keyed by that id. A
 * progress bar follows the load, the close button finishes the screen, and onDestroy detaches and
 * destroys the view.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;

public class ImLawyerCardActivity extends BaseActivity {

    private WebView webview;
    private String userId;
    @Bind(R.id.close)
    Button close;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.ll_main)
    LinearLayout llMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_lawyer_card);
        ButterKnife.bind(this);
        // The caller must start this screen with an extra named "userId"; when the intent has no
        // extras at all, getExtras returns null and this line throws.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        webview = new WebView(getApplicationContext());
        llMain.addView(webview);
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // Once progress reaches 100 the bar is set GONE, and nothing here makes it visible
                // again for later loads.
                if (progressBar.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same view and true is returned, so navigation stays
                // inside the screen.
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl("http://www.card-host.example/html/personal-1.html?id=" + userId);
    }

    @Override
    public void onResume() {
        webview.onResume();
        super.onResume();
    }

    @OnClick(R.id.close)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy(), so the layout does not hold a
        // destroyed WebView; nulling the field afterwards drops this screen's reference to it.
        llMain.removeAllViews();
        webview.stopLoading();
        webview.removeAllViews();
        webview.destroy();
        webview = null;
        super.onDestroy();
    }
}
