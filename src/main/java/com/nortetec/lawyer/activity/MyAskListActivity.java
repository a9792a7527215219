/*
 * Shows a paged list of the user's questions, either the ask list or the case list chosen by the
 * "from_my_ask_list" extra, and lets the user act on each entry through a sliding panel. List
 * pages are requested through mDataEngineContext and answered asynchronously in onMessage. There,
 * replies are matched to stored request ids, page 1 rewrites the LitePal cache, and later pages
 * are appended. Row actions arrive as EventBus events: a MyCaseStateClickEvent sends a request,
 * opens another screen, or posts ImproveUserInfoShowMenu to slide in one of three panels (option
 * menu, lawyer evaluation, fee split). Showing and dismissing run a view animation plus a
 * ValueAnimator whose callbacks on this activity flip isShowShareUI and, after a dismissal that
 * picked a menu item, repost the click event with that item as its new state.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.KeywordDataBody;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.QuestionListDataResult;
import com.nortetec.lawyer.engine.data.QuestionUserBody;
import com.nortetec.lawyer.engine.eventbus.CaseDataUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.DeleteAskEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.eventbus.MyCaseStateClickEvent;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.adapter.MyAskAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own listener for clicks, list items, menu picks, background fade animation and
 * data-engine replies, so all these callbacks share the fields below.
 */
public class MyAskListActivity extends BaseActivity implements IImproveUserInfoMenuCode,
        MenuAdapter.OnMenuClickListener, View.OnClickListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, DataEngineContext.OnMessageListener,
        AdapterView.OnItemClickListener {

    // view
    private Button mClose;
    private TextView title;

    private PullToRefreshListView mContentListview;
    private RelativeLayout mLoadingRl;
    private RelativeLayout mErrorRl;
    private TextView mErrorInfo;

    private MyAskAdapter mAdapter;
    private ListView mListView;

    /**
     * True for the ask list, false for the case list. It is read once from the intent in onCreate
     * and decides which request is sent, which stored list seeds the adapter and which cache type
     * is rewritten.
     */
    private boolean isMyAskList = true;
    /**
     * Backing list shared with mAdapter. Events and replies edit its entries in place and then
     * notify the adapter, while a non-empty first-page reply replaces it with the new page.
     */
    private List<QuestionDataBody> mData;
    /**
     * One-based page of the last list request. Pull-up increments it before asking, and onMessage
     * steps it back when that page fails or comes back empty, so the next pull-up asks for the
     * same page again.
     */
    private int mPageIndex = 1;
    /**
     * Ids returned by mDataEngineContext for requests still in flight, or -1 when none is pending.
     * onMessage handles a reply only when its "id" extra equals the stored id, and then resets
     * that id to -1.
     */
    private int mRequestMyAskListId = -1;
    private int mRequestMyAskCaseListId = -1;
    private int mRequestDeleteId = -1;
    private int mRequestChangeStateId = -1;
    private int mRequestAssignmentShareId = -1;
    private int mRequestEvaluationLawyerId = -1;

    // 侧滑菜单
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private MenuAdapter mMenuAdapter;
    // whether the menu is shown / its animation is running
    private boolean isShowShareUI = false;
    private boolean isShowShareUIRunning = false;
    /**
     * Menu item picked in the option panel, or -1. onMenuClick sets it before dismissing, and
     * onAnimationEnd hands it on as the new state of myCaseStateClickEvent. The close controls and
     * back reset it to -1 so nothing is reposted.
     */
    private int mType = -1;
    /**
     * Last row action received. The evaluation panel reads its lawyers from it, and a menu pick is
     * replayed through it.
     */
    private MyCaseStateClickEvent myCaseStateClickEvent;

    // 评价律师
    private LinearLayout menuEvaluation;
    private ImageView mEvaluationClose;
    // 解答律师
    private LinearLayout mResolveLawyer;
    private CircleImageView mResolveLawyerUserAvatar;
    private TextView mResolveLawyerName, mResolveLawyerTag;
    private RatingBar mResolveLawyerRatingBar;
    private EditText mResolveLawyerEt;
    // 同事律师
    private LinearLayout mEvaluationLawyer;
    private CircleImageView mEvaluationLawyerUserAvatar;
    private TextView mEvaluationLawyerName, mEvaluationLawyerTag;
    private RatingBar mEvaluationLawyerRatingBar;
    private EditText mEvaluationLawyerEt;
    // 确认评价
    private TextView mEvaluationConfirm;

    // 分配
    private RelativeLayout mDistributionLayout;
    private ImageView closeDistribution;
    private CircleImageView answerAvatar;// 解答律师头像
    private CircleImageView evaluationAvatar;// 同事律师头像
    private TextView answerName;// 解答律师名字
    private TextView evaluationName; // 同事律师名字
    private TextView answerRatio;// 解答律师对应的款项比例
    private TextView evaluationRatio;// 同事律师对应的款项比例
    private SeekBar seekbar;// 进度条
    private TextView done;// 完成

    /**
     * Question the latest row action refers to; the evaluation submit, the fee-split panel and the
     * share request all read its id and users.
     */
    private QuestionDataBody mQuestionDataBody;
    /**
     * Panel type of the last show event: 16 shows the option menu, 17 the evaluation panel and 18
     * the fee-split panel.
     */
    private int mShowType = -1;
    /**
     * Initial selection and colour style passed to mMenuAdapter.setType when panel 16 opens. Both
     * are set in the row-action handler right before the panel is requested.
     */
    private int mInitChecked = -1;
    private int mCheckedColor = 0;

    // progress
    private RelativeLayout mProgressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering with EventBus before building views means events posted while this screen
        // lives reach the subscribers below until onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_my_ask_list);
        if(getIntent() != null){
            // Defaults to the ask list when the extra is absent. The flag must be read before
            // initViews, because initViews picks the initial list from it.
            isMyAskList = getIntent().getBooleanExtra("from_my_ask_list", true);
        }

        initViews();
        if(isMyAskList){
            title.setText(getString(R.string.title_ask_order));
        } else {
            title.setText(getString(R.string.title_ask_case));
        }
        // Starts from page 1; showLoading then requests the current page for the chosen list.
        mPageIndex = 1;
        showLoading();
    }

    /**
     * Looks up every view and wires the listeners. It also fills the adapter with the list
     * mDataEngineContext already holds, so entries can appear before the first reply arrives.
     */
    private void initViews() {
        // progress
        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);

        mClose = (Button) findViewById(R.id.close);
        title = (TextView) findViewById(R.id.title);

        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        // 侧滑菜单
        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);

        // 评价律师
        menuEvaluation = (LinearLayout) findViewById(R.id.menu_evaluation);
        mEvaluationClose = (ImageView) findViewById(R.id.evaluation_close);
        // 解答律师
        mResolveLawyer = (LinearLayout) findViewById(R.id.resolve_lawyer);
        mResolveLawyerUserAvatar = (CircleImageView) findViewById(R.id.resolve_lawyer_user_avatar);
        mResolveLawyerName = (TextView) findViewById(R.id.resolve_lawyer_name);
        mResolveLawyerTag = (TextView) findViewById(R.id.resolve_lawyer_tag);
        mResolveLawyerRatingBar = (RatingBar) findViewById(R.id.resolve_lawyer_rating_bar);
        mResolveLawyerEt = (EditText) findViewById(R.id.resolve_lawyer_edit);
        // 同事律师
        mEvaluationLawyer = (LinearLayout) findViewById(R.id.evaluation_lawyer);
        mEvaluationLawyerUserAvatar = (CircleImageView) findViewById(R.id.evaluation_lawyer_user_avatar);
        mEvaluationLawyerName = (TextView) findViewById(R.id.evaluation_lawyer_name);
        mEvaluationLawyerTag = (TextView) findViewById(R.id.evaluation_lawyer_tag);
        mEvaluationLawyerRatingBar = (RatingBar) findViewById(R.id.evaluation_lawyer_rating_bar);
        mEvaluationLawyerEt = (EditText) findViewById(R.id.evaluation_lawyer_edit);
        // 确认评价
        mEvaluationConfirm = (TextView) findViewById(R.id.evaluation_confirm);

        // 分配律师
        mDistributionLayout = (RelativeLayout) findViewById(R.id.distribution_layout);
        closeDistribution = (ImageView) findViewById(R.id.close_distribution);
        answerAvatar = (CircleImageView) findViewById(R.id.answer_avatar);
        answerName = (TextView) findViewById(R.id.answer_name);
        evaluationAvatar = (CircleImageView) findViewById(R.id.evaluation_avatar);
        evaluationName = (TextView) findViewById(R.id.evaluation_name);
        answerRatio = (TextView) findViewById(R.id.answer_ratio);
        evaluationRatio = (TextView) findViewById(R.id.evaluation_ratio);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        done = (TextView) findViewById(R.id.done);

        // The adapter and item clicks go to the inner ListView rather than the pull-to-refresh
        // wrapper.
        mListView = mContentListview.getRefreshableView();

        // 事件监听
        mClose.setOnClickListener(this);
        mErrorRl.setOnClickListener(this);

        mImproveUserInfoMenuBg.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEvaluationClose.setOnClickListener(this);
        mEvaluationConfirm.setOnClickListener(this);
        closeDistribution.setOnClickListener(this);
        done.setOnClickListener(this);

        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);

        // Ask list and case list are seeded from different stored lists, matching the two cache
        // types rewritten in onMessage.
        if(isMyAskList) {
            mData = mDataEngineContext.getAllQuestionOrderList();
        } else {
            mData = mDataEngineContext.getAllQuestionCaseList();
        }
        mAdapter = new MyAskAdapter(this, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                if(isMyAskList) {
                    if (mRequestMyAskListId == -1) {
                        mPageIndex = 1;
                        requestMyAskList(mPageIndex);
                    }
                } else {
                    if (mRequestMyAskCaseListId == -1) {
                        mPageIndex = 1;
                        requestMyAskCaseList(mPageIndex);
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if(isMyAskList) {
                    if (mRequestMyAskListId == -1) {
                        mPageIndex++;
                        requestMyAskList(mPageIndex);
                    }
                } else {
                    if (mRequestMyAskCaseListId == -1) {
                        mPageIndex++;
                        requestMyAskCaseList(mPageIndex);
                    }
                }
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags are handled. The setProgress call below re-enters this listener
                // with fromUser false, so the check also stops the snap from recursing.
                if (fromUser) {
                    if (progress >= 0
                            && progress <= seekbar.getMax()) {
                        // snap to steps of 10; the answering lawyer gets at least 10%
                        seekBar.setProgress(progress / 10 * 10);
                        // Worked example: with max 80, a drag to 37 snaps to 30, so the answering
                        // lawyer shows 40% and the colleague 100 - 40 = 60%. The ends 0 and 80
                        // give 10%/90% and 90%/10%.
                        answerRatio.setText(seekbar.getProgress() + 10 + "%");
                        evaluationRatio.setText(100
                                - (seekbar.getProgress() + 10) + "%");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus keeps no reference to a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the clicked question, using the position exactly as the
        // inner ListView reports it.
        Intent intent = new Intent(this, AskDetailActivity.class);
        intent.putExtra("data", (QuestionDataBody) mAdapter.getItem(position));
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(CaseDataUpdateEvent event) {
        // Copies the edited fields from the event's question onto the first entry with the same
        // question id and refreshes the list. Fields not listed here, such as the users, keep
        // their old values, and nothing changes when no entry matches.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getQuestionId() == event.getQuestionDataBody().getQuestionId()) {
                mData.get(i).setState(event.getQuestionDataBody().getState());
                mData.get(i).setCity(event.getQuestionDataBody().getCity());
                mData.get(i).setCityId(event.getQuestionDataBody().getCityId());
                mData.get(i).setDescription(event.getQuestionDataBody().getDescription());
                mData.get(i).setEvaluation(event.getQuestionDataBody().getEvaluation());
                mData.get(i).setLawyerType(event.getQuestionDataBody().getLawyerType());
                mData.get(i).setLawyerSecondType(event.getQuestionDataBody().getLawyerSecondType());
                mData.get(i).setLawyerTypeName(event.getQuestionDataBody().getLawyerTypeName());
                mData.get(i).setLawyerSecondTypeName(event.getQuestionDataBody().getLawyerSecondTypeName());
                mData.get(i).setShareRatio(event.getQuestionDataBody().getShareRatio());
                mData.get(i).setIsEvaluate(event.getQuestionDataBody().getIsEvaluate());
                mData.get(i).setIsPublic(event.getQuestionDataBody().getIsPublic());
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // 我的咨询界面少删除咨询的条目
    @Subscribe
    public void onEvent(DeleteAskEvent event) {
        // Removes the first entry whose id matches the deleted question. The loop must stop right
        // after the removal because mData was changed outside its iterator, and continuing to
        // iterate would throw.
        if(mData != null && event != null) {
            Iterator<QuestionDataBody> iterator = mData.iterator();
            while(iterator.hasNext()){
                QuestionDataBody bean = iterator.next();
                if (bean.getQuestionId() == event.getQuestionId()) {
                    mData.remove(bean);
                    mAdapter.setData(mData);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Dispatches a row action by its state code. Codes 1, 2, 4, 8 and 9 show a progress dialog and
     * send a request whose reply onMessage matches by id; 3 opens the editor and 10 and 11 open
     * the detail screen. Codes 5, 6 and 7 request a panel; any other code only records the event.
     */
    @Subscribe
    public void onEvent(MyCaseStateClickEvent event) {
        if (event != null) {
            // Stored before the switch so the panels opened below, and a later menu pick, refer to
            // the same question.
            myCaseStateClickEvent = event;
            Log.v("ts", event.toString());
            Intent intent = new Intent();
            mQuestionDataBody = myCaseStateClickEvent.getQuestionDataBody();
            switch (event.getState()) {
                case 1:// 删除

                    showProgressDialog(getString(R.string.delete_ask_question_ing), false);
                    mRequestDeleteId = mDataEngineContext.requestDeleteQuestion(myCaseStateClickEvent.getQuestionDataBody().getQuestionId());

                    break;
                case 2:// 取消
                    showProgressDialog(getString(R.string.cancel_ask_question_ing), false);
                    // The state sent to requestChangeQuestionState differs per action: -1 here, 5
                    // for case 4, 7 for case 8 and 8 for case 9. The reply in onMessage writes
                    // that same value back onto the row.
                    mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(myCaseStateClickEvent.getQuestionDataBody().getQuestionId(), -1);
                    break;
                case 3:// 编辑
                    intent.setClass(this, LawyerAddAskActivity.class);
                    intent.putExtra("data", myCaseStateClickEvent.getQuestionDataBody());
                    startActivity(intent);
                    break;
                case 4:// 确认
                    showProgressDialog(getString(R.string.confirm_ask_question_ing), false);
                    mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(myCaseStateClickEvent.getQuestionDataBody().getQuestionId(), 5);
                    break;
                case 5:// 分配律师
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(18));
                    break;
                case 6:// 评价律师
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(17));
                    break;
                case 7:// 是否邀请其它律师
                    // The menu's first item is preselected when the question's isPublic is 1 and
                    // the second otherwise; the value 3 is passed through to MenuAdapter.setType
                    // as the colour argument.
                    mInitChecked = event.getQuestionDataBody().getIsPublic() == 1 ? 0 : 1;
                    mCheckedColor = 3;
                    EventBus.getDefault().post(new ImproveUserInfoShowMenu(16));
                    break;
                case 8:// 公开
                    showProgressDialog(getString(R.string.open_question_ing), false);
                    mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(myCaseStateClickEvent.getQuestionDataBody().getQuestionId(), 7);
                    break;
                case 9:// 不公开
                    showProgressDialog(getString(R.string.not_open_question_ing), false);
                    mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(myCaseStateClickEvent.getQuestionDataBody().getQuestionId(), 8);
                    break;
                case 10:// 查看分配
                case 11:// 查看评价
                    // 去案件详情界面
                    intent.setClass(this, AskDetailActivity.class);
                    // This branch takes the question from the adapter at the event's position
                    // rather than from the stored question, so that position must index the
                    // current adapter data.
                    intent.putExtra("data", (QuestionDataBody) mAdapter.getItem(event.getPosition()));
                    startActivity(intent);
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a panel animation runs. Otherwise it dismisses an open panel
        // without a menu pick, or closes the screen when no panel is open.
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
            } else {
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:// 关闭界面
                closeThisUi();
                break;
            case R.id.cancel:// 关闭侧滑菜单
            case R.id.improve_user_info_menu_bg:
            case R.id.evaluation_close:// 关闭侧滑菜单
            case R.id.close_distribution:// 关闭侧滑菜单
                // All four close controls share one path: hide the keyboard, drop any pending menu
                // pick and slide the open panel away.
                CommonUtils.toggleKeyboard(MyAskListActivity.this, null, false);
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
                break;
            case R.id.error_rl:
                // The error view is only clickable when showError was called with isReloading
                // true, so this retry of page 1 happens only after a failed first load with no
                // rows.
                mPageIndex = 1;
                if (isMyAskList) {
                    requestMyAskList(mPageIndex);
                } else {
                    requestMyAskCaseList(mPageIndex);
                }
                break;
            case R.id.evaluation_confirm:// 提交评价
                CommonUtils.toggleKeyboard(this, null, false);
                // Submitting first dismisses the evaluation panel; the DisMenu handler does not
                // read the 6 it carries. It then sends one request for the answering lawyer alone,
                // or one for both lawyers, chosen by which lawyer infos the stored question holds.
                showProgressDialog(getString(R.string.confirm_evaluation_service_ing));
                EventBus.getDefault().post(
                        new ImproveUserInfoDisMenu(6));
                if (mQuestionDataBody.getEvaluationLawyerInfo() == null
                        && mQuestionDataBody.getAnwserLawyerInfo() != null) {// 只评价解答律师
                    // The (int) cast truncates a half-star rating, so 4.5 stars is sent as 4.
                    mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(
                            1,
                            mQuestionDataBody.getQuestionId(),
                            mQuestionDataBody.getAnwserLawyerInfo()
                                    .getUserId(),
                            (int) mResolveLawyerRatingBar.getRating(),
                            mResolveLawyerEt.getText()
                                    .toString());
                } else if (mQuestionDataBody.getEvaluationLawyerInfo() != null
                        && mQuestionDataBody.getAnwserLawyerInfo() != null) {
                    // 同时评价解答律师和同事律师
                    mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(
                            1,
                            mQuestionDataBody.getQuestionId(),
                            mQuestionDataBody.getAnwserLawyerInfo()
                                    .getUserId(),
                            (int) mResolveLawyerRatingBar.getRating(),
                            mResolveLawyerEt.getText().toString(),
                            mQuestionDataBody.getEvaluationLawyerInfo().getUserId(),
                            (int) mEvaluationLawyerRatingBar.getRating(),
                            mEvaluationLawyerEt.getText().toString());
                }
                break;
            case R.id.done:// 提交确认分配
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(5));
                showProgressDialog(getString(R.string.confirm_money_ing), false);
                // The answering lawyer's share is read back from the answerRatio label. For
                // example, "40%" gives the substring "40", and 40 / 100 = 0.4 is sent as
                // shareRatio.
                float shareRatio = (new Float(answerRatio.getText().toString().substring(0, answerRatio.getText().toString().indexOf("%"))) / 100);
                mRequestAssignmentShareId = mDataEngineContext.requestAssignmentShare(mQuestionDataBody.getQuestionId(), shareRatio);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes with a slide-out to the right; reached from the close button and from back when no
     * panel is open.
     */
    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event) {
        // Ignored while another panel animation runs. All three panels are first hidden and their
        // old animations cleared, because a dismissal only slides a panel out with fill-after and
        // leaves it VISIBLE.
        if (!isShowShareUIRunning) {
            mShowType = event.getmType();
            mImproveUserInfoMenuRl.setVisibility(View.GONE);
            menuEvaluation.setVisibility(View.GONE);
            mDistributionLayout.setVisibility(View.GONE);
            mImproveUserInfoMenuRl.clearAnimation();
            menuEvaluation.clearAnimation();
            mDistributionLayout.clearAnimation();
            switch (mShowType) {
                case 16:// 是否邀请其它律师
                    mImproveUserInfoMenuRl.setVisibility(View.VISIBLE);
                    menuEvaluation.setVisibility(View.GONE);
                    mDistributionLayout.setVisibility(View.GONE);
                    // Type 4 with the selection and colour chosen in the row-action handler; picks
                    // in this menu come back through onMenuClick.
                    mMenuAdapter.setType(4, mInitChecked, mCheckedColor);
                    break;
                case 17:// 处理评价律师界面的显示
                    mImproveUserInfoMenuRl.setVisibility(View.GONE);
                    menuEvaluation.setVisibility(View.VISIBLE);
                    mDistributionLayout.setVisibility(View.GONE);

                    if (myCaseStateClickEvent != null) {
                        QuestionDataBody questionDataBody = myCaseStateClickEvent
                                .getQuestionDataBody();
                        if (questionDataBody != null) {
                            ArrayList<QuestionUserBody> lawyers = questionDataBody.getUsers();
                            if (lawyers != null && !lawyers.isEmpty()) {
                                int lawyerSize = lawyers.size();
                                // Both lawyer blocks are hidden first and shown again only for a
                                // user of role 1 (answering) or role 2 (colleague), so a question
                                // with a single lawyer shows one block. Each shown rating starts
                                // at five stars.
                                mResolveLawyer.setVisibility(View.GONE);
                                mEvaluationLawyer.setVisibility(View.GONE);
                                for (int i = 0; i < lawyerSize; i++) {
                                    QuestionUserBody questionUserBody = lawyers.get(i);
                                    if (questionUserBody != null) {
                                        if (questionUserBody.getRole() == 1) {// 解答律师
                                            mResolveLawyer.setVisibility(View.VISIBLE);
                                            mImageLoader
                                                    .displayImage(questionUserBody.getAvatar(),
                                                            mResolveLawyerUserAvatar,
                                                            mOptions);
                                            mResolveLawyerName.setText(questionUserBody
                                                    .getTrueName());
                                            mResolveLawyerTag.setText(getString(R.string.title_answer_lawyer));
                                            mResolveLawyerRatingBar.setRating(5.0f);
                                        } else if (questionUserBody.getRole() == 2) {// 同事律师
                                            mEvaluationLawyer.setVisibility(View.VISIBLE);
                                            mImageLoader
                                                    .displayImage(questionUserBody.getAvatar(),
                                                            mEvaluationLawyerUserAvatar,
                                                            mOptions);
                                            mEvaluationLawyerName.setText(questionUserBody.getTrueName());
                                            mEvaluationLawyerTag.setText(getString(R.string.title_evaluation_lawyer2));
                                            mEvaluationLawyerRatingBar.setRating(5.0f);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 18:// 处理显示分配处理界面
                    mImproveUserInfoMenuRl.setVisibility(View.GONE);
                    menuEvaluation.setVisibility(View.GONE);
                    mDistributionLayout.setVisibility(View.VISIBLE);

                    // Resets the slider to its first step. Max 80 in steps of 10 covers shares
                    // from 10% to 90%, so the labels start at 10% and 90%.
                    seekbar.setProgress(0);
                    seekbar.incrementProgressBy(0);
                    seekbar.setMax(80);
                    answerRatio.setText(seekbar.getProgress() + 10 + "%");
                    evaluationRatio.setText(100 - (seekbar.getProgress() + 10) + "%");

                    // Fills names and avatars from the stored question's users by role. An empty
                    // name shows as blank, and an empty avatar URL falls back to the default
                    // drawable set as background.
                    for (QuestionUserBody userBody : mQuestionDataBody.getUsers()) {
                        if (userBody.getRole() == 1) { // 解答律师
                            answerName.setText(TextUtils.isEmpty(userBody
                                    .getTrueName()) ? "" : userBody
                                    .getTrueName());
                            if (!TextUtils.isEmpty(userBody.getAvatar())) {
                                mImageLoader.displayImage(userBody.getAvatar(),
                                        answerAvatar,
                                        mOptions);
                            } else {
                                answerAvatar
                                        .setBackgroundResource(R.drawable.user_center_avatar);
                            }
                        } else if (userBody.getRole() == 2) {// 同事律师
                            evaluationName.setText(TextUtils.isEmpty(userBody
                                    .getTrueName()) ? "" : userBody
                                    .getTrueName());
                            if (!TextUtils.isEmpty(userBody.getAvatar())) {
                                mImageLoader.displayImage(userBody.getAvatar(),
                                        evaluationAvatar,
                                        mOptions);
                            } else {
                                evaluationAvatar
                                        .setBackgroundResource(R.drawable.user_center_avatar);
                            }
                        }
                    }
                    break;
            }
            // The dim background becomes visible. The first visible panel, checked in menu,
            // evaluation, fee-split order, gets the slide-in animation with fill-after so it stays
            // in place when the animation ends.
            mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
            animation.setFillAfter(true);
            if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
                mImproveUserInfoMenuRl.setAnimation(animation);
            } else if (menuEvaluation.getVisibility() == View.VISIBLE) {
                menuEvaluation.setAnimation(animation);
            } else if (mDistributionLayout.getVisibility() == View.VISIBLE) {
                mDistributionLayout.setAnimation(animation);
            }

            animation.startNow();

            // Fades the background from transparent to opaque over the shared slide duration. The
            // start and end callbacks on this activity set isShowShareUIRunning and toggle
            // isShowShareUI.
            ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
            va.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            va.addUpdateListener(this);
            va.addListener(this);
            va.start();
        }
    }

    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
        // Dismissal mirrors showing: the visible panel slides out and the background fades from 1
        // to 0. The panel views are not hidden here, and the background is set GONE only in
        // onAnimationEnd.
        if (!isShowShareUIRunning) {
            mImproveUserInfoMenuRl.clearAnimation();
            menuEvaluation.clearAnimation();
            mDistributionLayout.clearAnimation();

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
            animation.setFillAfter(true);

            if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
                mImproveUserInfoMenuRl.setAnimation(animation);
            } else if (menuEvaluation.getVisibility() == View.VISIBLE) {
                menuEvaluation.setAnimation(animation);
            } else if (mDistributionLayout.getVisibility() == View.VISIBLE) {
                mDistributionLayout.setAnimation(animation);
            }

            animation.startNow();

            ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0.0f);
            va.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            va.addUpdateListener(this);
            va.addListener(this);
            va.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Receives the 0-to-1 float from the show or dismiss animator and uses it directly as the
        // background alpha.
        float alpha = (Float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(alpha);
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        // Marks a show or dismiss as running, so new show, dismiss and back requests are dropped
        // until it ends.
        isShowShareUIRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        // Each animator ends here once, so isShowShareUI flips once per show or dismiss. Ending
        // while false means a panel just opened; ending while true means it just closed, so the
        // background is hidden.
        isShowShareUIRunning = false;
        if (isShowShareUI) {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);

            // A pending menu pick is replayed by reposting the stored click event with the picked
            // value as its state. The row-action handler then treats that value like any other
            // state code. mType is cleared before the post so the replay cannot repeat.
            if (mType != -1 && myCaseStateClickEvent != null) {
                myCaseStateClickEvent.setState(mType);
                mType = -1;
                EventBus.getDefault().post(myCaseStateClickEvent);
            }
        } else {
            isShowShareUI = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }

    @Override
    public void onMenuClick(int menu) {
        // The pick takes effect only after the dismiss animation ends. If a panel animation is
        // already running, the dismiss is dropped but mType stays set until a later dismissal
        // ends.
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    private void requestMyAskList(int pageIndex) {
        // Cancels any pending ask-list request before sending a new one, so only the latest
        // request's id is stored and older replies fail the id check.
        if (mRequestMyAskListId != -1) {
            mDataEngineContext.cancelRequest(mRequestMyAskListId);
        }
        mRequestMyAskListId = mDataEngineContext.requestMyAskList(pageIndex,
                0,
                0,
                Configs.getUserId(this));
    }

    // 我的案例列表
    private void requestMyAskCaseList(int pageIndex) {
        if (mRequestMyAskCaseListId != -1) {
            mDataEngineContext.cancelRequest(mRequestMyAskCaseListId);
        }
        // Same pattern as requestMyAskList for the case list; this request carries no user id.
        mRequestMyAskCaseListId = mDataEngineContext.requestCaseList(pageIndex,
                0, 0);
    }

    @Override
    public void onMessage(Message msg) {
        // Replies are routed by msg.what and accepted only when the "id" extra matches the stored
        // request id. Most branches treat msg.arg1 == 1 as success; the fee-split reply checks
        // res.isSuc() instead.
        switch (msg.what) {
            case 35: { // 删除咨询
                if (msg.getData().getInt("id") == mRequestDeleteId) {
                    hideProgressDialog();
                    mRequestDeleteId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        showToast(getString(R.string.toast_delete_question_success));
                        long questionId = msg.getData().getLong("key_question_id");
                        // On success a DeleteAskEvent is posted instead of editing mData here;
                        // this activity's own subscriber then removes the row, as does any other
                        // registered subscriber.
                        EventBus.getDefault().post(new DeleteAskEvent(questionId));
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_delete_question_failed));
                        }
                    }
                }
            }
            break;
            case 40:
            case 41: { // 咨询列表 / 案例列表
                if (msg.getData().getInt("id") == mRequestMyAskListId || msg.getData().getInt("id") == mRequestMyAskCaseListId) {

                    // A reply to either list request clears both ids, so pulls are accepted again
                    // whichever list this screen shows.
                    mRequestMyAskListId = -1;
                    mRequestMyAskCaseListId = -1;

                    // The full-screen progress layout and the pull indicator end with any accepted
                    // list reply, success or failure.
                    mProgressBarLayout.setVisibility(View.GONE);
                    mContentListview.onRefreshComplete();
                    if (msg.arg1 == 1) {
                        if (mPageIndex == 1) {
                            if (msg.obj != null) {
                                QuestionListDataResult result = (QuestionListDataResult) msg.obj;
                                ArrayList<QuestionDataBody> data = result.getItems();

                                // cache type 2: my ask list, 1: my case list
                                if(isMyAskList) {
                                    // A successful first page replaces the cache for this list.
                                    // QuestionDataBody and KeywordDataBody rows with the list's
                                    // cache type are deleted through LitePal, and the new items
                                    // are saved with that type, even when the page is empty.
                                    DataSupport.deleteAll(QuestionDataBody.class, "cachetype = ? ", String.valueOf(2));
                                    DataSupport.deleteAll(KeywordDataBody.class, "cachetype = ? ", String.valueOf(2));
                                    for (QuestionDataBody questionDataBody : data != null ? data : new ArrayList<QuestionDataBody>()) {
                                        questionDataBody.setCacheType(2);
                                        questionDataBody.save();
                                    }
                                } else {
                                    DataSupport.deleteAll(QuestionDataBody.class, "cachetype = ? ", String.valueOf(1));
                                    DataSupport.deleteAll(KeywordDataBody.class, "cachetype = ? ", String.valueOf(1));
                                    for (QuestionDataBody questionDataBody : data != null ? data : new ArrayList<QuestionDataBody>()) {
                                        questionDataBody.setCacheType(1);
                                        questionDataBody.save();
                                    }
                                }

                                // An empty first page leaves mData as it was and shows an error
                                // view that cannot be tapped to retry.
                                if (data != null && data.size() > 0) {
                                    showContent();
                                    mData = data;
                                    mAdapter.setData(mData);
                                }
                                else {
                                    showError(getString(R.string.no_need_data), false);
                                }
                            } else {
                                showError(getString(R.string.no_need_data), false);
                            }
                        } else { // 上、下拉刷新
                            // Later pages are appended to mData. An empty or missing page steps
                            // mPageIndex back, so after page 3 comes back empty the next pull-up
                            // asks for page 3 again.
                            showContent();
                            if (msg.obj != null) {
                                QuestionListDataResult result = (QuestionListDataResult) msg.obj;
                                ArrayList<QuestionDataBody> data = result.getItems();
                                if (data != null && data.size() > 0) {
                                    mData.addAll(data);
                                    mAdapter.setData(mData);
                                } else {
                                    mPageIndex--;
                                }
                            } else {
                                mPageIndex--;
                            }
                        }
                    } else {
                        // A failure with no rows at all shows a tappable error view for retry.
                        // Otherwise the current rows stay visible, and a failed later page steps
                        // mPageIndex back.
                        if (mPageIndex == 1 && (mData == null || mData.size() == 0)) {
                            showError(getString(R.string.toast_error), true);
                        } else {
                            showContent();
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                        }
                    }
                }
            }
            break;
            case 42: { // 修改咨询状态
                if (msg.getData().getInt("id") == mRequestChangeStateId) {
                    hideProgressDialog();
                    CommonResultData res = (CommonResultData) msg.obj;
                    mRequestChangeStateId = -1;
                    if (msg.arg1 == 1) {
                        showToast(getString(R.string.toast_modify_success));
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).getQuestionId() == msg
                                    .getData()
                                    .getLong("key_question_id")) {
                                // The matching row takes the state sent with the request. States 7
                                // and 8 also set isPublic to 1 and 0, which the option menu's
                                // preselection reads the next time it opens.
                                mData.get(i).setState(
                                        msg.getData().getInt("key_state_id"));
                                if(msg.getData().getInt("key_state_id") == 7) {
                                    mData.get(i).setIsPublic(1);
                                } else if(msg.getData().getInt("key_state_id") == 8) {
                                    mData.get(i).setIsPublic(0);
                                } else if (msg.getData().getInt("key_state_id") == 8) {
                                    mData.get(i).setIsEvaluate(1);
                                }
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_modify_failed));
                        }
                    }
                }
            }
            break;
            case 44: // 分配款项
                if (msg.getData().getInt("id") == mRequestAssignmentShareId) {
                    mRequestAssignmentShareId = -1;
                    hideProgressDialog();
                    CommonResultData res = (CommonResultData) msg.obj;
                    // Success for the fee split is read from res.isSuc() rather than msg.arg1, and
                    // the matching row is then moved to state 7.
                    if (res != null && res.isSuc()) {
                        showToast(getString(R.string.toast_money_confirm_success));
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).getQuestionId() == msg
                                    .getData()
                                    .getLong("key_question_id")) {
                                mData.get(i).setState(7);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_money_confirm_failed));
                        }
                    }
                }
                break;
            case 45: {
                // 同时评价解答律师或者同事律师
                if (msg.getData().getInt("id") == mRequestEvaluationLawyerId) {
                    hideProgressDialog();
                    mRequestEvaluationLawyerId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        showToast(getString(R.string.toast_confirm_evaluation_service_success));
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).getQuestionId() == msg
                                    .getData()
                                    .getLong("key_question_id")) {
                                // Marks the evaluated row with isEvaluate 1 and refreshes the
                                // adapter; only the first matching row is changed.
                                mData.get(i).setIsEvaluate(1);
                                mAdapter.setData(mData);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * showContent, showError and showLoading each leave exactly one of the list, loading and error
     * views visible.
     */
    private void showContent() {
        mContentListview.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    private void showError(String text, boolean isReloading) {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);

        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(text);
        // isReloading controls whether tapping the error view retries, which onClick handles for
        // error_rl.
        mErrorRl.setClickable(isReloading);
    }

    private void showLoading() {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);

        // The progress layout is shown only when there are no rows yet; the next accepted list
        // reply hides it. The current page of the chosen list is then requested.
        if (mData == null || mData.size() == 0) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }

        if(isMyAskList) {
            requestMyAskList(mPageIndex);
        } else {
            requestMyAskCaseList(mPageIndex);
        }
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        // On reconnection only an empty screen reloads. On loss, the toast appears only when the
        // screen is in the foreground and empty, so a list that already has rows is left untouched
        // either way.
        if (hasNetwork) {
            if (mData == null || mData.size() == 0) {
                showLoading();
            }
        } else {
            if (CommonUtils.isRunningForeground(this)) {
                if (mData == null || mData.size() == 0) {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

}
