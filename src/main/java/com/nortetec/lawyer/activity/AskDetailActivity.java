/*
 * Shows one legal question and offers the actions that fit its state and the viewer's role: asker,
 * first-answer lawyer (role 1), evaluation lawyer (role 2), or another lawyer (user role 3). It
 * loads the question from a serialized body or a reference id in the launching intent, then
 * requests full detail from the data engine. It matches each async reply in onMessage against the
 * request id it stored and ignores replies to other requests. Every change to the question is
 * rebroadcast as a CaseDataUpdateEvent, which this activity also receives, and updateBaseData then
 * sets the visibility of every action panel again. Bottom menus (public/private choice, lawyer
 * evaluation, reward split) open and close through EventBus events. A fade animation drives the
 * isShowShareUI and isShowShareUIRunning flags, so at most one open or close runs at a time.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.QuestionAnswerListBody;
import com.nortetec.lawyer.engine.data.QuestionAnswerResultData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.QuestionUserBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.AskDetailClickEvent;
import com.nortetec.lawyer.engine.eventbus.AskDetailDisMenu;
import com.nortetec.lawyer.engine.eventbus.AskDetailShowMenu;
import com.nortetec.lawyer.engine.eventbus.CaseDataUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.DeleteAskEvent;
import com.nortetec.lawyer.engine.eventbus.RemoveQuestionEvent;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.ShareUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例详情
 */

public class AskDetailActivity extends BaseActivity implements IImproveUserInfoMenuCode, MenuAdapter.OnMenuClickListener,
        View.OnClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, DataEngineContext.OnMessageListener {

    private TextView title, content, money, userName, userCreateDate;
    private CircleImageView userAvatar;
    private LinearLayout keyLayout, messageLayout, mAnswerLawyerLl, mEvaluationLayout,picsLayout, listPics;
    private CircleImageView answerAvatarContent, evaluationAvatarContent;
    private TextView answerNameContent, evaluationNameContent;

    private CircleImageView mAnswerAvatarReply, mEvaluationAvatarReply;
    private TextView mAnswerNameReply, mEvaluationNameReply, mReplyDate, mEvaluationDateReply;
    private TextView mFirstAnswerPrecase, mFirstAnswerSuggest, mFirstAnswerAccording, mEvaluationContentReply;
    private ScrollView mScrollView;

    // 这里層主追问、律师回答、用戶评价
    private ChildListView listMessages;

    private MyAdapter myAdapter;

    private LinearLayout mUserUnpostLl, mGetThisCaseLl, mAnswerLayout, mEvaluationLl,
            mDistributionRewordLl, mCaseEndLl, mMoreLayout, mEvaluationReplyLayout;
    private RelativeLayout mDeleteQuestionRl, mRevokeQuestionRl, mEditQuestionRl, mAskAgainRl;
    private RelativeLayout mConfirmQuestionRl, mEvaluationRl, mCasePublicRl, mCasePrivateRl;
    private TextView mGetThisCaseTv;

    // 編號
    private TextView mOrderNumberTv;

    private RelativeLayout progressBarLayout, mErrorRl;
    private TextView mErrorInfo;

    //userInfo
    private UserInfoDataBody mUserInfoDataBody;

    // 问题的body
    private QuestionDataBody mQuestionDataBody;

    private boolean hasEvaluationLawyer = false;

    private MenuAdapter mMenuAdapter;
    private ListView mImproveUserInfoMenu;

    private RelativeLayout mImproveUserInfoMenuBg, mImproveUserInfoMenuRl;
    private TextView mCancel;

    // 请求问题详细的Id
    private int mRequestQuestionDetailId = -1;
    // 请求删除
    private int mRequestDeleteId = -1;
    // 请求接单id
    private int mRequestGetCaseId = -1;
    // 请求修改case状态
    private int mRequestChangeStateId = -1;
    // 請求指定分成
    private int mRequestAssignmentShareId = -1;
    // 評價律師
    private int mRequestEvaluationLawyerId = -1;

    /**
     * True while a bottom menu is open. Only onAnimationEnd changes it, flipping it at the end of
     * each open or close animation, so it stays correct only if opens and closes alternate.
     */
    private boolean isShowShareUI = false;
    /**
     * True while an open or close fade is running. The back key, open events and close events are
     * all ignored until it clears, which keeps two animations from overlapping.
     */
    private boolean isShowShareUIRunning = false;

    /**
     * This activity, kept so the inner adapter and picture views can inflate layouts and read
     * strings.
     */
    private Context mContext;

    /**
     * Menu choice to act on once the closing animation ends. It is set by onMenuClick, and -1
     * means close without acting; onAnimationEnd posts it as an AskDetailClickEvent only when it
     * is not -1.
     */
    private int mType = -1;
    /**
     * Which bottom panel the last AskDetailShowMenu event asked for: 16 is the public/private
     * menu, 17 the evaluation form, 18 the reward split.
     */
    private int mShowType = -1;

    private LinearLayout menuEvaluation;
    // 評價律師
    private ImageView mEvaluationClose;
    private LinearLayout mResolveLawyer;
    private CircleImageView mResolveLawyerUserAvatar;
    private TextView mResolveLawyerName;
    private TextView mResolveLawyerTag;
    private RatingBar mResolveLawyerRatingBar;
    private EditText mResolveLawyerEt;
    private LinearLayout mEvaluationLawyer;
    private CircleImageView mEvaluationLawyerUserAvatar;
    private TextView mEvaluationLawyerName;
    private TextView mEvaluationLawyerTag;
    private RatingBar mEvaluationLawyerRatingBar;
    private EditText mEvaluationLawyerEt;
    private TextView mEvaluationConfirm;

    private RelativeLayout mDistributionLayout;
    private ImageView closeDistribution;
    private CircleImageView answerAvatar;
    private TextView answerName;
    private CircleImageView evaluationAvatar;
    private TextView evaluationName;
    private TextView answerRatio;
    private TextView evaluationRatio;
    private SeekBar seekbar;
    private TextView done;

    /**
     * Row to pre-check in the public/private menu: 0 when the question is public, 1 otherwise. It
     * is set just before the menu opens and is handed to MenuAdapter.setType.
     */
    private int mInitChecked = -1;
    /**
     * Colour code for the checked row, also passed to MenuAdapter.setType; the public/private
     * click sets it to 3.
     */
    private int mCheckedColor = 0;

    /**
     * Id of the question shown. It comes from the body when one is present, otherwise from the
     * intent's ref_id extra.
     */
    private long mQuestionId;


    /**
     * Registers with EventBus before any view is built, because initData can end up posting events
     * that this activity handles itself. onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Register the EventBus
        EventBus.getDefault().register(this);
        // initView must run before initData: initData calls myAdapter.setData and may call
        // showError, and both need the views and adapter that initView creates.
        setContentView(R.layout.activity_ask_detail);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before initData because initData reads its extras through getIntent().
        // Without it the activity would reload the question from the old intent.
        setIntent(intent);
        mQuestionDataBody = null;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AskLawyer");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AskLawyer");
    }

    /**
     * Binds every view. Both bottom panels start hidden, the menu and message list get their
     * adapters, and all click listeners are wired. The message adapter starts with no data, so the
     * list is empty until fillDataForView supplies a conversation.
     */
    public void initView() {
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mOrderNumberTv = (TextView) findViewById(R.id.order_number_tv);
        mAnswerLawyerLl = (LinearLayout) findViewById(R.id.answer_lawyer_ll);
        answerAvatarContent = (CircleImageView) findViewById(R.id.answer_avatar_content);
        answerNameContent = (TextView) findViewById(R.id.answer_name_content);
        mEvaluationLayout = (LinearLayout) findViewById(R.id.evaluation_ll_content);
        evaluationAvatarContent = (CircleImageView) findViewById(R.id.evaluation_avatar_content);
        evaluationNameContent = (TextView) findViewById(R.id.evaluation_name_content);

        title = (TextView) findViewById(R.id.title);
        keyLayout = (LinearLayout) findViewById(R.id.key_layout);
        money = (TextView) findViewById(R.id.money);
        content = (TextView) findViewById(R.id.content);
        userAvatar = (CircleImageView) findViewById(R.id.user_avatar);
        userCreateDate = (TextView) findViewById(R.id.date);
        userName = (TextView) findViewById(R.id.user_name);
        // pics
        picsLayout = (LinearLayout) findViewById(R.id.pics_layout);
        listPics = (LinearLayout) findViewById(R.id.list_pics);


        // 问题的留言区域
        messageLayout = (LinearLayout) findViewById(R.id.message_layout);

        mAnswerAvatarReply = (CircleImageView) findViewById(R.id.answer_avatar_reply);
        mAnswerNameReply = (TextView) findViewById(R.id.answer_name_reply);
        mReplyDate = (TextView) findViewById(R.id.reply_date);
        mFirstAnswerPrecase = (TextView) findViewById(R.id.first_answer_precase);
        mFirstAnswerSuggest = (TextView) findViewById(R.id.first_answer_suggest);
        mFirstAnswerAccording = (TextView) findViewById(R.id.first_answer_according);

        listMessages = (ChildListView) findViewById(R.id.list_messages);

        // 用户评价
        mEvaluationReplyLayout = (LinearLayout) findViewById(R.id.evaluation_reply_layout);
        mEvaluationAvatarReply = (CircleImageView) findViewById(R.id.evaluation_avatar_reply);
        mEvaluationNameReply = (TextView) findViewById(R.id.evaluation_name_reply);
        mEvaluationDateReply = (TextView) findViewById(R.id.evaluation_date_reply);
        mEvaluationContentReply = (TextView) findViewById(R.id.evaluation_content);

        mUserUnpostLl = (LinearLayout) findViewById(R.id.user_unpost_ll);
        mDeleteQuestionRl = (RelativeLayout) findViewById(R.id.user_unpost_delete_rl);
        mRevokeQuestionRl = (RelativeLayout) findViewById(R.id.user_unpay_cancel_rl);
        mEditQuestionRl = (RelativeLayout) findViewById(R.id.user_unpost_edit_rl);
        mGetThisCaseLl = (LinearLayout) findViewById(R.id.lawyer_get_this_case_ll);
        mGetThisCaseTv = (TextView) findViewById(R.id.lawyer_get_this_case_tv);
        mAnswerLayout = (LinearLayout) findViewById(R.id.answer_layout);
        mMoreLayout = (LinearLayout) findViewById(R.id.more_layout);
        mAskAgainRl = (RelativeLayout) findViewById(R.id.ask_again_layout);
        mConfirmQuestionRl = (RelativeLayout) findViewById(R.id.confirm_answer_layout);
        mEvaluationLl = (LinearLayout) findViewById(R.id.evaluation_layout);
        mDistributionRewordLl = (LinearLayout) findViewById(R.id.distribution_reword_layout);
        mCaseEndLl = (LinearLayout) findViewById(R.id.case_end_ll);
        mEvaluationRl = (RelativeLayout) findViewById(R.id.evaluation_lawyer_rl);
        mCasePublicRl = (RelativeLayout) findViewById(R.id.case_public_rl);
        mCasePrivateRl = (RelativeLayout) findViewById(R.id.case_private_rl);


        progressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
        // 評價律師
        menuEvaluation = (LinearLayout) findViewById(R.id.menu_evaluation);

        mEvaluationClose = (ImageView) findViewById(R.id.evaluation_close);
        mResolveLawyer = (LinearLayout) findViewById(R.id.resolve_lawyer);
        mResolveLawyerUserAvatar = (CircleImageView) findViewById(R.id.resolve_lawyer_user_avatar);
        mResolveLawyerName = (TextView) findViewById(R.id.resolve_lawyer_name);
        mResolveLawyerTag = (TextView) findViewById(R.id.resolve_lawyer_tag);
        mResolveLawyerRatingBar = (RatingBar) findViewById(R.id.resolve_lawyer_rating_bar);
        mResolveLawyerEt = (EditText) findViewById(R.id.resolve_lawyer_edit);
        mEvaluationLawyer = (LinearLayout) findViewById(R.id.evaluation_lawyer);
        mEvaluationLawyerUserAvatar = (CircleImageView) findViewById(R.id.evaluation_lawyer_user_avatar);
        mEvaluationLawyerName = (TextView) findViewById(R.id.evaluation_lawyer_name);
        mEvaluationLawyerTag = (TextView) findViewById(R.id.evaluation_lawyer_tag);
        mEvaluationLawyerRatingBar = (RatingBar) findViewById(R.id.evaluation_lawyer_rating_bar);
        mEvaluationLawyerEt = (EditText) findViewById(R.id.evaluation_lawyer_edit);
        mEvaluationConfirm = (TextView) findViewById(R.id.evaluation_confirm);
        menuEvaluation.setVisibility(View.GONE);
        // 分成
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
        mDistributionLayout.setVisibility(View.GONE);

        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);
        myAdapter = new MyAdapter(this, null);
        listMessages.setAdapter(myAdapter);
        // Reward split slider. The max is 80 (set elsewhere) and an offset of 10 is added, so the
        // first-answer lawyer's share runs from 10% to 90% in steps of 10, and the evaluation
        // lawyer gets the rest.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. The setProgress call below triggers this callback
                // again with fromUser false, and that second call is skipped, so the snap does not
                // recurse.
                if (fromUser) {
                    if (progress >= 0 && progress <= seekbar.getMax()) {
                        // 設置分成
                        seekBar.setProgress(progress / 10 * 10);
                        // Example: a drag to 37 snaps to 30, so the first-answer lawyer shows 40%
                        // and the evaluation lawyer 60%. The done button later parses this 40%
                        // text back into 0.4.
                        answerRatio.setText((seekbar.getProgress() + 10) + "%");
                        evaluationRatio.setText((100 - (seekbar.getProgress() + 10)) + "%");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setOnClickListener();
    }

    private void setOnClickListener() {
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        mDeleteQuestionRl.setOnClickListener(this);
        mRevokeQuestionRl.setOnClickListener(this);
        mEditQuestionRl.setOnClickListener(this);
        mGetThisCaseLl.setOnClickListener(this);
        mAnswerLayout.setOnClickListener(this);
        mAskAgainRl.setOnClickListener(this);
        mConfirmQuestionRl.setOnClickListener(this);
        mEvaluationLl.setOnClickListener(this);
        mDistributionRewordLl.setOnClickListener(this);
        mEvaluationRl.setOnClickListener(this);
        mCasePublicRl.setOnClickListener(this);
        mCasePrivateRl.setOnClickListener(this);
        findViewById(R.id.close_distribution).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        mEvaluationConfirm.setOnClickListener(this);
        mEvaluationClose.setOnClickListener(this);
        mImproveUserInfoMenuBg.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Reads the current user and the question source from the intent. A serialized body in "data"
     * wins over a "ref_id" long; with neither, an error is shown. The message list is cleared
     * first so a reused activity never shows the previous question's conversation.
     */
    public void initData() {
        // save data
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mQuestionDataBody = (QuestionDataBody) getIntent().getSerializableExtra("data");
        long ref_id = getIntent().getLongExtra("ref_id", -1);
        myAdapter.setData(null);
        // With a body, the summary is drawn at once from it and full detail is still requested,
        // because fillDataForView only runs once the detail reply arrives.
        if (mQuestionDataBody != null) {
            updateBaseData();
            requestQuestionDetail(mQuestionDataBody.getQuestionId());
        } else if (ref_id != -1) {
            mQuestionId = ref_id;
            requestQuestionDetail(ref_id);
        } else {
            showError(getString(R.string.get_data_failed), false);
        }
    }

    private void showContent() {
        mScrollView.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    /**
     * When a question body is already held, errors never replace the content: the scroll view
     * stays visible and only the loading panel is hidden. The error panel and its text appear only
     * when nothing can be shown, and isReloading only sets whether that panel is clickable.
     */
    private void showError(String text, boolean isReloading) {
        if (mQuestionDataBody != null) {
            mScrollView.setVisibility(View.VISIBLE);
            mErrorRl.setVisibility(View.GONE);
        } else {
            mScrollView.setVisibility(View.GONE);
            mErrorRl.setVisibility(View.VISIBLE);
            mErrorInfo.setText(text);
            mErrorRl.setClickable(isReloading);
        }
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        mScrollView.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
    }

    /**
     * Recomputes everything that depends on state, role and ownership. It hides all action panels,
     * then shows the ones that fit. It is called after every change to mQuestionDataBody, so a
     * panel can only be shown here and is never left on from a previous state. State numbers -1
     * and 1 to 8 pick the case below; any other value shows no state-specific action.
     */
    private void updateBaseData() {
        mQuestionId = mQuestionDataBody.getQuestionId();
        // Sharing is offered only for a question in state 7 that is also public (isPublic 1);
        // every other combination hides the share button.
        if (mQuestionDataBody.getState() == 7 && mQuestionDataBody.getIsPublic() == 1) {
            findViewById(R.id.share).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.share).setVisibility(View.GONE);
        }
        // 所有的都默认隐藏
        mUserUnpostLl.setVisibility(View.GONE);
        // These defaults are what the switch below starts from. Ask-again and confirm-answer stay
        // visible, but their parent more_layout is hidden unless state 4 shows it for the asker.
        mDeleteQuestionRl.setVisibility(View.GONE);
        mRevokeQuestionRl.setVisibility(View.GONE);
        mEditQuestionRl.setVisibility(View.GONE);
        mGetThisCaseLl.setVisibility(View.GONE);

        // A question that already has a first answer gets a different take-case label.
        if (mQuestionDataBody.getIsFirstAnswered() == 1){
            mGetThisCaseTv.setText(mContext.getString(R.string.title_take_case_evaluation_right_now));
        } else {
            mGetThisCaseTv.setText(mContext.getString(R.string.title_take_case_right_now));
        }

        mAnswerLayout.setVisibility(View.GONE);
        mMoreLayout.setVisibility(View.GONE);
        mAskAgainRl.setVisibility(View.VISIBLE);
        mConfirmQuestionRl.setVisibility(View.VISIBLE);

        mEvaluationLl.setVisibility(View.GONE);
        mDistributionRewordLl.setVisibility(View.GONE);
        mCaseEndLl.setVisibility(View.GONE);
        mEvaluationRl.setVisibility(View.GONE);

        mCasePublicRl.setVisibility(View.GONE);
        mCasePrivateRl.setVisibility(View.GONE);

        mOrderNumberTv.setVisibility(View.GONE);
        mAnswerLawyerLl.setVisibility(View.VISIBLE);
        // The order number is shown only to the asker or to a user listed among the question's
        // users. Without a logged-in user, or for anyone else, it stays hidden.
        if (mUserInfoDataBody != null) {
            if (mUserInfoDataBody.getUserId() == mQuestionDataBody.getUserId()) {
                mOrderNumberTv.setVisibility(View.VISIBLE);
                mOrderNumberTv.setText(getString(R.string.str_order_number, mQuestionDataBody.getOrderNum()));
            } else {
                ArrayList<QuestionUserBody> userBodys = mQuestionDataBody.getUsers();
                if (userBodys != null && userBodys.size() > 0) {
                    for (QuestionUserBody userBody : userBodys) {
                        if (userBody.getUserId() == mUserInfoDataBody.getUserId()){
                            mOrderNumberTv.setVisibility(View.VISIBLE);
                            mOrderNumberTv.setText(getString(R.string.str_order_number, mQuestionDataBody.getOrderNum()));
                            break;
                        }
                    }
                }
            }
        }

        // A user list of exactly three entries marks the question as having an evaluation lawyer.
        if (mQuestionDataBody.getUsers() != null && mQuestionDataBody.getUsers().size() == 3) {
            hasEvaluationLawyer = true;
        }

        switch (mQuestionDataBody.getState()) {
            // State -1: the asker can delete or edit, and no answering lawyer is shown yet.
            case -1:
                mAnswerLawyerLl.setVisibility(View.GONE);
                mUserUnpostLl.setVisibility(View.VISIBLE);
                mDeleteQuestionRl.setVisibility(View.VISIBLE);
                mEditQuestionRl.setVisibility(View.VISIBLE);
                break;
            // State 1: revoke and edit are offered in place of delete.
            case 1:
                mAnswerLawyerLl.setVisibility(View.GONE);
                mUserUnpostLl.setVisibility(View.VISIBLE);
                mRevokeQuestionRl.setVisibility(View.VISIBLE);
                mEditQuestionRl.setVisibility(View.VISIBLE);
                break;
            // State 2: only a lawyer (user role 3) who did not post the question gets the
            // take-case button.
            case 2:
                mAnswerLawyerLl.setVisibility(View.GONE);
                // 如果是律師，這個案件的發佈者並不是他
                if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 3 &&
                        mUserInfoDataBody.getUserId() != mQuestionDataBody.getUserId()) {
                    mGetThisCaseLl.setVisibility(View.VISIBLE);
                }
                break;
            // State 3: a lawyer listed with question role 1 (first answer) gets the answer button.
            // When exactly two users are listed and the current lawyer is not one of them, the
            // lawyer is offered to take the case, for example as the second, evaluating lawyer.
            case 3:
                // 如果是律師,不先判断是否是提问用户
                if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 3) {
                    // 判断是否是首位回答
                    if (mQuestionDataBody.getUsers() != null) {
                        for (QuestionUserBody body : mQuestionDataBody.getUsers()) {
                            if (body.getUserId() == mUserInfoDataBody.getUserId() && body.getRole() == 1) { // 角色ID-1
                                mAnswerLayout.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                        // Checks for exactly two users, so a question with three users (both
                        // lawyers already assigned) never offers take-case.
                        if (mQuestionDataBody.getUsers().size() == 2) {
                            boolean isContain = false;
                            for (QuestionUserBody body : mQuestionDataBody.getUsers()) {
                                if (body.getUserId() == mUserInfoDataBody.getUserId()) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) { // 如果不包含当前用户
                                mGetThisCaseLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            // State 4: the asker sees the more panel, while lawyers follow the same rules as state
            // 3.
            case 4:
                if (mUserInfoDataBody != null) {
                    // 层主继续提问，律师点击回答
                    if (mUserInfoDataBody.getUserId() == mQuestionDataBody.getUserId()) {
                        mMoreLayout.setVisibility(View.VISIBLE);
                        ArrayList<QuestionAnswerListBody> list = mQuestionDataBody.getQuestionAnswerList();
                        // If the last message in the conversation is the asker's own, ask-again is
                        // hidden, since the asker is waiting on a reply; confirm stays visible.
                        if (list != null && list.size() > 0) {
                            QuestionAnswerListBody body = list.get(list.size()-1);
                            if (body != null && mUserInfoDataBody.getUserId() == body.getUserId()) {
                                mAskAgainRl.setVisibility(View.GONE);
                                mConfirmQuestionRl.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (mUserInfoDataBody.getRole() == 3) {
                            // 判断是否是首位回答
                            if (mQuestionDataBody.getUsers() != null) {
                                for (QuestionUserBody body : mQuestionDataBody.getUsers()) {
                                    if (body.getUserId() == mUserInfoDataBody.getUserId() && body.getRole() == 1) { // 角色ID-1
                                        mAnswerLayout.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                                if (mQuestionDataBody.getUsers().size() == 2) {
                                    boolean isContain = false;
                                    for (QuestionUserBody body : mQuestionDataBody.getUsers()) {
                                        if (body.getUserId() == mUserInfoDataBody.getUserId()) {
                                            isContain = true;
                                            break;
                                        }
                                    }
                                    if (!isContain) { // 如果不包含当前用户
                                        mGetThisCaseLl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // State 5: only the lawyer listed with question role 2 gets the evaluation button.
            case 5:
                // 如果是律师,不先判断是否是提问用户
                if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 3 && mQuestionDataBody.getUsers()!= null) {
                    for (QuestionUserBody body : mQuestionDataBody.getUsers()) {
                        if (body.getUserId() == mUserInfoDataBody.getUserId() && body.getRole() == 2) {
                            mEvaluationLl.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                break;
            // State 6: only the asker gets the reward split button.
            case 6:
                if (mUserInfoDataBody != null) {
                    if (mUserInfoDataBody.getUserId() == mQuestionDataBody.getUserId()) {
                        mDistributionRewordLl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // States 7 and 8 are handled together. For the asker they show the finished-case
            // panel, the evaluate button while isEvaluate is 0, and one of the public or private
            // rows, chosen by isPublic.
            case 7:
            case 8:
                if (mUserInfoDataBody != null) {
                    // 層主
                    if (mUserInfoDataBody.getUserId() == mQuestionDataBody.getUserId()) {
                        mCaseEndLl.setVisibility(View.VISIBLE);
                        // 假如還沒評價過
                        if (mQuestionDataBody.getIsEvaluate() == 0) {
                            mEvaluationRl.setVisibility(View.VISIBLE);
                        }
                        // 案件狀態
                        if (mQuestionDataBody.getIsPublic() == 1) {
                            mCasePublicRl.setVisibility(View.VISIBLE);
                        } else {
                            mCasePrivateRl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Builds the heading from the two lawyer category names. It uses whichever one is
        // non-empty, and joins both with "~" when both are set: "A" and "B" give "A~B", "" and "B"
        // give "B", and two empty names give "".
        String professionalArea = "";
        if (TextUtils.isEmpty(mQuestionDataBody.getLawyerTypeName())) {
            if (!TextUtils.isEmpty(mQuestionDataBody.getLawyerSecondTypeName())) {
                professionalArea = mQuestionDataBody.getLawyerSecondTypeName();
            }
        } else {
            if (TextUtils.isEmpty(mQuestionDataBody.getLawyerSecondTypeName())) {
                professionalArea = mQuestionDataBody.getLawyerTypeName();
            } else {
                professionalArea = mQuestionDataBody.getLawyerTypeName() + "~" + mQuestionDataBody.getLawyerSecondTypeName();
            }
        }

        title.setText(professionalArea);
        for (int i = 1; i < keyLayout.getChildCount(); i++) {
            keyLayout.removeViewAt(i);
        }

        // The amount is cast to long before formatting, so any fraction is dropped: 99.9 shows as
        // 99.
        money.setText(getString(R.string.rmb_unit, String.valueOf((long) mQuestionDataBody.getMoney())));
        content.setText(TextUtils.isEmpty(mQuestionDataBody.getDescription()) ? "" : mQuestionDataBody.getDescription());
        if (!TextUtils.isEmpty(mQuestionDataBody.getAvatar())) {
            mImageLoader.displayImage(mQuestionDataBody.getAvatar(), userAvatar, mOptions);
        } else {
            userAvatar.setBackgroundResource(R.drawable.user_center_avatar);
        }

        userName.setText(TextUtils.isEmpty(mQuestionDataBody.getTrueName()) ? "" : mQuestionDataBody.getTrueName());

        // set seekbar
        seekbar.setProgress(0);
        seekbar.incrementProgressBy(0);
        // Resets the split slider to its start: progress 0 with max 80 gives 10% for the
        // first-answer lawyer and 90% for the evaluation lawyer.
        seekbar.setMax(80);
        answerRatio.setText((seekbar.getProgress() + 10) + "%");
        evaluationRatio.setText((100 - (seekbar.getProgress() + 10)) + "%");
    }

    /**
     * Fills the detail-only parts that the summary body may lack: dates, the first answer's three
     * sections, the evaluation, pictures, lawyer names and avatars, and the conversation. It is
     * called only after a successful detail reply or a CaseDataUpdateEvent, always right after
     * updateBaseData.
     */
    private void fillDataForView() {
        userCreateDate.setText(CommonUtils.changeServerStringToGMTDate(mQuestionDataBody.getCreateDate(), "yyyy-MM-dd HH:mm"));
        if (!TextUtils.isEmpty(mQuestionDataBody.getFirstAnswerAccording())) {
            findViewById(R.id.first_answer_according_ll).setVisibility(View.VISIBLE);
            mFirstAnswerAccording.setText(mQuestionDataBody.getFirstAnswerAccording());
        } else {
            findViewById(R.id.first_answer_according_ll).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mQuestionDataBody.getFirstAnswerPrecase())) {
            findViewById(R.id.first_answer_precase_ll).setVisibility(View.VISIBLE);
            mFirstAnswerPrecase.setText(mQuestionDataBody.getFirstAnswerPrecase());
        } else {
            findViewById(R.id.first_answer_precase_ll).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mQuestionDataBody.getFirstAnswerSuggest())) {
            findViewById(R.id.first_answer_suggest_ll).setVisibility(View.VISIBLE);
            mFirstAnswerSuggest.setText(mQuestionDataBody.getFirstAnswerSuggest());
        } else {
            findViewById(R.id.first_answer_suggest_ll).setVisibility(View.GONE);
        }

        // The reply date is only overwritten when present, so an empty value leaves whatever text
        // the view already had.
        if (!TextUtils.isEmpty(mQuestionDataBody.getFirstAnswerDatetime())) {
            mReplyDate.setText(CommonUtils.changeServerStringToGMTDate(mQuestionDataBody.getFirstAnswerDatetime(), "yyyy-MM-dd HH:mm"));
        }

        if (!TextUtils.isEmpty(mQuestionDataBody.getEvaluateDatetime())) {
            mEvaluationReplyLayout.setVisibility(View.VISIBLE);
            mEvaluationDateReply.setText(CommonUtils.changeServerStringToGMTDate(mQuestionDataBody.getEvaluateDatetime(), "yyyy-MM-dd HH:mm"));
        } else {
            mEvaluationReplyLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mQuestionDataBody.getEvaluateContent())) {
            mEvaluationContentReply.setText(mQuestionDataBody.getEvaluateContent());
        }

        // 有图片才展示图片
        if (mQuestionDataBody.getQuestionInfoList() != null && mQuestionDataBody.getQuestionInfoList().size() > 0) {
            // Picture rows are rebuilt from scratch each time, so a repeated refresh does not
            // duplicate them.
            listPics.removeAllViews();
            for (QuestionAnswerListBody body : mQuestionDataBody.getQuestionInfoList()) {
                listPics.addView(createPicView(body));
            }
            picsLayout.setVisibility(View.VISIBLE);
        } else {
            picsLayout.setVisibility(View.GONE);
        }

        // 填充律師的資料
        if (mQuestionDataBody.getUsers() != null && !mQuestionDataBody.getUsers().isEmpty()) {
            // Each lawyer's name and avatar go to three places: the summary header, the reply
            // block and the split panel. Role 1 fills the answer views and role 2 the evaluation
            // views; users with other roles are skipped.
            for (QuestionUserBody userBody : mQuestionDataBody.getUsers()) {
                if (userBody.getRole() == 1) { // 首位回答
                    answerNameContent.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                    answerName.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                    mAnswerNameReply.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());

                    if (!TextUtils.isEmpty(userBody.getAvatar())) {
                        mImageLoader.displayImage(userBody.getAvatar(), answerAvatar, mOptions);
                        mImageLoader.displayImage(userBody.getAvatar(), answerAvatarContent, mOptions);
                        mImageLoader.displayImage(userBody.getAvatar(), mAnswerAvatarReply, mOptions);
                    } else {
                        answerAvatar.setBackgroundResource(R.drawable.user_center_avatar);
                        answerAvatarContent.setBackgroundResource(R.drawable.user_center_avatar);
                        mAnswerAvatarReply.setBackgroundResource(R.drawable.user_center_avatar);
                    }
                } else if (userBody.getRole() == 2) { // 評價律師
                    mEvaluationLayout.setVisibility(View.VISIBLE);

                    evaluationName.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                    evaluationNameContent.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                    mEvaluationNameReply.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                    if (!TextUtils.isEmpty(userBody.getAvatar())) {
                        mImageLoader.displayImage(userBody.getAvatar(), evaluationAvatar, mOptions);
                        mImageLoader.displayImage(userBody.getAvatar(), evaluationAvatarContent, mOptions);
                        mImageLoader.displayImage(userBody.getAvatar(), mEvaluationAvatarReply, mOptions);
                    } else {
                        evaluationAvatar.setBackgroundResource(R.drawable.user_center_avatar);
                        evaluationAvatarContent.setBackgroundResource(R.drawable.user_center_avatar);
                        mEvaluationAvatarReply.setBackgroundResource(R.drawable.user_center_avatar);
                    }
                }
            }

            if (mQuestionDataBody.getQuestionAnswerList() != null &&
                    mQuestionDataBody.getQuestionAnswerList().size() > 0) {
                // 給對話資料填充用戶數據
                listMessages.setVisibility(View.VISIBLE);
                // Copies avatar, name and role from the matching user onto each message, matched
                // by user id. MyAdapter picks the lawyer or asker prefix from that role, so a
                // message with no matching user keeps whatever role it arrived with.
                for (QuestionAnswerListBody body : mQuestionDataBody.getQuestionAnswerList()) {
                    for (QuestionUserBody userBody : mQuestionDataBody.getUsers()) {
                        if (userBody.getUserId() == body.getUserId()) {
                            body.setAvatar(userBody.getAvatar());
                            body.setTrueName(userBody.getTrueName());
                            body.setRole(userBody.getRole());
                            break;
                        }
                    }
                }
                myAdapter.setData(mQuestionDataBody.getQuestionAnswerList());
                myAdapter.notifyDataSetChanged();
            } else {
                listMessages.setVisibility(View.GONE);
            }
        }

        // Posted to the handler so the scroll to the top happens after the newly filled views are
        // laid out; called directly, it could be undone by the layout pass that follows.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Unregisters from EventBus so posted events stop reaching a destroyed activity, and drops
     * cached images loaded for this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the EventBus
        EventBus.getDefault().unregister(this);
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Back is ignored while a menu animates. While a menu is open, back closes it with mType -1,
     * so nothing is acted on; only with no menu open does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new AskDetailDisMenu(mType));
            } else {
                closeThisUi();
            }
        }
    }

    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    /**
     * Only resultCode is checked, so any child activity that returns 1 triggers a forced reload,
     * whatever the request code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                reloadData(true);
                break;
        }
    }

    /**
     * Routes every click. Server actions show a blocking progress dialog and store the returned
     * request id so onMessage can match the reply. Menu actions post show or dismiss events
     * instead of touching the panels directly.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;
            case R.id.share:
                // The share link is built from the server host and the question id. The WeChat,
                // moments, Weibo and SMS texts are taken from the heading and description
                // currently on screen.
                if(mQuestionDataBody != null){
                    String url = null;
                    if (mQuestionDataBody != null){
                        url = Common.SERVER_HOST+"/question/question.html?id="+mQuestionDataBody.getQuestionId();
                    } else if (mQuestionId != -1){
                        url = Common.SERVER_HOST + "/question/question.html?id=" + mQuestionId;
                    }
                    String weiXinTitles = "【" + getString(R.string.app_name) + "】" + title.getText().toString();
                    String weiXinContents = String.format(getString(R.string.str_ask_detail_share_tips), content.getText().toString());
                    String circleTitles = "【" + getString(R.string.app_name) + "】" + content.getText().toString();
                    String circleContents = circleTitles;
                    String weiBoContents = String.format(getString(R.string.str_ask_detail_share_weibo_tips),content.getText().toString(),
                            title.getText().toString(),mAnswerNameReply.getText().toString(),
                            this.getString(R.string.app_name),this.getString(R.string.app_name),url);
                    String smsContents = weiBoContents;

                    String img = null;
                    // The first attached picture, if any, becomes the share image.
                    if (mQuestionDataBody.getQuestionInfoList() != null&&mQuestionDataBody.getQuestionInfoList().size() > 0){
                        img = mQuestionDataBody.getQuestionInfoList().get(0).getImage();
                    }
                    // With no picture, the launcher icon resource is passed in place of an image.
                    if (TextUtils.isEmpty(img)) {
                        img = null;
                        ShareUtil.configAndOpenShare(this, url, weiXinContents,
                                true, weiXinTitles,
                                true, img, R.mipmap.ic_launcher,
                                circleContents, true, circleTitles,
                                true, null, R.mipmap.ic_launcher,
                                weiBoContents, false, null,
                                true, null, R.mipmap.ic_launcher,
                                smsContents, true, null, R.mipmap.ic_launcher);
                    } else {
                        ShareUtil.configAndOpenShare(this, url, weiXinContents,
                                true, weiXinTitles,
                                false, img, 0,
                                circleContents, true, circleTitles,
                                false, img, 0,
                                weiBoContents, false, null,
                                false, img, 0,
                                smsContents, false, img, 0);
                    }
                }
                break;
            // Deletes the question. The reply arrives in onMessage case 35.
            case R.id.user_unpost_delete_rl:
                showProgressDialog(getString(R.string.delete_ask_question_ing), false);
                mRequestDeleteId = mDataEngineContext.requestDeleteQuestion(mQuestionDataBody.getQuestionId());
                break;
            // Revoking is a state change to -1, handled in onMessage case 42 like other state
            // changes.
            case R.id.user_unpay_cancel_rl:
                showProgressDialog(getString(R.string.cancel_ask_question_ing), false);
                mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(mQuestionDataBody.getQuestionId(), -1);
                break;
            case R.id.user_unpost_edit_rl:
                intent.setClass(this, LawyerAddAskActivity.class);
                intent.putExtra("data", mQuestionDataBody);
                startActivity(intent);
                break;
            case R.id.lawyer_get_this_case_ll:
                showProgressDialog(getString(R.string.case_request_ing), false);
                mRequestGetCaseId = mDataEngineContext.requestReceiveQuestion(mQuestionDataBody.getQuestionId());
                break;
            // Before a first answer exists, this opens the first-answer screen; after that, it
            // opens the follow-up screen with type 1. Both return through onActivityResult.
            case R.id.answer_layout:
                // 尚未首次回答
                if (mQuestionDataBody.getIsFirstAnswered() == 0){
                    intent = new Intent(this, FirstAnswerCaseActivity.class);
                    long questionId = mQuestionDataBody.getQuestionId();
                    intent.putExtra("question_Id",questionId);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                }else {
                    // 继续追问还有回答
                    intent.setClass(this, AskLawyerAgainActivity.class);
                    // AskLawyerAgainActivity is reused for three modes chosen by this type extra:
                    // 0 for the asker's follow-up, 1 for a lawyer's answer, 2 for an evaluation.
                    intent.putExtra("type", 1);
                    intent.putExtra("title", getString(R.string.title_answer_question));
                    intent.putExtra("data", mQuestionDataBody);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ask_again_layout:
                // 继续追问
                intent.setClass(this, AskLawyerAgainActivity.class);
                // Type 0 is the asker's follow-up question.
                intent.putExtra("type", 0);
                intent.putExtra("title", getString(R.string.title_i_want_ask_again));
                intent.putExtra("data", mQuestionDataBody);
                startActivityForResult(intent, 0);
                break;
            // Confirming the answer moves the question to state 5.
            case R.id.confirm_answer_layout:
                showProgressDialog(getString(R.string.confirm_answer_question_ing), false);
                mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(mQuestionDataBody.getQuestionId(), 5);
                break;
            case R.id.evaluation_layout:
                // 評價律師
                intent.setClass(this, AskLawyerAgainActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", getString(R.string.title_evaluation_question));
                intent.putExtra("data", mQuestionDataBody);
                startActivityForResult(intent, 0);
                break;
            // Tapping the dimmed background or cancel closes the menu without a choice (mType -1).
            case R.id.improve_user_info_menu_bg:
            case R.id.cancel:
                CommonUtils.toggleKeyboard(this, null, false);
                mType = -1;
                EventBus.getDefault().post(new AskDetailDisMenu(mType));
                break;
            // Opens the reward split panel (menu type 18).
            case R.id.distribution_reword_layout:
                EventBus.getDefault().post(new AskDetailShowMenu(18));
                break;
            case R.id.close_distribution:
                CommonUtils.toggleKeyboard(this, null, false);
                mType = -1;
                EventBus.getDefault().post(new AskDetailDisMenu(mType));
                break;
            // Closes the panel and sends the split at once. The ratio sent is the first-answer
            // lawyer's share, parsed from the label text: "40%" becomes 40 / 100 = 0.4.
            case R.id.done:
                mType = -1;
                EventBus.getDefault().post(new AskDetailDisMenu(-1));
                showProgressDialog(getString(R.string.confirm_money_ing), false);
                float ratio = new Float(answerRatio.getText().toString().substring(0, answerRatio.getText().toString().indexOf("%"))) / 100;
                mRequestAssignmentShareId = mDataEngineContext.requestAssignmentShare(mQuestionDataBody.getQuestionId(),ratio);
                break;
            case R.id.evaluation_close:
                CommonUtils.toggleKeyboard(this, null, false);
                mType = -1;
                EventBus.getDefault().post(new AskDetailDisMenu(mType));
                break;
            // Submits ratings for the lawyers shown in the evaluation form. Ratings are cast to
            // int, so half stars are truncated: 4.5 is sent as 4.
            case R.id.evaluation_confirm:
                CommonUtils.toggleKeyboard(this, null, false);
                // 提交評價
                showProgressDialog(getString(R.string.confirm_evaluation_service_ing));
                // 關閉菜單
                mType = -1;
                EventBus.getDefault().post(new AskDetailDisMenu(-1));
                // ID-契約 ID-讓答律師 星數-解決委託人問題律師 評價-解決委託人問題律師
                // ID-契約 ID-讓答律師 星數-解決委託人問題律師 評價-解決委託人問題律師 ID-評價律師 星數-評價服務律師 評價-評價服務律師
                if (mQuestionDataBody.getEvaluationLawyerInfo() == null && mQuestionDataBody.getAnwserLawyerInfo() != null) {
                    // Only the first-answer lawyer has info, so only that lawyer's rating and text
                    // are sent.
                    mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(1, mQuestionDataBody.getQuestionId(),
                            mQuestionDataBody.getAnwserLawyerInfo().getUserId(),(int)mResolveLawyerRatingBar.getRating(),
                            mResolveLawyerEt.getText().toString());
                } else if (mQuestionDataBody.getEvaluationLawyerInfo() != null && mQuestionDataBody.getAnwserLawyerInfo() != null) {
                    // Both lawyers have info, so the evaluation lawyer's id, rating and text are
                    // sent as well.
                    mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(1, mQuestionDataBody.getQuestionId(),
                            mQuestionDataBody.getAnwserLawyerInfo().getUserId(),(int)mResolveLawyerRatingBar.getRating(),
                            mResolveLawyerEt.getText().toString(), mQuestionDataBody.getEvaluationLawyerInfo().getUserId(),
                            (int)mEvaluationLawyerRatingBar.getRating(), mEvaluationLawyerEt.getText().toString());
                }
                break;
            // Opens the evaluation form (menu type 17).
            case R.id.evaluation_lawyer_rl:
                EventBus.getDefault().post(new AskDetailShowMenu(17));
                break;
            case R.id.case_public_rl:
            case R.id.case_private_rl:
                // Pre-checks row 0 for a public question and row 1 for a private one before the
                // menu opens, since onEvent reads these fields when building it.
                mInitChecked = mQuestionDataBody.getIsPublic() == 1 ? 0 : 1;
                mCheckedColor = 3;
                EventBus.getDefault().post(new AskDetailShowMenu(16));
                break;
            default:
                break;
        }
    }

    /**
     * Only one detail request is in flight at a time: a pending one is cancelled and its id
     * replaced, so a late reply to the old request fails the id check in onMessage and is ignored.
     */
    private void requestQuestionDetail(long id) {
        showLoading();
        if (mRequestQuestionDetailId != -1) {
            mDataEngineContext.cancelRequest(mRequestQuestionDetailId);
        }
        mRequestQuestionDetailId = mDataEngineContext.requestQuestionDetail(id);
    }

    /**
     * Handles data-engine replies. Each case runs only when the message's "id" matches the stored
     * request id, then resets that id to -1. Result codes: 32 detail, 35 delete, 42 state change,
     * 43 take case, 44 reward split, 45 evaluation.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 32:
                // A reply for a detail request that was cancelled or replaced is skipped.
                if (msg.getData().getInt("id") == mRequestQuestionDetailId) {
                    mRequestQuestionDetailId = -1;
                    if (msg.obj != null) {
                        QuestionAnswerResultData data = (QuestionAnswerResultData) msg.obj;
                        if (data == null) {
                            showError(getString(R.string.get_data_failed), false);
                            return;
                        }

                        if (data.isSuc()) {
                            mQuestionDataBody = data.getResult();
                            if (mQuestionDataBody != null) {
                                showContent();
                                // This activity is itself subscribed to CaseDataUpdateEvent, so
                                // its own onEvent handler also receives the update and redraws,
                                // besides other screens that show the case.
                                EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
                                ImageLoader.getInstance().clearMemoryCache();
                                updateBaseData();
                                fillDataForView();
                            } else {
                                showError(getString(R.string.get_data_failed), false);
                            }
                        } else {
                            showError(getString(R.string.get_data_failed), false);
                            if (TextUtils.isEmpty(data.getMessage())) {
                                showToast(getString(R.string.get_data_failed));
                            } else {
                                showToast(data.getMessage());
                            }
                        }
                    } else {
                        showError(getString(R.string.get_data_failed), false);
                    }
                    hideProgressDialog();
                }
                break;

            // Success is read from arg1 == 1. On success the deleted id is broadcast so other
            // screens can drop it, and this screen closes.
            case 35:
                if (msg.getData().getInt("id") == mRequestDeleteId) {
                    hideProgressDialog();
                    mRequestDeleteId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if(msg.arg1 == 1) {
                        // 删除成功
                        showToast(getString(R.string.toast_delete_question_success));
                        long questionId = msg.getData().getLong("key_question_id");
                        EventBus.getDefault().post(new DeleteAskEvent(questionId));
                        finish();
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_delete_question_failed));
                        }
                    }
                }
                break;
            // The new state comes from the reply bundle. States 7 and 8 also set isPublic to 1 and
            // 0, so the share and public/private rows follow. Then the change is broadcast and the
            // panels are redrawn.
            case 42:
                if(msg.getData().getInt("id") == mRequestChangeStateId){
                    hideProgressDialog();
                    CommonResultData res = (CommonResultData)msg.obj;
                    mRequestChangeStateId = -1;
                    if(msg.arg1 == 1){
                        showToast(getString(R.string.toast_modify_success));
                        mQuestionDataBody.setState(msg.getData().getInt("key_state_id"));
                        if (msg.getData().getInt("key_state_id") == 7){
                            mQuestionDataBody.setIsPublic(1);
                        }else if (msg.getData().getInt("key_state_id") == 8){
                            mQuestionDataBody.setIsPublic(0);
                        }else if (msg.getData().getInt("key_state_id") == 8){
                            mQuestionDataBody.setIsEvaluate(1);
                        }
                        EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
                        updateBaseData();
                    } else {
                        if(res != null && !TextUtils.isEmpty(res.getMessage())){
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_modify_failed));
                        }
                    }
                }
                break;
            // Taking a case is followed by a full reload, so this lawyer's new role appears, and
            // by a RemoveQuestionEvent so lists can drop the question.
            case 43:
                if(msg.getData().getInt("id") == mRequestGetCaseId){
                    hideProgressDialog();
                    mRequestGetCaseId = -1;
                    CommonResultData res = (CommonResultData)msg.obj;
                    if(msg.arg1 == 1){
                        if(res != null){
                            // The server's result string must parse as an integer. A value of 1
                            // shows the first success message; any other number shows the second.
                            if (Integer.parseInt(res.getResult()) == 1){
                                showToast(getString(R.string.toast_take_case_success_1));
                            } else {
                                showToast(getString(R.string.toast_take_case_success_2));
                            }
                            reloadData(true);
                            EventBus.getDefault().post(new RemoveQuestionEvent(mQuestionDataBody.getQuestionId()));
                        }
                    } else {
                        if(res != null && !TextUtils.isEmpty(res.getMessage())){
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_take_case_failed));
                        }
                    }
                }
                break;
            // Unlike the other replies, success here is read from res.isSuc() and not from arg1.
            // On success the question moves to state 7 and the panels are redrawn.
            case 44:
                if (msg.getData().getInt("id") == mRequestAssignmentShareId) {
                    mRequestAssignmentShareId = -1;
                    hideProgressDialog();
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (res != null && res.isSuc()) {
                        showToast(getString(R.string.toast_money_confirm_success));
                        mDistributionRewordLl.setVisibility(View.GONE);
                        mQuestionDataBody.setState(7);
                        EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
                        updateBaseData();
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_money_confirm_failed));
                        }
                    }
                }
                break;
            // A successful evaluation sets isEvaluate to 1, so updateBaseData hides the evaluate
            // button.
            case 45:
                if (msg.getData().getInt("id") == mRequestEvaluationLawyerId) {
                    hideProgressDialog();
                    mRequestEvaluationLawyerId = -1;
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        showToast(getString(R.string.toast_confirm_evaluation_service_success));
                        mQuestionDataBody.setIsEvaluate(1);
                        EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
                        updateBaseData();
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives updates from this and other screens; any non-null body replaces the current one and
     * the whole screen is redrawn.
     */
    @Subscribe
    public void onEvent(CaseDataUpdateEvent event){
        if(event != null && event.getQuestionDataBody() != null){
            mQuestionDataBody = event.getQuestionDataBody();
            updateBaseData();
            fillDataForView();
        }
    }

    /**
     * Acts on a menu choice after the menu has closed (posted from onAnimationEnd). Choice 8 asks
     * for state 7 (open) and 9 for state 8 (closed); any other value is ignored.
     */
    @Subscribe
    public void onEvent(AskDetailClickEvent event){
        if(event != null){
            switch(event.getState()){
                case 8: // 假如是non-public的話，變成開放
                    showProgressDialog(getString(R.string.open_question_ing), false);
                    mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(mQuestionDataBody.getQuestionId(), 7);
                    break;
                case 9: // 假如是public的話，變成閉關
                    showProgressDialog(getString(R.string.not_open_question_ing), false);
                    mRequestChangeStateId = mDataEngineContext.requestChangeQuestionState(mQuestionDataBody.getQuestionId(), 8);
                    break;
            }
        }
    }

    /**
     * Opens one bottom panel. All three are hidden and their animations cleared first, so a panel
     * left over from an earlier open cannot show alongside the new one. Ignored while another open
     * or close animates.
     */
    @Subscribe
    public void onEvent(AskDetailShowMenu event){
        if (!isShowShareUIRunning) {
            mShowType = event.getType();
            mImproveUserInfoMenuRl.setVisibility(View.GONE);
            menuEvaluation.setVisibility(View.GONE);
            mDistributionLayout.setVisibility(View.GONE);
            mImproveUserInfoMenuRl.clearAnimation();
            menuEvaluation.clearAnimation();
            mDistributionLayout.clearAnimation();
            switch (mShowType) {
                // Type 16: the public/private menu, built by MenuAdapter mode 4 with the
                // pre-checked row and colour.
                case 16:
                    mImproveUserInfoMenuRl.setVisibility(View.VISIBLE);
                    menuEvaluation.setVisibility(View.GONE);
                    mDistributionLayout.setVisibility(View.GONE);
                    mMenuAdapter.setType(4, mInitChecked, mCheckedColor);
                    break;
                // Type 17: the evaluation form. Each lawyer row shows only if a user with that
                // role exists, and each rating starts at 5 stars every time the form opens.
                case 17:
                    mImproveUserInfoMenuRl.setVisibility(View.GONE);
                    menuEvaluation.setVisibility(View.VISIBLE);
                    mDistributionLayout.setVisibility(View.GONE);
                    if (mQuestionDataBody != null) {
                        ArrayList <QuestionUserBody> lawyers = mQuestionDataBody.getUsers();
                        if (lawyers != null && !lawyers.isEmpty()) {
                            int lawyerSize = lawyers.size();
                            mResolveLawyer.setVisibility(View.GONE);
                            mEvaluationLawyer.setVisibility(View.GONE);
                            for (int i = 0; i < lawyerSize; i++) {
                                QuestionUserBody questionUserBody = lawyers.get(i);
                                if (questionUserBody != null) {
                                    if (questionUserBody.getRole() == 1) {
                                        mResolveLawyer.setVisibility(View.VISIBLE);
                                        mImageLoader.displayImage(questionUserBody.getAvatar(), mResolveLawyerUserAvatar, mOptions);
                                        mResolveLawyerName.setText(questionUserBody.getTrueName());
                                        mResolveLawyerTag.setText(getString(R.string.title_answer_lawyer));
                                        mResolveLawyerRatingBar.setRating(5);
                                    } else if (questionUserBody.getRole() == 2) {
                                        mEvaluationLawyer.setVisibility(View.VISIBLE);
                                        mImageLoader.displayImage(questionUserBody.getAvatar(), mEvaluationLawyerUserAvatar, mOptions);
                                        mEvaluationLawyerName.setText(questionUserBody.getTrueName());
                                        mEvaluationLawyerTag.setText(getString(R.string.title_evaluation_lawyer2));
                                        mEvaluationLawyerRatingBar.setRating(5);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Type 18: the reward split. The slider is reset to 10% / 90% on each open, and
                // the two lawyers' names and avatars are filled in.
                case 18:
                    mImproveUserInfoMenuRl.setVisibility(View.GONE);
                    menuEvaluation.setVisibility(View.GONE);
                    mDistributionLayout.setVisibility(View.VISIBLE);
                    seekbar.setProgress(0);
                    seekbar.incrementProgressBy(0);
                    seekbar.setMax(80);
                    answerRatio.setText((seekbar.getProgress() + 10) + "%");
                    evaluationRatio.setText((100 - (seekbar.getProgress() + 10)) + "%");
                    // set data
                    for (QuestionUserBody userBody : mQuestionDataBody.getUsers()) {
                        if (userBody.getRole() == 1) {
                            answerName.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                            if (!TextUtils.isEmpty(userBody.getAvatar())) {
                                mImageLoader.displayImage(userBody.getAvatar(), answerAvatar, mOptions);
                            } else {
                                answerAvatar.setBackgroundResource(R.drawable.user_center_avatar);
                            }
                        } else if (userBody.getRole() == 2) {
                            evaluationName.setText(TextUtils.isEmpty(userBody.getTrueName()) ? "" : userBody.getTrueName());
                            if (!TextUtils.isEmpty(userBody.getAvatar())) {
                                mImageLoader.displayImage(userBody.getAvatar(), evaluationAvatar, mOptions);
                            } else {
                                evaluationAvatar.setBackgroundResource(R.drawable.user_center_avatar);
                            }
                        }
                    }
                    break;
            }
            // The background must be visible before the fade starts, because the animator only
            // changes its alpha.
            mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
            animation.setFillAfter(true);
            // The slide-in goes to whichever panel the switch left visible, checked in the same
            // order as the cases. An unknown type leaves all three hidden and only the background
            // fades in.
            if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
                mImproveUserInfoMenuRl.setAnimation(animation);
            } else if (menuEvaluation.getVisibility() == View.VISIBLE) {
                menuEvaluation.setAnimation(animation);
            } else if (mDistributionLayout.getVisibility() == View.VISIBLE) {
                mDistributionLayout.setAnimation(animation);
            }
            animation.startNow();

            // Fades the background from 0 to 1 over the shared slide duration. Because this
            // activity is the animator's listener, the start and end callbacks set the running
            // flag and flip isShowShareUI.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            valueAnimator.addUpdateListener(this);
            valueAnimator.addListener(this);
            valueAnimator.start();
        }
    }

    /**
     * Closes the open panel. The slide-out keeps its end position (fill after), so the panel stays
     * off screen without being set to GONE, and the background fades from 1 to 0. The background
     * is hidden and any pending choice is acted on in onAnimationEnd.
     */
    @Subscribe
    public void onEvent(AskDetailDisMenu event){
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

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            valueAnimator.addUpdateListener(this);
            valueAnimator.addListener(this);
            valueAnimator.start();
        }
    }

    /**
     * Drives the background's alpha for both directions: 0 to 1 on open, 1 to 0 on close.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(value);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

    /**
     * Flips the open flag at the end of each fade. Example: an open ends with the flag set to
     * true; choosing menu item 8 then starts a close, which ends with the flag set to false, the
     * background hidden, and AskDetailClickEvent(8) posted, which asks for state 7.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        isShowShareUIRunning = false;
        if (isShowShareUI) {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            // Posted only after the menu is fully closed, so a state request is never sent while
            // the menu is still on screen.
            if (mType != -1) {
                EventBus.getDefault().post(new AskDetailClickEvent(mType, mQuestionDataBody));
            }
        } else {
            isShowShareUI = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Stores the chosen item and closes the menu; the choice is acted on once the close animation
     * ends.
     */
    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new AskDetailDisMenu(mType));
    }

    /**
     * Builds one picture row with an optional caption, which is hidden when the text is empty. The
     * row is not attached to a parent at inflate time; the caller adds it to the list.
     */
    private View createPicView(final QuestionAnswerListBody body) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_question_pic, null);
        final ImageView pic = (ImageView) view.findViewById(R.id.pic);
        TextView title = (TextView) view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(body.getImage())) {
            mImageLoader.displayImage(body.getImage(), pic, mOptions , new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                // Resizes the image view to keep the bitmap's aspect ratio at the view's current
                // width. Example: a width of 600 and an 800x400 bitmap give a height of 400 * 600
                // / 800 = 300.
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    int width = pic.getWidth();
                    if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        // Integer division truncates, so the height can be up to one pixel short.
                        int bitmapH = bitmap.getHeight() * width / bitmap.getWidth();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, bitmapH);
                        pic.setLayoutParams(params);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
        if (TextUtils.isEmpty(body.getContent())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(body.getContent());
            title.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Adapter for the conversation list. Every row uses the same layout; only the prefix text and
     * its colour differ by the role that fillDataForView copied onto each message.
     */
    private class MyAdapter extends BaseAdapter {

        private class ViewHolder {
            TextView content;
            TextView date;
        }

        /**
         * Replaced by the constructor's argument, which is null here, so the list starts empty;
         * getCount treats null as zero rows.
         */
        private List<QuestionAnswerListBody> mDatas = new ArrayList<QuestionAnswerListBody>();

        private Context mContext;

        public MyAdapter(Context context, ArrayList<QuestionAnswerListBody> datas) {
            mContext = context;
            mDatas = datas;
        }

        public void setData(List<QuestionAnswerListBody> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Maps role 1 to type 0, role 2 to type 1, and role 3 or any other value to type 2, which
         * stays within the three types getViewTypeCount reports.
         */
        @Override
        public int getItemViewType(int position) {
            QuestionAnswerListBody data = mDatas.get(position);
            int type = 2;
            switch (data.getRole()) {
                case 1:
                    type = 0;
                    break;
                case 2: //評價律師
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
            }
            return type;
        }

        /**
         * Recycles the row view and its holder through the tag, then sets the prefixed content and
         * the date. The prefix covers only the leading label, made bold and coloured, and an empty
         * message shows the label alone.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // Shifted by one so the cases below match roles: 1 and 2 are roles 1 and 2 with the
            // lawyer prefix, and 3 is role 3 or an unknown role with the asker prefix.
            type++;
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_question_ask, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.content = (TextView) convertView.findViewById(R.id.content);
                viewHolder.date = (TextView) convertView.findViewById(R.id.date);

                // On API 21 and above the date gets explicit margins: 7dp above and 10dp below.
                if (Build.VERSION.SDK_INT >= 21) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_7dp), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_10dp));
                    viewHolder.date.setLayoutParams(lp);
                }

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Cases 1 and 2 use the lawyer prefix in grey; case 3 uses the asker prefix in blue.
            switch (type) {
                case 1:
                case 2: {
                    SpannableString spannableStringLawyer = new SpannableString(getString(R.string.adapter_ask_lawyer_say) +
                            (TextUtils.isEmpty(mDatas.get(position).getContent()) ? "" : mDatas.get(position).getContent()));
                    spannableStringLawyer.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            getString(R.string.adapter_ask_lawyer_say).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringLawyer.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.davys_grey)), 0,
                            getString(R.string.adapter_ask_lawyer_say).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.content.setText(spannableStringLawyer);
                }
                break;
                case 3: {
                    SpannableString spannableString = new SpannableString(getString(R.string.adapter_ask_person_say) +
                            (TextUtils.isEmpty(mDatas.get(position).getContent()) ? "" : mDatas.get(position).getContent()));
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.adapter_ask_person_say).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.science_blue)), 0, getString(R.string.adapter_ask_person_say).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.content.setText(spannableString);
                }
                break;
            }

            // Rows without a creation date hide the date view; a recycled row's date is shown
            // again when it has one.
            if (TextUtils.isEmpty(mDatas.get(position).getCreateDate())) {
                viewHolder.date.setVisibility(View.GONE);
            } else {
                viewHolder.date.setVisibility(View.VISIBLE);
                viewHolder.date.setText(CommonUtils.changeServerStringToGMTDate(mDatas.get(position).getCreateDate(), "yyyy-MM-dd HH:mm"));
            }

            return convertView;
        }

    }

    /**
     * On reconnect, a reload is attempted only if detail was never fully loaded. On disconnect, a
     * toast appears only when the screen is in the foreground and no full detail is held.
     */
    @Override
    public void networkChanged(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            reloadData(false);
        } else if (CommonUtils.isRunningForeground(this)) {
            // A body with no user list is a summary that has not yet been replaced by a detail
            // reply.
            if (mQuestionDataBody== null || mQuestionDataBody.getUsers() == null) {
                showToast(getString(R.string.check_network));
            }
        }
    }

    /**
     * Re-requests detail when forced, or when only the summary body is held (no users). With no
     * body at all, it falls back to the intent's ref_id when there is one.
     */
    private void reloadData(boolean isReload) {
        long ref_id = getIntent().getLongExtra("ref_id",-1);

        if (isReload || (mQuestionDataBody != null && mQuestionDataBody.getUsers() == null)) {
            requestQuestionDetail(mQuestionDataBody.getQuestionId());
        } else if (ref_id != -1 && mQuestionDataBody == null) {
            requestQuestionDetail(ref_id);
        }
    }
}
