/*
 * Shows one lawyer's profile page: a zooming header with the photo and name, then sections for
 * tags and score, mottos, background, a web-rendered self description, licence images, articles,
 * and the latest lawyer and user comments. The lawyer arrives either as a full UserInfoDataBody
 * extra, which is drawn at once, or as a bare "ref_id" extra, which shows a loading view until the
 * server answers. Each detail or add-comment request returns its id from mDataEngineContext, and
 * onMessage only accepts a reply whose bundle "id" matches the stored one. On every accepted
 * detail reply, mCurrentLawyerBody is replaced and setData redraws all sections from it. Header
 * scrolling drives the title bar's text and colour through onPTZScrollChanged.
 */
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
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommentBody;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LawyerArticleBody;
import com.nortetec.lawyer.engine.data.LawyerResultData;
import com.nortetec.lawyer.engine.data.UserCommentBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律师详情页
 */
public class LawyerInfoActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, PullToZoomBase.OnPTZScrollViewChangedListener, IACLawyerState {
    private PullToZoomScrollViewEx mScrollView;//自定义可滑动ScrollView
    private CircleImageView mAvatar;//律师头像
    private ImageView mLogo;//律师图片
    private TextView mName;//律师姓名
    private TextView mLawyerTypeIcon;//律师类型图标

    private TextView mLawyerSelfTag;//律师自我标签
    private RatingBar mScore;//律师评分
    private TextView mEvaluateCount;//评论数量
    private LinearLayout mSpecialInfoLayout;//律师特殊信息（见面时间、价格、响应时间）
    private TextView mMeetTime;//律师见面时间
    private TextView mMeetPrice;//律师见面价格
    private TextView mReplyTime;//律师响应时间
    private TextView mFreeTime;//律师免费时间
    private TextView mActiveArea;//律师活跃区域
    private TextView mViewCount;//点击量

    private TextView motto1;//座右铭1
    private TextView mottoDetail1;//座右铭1描述
    private TextView motto2;//座右铭2
    private TextView mottoDetail2;//座右铭2描述
    private TextView motto3;//座右铭3
    private TextView mottoDetail3;//座右铭3描述

    private TextView mAboutLawyerTitle;//律师基本信息标题
    private TextView mLawyerCompany;//律师公司信息
    private TextView mLawyerLocation;//律师地址信息
    private TextView mLawyerDirection;//律师专业领域信息
    private TextView mLawyerWorkYear;//律师执业年限信息

    private WebView mLawyerDescription;//律师自我介绍详情
    private ChildListView mLawyerCertificate;//律师证照展示列表
    private ChildListView mLawyerArticleListView;//律师文章列表

    private LinearLayout mUserCommentContentLl;//用户评论内容父容器
    private TextView mUserCommentContent;//用户评论内容
    private CircleImageView mUserCommentUserAvatar;//用户评论用户头像
    private TextView mUserCommentType;//用户评论类型
    private RatingBar mUserCommentRatingBar;//用户评论ratingbar
    private TextView mUserCommentUserName;//用户评论用户姓名
    private TextView mUserCommentDate;//用户评论日期
    private TextView mUserCommentCount;//用户评论数

    private LinearLayout mCommentContentLl;//律师评论内容父容器
    private TextView mCommentContent;//律师评论内容
    private CircleImageView mCommentUserAvatar;//律师评论用户头像
    private TextView mCommentUserName;//律师评论用户姓名
    private TextView mCommentDate;//律师评论日期
    private TextView mCommentCount;//律师评论数

    private LinearLayout mNoUserCommentContentLl;//用户没有评论内容父容器
    private LinearLayout mNoCommentContentLl;//律师没有评论内容父容器
    private TextView mEditComment;//写评论

    private TextView mErrorInfo;
    private RelativeLayout mErrorRl;
    private RelativeLayout mLoadingRl;
    private FrameLayout mContentFl;

    /**
     * True only while the loading view from showLoading is up; showContent and showError clear it.
     * onMessage reads it to decide whether a detail reply must also swap the loading view for the
     * content.
     */
    private boolean isLoadingViewShow;

    /**
     * Both views are inflated in code by loadScrollViewForCode rather than found in the activity
     * layout, so most section widgets must be looked up through them.
     */
    private View mZoomView;//背景zoomView
    private View mContentView;//内容contentView

    // 展示律师描述的本地页面url
    private final static String LOCAL_URL = "file:///android_asset/player/article_2.html";

    // 律师个人描述内容
    private String mLawyerDescriptionContent;

    private RelativeLayout mTopLayout;//头部容器
    private Button mBack;
    private TextView mTitle;
    private Button mShare;
    private RelativeLayout mShowdowLayout;//在头部下面的阴影

    /**
     * Starts as the "data" intent extra and is replaced by each successful detail reply. Most
     * show* methods read it without a null check, so they run only after it is set.
     */
    private UserInfoDataBody mCurrentLawyerBody;//当前律师信息

    private Context mContext;

    private LinearLayout mMeetLawyerLl;//见面
    private LinearLayout mEvaluationLawyerLl;//问咨询
    /**
     * Read once from the "lawyer_type" extra in initData; any value other than the two named ones,
     * including null, shows both bottom buttons.
     */
    private String mLawyerType;//模块类型(用于展示不同的模块)：evaluation => 问咨询;meet ==> 问分析;其他全弹出

    private LinearLayout mCertificateLayout;//律师证照容器
    private LinearLayout mArticleLayout;//文章容器
    private LinearLayout mDescriptionLayout;//律师描述容器
    private LinearLayout mottoLl;//座右铭容器
    private LinearLayout mottoLl1;//座右铭容器1
    private LinearLayout mottoLl2;//座右铭容器2
    private LinearLayout mottoLl3;//座右铭容器3
    private LinearLayout mLawyerInfoBaseinfo;//律师基本信息容器
    private LinearLayout mAboutLawyerLl;//律师信息容器

    /**
     * Id of the lawyer being viewed, taken from the body or from the "ref_id" extra; 0 means none
     * is known. It is also the target of requestAddComment and of reloads in networkChanged.
     */
    private long mUserId;
    /**
     * The signed-in user from the data engine, possibly null; its user id is compared with the
     * lawyer's to tell whether this is the user's own page.
     */
    private UserInfoDataBody userInfoDataBody;

    /** 获取律师详情请求id **/
    private int mRequestLawyerDetailId = -1;

    /** 添加律师评论请求id **/
    private int mRequestAddCommentId = -1;

    /** 添加律师评论请求码 **/
    static final int REQUEST_CODE_ADD_COMMENT = 0;

    /** 律师证件 Adapter **/
    private MyPicAdapter myPicAdapter;

    /** 律师文章 Adapter **/
    private MyArticleAdapter myArticleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // initView must run before initData, because initData and setData write straight into the
        // fields that initView fills.
        setContentView(R.layout.activity_normal_lawyer_info);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and onPageEnd in onPause, so the
        // analytics library can pair the two calls.
        MobclickAgent.onPageStart("LawyerInfo");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LawyerInfo");
    }

    /**
     * 初始化View
     */
    @SuppressWarnings("deprecation")
    public void initView() {
        // Finds every widget and wires listeners. The title bar, loading, error and bottom buttons
        // live in the activity layout, while the profile sections live in the two inflated views.
        mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mBack = (Button) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mShare = (Button) findViewById(R.id.share);
        mShowdowLayout = (RelativeLayout) findViewById(R.id.shadow_layout);

        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mContentFl = (FrameLayout) findViewById(R.id.content_layout);

        mEvaluationLawyerLl = (LinearLayout) findViewById(R.id.evaluation_lawyer_ll);
        mMeetLawyerLl = (LinearLayout) findViewById(R.id.meet_lawyer_ll);

        mScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        // Must come before any mZoomView or mContentView lookup below; until it runs both fields
        // are null.
        loadScrollViewForCode();
        // The motto widgets are looked up on the activity rather than on mContentView. This relies
        // on setScrollContentView having already placed the content view inside mScrollView.
        mottoLl = (LinearLayout) findViewById(R.id.motto_ll);
        mLawyerTypeIcon = (TextView) mZoomView.findViewById(R.id.lawyer_type_icon);
        mLawyerInfoBaseinfo = (LinearLayout) mContentView.findViewById(R.id.lawyer_info_baseinfo);
        mAboutLawyerLl = (LinearLayout) mContentView.findViewById(R.id.about_lawyer_ll);
        mDescriptionLayout = (LinearLayout) mContentView.findViewById(R.id.description_layout);
        mCertificateLayout = (LinearLayout) mContentView.findViewById(R.id.certificate_layout);
        mArticleLayout = (LinearLayout) mContentView.findViewById(R.id.article_layout);

        //mZoomView
        mLogo = (ImageView) mZoomView.findViewById(R.id.iv_zoom);
        mAvatar = (CircleImageView) mZoomView.findViewById(R.id.avatar);
        mName = (TextView) mZoomView.findViewById(R.id.name);

        //mContentView
        mLawyerSelfTag = (TextView) mContentView.findViewById(R.id.tag);
        mScore = (RatingBar) mContentView.findViewById(R.id.score);
        mEvaluateCount = (TextView) mContentView.findViewById(R.id.evaluate_count);

        mSpecialInfoLayout = (LinearLayout) mContentView.findViewById(R.id.special_info_layout);
        mMeetPrice = (TextView) mContentView.findViewById(R.id.meet_price);
        mMeetTime = (TextView) mContentView.findViewById(R.id.meet_time);
        mReplyTime = (TextView) mContentView.findViewById(R.id.reply_time);
        mFreeTime = (TextView) mContentView.findViewById(R.id.freetime);
        mActiveArea = (TextView)mContentView.findViewById(R.id.activearea);

        mViewCount = (TextView) mContentView.findViewById(R.id.viewcount);

        mottoLl1 = (LinearLayout) findViewById(R.id.motto_ll1);
        motto1 = (TextView) findViewById(R.id.motto1);
        mottoDetail1 = (TextView) findViewById(R.id.motto_detail1);

        mottoLl2 = (LinearLayout) findViewById(R.id.motto_ll2);
        motto2 = (TextView) findViewById(R.id.motto2);
        mottoDetail2 = (TextView) findViewById(R.id.motto_detail2);

        mottoLl3 = (LinearLayout) findViewById(R.id.motto_ll3);
        motto3 = (TextView) findViewById(R.id.motto3);
        mottoDetail3 = (TextView) findViewById(R.id.motto_detail3);

        mAboutLawyerTitle = (TextView) mContentView.findViewById(R.id.about_lawyer_title);
        mLawyerCompany = (TextView) mContentView.findViewById(R.id.company_name);
        mLawyerLocation = (TextView) mContentView.findViewById(R.id.location);
        mLawyerDirection = (TextView) mContentView.findViewById(R.id.direction);
        mLawyerWorkYear = (TextView) mContentView.findViewById(R.id.work_year);

        mLawyerDescription = (WebView) mContentView.findViewById(R.id.description);

        mLawyerCertificate = (ChildListView) mContentView.findViewById(R.id.list_certificate);
        mLawyerArticleListView = (ChildListView) mContentView.findViewById(R.id.list_article);

        mCommentContentLl = (LinearLayout) mContentView.findViewById(R.id.comment_content_ll);
        mCommentContent = (TextView) mContentView.findViewById(R.id.comment_content);
        mCommentUserAvatar = (CircleImageView) mContentView.findViewById(R.id.comment_user_avatar);
        mCommentUserName = (TextView) mContentView.findViewById(R.id.comment_user_name);
        mCommentDate = (TextView) mContentView.findViewById(R.id.comment_date);
        mCommentCount = (TextView) mContentView.findViewById(R.id.comment_count);

        mNoCommentContentLl = (LinearLayout) mContentView.findViewById(R.id.no_comment_content_ll);
        mEditComment = (TextView) mContentView.findViewById(R.id.edit_comment);

        mUserCommentContentLl = (LinearLayout) mContentView.findViewById(R.id.user_comment_content_ll);
        mUserCommentContent = (TextView) mContentView.findViewById(R.id.user_comment_content);
        mUserCommentType = (TextView) mContentView.findViewById(R.id.user_comment_type);
        mUserCommentUserAvatar = (CircleImageView) mContentView.findViewById(R.id.user_comment_user_avatar);
        mUserCommentRatingBar = (RatingBar) mContentView.findViewById(R.id.user_comment_rating_bar);
        mUserCommentUserName = (TextView) mContentView.findViewById(R.id.user_comment_user_name);
        mUserCommentDate = (TextView) mContentView.findViewById(R.id.user_comment_date);
        mUserCommentCount = (TextView) mContentView.findViewById(R.id.user_comment_count);
        mNoUserCommentContentLl = (LinearLayout) mContentView.findViewById(R.id.no_user_comment_content_ll);

        // From here on, each header scroll calls onPTZScrollChanged, which restyles the title bar.
        mScrollView.setOnPTZScrollViewChangedListener(this);

        // JavaScript is enabled because the description is handed to the local page through a
        // javascript: URL in the client below. File access is enabled because that page is loaded
        // from the app's assets.
        WebSettings webSetting = mLawyerDescription.getSettings();
        //设置支持JavaScript
        webSetting.setJavaScriptEnabled(true);
        //设置允许访问文件数据
        webSetting.setAllowFileAccess(true);
        //设置布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置是否开启多窗口支持
        webSetting.setSupportMultipleWindows(false);
        //设置是否使用Overview模式加载页面
        webSetting.setLoadWithOverviewMode(true);
        //设置应用缓存(H5)
        webSetting.setAppCacheEnabled(true);
        //设置数据库是否可用(H5)
        webSetting.setDatabaseEnabled(true);
        //设置DOM Storage是否可用(H5)
        webSetting.setDomStorageEnabled(true);
        //设置定位信息是否可用(H5)
        webSetting.setGeolocationEnabled(true);

        // Takes over every navigation the description page starts and returns true, so the WebView
        // never follows it. In its place it runs article.render with the stored description
        // wrapped in JSON. For example, content "Hello" gives
        // javascript:article.render({"Content":"Hello"}); before it is passed through
        // CommonUtils.spliceResourceUrl.
        mLawyerDescription.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JSONObject json = new JSONObject();
                try {
                    // With org.json, putting a null value removes the key, so a missing
                    // description makes the call article.render({}).
                    json.put("Content", mLawyerDescriptionContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                url = "javascript:article.render(" + json.toString() + ");";
                // The field is checked again because this callback can fire at any time after
                // setup.
                if(mLawyerDescription != null) {
                    mLawyerDescription.loadUrl(CommonUtils.spliceResourceUrl(mContext, url));
                }
                // True tells the WebView the app has handled the request, so the original URL is
                // not loaded.
                return true;
            }
        });

        // All these views share the single onClick switch, which branches on view id.
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mEvaluationLawyerLl.setOnClickListener(this);
        mMeetLawyerLl.setOnClickListener(this);
        mCommentCount.setOnClickListener(this);
        mEditComment.setOnClickListener(this);
        mUserCommentCount.setOnClickListener(this);

        // The adapter shows mCurrentLawyerBody's article list, so a row position indexes that same
        // list. The size check guards a click that lands after the body was replaced by a shorter
        // list.
        mLawyerArticleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mCurrentLawyerBody != null) {
					ArrayList<LawyerArticleBody> articleList = mCurrentLawyerBody.getArticleList();
					if(articleList != null && articleList.size() > position) {
						LawyerArticleBody lawyerArticleBody = articleList.get(position);
						if(lawyerArticleBody != null) {
							// The article URL is opened with ACTION_VIEW, so whichever app handles
							// that URI scheme receives it.
							Uri uri = Uri.parse(lawyerArticleBody.getUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}
					}
				}
            }
        });
    }

    /**
     * 设置ScrollView
     */
    private void loadScrollViewForCode() {
        // Parallax is turned off, so only the zoom-on-pull behaviour of the header is used.
        mScrollView.setParallax(false);
        // Both views are inflated without a parent; the scroll view attaches them through
        // setZoomView and setScrollContentView.
        mZoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null, false);
        mContentView = LayoutInflater.from(this).inflate(R.layout.profile_content_view, null, false);
        mScrollView.setZoomView(mZoomView);
        mScrollView.setScrollContentView(mContentView);

        // The header is sized to a 4:3 box based on screen width. For example, a width of 1080 px
        // gives a height of 3 * 270 = 810 px.
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenHeight = metrics.heightPixels;
        int mScreenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (3 * (mScreenWidth / 4f)));
        mScrollView.setHeaderLayoutParams(localObject);
    }

    /**
     * 初始化Data
     */
    public void initData() {

        // The signed-in user is fetched before the lawyer so the title and comment-button checks
        // at the end of this method can compare ids.
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mCurrentLawyerBody = (UserInfoDataBody) getIntent().getSerializableExtra("data");

        mLawyerType = getIntent().getStringExtra("lawyer_type");
        // Sets the first visibility of the two bottom buttons. setData may later hide the meet
        // button further, and hide the whole bar when both buttons are gone.
        if(TextUtils.equals(mLawyerType, "evaluation")) {
            mEvaluationLawyerLl.setVisibility(View.VISIBLE);
            mMeetLawyerLl.setVisibility(View.GONE);
        } else if(TextUtils.equals(mLawyerType, "meet")) {
            mEvaluationLawyerLl.setVisibility(View.GONE);
            mMeetLawyerLl.setVisibility(View.VISIBLE);
        } else {
            mEvaluationLawyerLl.setVisibility(View.VISIBLE);
            mMeetLawyerLl.setVisibility(View.VISIBLE);
        }

        // Three cases. With a full body, the page is drawn at once and refreshed quietly from the
        // server. With only a non-zero ref_id, the loading view shows until the reply arrives.
        // With neither, the error view shows the generic error text.
        if(mCurrentLawyerBody != null) {
            showContent();
            setData();
            mUserId = mCurrentLawyerBody.getUserId();
            requestLawyerDetail(false, mUserId);
        } else {
            mUserId = getIntent().getLongExtra("ref_id", 0L);
            if(mUserId != 0L) {
                showLoading();
                requestLawyerDetail(false, mUserId);
            } else {
                showError(getString(R.string.toast_error));
            }
        }

        // The title is chosen here from the intent data; onPTZScrollChanged rewrites it the same
        // way whenever the header is scrolled to the top.
        if(userInfoDataBody != null && mCurrentLawyerBody != null && mCurrentLawyerBody.getUserId() == userInfoDataBody.getUserId()) {
            mTitle.setText(R.string.title_my_homepage);
        } else {
            mTitle.setText(R.string.str_lawyer_info);
        }
        // The write-comment entry is shown only to a signed-in user whose role is 3 who is viewing
        // someone else's page. In all other cases it is hidden.
        if(userInfoDataBody != null && userInfoDataBody.getRole() == 3  && mCurrentLawyerBody != null && userInfoDataBody.getUserId() != mCurrentLawyerBody.getUserId()) {
            mEditComment.setVisibility(View.VISIBLE);
        } else {
            mEditComment.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws every section from mCurrentLawyerBody. It runs on first display and again after
     * every detail reply, which is why most sections set both their visible and their hidden state
     * rather than only one.
     */
    private void setData() {
        if(mCurrentLawyerBody != null) {

            // A legal worker never gets the meet button; this only hides it and never shows it
            // again.
            if(mCurrentLawyerBody.getIsLegalWorker() == 1) {
                if(mMeetLawyerLl.getVisibility() == View.VISIBLE) {
                    mMeetLawyerLl.setVisibility(View.GONE);
                }
            }

            // This must follow the legal-worker check, because it reads the meet button's
            // visibility. The bar is hidden on the user's own page, or when both buttons are
            // already gone.
            if(userInfoDataBody != null && mCurrentLawyerBody.getUserId() == userInfoDataBody.getUserId()) {
                findViewById(R.id.bottom_ll).setVisibility(View.GONE);
            } else {
                if(mMeetLawyerLl.getVisibility() == View.GONE && mEvaluationLawyerLl.getVisibility() == View.GONE) {
                    findViewById(R.id.bottom_ll).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
                }
            }

            //ZoomView信息展示
            showLawyerZoomInfo();

            //律师类型
            if (mCurrentLawyerBody.getACLawyerState() == 2) {
                // Only ACLawyerState 2 shows the type icon; every other value hides it.
                mLawyerTypeIcon.setVisibility(View.VISIBLE);
            } else {
                mLawyerTypeIcon.setVisibility(View.GONE);
            }

            //律师基本信息
            showLawyerBaseInfo(true);

            //律师座右铭信息
            showLawyerMottoInfo();

            //律师信息
            showAboutLawyer(true);

            //律师自我描述
            showSelfDescription();

            //律师证照
            showLawyerPicList();

            //律师文章
            showLawyerArticleList();

            //律师评论
            showOtherLawyerComment();

            //用户评论
            showUserComment();
        }
    }

    /**
     * closeUi calls finish again after the default back handling, mainly so its slide-out exit
     * animation is applied.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeUi();
    }

    @Override
    public void onClick(View v) {

        // A fresh Intent and Bundle are built on every click, but each case uses only the one it
        // needs.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch(v.getId()) {
            case R.id.back:
                closeUi();
                break;
            case R.id.share://分享
                // Builds text for four share targets from the current body. The WeChat text reuses
                // the tag label's current text, so it holds the newline-joined tags, or the "none"
                // string when the lawyer has no tags.
                if(mCurrentLawyerBody != null) {
                    String weiXinTitles;
                    String weiXinContents;
                    String circleTitles;
                    String circleContents;
                    String weiBoContents;
                    String smsContents;
                    String img = null;
                    String url = null;

                    if (mCurrentLawyerBody != null) {
                        // 用户详情Url
                        url = Common.SERVER_HOST + "/user/index.html?userId=" + mCurrentLawyerBody.getUserId();

                        // IsPacked为0且有头像 -- 取头像
                        if (mCurrentLawyerBody.getIsPacked() == 0 && !TextUtils.isEmpty(mCurrentLawyerBody.getAvatar())) {
                            // The avatar is used only when IsPacked is 0, which matches the rule
                            // showLawyerZoomInfo uses for the header avatar. Otherwise the
                            // background image is used, which may be empty.
                            img = mCurrentLawyerBody.getAvatar();
                        }
                        // 否则取律师背景图片
                        else {
                            img = mCurrentLawyerBody.getImage();
                        }
                    } else {
                        if (mUserId != 0L) {
                            // 用户详情Url
                            url = Common.SERVER_HOST + "/user/index.html?userId=" + mUserId;
                        }
                    }

                    // Two joined forms of the same data: these are comma-joined for the Weibo
                    // template, while the on-screen tag label uses newlines.
                    String tags = CommonUtils.combineString(",", mCurrentLawyerBody.getTag1(), mCurrentLawyerBody.getTag2(), mCurrentLawyerBody.getTag3());
                    String mottos = CommonUtils.combineString(",", mCurrentLawyerBody.getMotto(), mCurrentLawyerBody.getMotto2(), mCurrentLawyerBody.getMotto3());

                    // 微信标题为：【应用名】 向您推荐律师
                    weiXinTitles = "【" + getString(R.string.app_name) + "】 向您推荐律师";

                    // 微信内容为："名字" （律师标签）
                    weiXinContents = "\"" + mCurrentLawyerBody.getTrueName() + "\" (" + mLawyerSelfTag.getText().toString() + ")";

                    // 朋友圈标题为：微信标题 + 微信内容
                    circleTitles = weiXinTitles + "  " + weiXinContents;

                    // 朋友圈内容为朋友圈标题
                    circleContents = circleTitles;

                    // 新浪微博内容：按模板拼接标签、姓名、座右铭、应用名和链接
                    weiBoContents = String.format(getResources().getString(R.string.str_lawyer_info_share_weibo_tips),
                            tags,
                            mCurrentLawyerBody.getTrueName(),
                            mottos,
                            getString(R.string.app_name),
                            getString(R.string.app_name),
                            url);

                    // 短信内容为：新浪微博内容
                    smsContents = weiBoContents;

                    // The two calls differ only in the image source. With an image URL, it is
                    // passed with resource id 0. Without one, the URL arguments are null and the
                    // launcher icon resource id is passed instead.
                    if (!TextUtils.isEmpty(img)) {
                        ShareUtil.configAndOpenShare(this,
                                //微信分享
                                url,
                                weiXinContents,
                                true,
                                weiXinTitles,
                                false,
                                img,
                                0,

                                //朋友圈分享
                                circleContents,
                                true,
                                circleTitles,
                                false,
                                img,
                                0,

                                //新浪微博分享
                                weiBoContents,
                                false,
                                null,
                                false,
                                img,
                                0,

                                //短信分享
                                smsContents,
                                false,
                                img,
                                0
                        );
                    } else {
                        ShareUtil.configAndOpenShare(this,
                                //微信分享
                                url,
                                weiXinContents,
                                true,
                                weiXinTitles,
                                true,
                                null,
                                R.mipmap.ic_launcher,//图片取自id

                                //朋友圈分享
                                circleContents,
                                true,
                                circleTitles,
                                true,
                                null,
                                R.mipmap.ic_launcher,

                                //新浪微博分享
                                weiBoContents,
                                false,
                                null,
                                true,
                                null,
                                R.mipmap.ic_launcher,

                                //短信分享
                                smsContents,
                                true,
                                null,
                                R.mipmap.ic_launcher);//图片取自id
                    }
                }
                break;
            case R.id.evaluation_lawyer_ll: //问咨询
                // The screen is not started directly. A LoginStartEvent carrying the target class,
                // the lawyerId bundle and the animations is posted on EventBus for its subscriber
                // to handle.
                bundle.putLong("lawyerId", mCurrentLawyerBody.getUserId());
                EventBus.getDefault().post(new LoginStartEvent(this, LawyerAddEngageActivity.class, bundle, R.anim.base_slide_right_in, R.anim.base_slide_no_anim));
                break;
            case R.id.meet_lawyer_ll: //问分析
                // When IsMeetLawyer is 0, a toast is shown instead of posting the event to open
                // CaseEditActivity.
                if(mCurrentLawyerBody.getIsMeetLawyer() == 0) {
                    showToast(getString(R.string.toast_no_meet_lawyer_tip));
                } else {
                    bundle.putLong("lawyerId", mCurrentLawyerBody.getUserId());
                    EventBus.getDefault().post(new LoginStartEvent(this, CaseEditActivity.class, bundle, R.anim.base_slide_right_in, R.anim.base_slide_no_anim));
                }
                break;
            case R.id.comment_count://律师评论
                // Opens the full lawyer-comment list, keyed by the lawyer's user id.
                intent.setClass(this, CommentActivity.class);
                intent.putExtra("user_id", mCurrentLawyerBody.getUserId());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.edit_comment:
                // Opens the editor with menu_type 4 for a result; the text comes back in
                // onActivityResult under REQUEST_CODE_ADD_COMMENT.
                intent.setClass(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.title_write_comment));
                intent.putExtra("menu_type", 4);
                startActivityForResult(intent, REQUEST_CODE_ADD_COMMENT);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.user_comment_count://用户评论列表
                // Opens the full user-comment list; like the lawyer-comment list, it is keyed only
                // by the lawyer's user id.
                intent.setClass(this, UserCommentActivity.class);
                intent.putExtra("user_id",  mCurrentLawyerBody.getUserId());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Replies come from the data engine, told apart by msg.what. Each case also checks the
        // bundle "id" against the stored request id, so a reply to a cancelled or unrelated
        // request is ignored.
        switch(msg.what) {

            // 律师详情
            case 31:
                if(msg.getData().getInt("id") == mRequestLawyerDetailId) {

                    // Reset before anything else, so a later requestLawyerDetail does not try to
                    // cancel a request that has already finished.
                    mRequestLawyerDetailId = -1;

                    hideProgressDialog();

                    LawyerResultData data = (LawyerResultData) msg.obj;

                    if(data != null) {
                        UserInfoDataBody currentLawyer = data.getResult();
                        // 请求成功
                        if (currentLawyer != null) {
                            // The reply fully replaces the body that came from the intent, and
                            // setData redraws every section from it.
                            mCurrentLawyerBody = currentLawyer;
                            // The swap only happens when the loading view is up, which is the
                            // ref_id route or a network reload. On the intent-data route, the
                            // content is already visible.
                            if (isLoadingViewShow) {
                                showContent();
                            }
                            setData();
                        }
                        else{
                            if(isLoadingViewShow) {
                            }
                        }
                    }
                    else{
                        if(isLoadingViewShow) {
                        }
                    }
                }
                break;

            // 添加律师评论
            case 66:
                if(msg.getData().getInt("id") == mRequestAddCommentId) {

                    // Cleared just as in the detail case, so the next requestAddComment does not
                    // cancel a finished request.
                    mRequestAddCommentId = -1;

                    hideProgressDialog();

                    // Any arg1 other than 1 shows the generic error toast. With arg1 of 1, the
                    // server message is shown whether the add succeeded or failed.
                    if(msg.arg1 == 1) {
                        if(msg.obj != null) {
                            CommonResultData res = (CommonResultData) msg.obj;
                            if(res != null) {
                                if(res.isSuc()) {
                                    // 添加成功 -- 刷新页面
                                    showToast(res.getMessage());

                                    // After a successful add, the details are fetched again with a
                                    // progress dialog so the comment section and counts include
                                    // the new entry.
                                    requestLawyerDetail(true, mCurrentLawyerBody.getUserId());
                                } else {
                                    // 添加失败 -- toast提示
                                    showToast(res.getMessage());
                                }
                            } else {
                                showToast(getString(R.string.toast_error));
                            }
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the write-comment request is handled; other request codes fall through to the
        // default branch.
        switch (requestCode) {
            case REQUEST_CODE_ADD_COMMENT: //写评论
                if(resultCode == RESULT_OK) {
                    // The editor returns the typed text under the "comment" extra, and it is sent
                    // for the lawyer in mUserId.
                    String comment = data.getStringExtra("comment");
                    requestAddComment(comment);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭当前页面
     */
    public void closeUi() {
        // Finishes first, then replaces the default exit animation with a slide out to the right.
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    /**
     * 获取律师详情
     * @param isShowProg 是否显示进度框
     * @param userId 律师用户id
     */
    private void requestLawyerDetail(boolean isShowProg, long userId) {

        // Only one detail request is tracked at a time. A pending one is cancelled before the new
        // id overwrites mRequestLawyerDetailId, so its reply can no longer match in onMessage.
        if(mRequestLawyerDetailId != -1) {
            mDataEngineContext.cancelRequest(mRequestLawyerDetailId);
        }

        if(isShowProg) {
            showProgressDialog(getString(R.string.get_lawyer_detail_ing), false);
        }

        // The returned id is what onMessage matches against the bundle "id" of each detail reply.
        mRequestLawyerDetailId = mDataEngineContext.requestLawyerDetail(userId);
    }

    /**
     * 添加律师评论
     * @param comment 评论内容
     */
    private void requestAddComment(String comment) {

        // Same single-request rule as for details: a pending add-comment request is cancelled
        // before a new one replaces its id.
        if(mRequestAddCommentId != -1) {
            mDataEngineContext.cancelRequest(mRequestAddCommentId);
        }

        showProgressDialog(getString(R.string.add_lawyer_comment_ing), false);
        mRequestAddCommentId = mDataEngineContext.requestCommentAdd(mUserId, comment);
    }

    /**
     * 显示律师ZoomView信息
     */
    public void showLawyerZoomInfo() {

        // 律师背景图片
        if(!TextUtils.isEmpty(mCurrentLawyerBody.getImage())) {
            // The background image is loaded through the shared image loader and options; an empty
            // URL falls back to a plain mercury colour.
            mImageLoader.displayImage(mCurrentLawyerBody.getImage(), mLogo, mOptions);
        } else {
            mLogo.setBackgroundColor(getResources().getColor(R.color.mercury));
        }

        // 律师姓名
        mName.setText(TextUtils.isEmpty(mCurrentLawyerBody.getTrueName()) ? "" : mCurrentLawyerBody.getTrueName());

        // IsPacked为0且有头像时显示头像
        if(mCurrentLawyerBody.getIsPacked() == 0 && !TextUtils.isEmpty(mCurrentLawyerBody.getAvatar())) {
            // The avatar is loaded only when IsPacked is 0 and a URL exists. Otherwise the avatar
            // view keeps whatever it already shows.
            mImageLoader.displayImage(mCurrentLawyerBody.getAvatar(), mAvatar, mOptions);
        }
    }

    /**
     * 显示律师基本信息：得分，评论数，标签，见面时间，响应时间
     */
    public void showLawyerBaseInfo(boolean show) {
        if(show) {
            // With show false, the whole block is hidden and none of the fields below are written.
            mLawyerInfoBaseinfo.setVisibility(View.VISIBLE);

            // 自我标签
            String tags = CommonUtils.combineString("\n", mCurrentLawyerBody.getTag1(), mCurrentLawyerBody.getTag2(), mCurrentLawyerBody.getTag3());
            // Tags are joined with newlines, so up to three tags stack on separate lines. When all
            // are empty, the label is hidden but still given the "none" text, which the share
            // action later reads.
            if(TextUtils.isEmpty(tags)) {
                mLawyerSelfTag.setVisibility(View.GONE);
                mLawyerSelfTag.setText(R.string.none);
            } else {
                mLawyerSelfTag.setVisibility(View.VISIBLE);
                mLawyerSelfTag.setText(tags);
            }

            // 得分
            mScore.setRating(mCurrentLawyerBody.getScore());

            // 评论数
            mEvaluateCount.setText("" + mCurrentLawyerBody.getEvaluateCount());

            // 见面费用
            String meetPrice = String.valueOf((long) mCurrentLawyerBody.getMeetPrice());
            // The (long) cast drops any fractional part, so a price of 199.9 is shown as "199".
            mMeetPrice.setText(meetPrice);

            // 见面时间
            String meetTime = String.format(getString(R.string.str_lawyer_info_meet_time), mCurrentLawyerBody.getMeetTime());
            mMeetTime.setText(meetTime);

            // 响应时间
            mReplyTime.setText(""+mCurrentLawyerBody.getReplyTime());

            // 免费时间
            mFreeTime.setText(getString(R.string.str_lawyer_info_free_time, mCurrentLawyerBody.getFreeTime()));
            
            // 活跃区域
            mActiveArea.setText(getString(R.string.str_lawyer_info_activity_area, mCurrentLawyerBody.getActiveArea()));
            
            // 点击量
            mViewCount.setText(getString(R.string.str_lawyer_info_meet_count, mCurrentLawyerBody.getViewCount()));

            // 特殊信息
            if(mCurrentLawyerBody.getIsMeetLawyer() == 1) {
                // The meet price, time and reply-time row is shown only when IsMeetLawyer is
                // exactly 1.
                mSpecialInfoLayout.setVisibility(View.VISIBLE);
            } else {
                mSpecialInfoLayout.setVisibility(View.GONE);
            }

        } else {
            mLawyerInfoBaseinfo.setVisibility(View.GONE);
        }
    }

    /**
     * 显示律师座右铭、座右铭描述
     */
    public void showLawyerMottoInfo() {
        // The three mottos are read up front so the container can be hidden when all three are
        // empty.
        String mottoStr = mCurrentLawyerBody.getMotto();
        String motto2Str = mCurrentLawyerBody.getMotto2();
        String motto3Str = mCurrentLawyerBody.getMotto3();

        // 三个座右铭均为空 -- 隐藏座右铭容器
        if(TextUtils.isEmpty(mottoStr) && TextUtils.isEmpty(motto2Str) && TextUtils.isEmpty(motto3Str)) {
            // With no motto at all, only the outer container is hidden; the three inner rows keep
            // their previous state.
            mottoLl.setVisibility(View.GONE);
        } else {
            mottoLl.setVisibility(View.VISIBLE);

            // 座右铭1非空
            if(!TextUtils.isEmpty(mottoStr)) {
                // Each row is handled on its own, so motto 2 can show while motto 1 is hidden.
                // Each row's detail line shows only when its own detail text is non-empty.
                mottoLl1.setVisibility(View.VISIBLE);
                // 座右铭
                motto1.setText(mottoStr);
                // 座右铭描述
                String mottoDetailStr = mCurrentLawyerBody.getMottoDetail();
                if(!TextUtils.isEmpty(mottoDetailStr)) {
                    mottoDetail1.setVisibility(View.VISIBLE);
                    mottoDetail1.setText(mottoDetailStr);
                } else {
                    mottoDetail1.setVisibility(View.GONE);
                }
            }
            // 座右铭1为空
            else{
                mottoLl1.setVisibility(View.GONE);
            }

            // 座右铭2非空
            if(!TextUtils.isEmpty(motto2Str)) {
                mottoLl2.setVisibility(View.VISIBLE);
                // 座右铭
                motto2.setText(motto2Str);
                // 座右铭描述
                String motto2DetailStr = mCurrentLawyerBody.getMotto2Detail();
                if(!TextUtils.isEmpty(motto2DetailStr)) {
                    mottoDetail2.setVisibility(View.VISIBLE);
                    mottoDetail2.setText(motto2DetailStr);
                } else {
                    mottoDetail2.setVisibility(View.GONE);
                }
            }
            // 座右铭2为空
            else {
                mottoLl2.setVisibility(View.GONE);
            }

            // 座右铭3非空
            if(!TextUtils.isEmpty(motto3Str)) {
                mottoLl3.setVisibility(View.VISIBLE);
                // 座右铭
                motto3.setText(motto3Str);
                // 座右铭描述
                String motto3DetailStr = mCurrentLawyerBody.getMotto3Detail();
                if(!TextUtils.isEmpty(motto3DetailStr)) {
                    mottoDetail3.setVisibility(View.VISIBLE);
                    mottoDetail3.setText(motto3DetailStr);
                } else {
                    mottoDetail3.setVisibility(View.GONE);
                }
            }
            // 座右铭3为空
            else {
                mottoLl3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示关于律师信息
     */
    public void showAboutLawyer(boolean show) {
        if (show) {
            // The section title depends on IsLegalWorker, using the same flag that setData uses to
            // hide the meet button.
            mAboutLawyerLl.setVisibility(View.VISIBLE);
            if(mCurrentLawyerBody.getIsLegalWorker() == 1) {
                mAboutLawyerTitle.setText(getString(R.string.str_lawyer_info_about_lawyer_legal_worker_tag));
            } else {
                mAboutLawyerTitle.setText(getString(R.string.str_lawyer_info_about_lawyer_tag));
            }

            //显示律师公司信息
            mLawyerCompany.setText(TextUtils.isEmpty(mCurrentLawyerBody.getCompanyName()) ? "" : mCurrentLawyerBody.getCompanyName());

            //显示律师所在地信息
            String location = "";
            // Province and city are joined with no separator. For example, "Guangdong" and
            // "Shenzhen" give "GuangdongShenzhen", only a city gives the city, and neither gives
            // an empty line.
            if(!TextUtils.isEmpty(mCurrentLawyerBody.getProvince())) {
                location = mCurrentLawyerBody.getProvince();
            }
            if(!TextUtils.isEmpty(mCurrentLawyerBody.getCity())) {
                location += mCurrentLawyerBody.getCity();
            }
            mLawyerLocation.setText(location);

            //显示律师专业领域信息
            String direction = "";
            // With only one of the two type names present, that name is shown alone. With both,
            // they fill the professional-area template in the order first type, then second type.
            // With neither, the line is empty.
            if(TextUtils.isEmpty(mCurrentLawyerBody.getLawyerTypeName())) {
                if(!TextUtils.isEmpty(mCurrentLawyerBody.getLawyerType2Name())) {
                    direction = mCurrentLawyerBody.getLawyerType2Name();
                }
            } else {
                if(TextUtils.isEmpty(mCurrentLawyerBody.getLawyerType2Name())) {
                    direction = mCurrentLawyerBody.getLawyerTypeName();
                } else {
                    direction = String.format(getString(R.string.str_lawyer_info_professional_area), mCurrentLawyerBody.getLawyerTypeName(), mCurrentLawyerBody.getLawyerType2Name());
                }
            }

            // The work-year line comes next, filling the work-year template with getLimitLife.
            mLawyerDirection.setText(direction);

            //显示律师执业年限信息
            mLawyerWorkYear.setText(String.format(getString(R.string.str_lawyer_info_work_year), mCurrentLawyerBody.getLimitLife()));
        }else{
            mAboutLawyerLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示律师自我介绍详情
     */
    public void showSelfDescription() {

        // The description must be stored before the page loads, because the page receives it only
        // through the shouldOverrideUrlLoading handler. The local page is loaded even when the
        // text is empty; only its container is hidden.
        mLawyerDescriptionContent = mCurrentLawyerBody.getDescriptionDetails();
        mLawyerDescription.loadUrl(LOCAL_URL);
        if(TextUtils.isEmpty(mLawyerDescriptionContent)) {
            mDescriptionLayout.setVisibility(View.GONE);
        } else {
            mDescriptionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示律师证照
     */
    public void showLawyerPicList() {
        // The adapter is created once and reused across redraws; each redraw gives it a new URL
        // list.
        if(myPicAdapter ==  null) {
            myPicAdapter = new MyPicAdapter(this, null);
        }
        // The licence field is a comma-separated string of image URLs, which is parsed into a
        // list. When it is blank or parses to nothing, the section is hidden.
        if(TextUtils.isEmpty(mCurrentLawyerBody.getLicenseImage()) || (CommonUtils.getStrArrayFromStrWithComma(mCurrentLawyerBody.getLicenseImage()).size() == 0)) {
            mCertificateLayout.setVisibility(View.GONE);
        } else {
            myPicAdapter.setData(CommonUtils.getStrArrayFromStrWithComma(mCurrentLawyerBody.getLicenseImage()));
            mLawyerCertificate.setAdapter(myPicAdapter);
        }
    }

    /**
     * 展示律师文章
     */
    public void showLawyerArticleList() {
        // The adapter is attached only on first creation. Later redraws just swap its list through
        // setData, which refreshes the ListView.
        if(myArticleAdapter == null) {
            myArticleAdapter = new MyArticleAdapter(this, null);
            mLawyerArticleListView.setAdapter(myArticleAdapter);
        }
        // A null or empty article list hides the section; otherwise the adapter takes the body's
        // own list.
        if(mCurrentLawyerBody.getArticleList() == null || mCurrentLawyerBody.getArticleList().size() <= 0) {
            mArticleLayout.setVisibility(View.GONE);
        } else {
            mArticleLayout.setVisibility(View.VISIBLE);
            myArticleAdapter.setData(mCurrentLawyerBody.getArticleList());
        }
    }

    /**
     * 展示律师评论
     */
    public void showOtherLawyerComment() {
        // Both a positive count and a non-empty list are needed. Only the first entry of the list
        // is shown, while the count line uses the server count, which can be larger than the list.
        int commentCount = mCurrentLawyerBody.getCommentCount();
        ArrayList<CommentBody> commentBodyList = mCurrentLawyerBody.getCommentList();
        if(commentCount <= 0 || (commentBodyList == null || commentBodyList.size() <= 0)) {
            mCommentContentLl.setVisibility(View.GONE);
            mNoCommentContentLl.setVisibility(View.VISIBLE);
        } else {
            mCommentContentLl.setVisibility(View.VISIBLE);
            mNoCommentContentLl.setVisibility(View.GONE);
            // The first element of the list is the only comment drawn in this preview.
            CommentBody commentBody = commentBodyList.get(0);

            //评论内容
            mCommentContent.setText(commentBody.getCommentContent());

            //用户头像
            mImageLoader.displayImage(commentBody.getUserAvatar(), mCommentUserAvatar, mOptions);

            //用户姓名
            mCommentUserName.setText(String.format(getString(R.string.str_lawyer_info_comment_lawyer_name), commentBody.getUserTrueName()));

            //日期
            mCommentDate.setText(CommonUtils.changeServerStringToGMTDate(commentBody.getCreateDate(), "yyyy/MM/dd"));

            // The count label is also the click target that opens CommentActivity.
            mCommentCount.setText(String.format(getString(R.string.str_lawyer_info_comment_count), mCurrentLawyerBody.getCommentCount()));

        }
    }

    /**
     * 展示用户评论
     */
    public void showUserComment() {
        // Uses the same rule as the lawyer comments: a positive user-comment count and a non-empty
        // list are both required. Only the first entry is drawn.
        int userCommentCount = mCurrentLawyerBody.getUserCommentCount();
        ArrayList<UserCommentBody> userCommentBodyList = mCurrentLawyerBody.getUserCommentList();
        if(userCommentCount <= 0 || (userCommentBodyList == null || userCommentBodyList.size() <= 0)) {
            mUserCommentContentLl.setVisibility(View.GONE);
            mNoUserCommentContentLl.setVisibility(View.VISIBLE);
        } else {
            mUserCommentContentLl.setVisibility(View.VISIBLE);
            mNoUserCommentContentLl.setVisibility(View.GONE);
            UserCommentBody userComment = userCommentBodyList.get(0);

            //用户评论内容
            mUserCommentContent.setText(userComment.getContent());

            //用户评论类型
            switch(userComment.getActionType()) {
                // Action types 1, 5 and 2 fill the comment-type template with the ask, analysis
                // and meet titles. Any other value fills it with an empty string.
                case 1:
                    mUserCommentType.setText(String.format(mContext.getString(R.string.user_comment_type), mContext.getString(R.string.title_ask_lawyer)));
                    break;
                case 5:
                    mUserCommentType.setText(String.format(mContext.getString(R.string.user_comment_type), mContext.getString(R.string.title_analysis_lawyer)));
                    break;
                case 2:
                    mUserCommentType.setText(String.format(mContext.getString(R.string.user_comment_type), mContext.getString(R.string.meet_lawyer)));
                    break;
                default:
                    mUserCommentType.setText(String.format(mContext.getString(R.string.user_comment_type), ""));
                    break;
            }

            //用户头像
            mImageLoader.displayImage(userComment.getAvatar(), mUserCommentUserAvatar, mOptions);

            //用户评分
            mUserCommentRatingBar.setRating(userComment.getScore());

            //用户姓名
            mUserCommentUserName.setText(userComment.getTrueName());

            //日期
            mUserCommentDate.setText(CommonUtils.changeServerStringToGMTDate(userComment.getActionDate(), "yyyy-MM-dd"));

            //用户评论数
            mUserCommentCount.setText(String.format(getString(R.string.str_lawyer_info_comment_count), userCommentCount));
        }
    }

    @Override
    public void onPTZScrollChanged(int l, int t, int oldl, int oldt) {
        // Restyles the title bar from the scroll offset t, measured against the bottom of the
        // header and the top of the name. The method returns early while either position is still
        // 0 or less, as it is before layout.
        int zoomBottom = mZoomView.getBottom();
        int avatarTop = mName.getTop();

        if(zoomBottom <= 0 || avatarTop <= 0) {
            return;
        }

        // Worked example: zoomBottom 810 and avatarTop 500 give mSpan 310. For t from 0 to 500,
        // the bar shows the page title in full colour. For t 650, ratio = 150 / 310 ≈ 0.48 and the
        // lawyer's name is tinted by that ratio. Above 810, the name is in full colour.
        int mSpan = zoomBottom - avatarTop;
        // Held at 0, so the thresholds are exactly avatarTop and zoomBottom.
        int mTopLayoutHeight = 0;

        if((t >= 0) && (t <= (avatarTop - mTopLayoutHeight))) {
            mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(16053749, 1.0f));
            mTitle.setVisibility(View.VISIBLE);

            if(userInfoDataBody != null && mCurrentLawyerBody != null && mCurrentLawyerBody.getUserId() == userInfoDataBody.getUserId()) {
                mTitle.setText(R.string.title_my_homepage);
            } else {
                mTitle.setText(R.string.str_lawyer_info);
            }

            mTitle.setTextColor(CommonUtils.getColorByRatio(-16600896, 1.0f));
            mShowdowLayout.setVisibility(View.GONE);
        } else if((t > (avatarTop - mTopLayoutHeight)) && t <= (zoomBottom - mTopLayoutHeight)) {
            // Ratio grows from 0 just past the name's top to 1 at the bottom of the header, and is
            // passed to getColorByRatio for the title text.
            float ratio = (t - (avatarTop - mTopLayoutHeight)) / (1.0f * mSpan);
            mTopLayout.setVisibility(View.VISIBLE);
            mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(16053749, 1.0f));
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mCurrentLawyerBody.getTrueName());
            mTitle.setTextColor(CommonUtils.getColorByRatio(-16600896, ratio));
            mShowdowLayout.setVisibility(View.GONE);
            mShowdowLayout.setAlpha(1.0f - ratio);
        } else if(t > (zoomBottom - mTopLayoutHeight)) { //滑过ZoomView底部后标题完全不透明
            mTopLayout.setVisibility(View.VISIBLE);
            mTopLayout.setBackgroundColor(CommonUtils.getColorByRatio(16053749, 1.0f));
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mCurrentLawyerBody.getTrueName());
            mTitle.setTextColor(CommonUtils.getColorByRatio(-16600896, 1.0f));
            mShowdowLayout.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        // Only the loading and error layers are switched; mContentFl keeps its current visibility
        // under the loading view.
        isLoadingViewShow = true;
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
    }

    public void showContent() {
        // Clearing the flag stops onMessage from calling showContent again on later detail
        // replies.
        isLoadingViewShow = false;
        mContentFl.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    public void showError(String errorInfo) {
        // Also clears the loading flag and hides the content. A later detail reply will still
        // redraw the sections, but it will not make them visible again.
        isLoadingViewShow = false;
        mContentFl.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);

        // The message line is hidden first and shown again only for non-empty text, so an empty
        // string gives a bare error layer.
        mErrorInfo.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(errorInfo)) {
            mErrorInfo.setText(errorInfo);
            mErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void networkChanged(boolean isNetwork) {
        // On reconnect, both branches behave the same way: if mUserId is positive, the loading
        // view is shown and the details are fetched again quietly.
        if(isNetwork) {
            if(mCurrentLawyerBody != null && TextUtils.isEmpty(mCurrentLawyerBody.getDescriptionDetails())) {
                if(mUserId > 0) {
                    showLoading();
                    requestLawyerDetail(false, mUserId);
                }
            } else {
                if(mUserId > 0) {
                    showLoading();
                    requestLawyerDetail(false, mUserId);
                }
            }
        } else {
            // On disconnect, a toast appears only while the app is in the foreground and no
            // description has been loaded yet.
            if(CommonUtils.isRunningForeground(this)) {
                if(mCurrentLawyerBody != null && !TextUtils.isEmpty(mCurrentLawyerBody.getDescriptionDetails())) {
                } else {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

    /**
     * Shows licence images from a list of URL strings. Tapping a row opens PicGroupActivity with
     * the whole list and the tapped index, in view-only mode.
     */
    private class MyPicAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<String> mDatas = new ArrayList<String>();

        public MyPicAdapter(Context context, ArrayList<String> datas) {
            super();
            mContext = context;
            mDatas = datas;
        }

        /**
         * The list reference is replaced rather than copied, and notifyDataSetChanged makes the
         * ListView redraw its rows.
         */
        public void setData(ArrayList<String> datas){
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty; the adapter is created with null before its first
            // setData.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mCurrentLawyerBody;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused through their ViewHolder tag; a reused view without a tag is
            // inflated again.
            if(convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lawyer_pic, parent, false);
                holder = new ViewHolder();
                holder.pic = (ImageView) convertView.findViewById(R.id.pic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A blank URL starts no image load for that row.
            if(!TextUtils.isEmpty(mDatas.get(position))) {
                mImageLoader.displayImage(mDatas.get(position), holder.pic, mOptions);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LawyerInfoActivity.this, PicGroupActivity.class);
                    // The URL list is passed as a Serializable extra, together with the tapped
                    // position as "checked_id".
                    intent.putExtra("data", mDatas);
                    intent.putExtra("checked_id", position);
                    intent.putExtra("just_see_pic", true);
                    startActivity(intent);
                    LawyerInfoActivity.this.overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_no_anim);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            ImageView pic;
        }
    }

    /**
     * Lists article titles from the lawyer's article list. Clicks are handled by the item listener
     * set in initView, which looks the article up again by position.
     */
    private class MyArticleAdapter extends BaseAdapter {

        private Context mContext;
        private List<LawyerArticleBody> mDatas = new ArrayList<LawyerArticleBody>();

        public MyArticleAdapter(Context context, ArrayList<LawyerArticleBody> datas) {
            super();
            mContext = context;
            mDatas = datas;
        }

        public void setData(List<LawyerArticleBody> datas){
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which is the state before the first setData.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mCurrentLawyerBody;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Same reuse rule as the picture adapter: a view without a ViewHolder tag is inflated
            // again.
            if(convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lawyer_article, parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A blank article name is shown as an empty title rather than the raw value.
            holder.title.setText(TextUtils.isEmpty(mDatas.get(position).getArticleName()) ? "" : mDatas.get(position).getArticleName());
            
            return convertView;
        }

        private class ViewHolder {
            TextView title;
        }
    }

}
