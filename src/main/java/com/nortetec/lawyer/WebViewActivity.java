/*
 * Shows the page named by the "url" extra under the "title" extra, with JavaScript and DOM storage
 * on and a progress bar that follows the load. Back first walks the WebView history, while close
 * finishes at once. Subclasses such as HelpActivity write these extras before calling
 * super.onCreate.
 */
package com.nortetec.lawyer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortetec.lawyer.activity.BaseActivity;

/**
 * In-app web page: loads the "url" extra under the "title" extra; back walks the page history first.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Kept as a field because onBackPressed asks it about history.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_page);
        ((TextView) findViewById(R.id.center_menu)).setText(getIntent().getStringExtra("title"));
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this view instead of the browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less, for example
                // after a link is followed.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With a null or empty url nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited in this view before it leaves the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
