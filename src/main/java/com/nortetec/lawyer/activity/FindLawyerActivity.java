/*
 * Shows a paged, pull-to-refresh list of lawyers under three drop-down panels (city, specialty and
 * an experience panel), and reloads page one whenever a filter is applied. Requests go out through
 * mDataEngineContext and answers come back in onMessage. Each answer is checked against the id
 * saved when its request was sent, so answers to cancelled or replaced requests are ignored. City
 * and specialty choices are fetched when their panel opens while the adapter holds at most the
 * local no-limit row, and that row always comes first. Panels move from a shared start offset that
 * onAnimationEnd updates, and opening one panel slides out any other panel that is showing.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CityBody;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.engine.data.LawyerListDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.AnimationUtils;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, engine-message and animation-end listener interfaces, so all three kinds
 * of callback read and write the same page index, filter and panel fields declared below.
 */
public class FindLawyerActivity extends BaseActivity
        implements
            View.OnClickListener,
            DataEngineContext.OnMessageListener,
            AnimationUtils.OnAnimationEndListener {

    /**
     * Inner list taken from the pull-to-refresh wrapper; onAnimationEnd and showError/showContent
     * toggle its visibility separately from the wrapper's.
     */
    private ListView mListView;
    private PullToRefreshListView mPullToRefreshListView;
    private LinearLayout mExperienceLayout;// 执业情况
    private RelativeLayout mTypeSelectLayout;// 类型选择
    private RelativeLayout mCitySelectLayout;// 城市选择
    private RelativeLayout mSelectContentLayout;// 菜单
    /**
     * Next page to request. A value of 1 means a fresh load that replaces the rows; it is
     * incremented after each successful list reply.
     */
    private int mPageIndex = 1;
    private Context mContext;
    private MyAdapter mListAdatper;
    private MyCityAdapter myCityAdapter;
    private MyTypeAdapter myTypeAdapter;
    /**
     * Rows on screen. After the first list reply this same list object is held by mListAdatper, so
     * clearing or appending here changes the adapter's rows too.
     */
    List<UserInfoDataBody> mDatas = new ArrayList<UserInfoDataBody>();
    /**
     * Backing list for the city panel, rebuilt on each city reply with the no-limit row at index 0
     * and handed to myCityAdapter by reference.
     */
    List<CityBody> mCityDatas = new ArrayList<CityBody>();
    /**
     * Backing list for the specialty panel, built the same way as mCityDatas: the no-limit row
     * first, then the server rows.
     */
    List<LawyerGoodAt> mTypeDatas = new ArrayList<LawyerGoodAt>();
    private RelativeLayout mErrorRl;
    private TextView mErrorInfo;
    private TextView mPositionTv;// 所在地
    private RelativeLayout mProgressBarLayout;// 进度条布局
    private EditText mSearchName;
    private EditText mSearchCompany;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private ListView mCityListView;
    private ListView mTypeListView;
    private ProgressBar mCitySelectProgressBar;// 正在获取城市列表progressbar
    private ProgressBar mTypeSelectProgressBar;// 正在获取专长列表progressbar
    private TextView mTypeTv;// 类型
    private TextView mExperienceTv;// 经验

    /**
     * Offset the next panel slide starts from; set in onAnimationEnd, and 0 once a panel has
     * closed.
     */
    private int mAnimationStartY;// 动画开始y位置
    /**
     * Height of the panel most recently measured for opening; used as the end of its slide-in and
     * of the slide-out of any panel it displaces.
     */
    private int mAnimationEndY;// 动画结束y位置
    /**
     * Measured panel heights, written each time the matching panel is laid out for opening.
     */
    private int mCitySelectLayoutHeight = 0;
    private int mExperienceHeight = 0;
    private int mTypeHeight = 0;

    /**
     * Null until a city row is tapped; while it is null the list request sends 0 as the city id.
     */
    private CityBody mCurrentCityBody;// 当前城市
    /**
     * Null until a specialty row is tapped; while it is null the list request sends 0 as the type
     * id.
     */
    private LawyerGoodAt mCurrentTypeBody;// 当前律师专长

    /**
     * Id of the request in flight for each kind of data, or -1 when none is pending; onMessage
     * accepts a reply only when its id equals the stored one, then resets it to -1.
     */
    private int mRequestLawyerListId = -1;
    private int mRequestCityListId = -1;
    private int mRequestTypeListId = -1;

    /**
     * Views are bound before initData because initData's first request already reads
     * mProgressBarLayout and both search fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_find_lawyer);
        initView();
        initData();
    }

    /**
     * Pairs with onPageEnd in onPause so MobclickAgent records the time spent on this page under
     * the name FindLawyer.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindLawyer");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindLawyer");
    }

    /**
     * Binds every view and attaches the click handlers; the city and specialty row listeners are
     * set here, but their adapters are only created later in initData.
     */
    public void initView() {
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        mIv2 = (ImageView) findViewById(R.id.iv_2);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        mSelectContentLayout = (RelativeLayout) findViewById(R.id.select_layout_content);
        mPositionTv = (TextView) findViewById(R.id.position_tv);
        mExperienceTv = (TextView) findViewById(R.id.experience_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mListView = mPullToRefreshListView.getRefreshableView();
        mCitySelectLayout = (RelativeLayout) findViewById(R.id.city_select_layout);
        mCitySelectProgressBar = (ProgressBar) findViewById(R.id.city_progressbar);
        mCityListView = (ListView) findViewById(R.id.city_listview);
        // Any row, including the no-limit row at position 0, becomes the current city filter. Both
        // search fields are emptied first, so the reload that follows filters by city and
        // specialty without leftover typed text.
        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                if (position >= 0) {
                    mPositionTv.setTextColor(getResources().getColor(
                            R.color.science_blue));
                    CityBody data = (CityBody) myCityAdapter.getItem(position);
                    if (data != null) {
                        mSearchName.setText("");
                        mSearchCompany.setText("");
                        mCurrentCityBody = data;
                        mPositionTv.setText(data.getCity());
                        mPositionTv.setTextColor(getResources().getColor(
                                R.color.science_blue));
                        // False lets the open panel take its close branch, which only happens
                        // while no panel animation is running.
                        doCitySelectLayoutAction(false);
                        // Resets to page 1 so the reply replaces the list instead of being
                        // appended to it.
                        mPageIndex = 1;
                        requestLawyerList(mPageIndex);
                    }
                }
            }
        });
        mTypeSelectLayout = (RelativeLayout) findViewById(R.id.type_select_layout);
        mTypeSelectProgressBar = (ProgressBar) findViewById(R.id.type_progressbar);
        mTypeListView = (ListView) findViewById(R.id.type_listview);
        // Specialty counterpart of the city row handler: the tapped row becomes mCurrentTypeBody,
        // the search fields are emptied, the panel closes and page one is reloaded.
        mTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                if (position >= 0) {
                    mTypeTv.setTextColor(getResources().getColor(
                            R.color.science_blue));
                    LawyerGoodAt data = (LawyerGoodAt) myTypeAdapter
                            .getItem(position);
                    if (data != null) {
                        mSearchName.setText("");
                        mSearchCompany.setText("");
                        mCurrentTypeBody = data;
                        mTypeTv.setText(data.getLawyerTypeName());
                        mTypeTv.setTextColor(getResources().getColor(
                                R.color.science_blue));
                        doTypeSelectLayoutAction(false);
                        mPageIndex = 1;
                        requestLawyerList(mPageIndex);
                    }
                }
            }
        });
        mExperienceLayout = (LinearLayout) findViewById(R.id.business_experience_layout);
        mSearchName = (EditText) findViewById(R.id.name);
        mSearchCompany = (EditText) findViewById(R.id.company);
        // Each of these ids is dispatched by the switch in onClick.
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.position).setOnClickListener(this);
        findViewById(R.id.business_experience).setOnClickListener(this);
        findViewById(R.id.business_type).setOnClickListener(this);
        findViewById(R.id.city_select_layout).setOnClickListener(this);
        findViewById(R.id.business_experience_layout).setOnClickListener(this);
        findViewById(R.id.type_select_layout).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.default_experience).setOnClickListener(this);
    }

    /**
     * Starts the first page load, then creates the adapters with null data, which their getCount
     * reports as 0 until setData supplies a list.
     */
    public void initData() {
        requestLawyerList(mPageIndex);
        mListAdatper = new MyAdapter(this, null);
        mListView.setAdapter(mListAdatper);
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Stamps the pull-down header with the current date and time in
                        // abbreviated form before reloading from page 1.
                        String label = DateUtils.formatDateTime(mContext,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        mPageIndex = 1;
                        requestLawyerList(mPageIndex);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Asks for mPageIndex as it stands, which the last successful reply
                        // already advanced. For example, after page 1 has arrived this requests
                        // page 2, and that reply is appended to the rows.
                        requestLawyerList(mPageIndex);
                    }
                });
        // The position from the inner ListView goes straight to getItem, and the chosen row object
        // is passed to LawyerInfoActivity under the extra key data.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(FindLawyerActivity.this, LawyerInfoActivity.class);
                intent.putExtra("data",
                        (UserInfoDataBody) mListAdatper.getItem(position));
                startActivity(intent);
                // Slides the detail screen in from the right while this screen stays in place.
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_no_anim);
            }
        });

        // Both choice adapters start with no data; a count of 0 or 1 is what makes their panel
        // request its list on opening.
        myCityAdapter = new MyCityAdapter(this, null);
        mCityListView.setAdapter(myCityAdapter);
        myTypeAdapter = new MyTypeAdapter(this, null);
        mTypeListView.setAdapter(myTypeAdapter);
    }

    @Override
    public void onClick(View v) {
        CommonUtils.toggleKeyboard(this, getWindow().getDecorView(), false);
        switch (v.getId()) {
            // Done keeps whatever is typed in the name and company fields, so the reload searches
            // with that text.
            case R.id.done:// 完成
                doExperienceLayoutAction();
                mExperienceTv.setTextColor(getResources().getColor(
                        R.color.science_blue));
                mPageIndex = 1;
                requestLawyerList(mPageIndex);
                break;
            // Default empties both search fields and sets the label to the no-limit text before
            // reloading, so the request carries empty search strings.
            case R.id.default_experience:// 默认值
                mSearchName.setText("");
                mSearchCompany.setText("");
                mExperienceTv.setText(getString(R.string.str_no_limited));
                mExperienceTv.setTextColor(getResources().getColor(
                        R.color.science_blue));
                mPageIndex = 1;
                requestLawyerList(mPageIndex);
                doExperienceLayoutAction();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.position:// 所在地
                doCitySelectLayoutAction(false);
                break;
            case R.id.business_type:// 专长
                doTypeSelectLayoutAction(false);
                break;
            case R.id.business_experience:// 执业情况
                doExperienceLayoutAction();
                break;
            // Taps on a panel's own background close it the same way as its header button.
            case R.id.city_select_layout:// 隐藏城市选择
                doCitySelectLayoutAction(false);
                break;
            case R.id.business_experience_layout:// 隐藏执业情况
                doExperienceLayoutAction();
                break;
            case R.id.type_select_layout:// 隐藏专长
                doTypeSelectLayoutAction(false);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the specialty panel. With canUpdateAnimation false it acts only when none of the
     * three panels has a started and unfinished animation: it closes the panel if visible and
     * opens it otherwise. With true, which onMessage passes after a specialty reply, both the gate
     * and the close branch are skipped. The open branch then runs again and the panel is measured
     * on its next layout, so it slides in to the height of its new rows.
     */
    private void doTypeSelectLayoutAction(boolean canUpdateAnimation) {
        // Each parenthesised clause holds when that panel has no animation, has one not yet
        // started, or has one that has ended. Because && binds tighter than ||, canUpdateAnimation
        // alone is enough to pass.
        if (canUpdateAnimation
                || ((mCitySelectLayout.getAnimation() == null || !mCitySelectLayout
                        .getAnimation().hasStarted()) || mCitySelectLayout
                        .getAnimation().hasEnded())
                && ((mExperienceLayout.getAnimation() == null || !mExperienceLayout
                        .getAnimation().hasStarted()) || mExperienceLayout
                        .getAnimation().hasEnded())
                && ((mTypeSelectLayout.getAnimation() == null || !mTypeSelectLayout
                        .getAnimation().hasStarted()) || mTypeSelectLayout
                        .getAnimation().hasEnded())) {
            if (mTypeSelectLayout.getVisibility() == View.VISIBLE
                    && !canUpdateAnimation) {
                // Closing: the list fades back in and the panel slides from the current start
                // offset to 0, with this activity passed as end listener; onAnimationEnd treats 0
                // as closed. The arrow turns back as well.
                mPullToRefreshListView.startAnimation(AnimationUtils
                        .getFadeInAnimationSet(this));
                mTypeSelectLayout.startAnimation(AnimationUtils
                        .getTopOutAnimationSet(mTypeSelectLayout, this, this,
                                mAnimationStartY, 0));
                mIv3.startAnimation(AnimationUtils
                        .getBottomToTopRotateAnimationSet(this));
            } else {
                // Requests specialties only while the adapter holds nothing or just the no-limit
                // row; the returned id is stored so onMessage accepts only this request's answer.
                if (myTypeAdapter.getCount() <= 1) {
                    mRequestTypeListId = mDataEngineContext
                            .requestLawyerGoodAtList(0L);
                }
                mPullToRefreshListView.startAnimation(AnimationUtils
                        .getFadeOutAnimationSet(this));
                // The menu container and the panel are made visible before layout because a GONE
                // view is not laid out and would report a height of 0.
                mSelectContentLayout.setVisibility(View.VISIBLE);
                mTypeSelectLayout.setVisibility(View.VISIBLE);
                // The height is known only after the next layout pass, so the slide-in waits for a
                // global layout listener that removes itself at once and therefore runs a single
                // time.
                mTypeSelectLayout.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mAnimationEndY = mTypeHeight = mTypeSelectLayout
                                                .getHeight();
                                        mTypeSelectLayout
                                                .getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(
                                                        this);
                                        // Slides in from the shared start offset to the measured
                                        // height with this activity as end listener; the displaced
                                        // panels below pass null as their listener.
                                        mTypeSelectLayout.startAnimation(AnimationUtils
                                                .getTopInAnimationSet(
                                                        mTypeSelectLayout,
                                                        FindLawyerActivity.this,
                                                        FindLawyerActivity.this,
                                                        mAnimationStartY,
                                                        mAnimationEndY));
                                        mIv3.startAnimation(AnimationUtils
                                                .getTopToBottomRotateAnimationSet(FindLawyerActivity.this));
                                        // Any other panel still showing is slid out over the same
                                        // start and end offsets, and its arrow is turned back.
                                        if (mExperienceLayout.getVisibility() == View.VISIBLE) {
                                            mExperienceLayout
                                                    .startAnimation(AnimationUtils
                                                            .getTopOutAnimationSet(
                                                                    mExperienceLayout,
                                                                    FindLawyerActivity.this,
                                                                    null,
                                                                    mAnimationStartY,
                                                                    mAnimationEndY));
                                            mIv2.startAnimation(AnimationUtils
                                                    .getBottomToTopRotateAnimationSet(FindLawyerActivity.this));
                                        }
                                        if (mCitySelectLayout.getVisibility() == View.VISIBLE) {
                                            mCitySelectLayout
                                                    .startAnimation(AnimationUtils
                                                            .getTopOutAnimationSet(
                                                                    mCitySelectLayout,
                                                                    FindLawyerActivity.this,
                                                                    null,
                                                                    mAnimationStartY,
                                                                    mAnimationEndY));
                                            mIv1.startAnimation(AnimationUtils
                                                    .getBottomToTopRotateAnimationSet(FindLawyerActivity.this));
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * Toggles the experience panel with the same gate as the other panels but without a force
     * flag, so it acts only while no panel animation is in progress. Opening it sends no request.
     */
    private void doExperienceLayoutAction() {
        if (((mCitySelectLayout.getAnimation() == null || !mCitySelectLayout
                .getAnimation().hasStarted()) || mCitySelectLayout
                .getAnimation().hasEnded())
                && ((mExperienceLayout.getAnimation() == null || !mExperienceLayout
                        .getAnimation().hasStarted()) || mExperienceLayout
                        .getAnimation().hasEnded())
                && ((mTypeSelectLayout.getAnimation() == null || !mTypeSelectLayout
                        .getAnimation().hasStarted()) || mTypeSelectLayout
                        .getAnimation().hasEnded())) {
            if (mExperienceLayout.getVisibility() == View.VISIBLE) {
                mPullToRefreshListView.startAnimation(AnimationUtils
                        .getFadeInAnimationSet(this));
                mExperienceLayout.startAnimation(AnimationUtils
                        .getTopOutAnimationSet(mExperienceLayout, this, this,
                                mAnimationStartY, 0));
                mIv2.startAnimation(AnimationUtils
                        .getBottomToTopRotateAnimationSet(this));
            } else {
                mPullToRefreshListView.startAnimation(AnimationUtils
                        .getFadeOutAnimationSet(this));
                mSelectContentLayout.setVisibility(View.VISIBLE);
                mExperienceLayout.setVisibility(View.VISIBLE);
                mExperienceLayout.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Stores the measured height as the shared end offset,
                                        // which the panels it displaces also use.
                                        mAnimationEndY = mExperienceHeight = mExperienceLayout
                                                .getHeight();
                                        mExperienceLayout.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(
                                                        this);
                                        mExperienceLayout
                                                .startAnimation(AnimationUtils
                                                        .getTopInAnimationSet(
                                                                mExperienceLayout,
                                                                FindLawyerActivity.this,
                                                                FindLawyerActivity.this,
                                                                mAnimationStartY,
                                                                mAnimationEndY));
                                        mIv2.startAnimation(AnimationUtils
                                                .getTopToBottomRotateAnimationSet(FindLawyerActivity.this));
                                        if (mTypeSelectLayout.getVisibility() == View.VISIBLE) {
                                            mTypeSelectLayout
                                                    .startAnimation(AnimationUtils
                                                            .getTopOutAnimationSet(
                                                                    mTypeSelectLayout,
                                                                    FindLawyerActivity.this,
                                                                    null,
                                                                    mAnimationStartY,
                                                                    mAnimationEndY));
                                            mIv3.startAnimation(AnimationUtils
                                                    .getBottomToTopRotateAnimationSet(FindLawyerActivity.this));
                                        }
                                        if (mCitySelectLayout.getVisibility() == View.VISIBLE) {
                                            mCitySelectLayout
                                                    .startAnimation(AnimationUtils
                                                            .getTopOutAnimationSet(
                                                                    mCitySelectLayout,
                                                                    FindLawyerActivity.this,
                                                                    null,
                                                                    mAnimationStartY,
                                                                    mAnimationEndY));
                                            mIv1.startAnimation(AnimationUtils
                                                    .getBottomToTopRotateAnimationSet(FindLawyerActivity.this));
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * City counterpart of doTypeSelectLayoutAction, with the same gate and force flag. Opening
     * requests the opened-city list while the adapter holds at most the no-limit row.
     */
    private void doCitySelectLayoutAction(boolean canUpdateAnimation) {
        if (canUpdateAnimation
                || ((mCitySelectLayout.getAnimation() == null || !mCitySelectLayout
                        .getAnimation().hasStarted()) || mCitySelectLayout
                        .getAnimation().hasEnded())
                && ((mExperienceLayout.getAnimation() == null || !mExperienceLayout
                        .getAnimation().hasStarted()) || mExperienceLayout
                        .getAnimation().hasEnded())
                && ((mTypeSelectLayout.getAnimation() == null || !mTypeSelectLayout
                        .getAnimation().hasStarted()) || mTypeSelectLayout
                        .getAnimation().hasEnded())) {
            if (mCitySelectLayout.getVisibility() == View.VISIBLE
                    && !canUpdateAnimation) {
                mPullToRefreshListView.startAnimation(AnimationUtils
                        .getFadeInAnimationSet(this));
                mCitySelectLayout.startAnimation(AnimationUtils
                        .getTopOutAnimationSet(mCitySelectLayout, this, this,
                                mAnimationStartY, 0));
                mIv1.startAnimation(AnimationUtils
                        .getBottomToTopRotateAnimationSet(this));
            } else {
                // The count is 0 before any reply and 1 after a reply that produced only the
                // no-limit row; in both cases the list is requested again.
                if (myCityAdapter.getCount() <= 1) {
                    mRequestCityListId = mDataEngineContext.requestOpenCity();
                }
                mPullToRefreshListView.startAnimation(AnimationUtils
                        .getFadeOutAnimationSet(this));
                mSelectContentLayout.setVisibility(View.VISIBLE);
                mCitySelectLayout.setVisibility(View.VISIBLE);
                mCitySelectLayout.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mAnimationEndY = mCitySelectLayoutHeight = mCitySelectLayout
                                                .getHeight();
                                        mCitySelectLayout.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(
                                                        this);
                                        mCitySelectLayout
                                                .startAnimation(AnimationUtils
                                                        .getTopInAnimationSet(
                                                                mCitySelectLayout,
                                                                FindLawyerActivity.this,
                                                                FindLawyerActivity.this,
                                                                mAnimationStartY,
                                                                mAnimationEndY));
                                        mIv1.startAnimation(AnimationUtils
                                                .getTopToBottomRotateAnimationSet(FindLawyerActivity.this));
                                        if (mTypeSelectLayout.getVisibility() == View.VISIBLE) {
                                            mTypeSelectLayout
                                                    .startAnimation(AnimationUtils
                                                            .getTopOutAnimationSet(
                                                                    mTypeSelectLayout,
                                                                    FindLawyerActivity.this,
                                                                    null,
                                                                    mAnimationStartY,
                                                                    mAnimationEndY));
                                            mIv3.startAnimation(AnimationUtils
                                                    .getBottomToTopRotateAnimationSet(FindLawyerActivity.this));
                                        }
                                        if (mExperienceLayout.getVisibility() == View.VISIBLE) {
                                            mExperienceLayout
                                                    .startAnimation(AnimationUtils
                                                            .getTopOutAnimationSet(
                                                                    mExperienceLayout,
                                                                    FindLawyerActivity.this,
                                                                    null,
                                                                    mAnimationStartY,
                                                                    mAnimationEndY));
                                            mIv2.startAnimation(AnimationUtils
                                                    .getBottomToTopRotateAnimationSet(FindLawyerActivity.this));
                                        }
                                    }
                                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPageIndex = 1;
        requestLawyerList(mPageIndex);
    }

    /**
     * Sends a list request for the given page with page size 10 and the current filters. A null
     * city or specialty goes out as id 0, and both search texts are trimmed, so typing " Li "
     * sends "Li". The full-screen spinner is shown only for page 1 with no rows yet; a
     * pull-to-refresh over existing rows keeps its own indicator.
     */
    private void requestLawyerList(int pageIndex) {
        if (pageIndex == 1 && (mDatas == null || mDatas.size() == 0)) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
        // Cancels any request still pending, and its id is overwritten, so a late answer to it
        // fails the id check in onMessage.
        if (mRequestLawyerListId != -1) {
            mDataEngineContext.cancelRequest(mRequestLawyerListId);
        }
        mRequestLawyerListId = mDataEngineContext.requestLawyerList(pageIndex,
                10, mCurrentCityBody == null ? 0
                        : mCurrentCityBody.getCityId(), 0, "", "",
                mCurrentTypeBody == null ? 0 : mCurrentTypeBody
                        .getLawyerTypeId(), mSearchCompany.getText().toString()
                        .trim(), mSearchName.getText().toString().trim());
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 27:// 已开通城市
                if (msg.getData().getInt("id") == mRequestCityListId) {
                    mRequestCityListId = -1;
                    mCitySelectProgressBar.setVisibility(View.GONE);
                    // A non-null obj is the city list: mCityDatas is rebuilt with the no-limit row
                    // first, and the panel is reopened through the forced path so it is measured
                    // with the new rows.
                    if (msg.obj != null) {
                        @SuppressWarnings("unchecked")
                        List<CityBody> data = (ArrayList<CityBody>) msg.obj;
                        mCityDatas.clear();
                        CityBody body = new CityBody();
                        body.setCity(getString(R.string.str_no_limited));
                        mCityDatas.add(body);
                        mCityDatas.addAll(data);
                        myCityAdapter.setData(mCityDatas);
                        myCityAdapter.notifyDataSetChanged();
                        doCitySelectLayoutAction(true);
                    } else {
                        // With a null obj the list shrinks to just the no-limit row. If the
                        // adapter already held only that row, the panel is not forced open again,
                        // because forcing it would find count 1 and request once more. From empty
                        // this goes: open with count 0, request, failure, count was 0 so the panel
                        // is forced open, count is now 1, request, failure, count was 1, stop.
                        boolean isInvalidRequest = false;
                        if (myCityAdapter.getCount() == 1) {
                            isInvalidRequest = true;
                        }
                        CityBody body = new CityBody();
                        body.setCity(getString(R.string.str_no_limited));
                        mCityDatas.clear();
                        mCityDatas.add(body);
                        myCityAdapter.setData(mCityDatas);
                        myCityAdapter.notifyDataSetChanged();
                        if (!isInvalidRequest) {
                            doCitySelectLayoutAction(true);
                        }
                    }
                }
                break;
            case 29:// 专长
                if (msg.getData().getInt("id") == mRequestTypeListId) {
                    mRequestTypeListId = -1;
                    mTypeSelectProgressBar.setVisibility(View.GONE);
                    // Unlike the city reply, success here also needs arg1 equal to 1; any other
                    // arg1 takes the failure path even when a list is attached.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<LawyerGoodAt> data = (ArrayList<LawyerGoodAt>) msg.obj;
                        mTypeDatas.clear();
                        LawyerGoodAt body = new LawyerGoodAt();
                        body.setLawyerTypeName(getString(R.string.str_no_limited));
                        mTypeDatas.add(body);
                        mTypeDatas.addAll(data);
                        myTypeAdapter.setData(mTypeDatas);
                        myTypeAdapter.notifyDataSetChanged();
                        doTypeSelectLayoutAction(true);
                    } else {
                        // Same one-retry rule as the city failure path: a second failure in a row
                        // leaves the panel alone.
                        boolean isInvalidRequest = false;
                        if (myTypeAdapter.getCount() == 1) {
                            isInvalidRequest = true;
                        }
                        LawyerGoodAt body = new LawyerGoodAt();
                        body.setLawyerTypeName(getString(R.string.str_no_limited));
                        mTypeDatas.clear();
                        mTypeDatas.add(body);
                        myTypeAdapter.setData(mTypeDatas);
                        myTypeAdapter.notifyDataSetChanged();
                        if (!isInvalidRequest) {
                            doTypeSelectLayoutAction(true);
                        }
                    }
                }
                break;
            case 30:// 列表
                // Page reply: page 1 replaces the rows, later pages are appended, and the error or
                // content view is chosen from the resulting list.
                if (msg.getData().getInt("id") == mRequestLawyerListId) {
                    mRequestLawyerListId = -1;
                    if (msg.obj != null) {
                        LawyerListDataResult result = (LawyerListDataResult) msg.obj;
                        List<UserInfoDataBody> data = result.getItems();
                        // Because the adapter holds this same list, clearing it also empties the
                        // adapter until setData and notifyDataSetChanged run just below.
                        if (mPageIndex == 1) {
                            mDatas.clear();
                        }
                        if (mDatas == null) {
                            mDatas = data;
                        } else {
                            mDatas.addAll(data);
                        }
                        mListAdatper.setData(mDatas);
                        mListAdatper.notifyDataSetChanged();
                        // Advances only after a successful reply: for example 1 becomes 2 after
                        // the first page, so the next pull-up asks for page 2. A failed reply
                        // leaves the index unchanged, so pulling up asks for the same page again.
                        mPageIndex++;
                        // An empty first page shows the no-data message in place of the list.
                        if (mDatas == null || mDatas.isEmpty()) {
                            showError(getString(R.string.no_need_data));
                        } else {
                            showContent();
                        }
                    } else {
                        // On failure the rows already loaded stay on screen; the error text
                        // appears only when there is nothing to show.
                        if (mDatas == null || mDatas.isEmpty()) {
                            showError(getString(R.string.toast_error));
                        } else {
                            showContent();
                        }
                    }
                    // Whatever the outcome, the spinner, the pull-to-refresh indicator and the
                    // progress dialog are all cleared.
                    mProgressBarLayout.setVisibility(View.GONE);
                    mPullToRefreshListView.onRefreshComplete();
                    hideProgressDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(int newStartY) {
        mAnimationStartY = newStartY;
        if (mAnimationStartY == 0) {
            mSelectContentLayout.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mPullToRefreshListView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list with the error block showing the given text, and hides the spinner as
     * well.
     */
    private void showError(String text) {
        mListView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(text);
    }

    /**
     * Inverse of showError: shows the list and hides both the spinner and the error block.
     */
    private void showContent() {
        mListView.setVisibility(View.VISIBLE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        if (hasNetwork) {
            if (mDatas == null || mDatas.size() == 0) {
                mErrorRl.setVisibility(View.GONE);
                mProgressBarLayout.setVisibility(View.VISIBLE);
                mPageIndex = 1;
                requestLawyerList(mPageIndex);
            }
        } else {
            if (CommonUtils.isRunningForeground(this)) {
                if (mDatas == null || mDatas.size() == 0) {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

    /**
     * Adapter over the lawyer rows. setData keeps the list it is given by reference, so after a
     * list reply the activity's mDatas and this adapter share one list.
     */
    private class MyAdapter extends BaseAdapter {
        private List<UserInfoDataBody> mDatas = new ArrayList<UserInfoDataBody>();
        private Context mContext;

        public MyAdapter(Context context, ArrayList<UserInfoDataBody> datas) {
            mContext = context;
            mDatas = datas;
        }

        public void setData(List<UserInfoDataBody> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        /**
         * Every row reports id 0, so item clicks must go by position.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a tagged convertView through its ViewHolder and otherwise inflates a new row.
         * Every text, visibility and image is set again for each position, so a recycled row shows
         * nothing of the lawyer it held before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_find_lawyer, null);
                holder = new ViewHolder();
                holder.companyName = (TextView) convertView
                        .findViewById(R.id.company_name);
                holder.province = (TextView) convertView
                        .findViewById(R.id.province);
                holder.city = (TextView) convertView.findViewById(R.id.city);
                holder.userName = (TextView) convertView
                        .findViewById(R.id.lawyer_name);
                holder.meetNumber = (TextView) convertView
                        .findViewById(R.id.meet_number);
                holder.lawyerProfessionalArea = (TextView) convertView
                        .findViewById(R.id.lawyer_professional_area);
                holder.avatar = (CircleImageView) convertView
                        .findViewById(R.id.avatar);
                holder.meetLayout = (RelativeLayout) convertView
                        .findViewById(R.id.meet_layout);
                holder.auditIcon = (ImageView) convertView
                        .findViewById(R.id.audit_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The audit icon is shown only when getACLawyerState returns 2 and is hidden for any
            // other value.
            if (mDatas.get(position).getACLawyerState() == 2) {
                holder.auditIcon.setVisibility(View.VISIBLE);
            } else {
                holder.auditIcon.setVisibility(View.GONE);
            }
            holder.companyName.setText(mDatas.get(position).getCompanyName());
            holder.province.setText(mDatas.get(position).getProvince());
            holder.city.setText(mDatas.get(position).getCity());
            holder.userName.setText(mDatas.get(position).getTrueName());
            // The view count is boxed as a Long to fill the R.string.person format.
            holder.meetNumber.setText(getString(R.string.person,
                    Long.valueOf(mDatas.get(position).getViewCount())));
            // Builds the specialty line from two names: if both are empty the line is hidden, if
            // one is present it alone is shown, and if both are present they are joined with
            // R.string.str_and. Visibility is reset to VISIBLE first because a recycled row may
            // have hidden it.
            String professionalArea = "";
            holder.lawyerProfessionalArea.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mDatas.get(position).getLawyerTypeName())) {
                if (TextUtils.isEmpty(mDatas.get(position).getLawyerType2Name())) {
                    holder.lawyerProfessionalArea.setVisibility(View.GONE);
                } else {
                    professionalArea = mDatas.get(position)
                            .getLawyerType2Name();
                }
            } else {
                if (TextUtils.isEmpty(mDatas.get(position).getLawyerType2Name())) {
                    professionalArea = mDatas.get(position).getLawyerTypeName();
                } else {
                    professionalArea = mDatas.get(position).getLawyerTypeName()
                            + getString(R.string.str_and)
                            + mDatas.get(position).getLawyerType2Name();
                }
            }
            holder.lawyerProfessionalArea.setText(professionalArea);
            // With an avatar URL the image loader fills the view. Without one, the old drawable is
            // cleared and the default avatar set as background, so a recycled row does not keep
            // another lawyer's photo.
            if (!TextUtils.isEmpty(mDatas.get(position).getAvatar())) {
                mImageLoader.displayImage(mDatas.get(position).getAvatar(),
                        holder.avatar, mOptions);
            } else {
                holder.avatar.setImageDrawable(null);
                holder.avatar
                        .setBackgroundResource(R.drawable.user_center_avatar);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView companyName;
            TextView userName;
            CircleImageView avatar;
            TextView meetNumber;
            TextView lawyerProfessionalArea;
            TextView province;
            TextView city;
            RelativeLayout meetLayout;
            ImageView auditIcon;
        }
    }

    /**
     * Specialty rows shown by name in the adapter_open_city row layout; like the other adapters it
     * keeps the list passed to setData by reference, and getCount treats null as empty.
     */
    private class MyTypeAdapter extends BaseAdapter {
        private List<LawyerGoodAt> mDatas = new ArrayList<LawyerGoodAt>();
        private Context mContext;

        public MyTypeAdapter(Context context, ArrayList<LawyerGoodAt> datas) {
            mContext = context;
            mDatas = datas;
        }

        public void setData(List<LawyerGoodAt> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_open_city, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(mDatas.get(position).getLawyerTypeName());
            return convertView;
        }

        private class ViewHolder {
            TextView name;
        }
    }

    /**
     * City rows in the same row layout as the specialty list, showing getCity; after any city
     * reply, position 0 is the local no-limit row.
     */
    private class MyCityAdapter extends BaseAdapter {
        private List<CityBody> mDatas = new ArrayList<CityBody>();
        private Context mContext;

        public MyCityAdapter(Context context, ArrayList<CityBody> datas) {
            mContext = context;
            mDatas = datas;
        }

        public void setData(List<CityBody> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_open_city, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(mDatas.get(position).getCity());
            return convertView;
        }

        private class ViewHolder {
            TextView name;
        }
    }
}
