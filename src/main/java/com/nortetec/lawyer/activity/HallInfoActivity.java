package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerHallBody;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class HallInfoActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, PullToZoomBase.OnPTZScrollViewChangedListener {
    /**
     * 本地的网页地址
     */
    private static final String LOCAL_URL = "file:///android_asset/player/article_2.html";
    /**
     * Club id used for detail requests and share links; it is -1 until taken from the intent or
     * from hall data.
     */
    private long mClubId = -1;

    private Button mBack;
    private ImageView mLogo;
    private TextView mTitle;
    private TextView mName;
    private TextView mLoaction;
    private ImageView mPhone;
    private WebView mLawyerDescription;
    private Context mContext;
    private PullToZoomScrollViewEx mScrollView;
    private View mZoomView;
    private RelativeLayout mTopLayout;
    private RelativeLayout mShadowLayout;
    private RelativeLayout mLoadingView;
    private RelativeLayout mReLoadingView;
    /**
     * Hall being shown; it is null until one arrives by intent or by a successful detail reply,
     * and the handlers check it before use.
     */
    private LawyerHallBody mCurrentLawyerHallBody;
    /**
     * Id of the outstanding detail request, or -1 when none is pending; replies with other ids are
     * dropped.
     */
    private int mRequestDetailId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_hall_detail);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the period the
        // screen is visible.
        MobclickAgent.onPageStart("LawyerInfo");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LawyerInfo");
    }


    public void initView() {
        View rootView = findViewById(R.id.root_view);
        rootView.setBackgroundResource(R.color.gin);
        mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mBack = (Button) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mShadowLayout = (RelativeLayout) findViewById(R.id.shadow_layout);

        mScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        mScrollView.setParallax(false);
        // The header holding the banner and name is inflated separately and handed to the scroll
        // view as its zoomable part.
        mZoomView = LayoutInflater.from(this).inflate(R.layout.hall_zoom_view, null, false);
        mLogo = (ImageView) mZoomView.findViewById(R.id.iv_zoom);
        mName = (TextView) mZoomView.findViewById(R.id.name);
        mScrollView.setZoomView(mZoomView);

        // The description, loading and failure views live in this separately inflated body, which
        // setScrollContentView places below the header.
        View contentView = LayoutInflater.from(this).inflate(R.layout.hall_content_view, null, false);
        mLoaction = (TextView) findViewById(R.id.loaction);
        mPhone = (ImageView) findViewById(R.id.phone);
        mLawyerDescription = (WebView) contentView.findViewById(R.id.description);
        mLoadingView = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        mReLoadingView = (RelativeLayout) contentView.findViewById(R.id.loading_failed_layout);
        mScrollView.setScrollContentView(contentView);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels; // 屏幕高度（像素）
        int mScreenWidth = displayMetrics.widthPixels; // 屏幕宽度（像素）

        // The header keeps a 4:3 shape; on a 1080-pixel-wide screen its height is 3 * (1080 / 4) =
        // 810 pixels.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (3.0F * (mScreenWidth / 4.0F)));
        mScrollView.setHeaderLayoutParams(localObject);

        mScrollView.setOnPTZScrollViewChangedListener(this);

        WebSettings webSetting = mLawyerDescription.getSettings();
        // JavaScript must be enabled because the description page is driven through javascript:
        // URLs.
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
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The local page navigates to this scheme once its script is ready. The content is
                // injected only then, because render called earlier would have nothing to receive
                // it.
                if (url.startsWith("mci://docready")) {
                    JSONObject json = new JSONObject();
                    try {
                        // An empty string is sent when there is no hall or it has no content, so
                        // the page still gets a well-formed object such as {"Content":""}.
                        if (mCurrentLawyerHallBody != null && !TextUtils.isEmpty(mCurrentLawyerHallBody.getContent())) {
                            json.put("Content", mCurrentLawyerHallBody.getContent());
                        } else {
                            json.put("Content", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    final String url1 = "javascript:article.render(" + json.toString() + ");";
                    if (mLawyerDescription != null) {
                        mLawyerDescription.loadUrl(CommonUtils.spliceResourceUrl(mContext, url1));
                    }
                }
                // Returning true for every URL keeps the WebView from navigating away from the
                // local page.
                return true;
            }
        });

        mBack.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    public void initData() {
        mCurrentLawyerHallBody = (LawyerHallBody) getIntent().getSerializableExtra("data_object");
        mClubId = getIntent().getLongExtra("data_clubId", -1);
        // Without hall data in the intent, the page waits behind the loading view for the request
        // made with the club id extra.
        if (mCurrentLawyerHallBody == null) {
            showLoading();
            mRequestDetailId = mDataEngineContext.requestHallDetail(mClubId);
        } else {
            mClubId = mCurrentLawyerHallBody.getClubId();
            // With passed-in data but no description, the header fields are bound while the
            // loading view stays up, and the web page is not loaded until a successful reply
            // arrives.
            if (TextUtils.isEmpty(mCurrentLawyerHallBody.getContent())) {
                showLoading();
                bindData(false);
            } else {
                bindData(true);
            }
            // Details are requested even when data was passed in, so onMessage refreshes the shown
            // hall.
            mRequestDetailId = mDataEngineContext.requestHallDetail(mCurrentLawyerHallBody.getClubId());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.phone:
                if (mCurrentLawyerHallBody != null) {
                    String phoneNum = mCurrentLawyerHallBody.getPhone();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                    }
                }
                break;
            case R.id.share:
                if (mCurrentLawyerHallBody != null) {
                    String shareUrl = null;
                    String img = null;
                    if (mCurrentLawyerHallBody != null) {
                        // The share link points at the club detail page on the server host, and
                        // the banner becomes the share image.
                        shareUrl = Common.SERVER_HOST + "/clubdetail.html?id=" + mCurrentLawyerHallBody.getClubId();
                        img = mCurrentLawyerHallBody.getBanner();
                    } else if (mClubId != -1) {
                        shareUrl = Common.SERVER_HOST + "/clubdetail.html?id=" + mClubId;
                    }

                    String weiXinTitles = "";
                    String weiXinContents;
                    String circleTitles;
                    String circleContents;
                    String weiBoContents;
                    String smsContents;

                    // The WeChat, moments and circle texts all use one "name, address, phone"
                    // string, while the Weibo and SMS texts add the share link to it.
                    weiXinContents = mCurrentLawyerHallBody.getName() + ", 地址:" + mCurrentLawyerHallBody.getAddress() + ", 电话：" + mCurrentLawyerHallBody.getPhone() + " ";
                    circleTitles = circleContents = weiXinContents;
                    weiBoContents = mCurrentLawyerHallBody.getName() + ", 地址:" + mCurrentLawyerHallBody.getAddress() + ", 电话：" + mCurrentLawyerHallBody.getPhone() + " " + shareUrl;
                    smsContents = weiBoContents;

                    // With no banner, the image arguments are null and the launcher icon resource
                    // is passed; otherwise the banner URL is passed with resource 0.
                    if (TextUtils.isEmpty(img)) {
                        img = null;
                        ShareUtil.configAndOpenShare(this, shareUrl, weiXinContents, true, weiXinTitles, true, img, R.mipmap.ic_launcher, circleContents, true, circleTitles, true, null, R.mipmap.ic_launcher, weiBoContents, false, null, true, null, R.mipmap.ic_launcher, smsContents, true, null, R.mipmap.ic_launcher);
                    } else {
                        ShareUtil.configAndOpenShare(this, shareUrl, weiXinContents, true, weiXinTitles, false, img, 0, circleContents, true, circleTitles, false, img, 0, weiBoContents, false, null, false, img, 0, smsContents, false, img, 0);
                    }
                }
                break;
        }
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 39:
                if (msg.getData().getInt("id") == mRequestDetailId) {
                    mRequestDetailId = -1;
                    // A reply counts as usable only when arg1 is 1 and it carries a hall object.
                    // Anything else shows the failure view, and tapping that view retries.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        showContent();
                        LawyerHallBody data = (LawyerHallBody) msg.obj;
                        if (data != null) {
                            mCurrentLawyerHallBody = data;
                            // Passing true reloads the local page, which then triggers docready
                            // and renders the new content.
                            bindData(true);
                        }
                    } else {
                        showError("", true);
                    }
                }
                break;
        }
    }

    @Override
    public void onPTZScrollChanged(int l, int t, int oldl, int oldt) {
        // The top bar restyles in three bands of the scroll offset t. Example: with a 100 px top
        // bar, a name top of 400 px and a header bottom of 600 px, distance is 200. Up to t = 300
        // the generic title shows; from 301 to 500 the hall name's color uses ratio (t - 300) /
        // 200, so t = 400 gives 0.5. Beyond 500 the name shows at full ratio.
        int topLayoutHeight = mTopLayout.getHeight();
        int zoomViewBottom = mZoomView.getBottom();
        int nameTop = mName.getTop();
        // View positions read 0 before layout, so no styling is applied until both views have been
        // laid out.
        if (zoomViewBottom > 0 && nameTop > 0) {
            int distance = zoomViewBottom - nameTop;
            if (t >= 0 && t <= nameTop - topLayoutHeight) {
                mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(0xF4F5F5, 1.0f));
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(getString(R.string.title_hall_detail));
                mTitle.setTextColor(CommonUtils.getColorByRatio(0xFF02B0C0, 1.0f));
                mShadowLayout.setVisibility(View.INVISIBLE);
            } else if (t > nameTop - topLayoutHeight && t <= zoomViewBottom - topLayoutHeight) {
                // The band's width, (zoomViewBottom - topLayoutHeight) - (nameTop -
                // topLayoutHeight), equals distance, so ratio runs from just above 0 up to 1
                // across this band.
                float ratio = (t - (nameTop - topLayoutHeight)) / (distance * 1.0f);
                mTopLayout.setVisibility(View.VISIBLE);
                mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(0xF4F5F5, 1.0f));

                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mCurrentLawyerHallBody != null ? mCurrentLawyerHallBody.getName() : getString(R.string.title_hall_detail));
                mTitle.setTextColor(CommonUtils.getColorByRatio(0xFF02B0C0, ratio));
                mShadowLayout.setVisibility(View.INVISIBLE);
                mShadowLayout.setAlpha(1 - ratio);
            } else if (t > zoomViewBottom - topLayoutHeight) {
                mTopLayout.setVisibility(View.VISIBLE);
                mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(0xF4F5F5, 1.0f));
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(mCurrentLawyerHallBody != null ? mCurrentLawyerHallBody.getName() : getString(R.string.title_hall_detail));
                mTitle.setTextColor(CommonUtils.getColorByRatio(0xFF02B0C0, 1.0f));
                mShadowLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    //根据获取的数据，进行相应的界面显示
    private void bindData(final boolean updateWebContent) {
        if (mCurrentLawyerHallBody != null) {
            // mClubId follows the bound hall, so retries and share links use the same id.
            mClubId = mCurrentLawyerHallBody.getClubId();
            mName.setText(mCurrentLawyerHallBody.getName());
            mImageLoader.displayImage(mCurrentLawyerHallBody.getBanner(), mLogo, mOptions);
            mLoaction.setText(mCurrentLawyerHallBody.getAddress());
            // loadUrl is posted through runOnUiThread so the WebView is touched only on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (updateWebContent) {
                        // The page is reloaded only when asked; it then pulls the content through
                        // the docready hook.
                        mLawyerDescription.loadUrl(LOCAL_URL);
                    }
                }
            });
        }
    }

    private void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mReLoadingView.setVisibility(View.GONE);
    }

    //显示加载失败页面
    private void showError(String text, final boolean isReloading) {
        mLoadingView.setVisibility(View.GONE);
        mReLoadingView.setVisibility(View.VISIBLE);
        // The click listener is replaced each time the failure view is shown.
        mReLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReloading) {
                    showLoading();
                    // Any pending detail request is cancelled before the retry, so only the new
                    // reply matches mRequestDetailId.
                    if (mRequestDetailId != -1) {
                        mDataEngineContext.cancelRequest(mRequestDetailId);
                    }
                    mRequestDetailId = mDataEngineContext.requestHallDetail(mClubId);
                }
            }
        });
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mReLoadingView.setVisibility(View.GONE);
    }
}
