/*
 * Shows a paged list of cases a lawyer can grab, fetched through the shared data engine, with
 * fallbacks to a swipeable banner of unanswered items, a no-data view or an error view. onResume
 * resets to page 1 and sends a request. Pull gestures ask for page 1 again or for the next page.
 * onMessage matches each reply by request id, fills or extends the adapter's rows, and picks which
 * panel is visible. The request id and the page number are the shared state, and the page number
 * is rolled back when a later page comes back empty or fails. Taps on list rows, banner cards or
 * the banner's view button open a detail screen chosen by the item's type code.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.ReturnQuestionData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.FlipEvent;
import com.nortetec.lawyer.ui.adapter.NewRobCaseListAdapter;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 抢案件列表页
 *
 */
public class LawyerRobCaseListActivity extends BaseActivity
        implements DataEngineContext.OnMessageListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private RelativeLayout close;
    private PullToRefreshListView mContentListview;
    private ListView mListView;
    private NewRobCaseListAdapter mAdapter;
    private RelativeLayout errorRl;
    private ScrollView mNoDataScl;
    private RelativeLayout mLoadingRl;
    /**
     * Id of the outstanding list request as returned by requestRoblist. onMessage drops replies
     * carrying another id and sets this to -1 once the matching reply is handled, which is what
     * lets pull gestures start a new request.
     */
    private int mRequestRoblistId;
    /**
     * 1-based page number of the last page asked for. It is raised before a pull-up request and
     * lowered again if that page brings no rows or fails, so the next pull-up asks for the same
     * page.
     */
    private int page_index;
    /**
     * Rows asked for per request.
     */
    private int page_size = 10;
    private Intent intent;
    /**
     * Rows shown by the adapter. Page 1 replaces them and later pages are appended. onItemClick
     * reads item types from here by position.
     */
    private ArrayList<ReturnQuestionDataResult> result;
    private Button mBtnReload;
    private Button mBtnImmediatelyTry;
    private UserInfoDataBody mUserInfoDataBody;
    private Button mBtnCompleteInfo;
    private Button mBtnShare;
    private MixPlayerApplication urlCache;
    private LawyerInfoLoginData mLawyerInfoData;
    /**
     * Items shown as banner cards when page 1 has no grab list. The card click handlers and the
     * view button read them by banner position.
     */
    private ArrayList<ReturnQuestionDataResult> unAnswerList;
    private ConvenientBanner list_pager;
    private LinearLayout layoutAll;
    private LinearLayout layouthaveNoAnswer;
    private TextView cardTime;
    private TextView phoneTag;
    /**
     * Passed as the last argument of every list request. Nothing in this class changes it from 0.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list_test);
        // User and lawyer info are read from the data engine before initView. The share button
        // needs both, and with no lawyer info it does nothing.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (mDataEngineContext.getLawyerInfo()!= null) {
            mLawyerInfoData= mDataEngineContext.getLawyerInfo();
        }
        initView();
        // The application object supplies the base URL of the share link.
        urlCache = (MixPlayerApplication) getApplicationContext();
    }


    @Override
    public void onResume(){
        super.onResume();
        // Every return to the front restarts from page 1 behind the loading view, so the list is
        // rebuilt each time the screen comes back.
        page_index = 1;
        showLoading();
        // The request is issued from a new thread rather than the UI thread. Its reply is handled
        // in onMessage, matched by the id that requestAskCaseList stores.
        new Thread(){
            @Override
            public void run() {
                requestAskCaseList(page_index);
            }
        }.start();
    }

    private void initView() {
        layouthaveNoAnswer = (LinearLayout) findViewById(R.id.in_have_no_answer);
        list_pager = (ConvenientBanner) findViewById(R.id.list_pager);
        findViewById(R.id.jump_looke).setOnClickListener(this);
        close = (RelativeLayout) findViewById(R.id.close);
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mNoDataScl = (ScrollView) findViewById(R.id.no_data_scl);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        close.setOnClickListener(this);
        mListView = mContentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        // result is still null at this point. The adapter gets its rows later through setData.
        mAdapter = new NewRobCaseListAdapter(this, result);
        mListView.setAdapter(mAdapter);

        //重新加载
        mBtnReload = (Button) findViewById(R.id.btn_re_load);
        //立即试试
        mBtnImmediatelyTry = (Button) findViewById(R.id.btn_immediately_try);
        //完善信息
        mBtnCompleteInfo = (Button) findViewById(R.id.btn_compelete_info);
        //分享
        mBtnShare = (Button) findViewById(R.id.btn_share);
        mBtnReload.setOnClickListener(this);
        mBtnImmediatelyTry.setOnClickListener(this);
        mBtnCompleteInfo.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);

        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down reloads page 1, whose reply replaces result. While a request is
                // pending the id is not -1, so the gesture sends nothing.
                if (mRequestRoblistId == -1) {
                    page_index = 1;
                    requestAskCaseList(page_index);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (mRequestRoblistId == -1) {
                    // Pull-up asks for the next page. For example, with pages 1 and 2 loaded,
                    // page_index becomes 3 and the reply is appended to result.
                    page_index += 1;
                    requestAskCaseList(page_index);
                }
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 103: {
                // Replies to canceled or older requests carry a different id and are dropped, so
                // only the latest request's reply changes what is shown.
                if (msg.getData().getInt("id") == mRequestRoblistId) {
                    // Clearing the id here re-enables pull gestures. The refresh indicator is
                    // stopped before any branch runs, whatever the outcome.
                    mRequestRoblistId = -1;
                    mContentListview.onRefreshComplete();
                    // An arg1 of 1 marks a delivered response whose body is in obj. Any other
                    // value takes the failure branch at the end.
                    if (msg.arg1 == 1) {
                        if (msg.obj != null) {
                            ReturnQuestionData obj = (ReturnQuestionData) msg.obj;
                            if (obj.isSuc()) {
                                ReturnQuestionData.ResultBean data = ((ReturnQuestionData) msg.obj).getResult();
                                if (data != null){
                                    // On page 1 the grab list wins. If it is empty, unanswered
                                    // items fill the banner instead, and if both are empty the
                                    // no-data view shows.
                                    if (page_index == 1) {
                                        if (data.getResGrabList() != null && data.getResGrabList().size() > 0) {
                                            showContent();
                                            // The adapter's rows are replaced, not merged, so a
                                            // pull-down drops any pages loaded earlier.
                                            result = data.getResGrabList();
                                            mAdapter.setData(result);
                                        } else {
                                            if (data.getUnAnswerList() != null && data.getUnAnswerList().size() > 0) {
                                                unAnswerList = data.getUnAnswerList();
                                                upVewPagerUI();
                                                showHaveNoAnswer();
                                            } else {
                                                showNoNet();
                                            }
                                        }
                                    } else {
                                        showContent();
                                        if (msg.obj != null) {
                                            if (data.getResGrabList() != null && data.getResGrabList().size() > 0) {
                                                showContent();
                                                // Later pages are appended to result, which the
                                                // adapter shows, so positions in onItemClick index
                                                // the same list the adapter shows.
                                                result.addAll(data.getResGrabList());
                                                mAdapter.setData(result);
                                            } else {
                                                // An empty later page undoes the increment. For
                                                // example, if a pull-up to page 3 returns nothing,
                                                // page_index goes back to 2 and the rows shown stay
                                                // as they were.
                                                page_index -= 1;
                                            }
                                        } else {
                                            page_index -= 1;
                                        }
                                    }
                                }else {
                                    // A success flag with no result body shows the no-data view on
                                    // any page.
                                    showNoNet();
                                }
                            } else {
                                // A server-side failure shows the no-data view on page 1, or keeps
                                // the loaded list and rolls back the page number on later pages,
                                // plus the server's message as a toast when there is one.
                                if (page_index != 1) {
                                    showContent();
                                    page_index -= 1;
                                } else {
                                    showNoNet();
                                }
                                if (obj.getMessage() != null) {
                                    showToast(obj.getMessage());
                                }
                            }
                        }
                    } else {
                        // A failed delivery shows the error view, with its reload button, on page
                        // 1. On later pages the list stays and the page number is rolled back.
                        if (page_index == 1) {
                            showError(getString(R.string.toast_error), true);
                        } else {
                            showContent();
                            page_index -= 1;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the banner from unAnswerList, one card per item made by LocalImageHolderView, with
     * two dot drawables as the selected and unselected page indicators, centered horizontally.
     */
    private void upVewPagerUI() {
        list_pager.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, unAnswerList).setPageIndicator(new int[]{R.drawable.case_card_point_select, R.drawable.case_card_point_unselect})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Cancels the pending request, if there is one, before sending a new one. Only the newest id
     * is kept for onMessage to match.
     */
    private void requestAskCaseList(int pageIndex) {
        if (mRequestRoblistId != -1) {
            mDataEngineContext.cancelRequest(mRequestRoblistId);
        }
        mRequestRoblistId = mDataEngineContext.requestRoblist(pageIndex, page_size,count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_re_load:
                // Retries the page held in page_index behind the loading view. A failure on page 1
                // leaves page_index at 1, so after a first-page error this reloads page 1.
                showLoading();
                requestAskCaseList(page_index);
                break;
            case R.id.btn_immediately_try:
                // Posts FlipEvent(2) on the default EventBus for any subscriber, then closes this
                // screen.
                EventBus.getDefault().post(new FlipEvent(2));
                finish();
                break;
            case R.id.btn_compelete_info:
                Intent intent = new Intent(LawyerRobCaseListActivity.this, LawyerEditDataActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_share:
                if (mLawyerInfoData != null) {
                    // Sharing needs lawyer info whose state is 1. Any other state gets a centered
                    // toast, and with no lawyer info at all the tap does nothing.
                    if (mLawyerInfoData != null && mLawyerInfoData.getState() == 1) {
                    // The link is the application's share base URL followed directly by the user
                    // id, with no separator added.
                    String surl = urlCache
                            .getShareLawyerUrl() + mUserInfoDataBody.getUserId();
                    String sPic = mUserInfoDataBody.getAvatar();
                    String sTitle = "我是"+ mLawyerInfoData.getLawyerName() + "律师，我在律师说为你服务。点击进入，立刻使用。";
                    String sscontent = mLawyerInfoData.getLawyerName() + "律师的律师说个人页面，法律咨询在线解答。";
                    String ssContents = mLawyerInfoData.getLawyerName() + "律师的律师说个人页面，法律咨询点击进入在线解答。" + surl;
                    // Without an avatar, the app launcher icon serves as both the card thumbnail
                    // and the shared image. Otherwise the avatar string is passed to UMImage for
                    // both.
                    if (TextUtils.isEmpty(sPic)) {
                        //*********分享网页类型消息**********************
                        UMWeb umWeb = new UMWeb(surl);
                        umWeb.setTitle(sTitle);
                        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
                        umWeb.setDescription(sscontent);
                        UMImage mUMImage = new UMImage(this, R.mipmap.ic_launcher);
                        NewUmengShareUtils.oPenOneShareUI(this,umWeb,mUMImage,ssContents);
                    } else {
                        //*********分享网页类型消息**********************
                        UMWeb umWeb = new UMWeb(surl);
                        umWeb.setTitle(sTitle);
                        umWeb.setThumb(new UMImage(this, sPic));
                        umWeb.setDescription(sscontent);
                        UMImage mUMImage = new UMImage(this, sPic);
                        NewUmengShareUtils.oPenOneShareUI(this,umWeb,mUMImage,ssContents);
                    }
                }else {
                        Toast toastStart = Toast.makeText(this, "您还未认证，请先成为认证律师", Toast.LENGTH_SHORT);
                        toastStart.setGravity(Gravity.CENTER, 0, 0);
                        toastStart.show();
                    }
                }
                break;
                case R.id.jump_looke:
                    // The button acts on whichever banner card is showing. Types other than 1, 17
                    // and 19 open nothing.
                    int currentIndex = list_pager.getCurrentItem();
                    if (unAnswerList.get(currentIndex).getType() == 1){
                        Intent intent1 = new Intent(LawyerRobCaseListActivity.this,LawyerRobCaseDetailActivity.class);
                        // Each detail screen receives the item id as a long extra named id.
                        intent1.putExtra("id", (long) unAnswerList.get(currentIndex).getId());
                        startActivity(intent1);
                    } else if (unAnswerList.get(currentIndex).getType() == 17){
                        Intent intent2 = new Intent(LawyerRobCaseListActivity.this,LawyerRobPhoneCaseDetailActivity.class);
                        intent2.putExtra("id", (long)unAnswerList.get(currentIndex).getId());
                        startActivity(intent2);
                    }else if (unAnswerList.get(currentIndex).getType() == 19){
                        Intent intent3 = new Intent(LawyerRobCaseListActivity.this,LawyerRobDocCaseDetailActivity.class);
                        intent3.putExtra("id", (long)unAnswerList.get(currentIndex).getId());
                        startActivity(intent3);
                    }
                    break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //我的委托跳转
        if (result.get(position).getType() == 3){
                intent = new Intent(LawyerRobCaseListActivity.this, EntrustActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("data", (Serializable) mAdapter.getItem(position));
                intent.putExtras(b);
                startActivity(intent);
        //抢案件跳转
            } else if (result.get(position).getType() == 1){
                intent = new Intent(LawyerRobCaseListActivity.this, LawyerRobCaseDetailActivity.class);
                intent.putExtra("id", (long) ((ReturnQuestionDataResult) mAdapter.getItem(position)).getId());
                startActivity(intent);
            } else if (result.get(position).getType() == 17){
                intent = new Intent(LawyerRobCaseListActivity.this, LawyerRobPhoneCaseDetailActivity.class);
                intent.putExtra("id", (long) ((ReturnQuestionDataResult) mAdapter.getItem(position)).getId());
                startActivity(intent);
            }else if (result.get(position).getType() == 19){
                intent = new Intent(LawyerRobCaseListActivity.this, LawyerRobDocCaseDetailActivity.class);
                intent.putExtra("id", (long) ((ReturnQuestionDataResult) mAdapter.getItem(position)).getId());
                startActivity(intent);
            }
    }

    /**
     * Each show method sets which of the list, loading, error, no-data and no-answer panels is
     * visible. This one hides the no-answer panel but does not set the banner's own visibility.
     */
    private void showContent() {
        mContentListview.setVisibility(View.VISIBLE);
        mNoDataScl.setVisibility(View.GONE);
        errorRl.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        layouthaveNoAnswer.setVisibility(View.GONE);
    }

    /**
     * 显示错误
     */
    private void showError(String text, boolean isReloading) {
        // The banner and the no-answer panel are left as they were.
        mContentListview.setVisibility(View.GONE);
        errorRl.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mNoDataScl.setVisibility(View.GONE);
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        // Like showError, this leaves the banner and the no-answer panel as they were.
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        errorRl.setVisibility(View.GONE);
        mNoDataScl.setVisibility(View.GONE);
    }

    /**
     * 暂无数据
     */
    private void showNoNet() {
        // Used both when page 1 has no rows of either kind and when a response has no body or a
        // failure flag. It hides the banner as well.
        errorRl.setVisibility(View.GONE);
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mNoDataScl.setVisibility(View.VISIBLE);
        list_pager.setVisibility(View.GONE);
        layouthaveNoAnswer.setVisibility(View.GONE);
    }

    /**
     * The counterpart of showNoNet for the unanswered-items case: only the no-answer panel and its
     * banner are made visible.
     */
    private void showHaveNoAnswer(){
        errorRl.setVisibility(View.GONE);
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mNoDataScl.setVisibility(View.GONE);
        layouthaveNoAnswer.setVisibility(View.VISIBLE);
        list_pager.setVisibility(View.VISIBLE);
    }

    /**
     * Builds and fills the banner cards for ConvenientBanner. createView inflates the card layout
     * and looks up its views, then UpdateUI fills them from the item at a given position.
     */
    public class LocalImageHolderView implements Holder<ReturnQuestionDataResult> {
        private View view;
        private TextView txt_num;
        private TextView cardCity;

        @Override
        public View createView(Context context) {
            view = LayoutInflater.from(LawyerRobCaseListActivity.this).inflate(R.layout.adapter_no_answer, null);
            txt_num = (TextView) view.findViewById(R.id.content);
            cardCity = (TextView) view.findViewById(R.id.city);
            layoutAll = (LinearLayout)view.findViewById(R.id.layout_all);
            cardTime = (TextView)view.findViewById(R.id.time);
            phoneTag = (TextView) view.findViewById(R.id.phone_tag);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, ReturnQuestionDataResult data) {
            // The create time is converted by CommonUtils and shown as a relative date. Type 17
            // items show their brief info in the phone tag and hide the content text, and other
            // types do the reverse.
            cardCity.setText(data.getCity_name());
            cardTime.setText(CommonUtils.getRelativeDate(context,CommonUtils.myGetDate(data.getCreate_time())));
            if (data.getType() == 17){
                txt_num.setVisibility(View.GONE);
                phoneTag.setVisibility(View.VISIBLE);
                phoneTag.setText(data.getBrief_info());
            } else {
                txt_num.setVisibility(View.VISIBLE);
                phoneTag.setVisibility(View.GONE);
                txt_num.setText(data.getBrief_info());
            }
            layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler looks the item up again in unAnswerList by the position
                    // passed to UpdateUI. It uses the same type-to-screen mapping as the view
                    // button, so types other than 1, 17 and 19 do nothing.
                    if (unAnswerList.get(position).getType() == 1){
                        intent = new Intent(LawyerRobCaseListActivity.this,LawyerRobCaseDetailActivity.class);
                        intent.putExtra("id", (long) unAnswerList.get(position).getId());
                        startActivity(intent);
                    } else if (unAnswerList.get(position).getType() == 17){
                        intent = new Intent(LawyerRobCaseListActivity.this,LawyerRobPhoneCaseDetailActivity.class);
                        intent.putExtra("id",(long) unAnswerList.get(position).getId());
                        startActivity(intent);
                    } else if (unAnswerList.get(position).getType() == 19){
                        intent = new Intent(LawyerRobCaseListActivity.this,LawyerRobDocCaseDetailActivity.class);
                        intent.putExtra("id",(long) unAnswerList.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
