/*
 * Shows one article: a pull-to-zoom header with the article icon and title, a date and type row,
 * and a WebView that renders the article summary through a bundled HTML page. The article comes
 * either as a serialized object in the launch intent or, when a positive ref_id extra is given, is
 * fetched through the data engine and delivered to onMessage, which rebinds the views. Binding
 * loads the local page, and once that page navigates to its ready URL, the WebViewClient pushes
 * the summary into it with a JavaScript call. Scroll callbacks switch the top bar between the
 * board label and the article title, and the share button builds per-channel texts and a link.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, PullToZoomBase.OnPTZScrollViewChangedListener {

    private Context mContext;

    private MainArticleBody mMainArticleBody;
    /**
     * Holds the ref_id extra, or 0 when it is absent; only a positive value starts a network
     * fetch.
     */
    private long mRedId;

    /**
     * Bundled page inside the app assets; loading it relies on file access being enabled in the
     * WebView settings below.
     */
    private static final String LOCAL_URL = "file:///android_asset/player/article_2.html";

    private LinearLayout mContentLayout;
    private ProgressBar  mProgressBar;
    private WebView      mLawyerDescription;

    private Button     mBack;
    private TextView   mTitle;
    private RelativeLayout mShadowLayout;

    private ImageView  mLogo;
    private TextView   mName;
    private TextView   mDate;
    private ImageView  typeIcon;

    private PullToZoomScrollViewEx mScrollView;
    private RelativeLayout   mTopLayout;
    private View             mZoomView;

    /**
     * Request id returned by requestArticleDetail for the pending fetch; -1 means nothing is
     * pending, so any article-detail response is ignored.
     */
    private int mRequestArticleDetailId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_article_detail);
        // initView must run first, because initData may call bindData, which writes into the views
        // found there.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for analytics, paired with the matching end call in onPause.
        MobclickAgent.onPageStart("ArticleDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ArticleDetail");
    }

    public void initView(){
        mContentLayout = findViewById(R.id.content_layout);
        mProgressBar = findViewById(R.id.progressbar);
        mTopLayout = findViewById(R.id.top_layout);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mShadowLayout = findViewById(R.id.shadow_layout);
        mScrollView = findViewById(R.id.scroll_view);
        mScrollView.setParallax(false);
        mZoomView = LayoutInflater.from(this).inflate(R.layout.article_zoom_view, null, false);
        mLogo = mZoomView.findViewById(R.id.iv_zoom);
        mName = mZoomView.findViewById(R.id.name);
        mScrollView.setZoomView(mZoomView);
        View contentView = LayoutInflater.from(this).inflate(R.layout.article_content_view, null, false);
        typeIcon = contentView.findViewById(R.id.type_icon);
        mDate = contentView.findViewById(R.id.date);
        mLawyerDescription = contentView.findViewById(R.id.description);
        mScrollView.setScrollContentView(contentView);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;

        // The header is screen-wide and three quarters as tall, e.g. a 1080 px wide screen gives
        // 3.0 * (1080 / 4.0) = 810 px.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(
                mScreenWidth, (int) (3.0F * (mScreenWidth / 4.0F)));
        mScrollView.setHeaderLayoutParams(localObject);
        mScrollView.setOnPTZScrollViewChangedListener(this);
        WebSettings webSetting = mLawyerDescription.getSettings();
        // JavaScript must stay enabled because the summary is drawn by calling article.render
        // inside the loaded page.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        mLawyerDescription.setWebViewClient(new WebViewClient() {
            /**
             * When the local page signals "mci://docready", renders the article summary into it.
             * All other navigation is swallowed.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The local page signals readiness by navigating to this scheme. Returning true
                // for every URL keeps the WebView on the local page, so links inside the article
                // never load.
                if (url.startsWith("mci://docready")) {
                    JSONObject renderObject = new JSONObject();
                    try {
                        // A missing article or empty summary is sent as empty Content instead of
                        // skipping the call, so the page still receives a render call after it is
                        // ready.
                        if (mMainArticleBody != null && !TextUtils.isEmpty(mMainArticleBody.getSummary())) {
                            renderObject.put("Content", mMainArticleBody.getSummary());
                        } else {
                            renderObject.put("Content", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON text is placed directly as the function argument;
                    // JSONObject.toString escapes quotes inside the summary.
                    String renderFunction = "javascript:article.render(" + renderObject.toString() + ");";
                    if (mLawyerDescription != null) {
                        mLawyerDescription.loadUrl(CommonUtils.spliceResourceUrl(mContext, renderFunction));
                    }
                }
               return true;
            }
        });

        mBack.setOnClickListener(this);
        findViewById(R.id.ask_lawyer_ll).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    public void initData(){
           // Both extras may be present: the intent article is shown at once and is then replaced
           // when the ref_id fetch completes.
           mMainArticleBody = (MainArticleBody) getIntent().getSerializableExtra("data");
            mRedId = getIntent().getLongExtra("ref_id",0);

            if(mMainArticleBody != null){
                bindData(true);
            }

            if(mRedId > 0){
                // Content and header shadow stay hidden behind the spinner until onMessage
                // receives the matching response and restores them.
                mContentLayout.setVisibility(View.GONE);
                mShadowLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mRequestArticleDetailId = mDataEngineContext.requestArticleDetail(mRedId);
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_lawyer_ll:
                // Opens the ask screen indirectly by posting an event that carries the target
                // activity class and its enter and exit animations.
                EventBus.getDefault().post(new LoginStartEvent(ArticleDetailActivity.this, LawyerAddAskActivity.class,
                        R.anim.base_slide_down_in, R.anim.base_slide_no_anim));
                break;
            case R.id.back:
                ArticleDetailActivity.this.finish();
                break;
            case R.id.share:
                // Sharing needs article data; while a fetch is pending and the intent carried no
                // article, the button does nothing.
                if (mMainArticleBody == null) {
                    return;
                }

                String articleUrl = null;
                String imgUrl = null;
                if (mMainArticleBody != null) {
                    articleUrl = Common.SERVER_HOST + "/news/news.html?articleId=" + mMainArticleBody.getId();
                    imgUrl = mMainArticleBody.getIcon();

                } else if (mRedId != -1) {
                    articleUrl = Common.SERVER_HOST + "/news/news.html?articleId=" + mRedId;
                }

                // The first two channels use the title as content, while the third channel and SMS
                // use the title, a space, then the article URL.
                String weiXinTitle = "";
                String weiXinContent = mMainArticleBody.getTitle();
                String circleOfFriendsTitle = weiXinContent;
                String circleOfFriendsContent = circleOfFriendsTitle;
                String sinaWeiBoContent = mMainArticleBody.getTitle() + " " + articleUrl;
                String smsContent = sinaWeiBoContent;

                // Without an icon, every channel gets a null image URL and the launcher icon
                // resource; with one, each gets the icon URL and resource 0.
                if (TextUtils.isEmpty(imgUrl)) {
                    ShareUtil.configAndOpenShare(ArticleDetailActivity.this, articleUrl,
                            weiXinContent, true, weiXinTitle, true,
                            null, R.mipmap.ic_launcher,
                            circleOfFriendsContent, true, circleOfFriendsTitle, true,
                            null, R.mipmap.ic_launcher,
                            sinaWeiBoContent, false, null, true,
                            null, R.mipmap.ic_launcher,
                            smsContent, true, null, R.mipmap.ic_launcher);
                } else {
                    ShareUtil.configAndOpenShare(ArticleDetailActivity.this, articleUrl,
                            weiXinContent, true, weiXinTitle, false,
                            imgUrl, 0,
                            circleOfFriendsContent, true, circleOfFriendsTitle, false,
                            imgUrl, 0,
                            sinaWeiBoContent, false, null, false,
                            imgUrl, 0,
                            smsContent, false, imgUrl, 0);
                }
            default:
                break;
        }

    }

    @Override
    public void onPTZScrollChanged(int l, int t, int oldl, int oldt) {
        int toplayoutHeight = mTopLayout.getHeight();
        // Thresholds come from the header layout: the name label's top marks where the title
        // starts fading in, and the zoom view's bottom marks where it is fully shown.
        int zoomViewHeight = mZoomView.getBottom();
        int zoomViewNameTop = mName.getTop();

        // Both values are 0 before layout has run, so the callback does nothing until the header
        // has been measured.
        if(zoomViewHeight > 0 && zoomViewNameTop > 0){
            int totalHeight = zoomViewHeight - zoomViewNameTop;
            // Example with top bar 100, name top 500 and zoom bottom 800: scroll 0 to 400 shows
            // the board label, 401 to 700 fades in the title, and above 700 the title is fully
            // opaque. Negative scroll values match no branch.
            if(t >= 0 && t <= zoomViewNameTop -toplayoutHeight){
                mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(0xf4f5f5, 1.0f));
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mMainArticleBody.getBoard_text());
                mTitle.setTextColor(CommonUtils.getColorByRatio(0xFF02B0C0, 1.0f));
                mShadowLayout.setVisibility(View.INVISIBLE);
            } else if(t > zoomViewNameTop -toplayoutHeight && t <= zoomViewHeight - toplayoutHeight){
                // The fade span equals totalHeight, so the ratio runs from 0 to 1 across it, e.g.
                // scroll 550 with the numbers above gives (550 - 400) / 300 = 0.5.
                float ratio = (t - (zoomViewNameTop -toplayoutHeight)) / (1.0f *totalHeight);
                mTopLayout.setVisibility(View.VISIBLE);
                mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(0xf4f5f5, 1.0f));
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mMainArticleBody.getTitle());
                mTitle.setTextColor(CommonUtils.getColorByRatio(0xFF02B0C0, ratio));
                mShadowLayout.setVisibility(View.INVISIBLE);
                mShadowLayout.setAlpha(1.0f - ratio);
            }else if(t > zoomViewHeight - toplayoutHeight){
                mTopLayout.setVisibility(View.VISIBLE);
                mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(0xf4f5f5, 1.0f));
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mMainArticleBody.getTitle());
                mTitle.setTextColor(CommonUtils.getColorByRatio(0xFF02B0C0, 1.0f));
                mShadowLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both callers pass true, so the local page is always reloaded, which triggers a fresh ready
     * signal and a new render with the current summary.
     */
    private void bindData(boolean isLoadUrl) {
        if (mMainArticleBody != null) {
            mTitle.setText(mMainArticleBody.getBoard_text());
            mName.setText(mMainArticleBody.getTitle());
            // The server create time is converted and shown as year.month.day.
            mDate.setText(CommonUtils.changeServerStringToGMTDate(mMainArticleBody.getCreate_time(), "yyyy.MM.dd"));
            mImageLoader.displayImage(mMainArticleBody.getIcon(), mLogo, mOptions);
            final boolean isLoad = isLoadUrl;
            // WebView calls must happen on the UI thread, so the page load is posted through
            // runOnUiThread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if(isLoad){
                        mLawyerDescription.loadUrl(LOCAL_URL);
                    }
                }
            });

        }
    }

    @Override
    public void onMessage(Message msg) {
        // Only message code 7 is handled; every other code is ignored.
        switch (msg.what) {
            case 7:
                if (msg.arg1 == 1) {
                    // Compares the response's request id with the one saved in initData, so
                    // responses to other requests are skipped.
                    if (msg.getData().getInt("id") == mRequestArticleDetailId) {
                        // Clearing the id makes any repeated response for the same request be
                        // ignored.
                        mRequestArticleDetailId = -1;
                        if (msg.obj != null) {
                            mMainArticleBody = (MainArticleBody) msg.obj;
                            mContentLayout.setVisibility(View.VISIBLE);
                            mShadowLayout.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            bindData(true);
                        }
                    }
                } else if (msg.arg1 == 200 || msg.arg1 == 201 || msg.arg1 == 202) {
                    mProgressBar.setVisibility(View.GONE);
                }
                break;
        }

    }
}
