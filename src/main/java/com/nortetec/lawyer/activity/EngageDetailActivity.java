/*
 * Shows one legal-work order to whichever party is viewing it, either the client who placed it or
 * the lawyer assigned to it, and drives that order through its states. The order comes from an
 * intent extra or is fetched by id through mDataEngineContext; replies return in onMessage, where
 * the stored request id picks the handler, and each success updates the local state, posts
 * EngageUpdateEvent and re-runs bindData. The evaluation panel and the payment menu open and close
 * through EventBus events that this activity posts to itself, while a ValueAnimator fades the
 * backdrop and flips the two isShowShareUI flags. A menu choice is acted on only after the hide
 * animation ends: AliPay and WeixinPay run on worker threads after a signature check, and balance
 * pay runs as a normal request.
 */
package com.nortetec.lawyer.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.EngageCancelEvent;
import com.nortetec.lawyer.engine.eventbus.EngageEditAndUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.EngageUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.adapter.engage.IEngageCode;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.ui.widget.CustomHoloLightDialog;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.Md5Helper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The activity is its own click listener, menu listener and backdrop animator listener, so one
 * instance receives button taps, menu picks and animation start and end callbacks, and they all
 * share the fields below.
 */
public class EngageDetailActivity extends BaseActivity implements View.OnClickListener, IEngageCode, IEditAndPicHelper,
        MenuAdapter.OnMenuClickListener, IImproveUserInfoMenuCode,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * The order being shown. onNewIntent replaces it, and so does a detail reply in onMessage.
     * Click, result and payment code read it directly, so they depend on it being set before the
     * content and its buttons become reachable.
     */
    private LegalWorkBody mLegalWork;
    /**
     * The id used to fetch or refetch the order. It comes from the "legal_work_id" extra or from
     * the order object, and 0 means no id is known.
     */
    private long mLegalWorkId;
    /**
     * Copied from the order just before a payment starts, and read by OnOrderCreate.
     */
    private String mOrderNum;
    /**
     * The signed-in user's profile, read once in onCreate. Its id is compared with the order's
     * user id and lawyer id to decide which role's view to draw, and bindData draws nothing while
     * it is null.
     */
    private UserInfoDataBody mUserInfoDataBody;
    private TextView mOrderNumberTv;
    private RelativeLayout mLawyerRl;
    private CircleImageView mLawyerAvatar;
    private TextView mLawyerName;
    private TextView mLawyerProfessionalArea;
    private RelativeLayout mUserRl;
    private CircleImageView mUserAvatar;
    private ImageView mUserPhoneNumber;
    private TextView mUserName;
    private TextView mUserSexAndCity;
    private TextView mCaseProgress;
    private TextView mCaseMoney;
    private TextView mCaseInstruction;
    private LinearLayout mCancelReasonLl;
    private TextView mCancelReasonTag;
    private TextView mCancelReason;
    private Button mClose;
    private RelativeLayout mContent;
    private RelativeLayout mLoadingRl;
    private RelativeLayout mErrorRl;
    private TextView mErrorInfo;
    private LinearLayout mBottomLayout;

    /**
     * Bottom-bar action buttons. bindData hides every one of them and then shows the subset that
     * fits the viewer's role and the order state.
     */
    private LinearLayout giveUpEngageLl;        //放弃接单
    private LinearLayout confirmEngageLl;       //确定接单
    private LinearLayout alreadyEngageLl;       //我已接单
    private LinearLayout payForLawyerLl;        //支付给律师
    private LinearLayout payRightNowLl;         //立即支付
    private LinearLayout evaluationLawyer2Ll;   //咨询委托完成-评价律师
    private LinearLayout editEngageLl;           //修改咨询委托
    private LinearLayout deleteEngageLl;         //删除咨询委托
    private LinearLayout cancelEngageLl;         //撤销咨询委托

    /**
     * Backdrop and slide-up option menu used for choosing a payment method. The backdrop's alpha
     * is animated, and a tap on it dismisses the menu.
     */
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private MenuAdapter mMenuAdapter;

    /**
     * Evaluation panel, shown for show type 17.
     */
    private LinearLayout menuEvaluation;
    private ImageView mEvaluationClose;

    /**
     * Sub-panel whose rating bar and text box supply the values that requestEvaluationLawyer
     * sends.
     */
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

    /**
     * Goes true when a show animation finishes and false when a hide animation finishes. The flip
     * happens in onAnimationEnd, so shows and hides have to alternate for it to stay accurate.
     */
    private boolean isShowShareUI = false; // 是否正显示分享UI
    /**
     * True from the start of the backdrop animation until its end. Show and hide events, backdrop
     * taps and back presses are ignored while it is set, so two animations never overlap.
     */
    private boolean isShowShareUIRunning = false; // 分享UI是否是切换状态
    /**
     * Action to run once the hide animation ends. The value -1 means nothing; 13, 14 and 15 start
     * the three payment paths, and 106 is recorded after an evaluation is confirmed.
     */
    private int mType = -1;
    /**
     * Type from the most recent show event: 17 opens the evaluation panel and 19 opens the payment
     * menu.
     */
    private int mShowType = -1;

    /**
     * Each field holds the id of the request still outstanding for that kind of call, or -1 when
     * there is none. Sending a new call cancels the old one in the same slot, and onMessage drops
     * any reply whose "id" does not match, so only the latest call of each kind is acted on.
     */
    private int mRequestListId = -1;
    private int mRequestDeleteId = -1;
    private int mRequestEvaluationLawyerId = -1;
    private int mRrequestAgreeId = -1;
    private int mRrequestSureId = -1;
    private int mRequestAddMessageId = -1;
    private int mRrequestConfirmPayId = -1;
    private int mRequestLawyerBalancePayId = -1;
    private int mRequestDataId = -1;

    /**
     * Amount string made from the order's double money value at payment time. OnOrderCreate parses
     * it again for WeixinPay and passes it unchanged for AliPay.
     */
    private String mSumMoney = "";

    /**
     * Message code that the AliPay worker thread uses when it posts the pay result to
     * mAliPayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Set by AliPay or WeixinPay before OnOrderCreate runs, because OnOrderCreate reads its pay
     * type to choose the order format.
     */
    private IPayable payManager;

    /**
     * 处理支付宝支付结果
     */
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The message object is the raw string returned by payManager.pay; PayResult
                    // parses it so the status code can be read.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" takes the success path, "8000" only shows a
                    // pending-confirmation toast and leaves the order unchanged, and any other
                    // status shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(EngageDetailActivity.this, R.string.toast_payfor_success,
                                Toast.LENGTH_SHORT).show();
                        // The bundle carries the order id under "lawyer_id". The page changes only
                        // if that id matches the order currently shown; otherwise only the toast
                        // appears.
                        if (mLegalWork.getLegalWorkId() == msg.getData().getLong("lawyer_id")) {
                            // Moves the order to state 3, the same state the balance-pay success
                            // path sets. The posted event lets other subscribers refresh their
                            // copy of the order.
                            mLegalWork.setState(3);
                            EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                            bindData();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(EngageDetailActivity.this, R.string.toast_pay_result_sure_ing,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EngageDetailActivity.this, R.string.toast_payfor_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_CHECK_FLAG:
                    Toast.makeText(EngageDetailActivity.this,
                            getString(R.string.pay_result_is) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets up views and listeners, then loads the order. The user profile must be read before
     * initData, because initData may call bindData, which does nothing without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engage_detail);
        // Must be registered before initData so that the show and hide events this activity posts
        // to itself are delivered. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        mClose = (Button) findViewById(R.id.close);
        mContent = (RelativeLayout) findViewById(R.id.content);
        mOrderNumberTv = (TextView) findViewById(R.id.order_number_tv);
        mLawyerRl = (RelativeLayout) findViewById(R.id.lawyer_rl);
        mLawyerAvatar = (CircleImageView) findViewById(R.id.lawyer_avatar);
        mLawyerName = (TextView) findViewById(R.id.lawyer_name);
        mLawyerProfessionalArea = (TextView) findViewById(R.id.lawyer_professional_area);
        mUserRl = (RelativeLayout) findViewById(R.id.user_rl);
        mUserAvatar = (CircleImageView) findViewById(R.id.user_avatar);
        mUserPhoneNumber = (ImageView) findViewById(R.id.user_phone_number);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserSexAndCity = (TextView) findViewById(R.id.user_sex_and_city);
        mCaseProgress = (TextView) findViewById(R.id.case_progress);
        mCaseMoney = (TextView) findViewById(R.id.case_money);
        mCaseInstruction = (TextView) findViewById(R.id.case_instruction);
        mCancelReasonLl = (LinearLayout) findViewById(R.id.cancel_reason_ll);
        mCancelReasonTag = (TextView) findViewById(R.id.cancel_reason_tag);
        mCancelReason = (TextView) findViewById(R.id.cancel_reason);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mBottomLayout = (LinearLayout) findViewById(R.id.rel_incle);
        giveUpEngageLl = (LinearLayout) findViewById(R.id.give_up_engage_ll);
        confirmEngageLl = (LinearLayout) findViewById(R.id.confirm_engage_ll);
        alreadyEngageLl = (LinearLayout) findViewById(R.id.already_engage_ll);
        payForLawyerLl = (LinearLayout) findViewById(R.id.pay_for_lawyer_ll);
        payRightNowLl = (LinearLayout) findViewById(R.id.pay_right_now_ll);
        evaluationLawyer2Ll = (LinearLayout) findViewById(R.id.evaluation_lawyer2_ll);
        editEngageLl = (LinearLayout) findViewById(R.id.edit_engage_ll);
        deleteEngageLl = (LinearLayout) findViewById(R.id.delete_engage_ll);
        cancelEngageLl = (LinearLayout) findViewById(R.id.cancel_engage_ll);

        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
        // The adapter receives this activity as its menu listener, so a tapped menu row arrives in
        // onMenuClick.
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);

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

        mClose.setOnClickListener(this);
        mUserPhoneNumber.setOnClickListener(this);
        giveUpEngageLl.setOnClickListener(this);
        confirmEngageLl.setOnClickListener(this);
        alreadyEngageLl.setOnClickListener(this);
        deleteEngageLl.setOnClickListener(this);
        editEngageLl.setOnClickListener(this);
        cancelEngageLl.setOnClickListener(this);
        payRightNowLl.setOnClickListener(this);
        payForLawyerLl.setOnClickListener(this);
        evaluationLawyer2Ll.setOnClickListener(this);
        mEvaluationClose.setOnClickListener(this);
        mEvaluationConfirm.setOnClickListener(this);

        // Backdrop taps are routed through onClick, which dismisses the menu unless an animation
        // is running.
        mImproveUserInfoMenuBg.setOnClickListener(this);

        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();

        initData();
    }

    /**
     * WeixinPay posts no result to this activity. The result comes back through the application
     * field mWxPayResult, which is read when the page resumes. A value of 0 gets the same handling
     * as a successful payment, and the field is then reset to 100 so the result is consumed only
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MixPlayerApplication.getInstance().mWxPayResult == 0) {
            MixPlayerApplication.getInstance().mWxPayResult = 100;
            mLegalWork.setState(3);
            EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
            bindData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setIntent is required because initData reads getIntent(). Clearing the order and id first
     * keeps data from the previous order from surviving when the new intent carries only an id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        mLegalWork = null;
        mLegalWorkId = 0;
        initData();
    }

    /**
     * 初始化，获取Intent中的数据
     */
    public void initData() {
        // The full order object in "legal_work" takes precedence; when it is present, its own id
        // replaces the "legal_work_id" extra.
        mLegalWork = (LegalWorkBody) getIntent().getSerializableExtra("legal_work");
        mLegalWorkId = getIntent().getLongExtra("legal_work_id", 0);

        // With the object, the order is drawn at once and then refreshed from the server. With
        // only an id, the loading view stays up until the detail reply arrives. With neither, the
        // error view is shown.
        if (mLegalWork != null) {
            mLegalWorkId = mLegalWork.getLegalWorkId();

            showContent();
            bindData();
            requestData(mLegalWorkId);
        } else if (mLegalWorkId != 0) {
            //需要请求数据
            showLoading();
            requestData(mLegalWorkId);
        } else {
            showError(this.getString(R.string.toast_error));
        }
    }

    /**
     * Draws the order for the current viewer. A viewer whose id equals the order's user id, when
     * that id is above 0, is the client and sees the lawyer card; any other viewer sees the client
     * card. The action buttons are then chosen by role and state.
     */
    public void bindData() {
        if (mUserInfoDataBody != null) {
            mUserRl.setVisibility(View.GONE);
            mLawyerRl.setVisibility(View.GONE);

            // The order number is shown only to the two parties to the order.
            mOrderNumberTv.setVisibility(View.GONE);
            if (mUserInfoDataBody.getUserId() == mLegalWork.getUserId()
                    || mUserInfoDataBody.getUserId() == mLegalWork.getLawyerId()) {
                mOrderNumberTv.setVisibility(View.VISIBLE);
                mOrderNumberTv.setText(getString(R.string.str_order_number, mLegalWork.getOrderNum()));
            }

            if (mLegalWork.getUserId() > 0 && mUserInfoDataBody.getUserId() == mLegalWork.getUserId()) {
                mLawyerRl.setVisibility(View.VISIBLE);

                mImageLoader.displayImage(mLegalWork.getAvatar(), mLawyerAvatar, mOptions);
                mLawyerName.setText(mLegalWork.getTrueName());

                // Builds the practice-area line. With both type names present it fills the format
                // string with both; with one it shows that one; with neither the row is hidden.
                // For example, a first name "A" and an empty second name give "A".
                String professionArea = "";
                if (TextUtils.isEmpty(mLegalWork.getLawyerTypeName())) {
                    if (!TextUtils.isEmpty(mLegalWork.getLawyerType2Name())) {
                        professionArea = mLegalWork.getLawyerType2Name();
                    }
                } else {
                    if (TextUtils.isEmpty(mLegalWork.getLawyerType2Name())) {
                        professionArea = mLegalWork.getLawyerTypeName();
                    } else {
                        professionArea = String.format(
                                getString(R.string.str_lawyer_info_professional_area),
                                mLegalWork.getLawyerTypeName(),
                                mLegalWork.getLawyerType2Name());
                    }
                }
                if (!TextUtils.isEmpty(professionArea)) {
                    mLawyerProfessionalArea.setVisibility(View.VISIBLE);
                    mLawyerProfessionalArea.setText(professionArea);
                } else {
                    mLawyerProfessionalArea.setVisibility(View.GONE);
                }
            } else {
                mUserRl.setVisibility(View.VISIBLE);

                mImageLoader.displayImage(mLegalWork.getAvatar(), mUserAvatar, mOptions);
                mUserName.setText(mLegalWork.getTrueName());
                String city = mLegalWork.getCity();
                int sex = mLegalWork.getSex();
                // Sex 0 shows only the city and hides the row when there is no city. Sex 1 and 2
                // prefix the male or female string, and any other value prefixes the none string.
                // For example, sex 1 with city "X" shows the male string followed by "，X".
                if (sex == 0) {
                    if (TextUtils.isEmpty(city)) {
                        mUserSexAndCity.setVisibility(View.GONE);
                    } else {
                        mUserSexAndCity.setText(city);
                    }
                } else if (sex == 1) {
                    mUserSexAndCity.setText(getString(R.string.common_gender_male) + (TextUtils.isEmpty(city) ? "" : "，" + city));
                } else if (sex == 2) {
                    mUserSexAndCity.setText(getString(R.string.common_gender_female) + (TextUtils.isEmpty(city) ? "" : "，" + city));
                } else {
                    mUserSexAndCity.setText(getString(R.string.common_gender_none) + (TextUtils.isEmpty(city) ? "" : "，" + city));
                }
            }

            // Only stages 1 to 3 have labels; any other stage leaves the field blank.
            if (mLegalWork.getStage() == 1) {
                mCaseProgress.setText(getString(R.string.str_case_early_stage));
            } else if (mLegalWork.getStage() == 2) {
                mCaseProgress.setText(getString(R.string.str_case_intermediate_stage));
            } else if (mLegalWork.getStage() == 3) {
                mCaseProgress.setText(getString(R.string.str_case_advanced_stage));
            } else {
                mCaseProgress.setText("");
            }

            // The cast to long drops the fraction, so a money value of 199.99 is shown as "199"
            // followed by the unit string.
            mCaseMoney.setText((long) mLegalWork.getMoney() + getString(R.string.unit));
            mCaseInstruction.setText(mLegalWork.getDescription());

            // The revoke reason is shown only for state -1 with a non-empty reason. A positive
            // isUserRevoke means the client revoked the order, otherwise the lawyer did, and the
            // tag reads "you" when the viewer is the party who revoked it.
            if (!TextUtils.isEmpty(mLegalWork.getRevokeReason()) && mLegalWork.getState() == -1) {
                mCancelReasonLl.setVisibility(View.VISIBLE);
                mCancelReason.setText(mLegalWork.getRevokeReason());
                if (mLegalWork.getIsUserRevoke() > 0) {
                    if (mUserInfoDataBody.getUserId() == mLegalWork.getUserId()) {
                        mCancelReasonTag.setText(R.string.you_cancel_the_engage);
                    } else {
                        mCancelReasonTag.setText(R.string.user_cancel_the_engage);
                    }
                } else {
                    if (mUserInfoDataBody.getUserId() == mLegalWork.getLawyerId()) {
                        mCancelReasonTag.setText(R.string.you_cancel_the_engage);
                    } else {
                        mCancelReasonTag.setText(R.string.lawyer_cancel_the_engage);
                    }
                }
            } else {
                mCancelReasonLl.setVisibility(View.GONE);
            }

            // Every button is reset first, so a re-bind after a state change never leaves a button
            // from the previous state showing.
            mBottomLayout.setVisibility(View.GONE);
            giveUpEngageLl.setVisibility(View.GONE);
            confirmEngageLl.setVisibility(View.GONE);
            alreadyEngageLl.setVisibility(View.GONE);
            deleteEngageLl.setVisibility(View.GONE);
            editEngageLl.setVisibility(View.GONE);
            cancelEngageLl.setVisibility(View.GONE);
            payRightNowLl.setVisibility(View.GONE);
            payForLawyerLl.setVisibility(View.GONE);
            evaluationLawyer2Ll.setVisibility(View.GONE);

            // The lawyer check comes first. For a lawyer, state 1 shows give-up and confirm, and
            // state 3 shows already-engaged. For the client, state -1 shows delete and edit, 1
            // shows cancel, 2 shows pay-now, 4 shows pay-lawyer, and 5 shows evaluate only until
            // isEvaluate is set. Every other state leaves the bar hidden.
            if (mUserInfoDataBody.getUserId() == mLegalWork.getLawyerId()) {
                switch (mLegalWork.getState()) {
                    case 1:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        giveUpEngageLl.setVisibility(View.VISIBLE);
                        confirmEngageLl.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        alreadyEngageLl.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } else if (mUserInfoDataBody.getUserId() == mLegalWork.getUserId()) {
                switch (mLegalWork.getState()) {
                    case -1:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        deleteEngageLl.setVisibility(View.VISIBLE);
                        editEngageLl.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        cancelEngageLl.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        payRightNowLl.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mBottomLayout.setVisibility(View.VISIBLE);
                        payForLawyerLl.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        if (mLegalWork.getIsEvaluate() == 0) {
                            mBottomLayout.setVisibility(View.VISIBLE);
                            evaluationLawyer2Ll.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Default intent for branches that only set a class on it; other branches replace it with
        // their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.close:
                //关闭按钮
                closeThisUi();
                break;
            case R.id.confirm_engage_ll:
                //确定接单
                new CustomHoloLightDialog.Builder(this);
                CustomHoloLightDialog.Builder builderConfirm = new CustomHoloLightDialog.Builder(this);
                builderConfirm.setTitle2(getString(R.string.engage_for_sure));
                builderConfirm.setPositiveButton(getResources().getString(
                        R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestAgreeEngage(mLegalWork.getLegalWorkId());
                    }
                });
                builderConfirm.setNegativeButton(getResources().getString(
                        R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog cannot be cancelled by touching outside it. The key listener
                // dismisses it on the first back press, where the repeat count is 0, and returns
                // false so the event is still passed on.
                builderConfirm.setCancelable(false);
                Dialog logoutDialogConfirm = builderConfirm.create();
                logoutDialogConfirm.setCanceledOnTouchOutside(false);
                logoutDialogConfirm.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });
                logoutDialogConfirm.show();
                break;
            case R.id.already_engage_ll:
                //我已接单
                requestSureEngage(mLegalWork.getLegalWorkId());
                break;
            case R.id.give_up_engage_ll:
                //放弃接单
                intent = new Intent(this, GiveUpEngageActivity.class);
                intent.putExtra("engage_id", mLegalWork.getLegalWorkId());
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_no_anim);
                break;
            case R.id.delete_engage_ll:
                //删除委托
                CustomHoloLightDialog.Builder builderDel = new CustomHoloLightDialog.Builder(this);
                builderDel.setTitle2(getString(R.string.delete_engage));
                builderDel.setMessage(getString(R.string.delete_for_sure));
                builderDel.setPositiveButton(getResources().getString(
                        R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The local state is set to 102 before the delete is sent. A successful
                        // reply then sets it to 6 and closes the page.
                        mLegalWork.setState(102);
                        requestDelete(mLegalWork.getLegalWorkId());
                    }
                });
                builderDel.setNegativeButton(getResources().getString(
                        R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builderDel.setCancelable(false);
                Dialog logoutDialogDel = builderDel.create();
                logoutDialogDel.setCanceledOnTouchOutside(false);
                logoutDialogDel.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });
                logoutDialogDel.show();
                break;
            case R.id.edit_engage_ll:
                //修改委托
                intent.setClass(this, LawyerAddEngageActivity.class);
                intent.putExtra("lawyerId", mLegalWork.getLawyerId());
                intent.putExtra("data", mLegalWork);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_no_anim);
                break;
            case R.id.cancel_engage_ll:
                //撤销委托
                intent = new Intent(this, CancelEngageActivity.class);
                intent.putExtra("engage_id", mLegalWork.getLegalWorkId());
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_no_anim);
                break;
            case R.id.pay_right_now_ll:
                //立即支付
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(19));
                break;
            case R.id.pay_for_lawyer_ll:
                //确认支付
                requestConfirmEngagePay(mLegalWork.getLegalWorkId());
                break;
            case R.id.user_phone_number:
                //打电话
                Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mLegalWork.getPhoneNum()));
                // Opens the dialer prefilled with the order's phone number, in a new task.
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
                break;
            case R.id.evaluation_lawyer2_ll:
                //评价律师
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(17));
                break;
            case R.id.evaluation_confirm:
                //确认评价
                CommonUtils.toggleKeyboard(this, null, false);
                mType = 106;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(106));
                requestEvaluationLawyer(mLegalWork.getLegalWorkId(), mLegalWork.getLawyerId());
                break;
            case R.id.cancel:
            case R.id.evaluation_close:
            case R.id.improve_user_info_menu_bg:
                //点击其他区域 菜单消失
                if (v.getId() == R.id.improve_user_info_menu_bg && isShowShareUIRunning) {
                    return;
                }
                CommonUtils.toggleKeyboard(this, null, false);
                // Setting -1 makes sure that closing the menu this way starts no payment.
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches data-engine replies by msg.what. Each branch accepts only the reply whose "id"
     * matches its stored request id and then clears that id. arg1 equal to 1 means the request
     * completed, and the object is the result. A failed result shows the server's message when
     * there is one, otherwise a fixed string.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        CommonResultData res;
        switch (msg.what) {
            // The detail reply carries a LegalWorkBody as its object and replaces the order
            // outright. No progress dialog is hidden here because requestData never shows one.
            case 85:
                if (msg.getData().getInt("id") == mRequestDataId) {
                    mRequestDataId = -1;
                    if (msg.arg1 == 1) {
                        if (msg.obj != null) {
                            mLegalWork = (LegalWorkBody) msg.obj;
                            showContent();
                            bindData();
                        } else {
                            showError(getString(R.string.toast_error));
                        }
                    } else {
                        showError(getString(R.string.toast_error));
                    }

                }
                break;
            case 46:
                if (msg.getData().getInt("id") == mRequestAddMessageId) {
                    hideProgressDialog();
                    mRequestAddMessageId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_consult_engage_success));

                            // The state changes only when the order id echoed in the reply matches
                            // the order on screen; a successful reply then sets state -1.
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_message_id")) {
                                mLegalWork.setState(-1);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                bindData();
                            }

                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_consult_engage_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_consult_engage_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            case 84:
                if (msg.getData().getInt("id") == mRequestDeleteId) {
                    hideProgressDialog();
                    mRequestDeleteId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_delete_engage_success));

                            // A successful delete sets state 6, tells subscribers and closes the
                            // page instead of re-binding.
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                mLegalWork.setState(6);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                finish();
                            }

                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_delete_engage_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_delete_engage_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            case 81:
                if (msg.getData().getInt("id") == mRrequestAgreeId) {
                    hideProgressDialog();
                    mRrequestAgreeId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_lawyer_confirm_engage_success));

                            // A successful agree moves the order to state 2, which gives the
                            // client the pay-now button.
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                mLegalWork.setState(2);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                bindData();
                            }

                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_lawyer_confirm_engage_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_lawyer_confirm_engage_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            case 82:
                if (msg.getData().getInt("id") == mRrequestSureId) {
                    hideProgressDialog();
                    mRrequestSureId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_lawyer_confirm_already_engage_success));

                            // A successful finish moves the order to state 4, which gives the
                            // client the pay-lawyer button.
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                mLegalWork.setState(4);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                bindData();
                            }

                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_lawyer_confirm_already_engage_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_lawyer_confirm_already_engage_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            case 89:
                if (msg.getData().getInt("id") == mRrequestConfirmPayId) {
                    hideProgressDialog();
                    mRrequestConfirmPayId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_confirm_pay_success));
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                mLegalWork.setState(5);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                bindData();
                            }
                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_confirm_pay_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_confirm_pay_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            case 90:
                if (msg.getData().getInt("id") == mRequestLawyerBalancePayId) {
                    hideProgressDialog();
                    mRequestLawyerBalancePayId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_payfor_success));
                            // The balance-pay reply echoes the order id under "key_param_id", not
                            // "key_engage_id". A success sets state 3, the same as the other
                            // payment paths.
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_param_id")) {
                                mLegalWork.setState(3);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                bindData();
                            }
                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_payfor_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_payfor_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            case 45:
                if (msg.getData().getInt("id") == mRequestEvaluationLawyerId) {
                    hideProgressDialog();
                    mRequestEvaluationLawyerId = -1;
                    res = (CommonResultData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            showToast(getString(R.string.toast_confirm_evaluation_service_success));

                            // Setting isEvaluate to 1 makes bindData hide the evaluate button
                            // while the order stays in state 5.
                            if (mLegalWork.getLegalWorkId() == msg.getData().getLong("key_engage_id")) {
                                mLegalWork.setIsEvaluate(1);
                                EventBus.getDefault().post(new EngageUpdateEvent(mLegalWork));
                                bindData();
                            }
                        } else {
                            if (res == null || TextUtils.isEmpty(res.getMessage())) {
                                showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                            } else {
                                showToast(res.getMessage());
                            }
                        }
                    } else {
                        if (res == null || TextUtils.isEmpty(res.getMessage())) {
                            showToast(getString(R.string.toast_confirm_evaluation_service_failed));
                        } else {
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除数据
     */
    private void requestDelete(long engageId) {
        showProgressDialog(getString(R.string.delete_engage_ing), false);
        if (mRequestDeleteId != -1) {
            mDataEngineContext.cancelRequest(mRequestDeleteId);
        }
        mRequestDeleteId = mDataEngineContext.requestDeleteLegalWork(engageId);
    }

    /**
     * 评价律师
     */
    private void requestEvaluationLawyer(long engageId, long lawyerId) {
        showProgressDialog(getString(R.string.confirm_evaluation_service_ing), false);
        if (mRequestEvaluationLawyerId != -1) {
            mDataEngineContext.cancelRequest(mRequestEvaluationLawyerId);
        }
        mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(5, engageId,
                lawyerId, (int) mResolveLawyerRatingBar.getRating(), mResolveLawyerEt.getText().toString());
    }

    /**
     * Sends the lawyer's agreement to take the order; the reply arrives under code 81.
     */
    private void requestAgreeEngage(long engageId) {
        showProgressDialog(getString(R.string.lawyer_confirm_engage_ing), false);
        if (mRrequestAgreeId != -1) {
            mDataEngineContext.cancelRequest(mRrequestAgreeId);
        }
        mRrequestAgreeId = mDataEngineContext.requestAgreeLegalWork(engageId);
    }

    /**
     * Sends the lawyer's already-engaged confirmation through requestFinishLegalWork; the reply
     * arrives under code 82.
     */
    private void requestSureEngage(long engageId) {
        showProgressDialog(getString(R.string.lawyer_confirm_already_engage_ing), false);
        if (mRrequestSureId != -1) {
            mDataEngineContext.cancelRequest(mRrequestSureId);
        }
        mRrequestSureId = mDataEngineContext.requestFinishLegalWork(engageId);
    }

    /**
     * The reply arrives under code 89 and, on success, moves the order to state 5.
     */
    private void requestConfirmEngagePay(long legalWorkId) {
        showProgressDialog(getString(R.string.lawyer_confirm_pay_ing), false);
        if (mRrequestConfirmPayId != -1) {
            mDataEngineContext.cancelRequest(mRrequestConfirmPayId);
        }
        mRrequestConfirmPayId = mDataEngineContext.requestConfirmEngagePay(legalWorkId);
    }

    /**
     * Pays from balance using the order number and the current order id. The progress dialog has
     * no message, and the reply arrives under code 90.
     */
    private void requestLawyerBalancePay(String orderNum) {
        showProgressDialog("", false);
        if (mRequestLawyerBalancePayId != -1) {
            mDataEngineContext.cancelRequest(mRequestLawyerBalancePayId);
        }
        mRequestLawyerBalancePayId = mDataEngineContext.requestLawyerBalancePay(orderNum, mLegalWork.getLegalWorkId());
    }

    /**
     * Back is ignored during a menu animation. While a menu is open, back only closes it, with no
     * action, instead of leaving the page.
     */
    @Override
    public void onBackPressed() {
        if (isShowShareUIRunning) return;
        if (isShowShareUI) {
            mType = -1;
            EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
        } else {
            closeThisUi();
        }
    }

    /**
     * 关闭界面
     */
    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    /**
     * 请求数据
     */
    private void requestData(long legalWorkId) {
        if (mRequestDataId != -1) {
            mDataEngineContext.cancelRequest(mRequestDataId);
        }
        mRequestDataId = mDataEngineContext.requestLegalWorkDetail(legalWorkId);
    }

    /**
     * 显示Loading状态
     */
    public void showLoading() {
        mContent.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
    }

    /**
     * 显示正常内容
     */
    public void showContent() {
        mContent.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    /**
     * 显示错误状态
     *
     * @param errorInfo 提示信息
     */
    public void showError(String errorInfo) {
        mContent.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorInfo)) {
            mErrorInfo.setText(errorInfo);
            mErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An order with no order number counts as not yet loaded. On reconnect, such an order with a
     * known id is refetched. When the network drops, a toast appears only if the page is in the
     * foreground and still not loaded.
     */
    @Override
    public void networkChanged(boolean hasNetwork) {
        if (hasNetwork) {
            if (mLegalWorkId > 0 && (mLegalWork == null || TextUtils.isEmpty(mLegalWork.getOrderNum()))) {
                requestData(mLegalWorkId);
                showLoading();
            }
        } else {
            if (CommonUtils.isRunningForeground(this) && (mLegalWork == null || TextUtils.isEmpty(mLegalWork.getOrderNum()))) {
                showToast(getString(R.string.check_network));
            }
        }
    }

    /**
     * Records the chosen item and starts the hide animation. onAnimationEnd acts on mType once the
     * menu has slid away, so payment never starts while the menu is still on screen.
     */
    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    /**
     * 显示菜单
     */
    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event) {
        // Both panels are hidden first and then one is shown by type. Type 17 fills the evaluation
        // panel from the order and defaults the rating to 5. Type 19 picks the menu's contents by
        // role: role 1 gives 6, role 3 gives 7, and any other role gives -1. Without a profile,
        // the adapter keeps its previous type.
        if (isShowShareUIRunning) {
            return;
        }
        mShowType = event.getmType();
        mImproveUserInfoMenuRl.setVisibility(View.GONE);
        menuEvaluation.setVisibility(View.GONE);

        menuEvaluation.clearAnimation();

        switch (mShowType) {
            case 17:
                menuEvaluation.setVisibility(View.VISIBLE);
                mResolveLawyer.setVisibility(View.VISIBLE);
                mEvaluationLawyer.setVisibility(View.GONE);

                if (mLegalWork != null) {
                    mImageLoader.displayImage(mLegalWork.getAvatar(), mResolveLawyerUserAvatar, mOptions);
                    mResolveLawyerName.setText(mLegalWork.getTrueName());
                    mResolveLawyerTag.setVisibility(View.GONE);
                    mResolveLawyerRatingBar.setRating(5);
                }
                break;
            case 19:
                mImproveUserInfoMenuRl.setVisibility(View.VISIBLE);
                if (mUserInfoDataBody != null) {
                    if (mUserInfoDataBody.getRole() == 1) {
                        mMenuAdapter.setType(6);
                    } else if (mUserInfoDataBody.getRole() == 3) {
                        mMenuAdapter.setType(7);
                    } else {
                        mMenuAdapter.setType(-1);
                    }
                }
                break;
            default:
                break;
        }

        // The slide-in animation is attached only to the panel that is visible. setFillAfter keeps
        // the panel at its end position after the animation finishes.
        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
        anim.setFillAfter(true);
        if (menuEvaluation.getVisibility() == View.VISIBLE) {
            menuEvaluation.setAnimation(anim);
        } else {
            if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
                mImproveUserInfoMenuRl.setAnimation(anim);
            }
        }
        anim.startNow();

        // Fades the backdrop from 0 to 1 over the configured duration. Its listener callbacks set
        // the running flag and flip isShowShareUI.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    /**
     * 委托修改后刷新
     */
    @Subscribe
    public void onEvent(EngageEditAndUpdateEvent event) {
        // Refetches after an edit. The loading view is shown over the current content, and the
        // detail reply hides it again through showContent.
        if (event != null) {
            //重新请求
            requestData(mLegalWorkId);
            mLoadingRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 撤销订单
     */
    @Subscribe
    public void onEvent(EngageCancelEvent event) {
        // Refetches after the order is cancelled, in the same way as after an edit.
        if (event != null) {
            //重新请求
            requestData(mLegalWorkId);
            mLoadingRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏菜单
     */
    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
        if (isShowShareUIRunning) {
            return;
        }

        // Clears any animation still attached to either panel before the slide-out starts. The
        // panels keep their visibility; setFillAfter leaves them off-screen, and only the backdrop
        // is set to gone when the animation ends.
        menuEvaluation.clearAnimation();
        mImproveUserInfoMenuRl.clearAnimation();

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
        anim.setFillAfter(true);
        if (menuEvaluation.getVisibility() == View.VISIBLE) {
            menuEvaluation.setAnimation(anim);
        } else {
            if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
                mImproveUserInfoMenuRl.setAnimation(anim);
            }
        }
        anim.startNow();

        // Fades the backdrop from 1 to 0. Its end callback takes the hide branch because
        // isShowShareUI is still true at that point.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value, from 0 to 1 or from 1 to 0, is applied directly as the backdrop's
        // alpha.
        float value = (float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(value);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A finished show animation sets isShowShareUI to true. A finished hide animation sets it
        // to false, hides the backdrop and runs any pending mType action.
        isShowShareUIRunning = false;

        if (isShowShareUI) {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            if (mType != -1) {
                switch (mType) {
                    case 13:
                        // Recomputes an MD5 over the prefix, the money formatted with two
                        // decimals, the suffix and the order number, and compares it with the
                        // order's signMoney. For example, money 200.0 becomes "200.00" in that
                        // string. Only a match starts AliPay; any exception shows the failure
                        // toast.
                        String legalWorkId = "MciLawyerLegalWork_";
                        String legalWorkIdEnd = "_MciLawyerLegalWork";
                        try {
                            String money = String.format("%.2f", mLegalWork.getMoney());
                            String MD5code = Md5Helper.toMD5(legalWorkId + money + legalWorkIdEnd
                                    + mLegalWork.getOrderNum());
                            String signMoney = String.valueOf(mLegalWork.getSignMoney());
                            if (signMoney.equals(MD5code)) {
                                // String.valueOf gives "200.0" for the same 200.0, not the
                                // two-decimal "200.00" used in the check. This is the form
                                // OnOrderCreate later receives.
                                mSumMoney = String.valueOf(mLegalWork.getMoney());
                                mOrderNum = mLegalWork.getOrderNum();
                                AliPay();
                            } else {
                                showToast(getString(R.string.toast_confirm_cash_amount_failed));
                            }
                        } catch (Exception e) {
                            showToast(getString(R.string.toast_payfor_failed));
                        }
                        break;
                    case 14:
                        // Same signature check as the AliPay case. WeixinPay additionally starts
                        // only when both the order number and the amount are non-empty.
                        String legalWorkId2 = "MciLawyerLegalWork_";
                        String legalWorkIdEnd2 = "_MciLawyerLegalWork";
                        try {
                            String money = String.format("%.2f", mLegalWork.getMoney());
                            String MD5code = Md5Helper.toMD5(legalWorkId2 + money + legalWorkIdEnd2
                                    + mLegalWork.getOrderNum());
                            String signMoney = String.valueOf(mLegalWork.getSignMoney());
                            if (signMoney.equals(MD5code)) {
                                mSumMoney = String.valueOf(mLegalWork.getMoney());
                                mOrderNum = mLegalWork.getOrderNum();
                                if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)) {
                                    WeixinPay();
                                }
                            } else {
                                showToast(getString(R.string.toast_confirm_cash_amount_failed));
                            }
                        } catch (Exception e) {
                            showToast(getString(R.string.toast_payfor_failed));
                        }
                        break;
                    case 15:
                        // Balance pay skips the signature check and sends the order number
                        // straight to the server.
                        requestLawyerBalancePay(mLegalWork.getOrderNum());
                        break;
                    default:
                        break;
                }

            }

        } else {
            isShowShareUI = true;
        }
    }

    /**
     * The order is built on the UI thread. The pay call runs on a worker thread, and its returned
     * result string is posted to mAliPayHandler with the current order id under "lawyer_id". An
     * order with empty content gets only the order-error toast.
     */
    private void AliPay() {
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            public void run() {
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(EngageDetailActivity.this.getString(R.string.order_gen_error));
                } else {
                    String result = payManager.pay(EngageDetailActivity.this,
                            orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    Bundle bundle = new Bundle();
                    bundle.putLong("lawyer_id", mLegalWork.getLegalWorkId());
                    msg.setData(bundle);
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        payThread.start();
    }

    /**
     * Registers the app id, builds the order, and then gets a prepay id and pays on a worker
     * thread. Nothing is posted back here; the outcome is read from mWxPayResult in onResume.
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            public void run() {
                String prepayId = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(prepayId)) {
                    showToast(EngageDetailActivity.this.getString(R.string.order_gen_error));
                } else {
                    payManager.pay(EngageDetailActivity.this, orderInfo, prepayId);
                }
            }
        };
        payThread.start();
    }

    /**
     * Must run after payManager is assigned, because the order format depends on its pay type.
     * WeixinPay gets the amount in hundredths, rounded: "19.99" times 100 is 1998.9999999999998,
     * which rounds to "1999". AliPay gets mSumMoney unchanged, with the order number added to the
     * title. Any other type gets an OrderInfo built from an empty string.
     */
    public OrderInfo OnOrderCreate() {
        OrderInfo orderInfo;
        String mOrderTitle = getString(R.string.engage_lawyer);
        if (payManager.getPayType() == PayType.WeixinPay) {
            orderInfo = payManager.buildOrderInfo(
                    "",
                    "",
                    Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum,
                    getString(R.string.engage_lawyer),
                    String.valueOf(Math.round(Double.parseDouble(mSumMoney) * 100)),
                    "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum, "", Common.HOST + "/alipay/Notify.aspx",
                    mOrderNum, mOrderTitle, mSumMoney, "");
        } else {
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }

}
