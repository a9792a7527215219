/*
 * Shows one meeting between a user and a lawyer, and drives the actions that move it from one
 * state to the next. The meeting comes from the launching intent, either as a whole object or as
 * an id, and is then reloaded through the data engine. Each action sends an async request, and its
 * reply comes back in onMessage matched by the stored request id; a success updates the meeting's
 * state locally, posts a MeetUpdateEvent and re-runs bindData to rebuild the buttons. Bottom-sheet
 * menus for payment and evaluation open and close through EventBus events and a ValueAnimator. The
 * chosen payment runs only after the closing animation ends.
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
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.eventbus.MeetCancelEvent;
import com.nortetec.lawyer.engine.eventbus.MeetEditAndUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.MeetInfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.MeetUpdateEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.adapter.meet.IMeetCode;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.ui.widget.CustomHoloLightDialog;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.Md5Helper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 具体会面页面
 */
public class MeetDetailActivity extends BaseActivity
		implements View.OnClickListener, IMeetCode, IEditAndPicHelper, MenuAdapter.OnMenuClickListener,
		IImproveUserInfoMenuCode, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

	/**
	 * The meeting being shown. Every action handler reads it, so it is expected to be non-null
	 * once data has loaded; reply handlers change its state in place before rebinding.
	 */
	private MeetBody mMeetBody;
	/**
	 * Id used to reload the meeting. It comes from the "ref_id" extra, or from the meeting object
	 * when one is passed; requestData, networkChanged and the edit and cancel events use it.
	 */
	private long mMeetBodyId;

	/**
	 * Logged-in user, read once in onCreate. bindData compares its id with the meeting's user id
	 * and lawyer id to decide which panel and buttons to show, and does nothing at all when this
	 * is null.
	 */
	private UserInfoDataBody mUserInfoDataBody;

	private Button mClose;
	private RelativeLayout mContent;
	private TextView mOrderNumberTv;
	private RelativeLayout mLawyerRl;
	private CircleImageView mLawyerAvatar;
	private TextView mLawyerName;
	private TextView mLawyerProfessionalArea;
	private TextView mLawyerPrice;
	private TextView mLawyerTime;



	private RelativeLayout mUserRl;
	private CircleImageView mUserAvatar;
	private ImageView mUserPhoneNumber;
	private TextView mUserName;
	private TextView mUserSexAndCity;
	private TextView mDescription;
	private TextView mDate;
	private TextView mAddress;
	private LinearLayout mCancelReasonLl;
	private TextView mCancelReasonTag;
	private TextView mCancelReason;
	private RelativeLayout mLoadingRl;
	private RelativeLayout mErrorRl;
	private TextView mErrorInfo;

	private LinearLayout giveUpMeetLl;
	private LinearLayout consultMeetLl;
	private LinearLayout confirmMeetLl;
	private LinearLayout alreadyMeetLl;
	private LinearLayout payForLawyerLl;
	private LinearLayout payRightNowLl;
	private LinearLayout evaluationLawyer2Ll;

	private LinearLayout editMeetLl;
	private LinearLayout deleteMeetLl;
	private LinearLayout cancelMeetLl;
	private LinearLayout mBottomLayout;

	private RelativeLayout mImproveUserInfoMenuBg;
	private RelativeLayout mImproveUserInfoMenuRl;
	private TextView mCancel;
	private ListView mImproveUserInfoMenu;
	private MenuAdapter mMenuAdapter;

	private LinearLayout menuEvaluation;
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

	/**
	 * True while a bottom sheet is open. onAnimationEnd flips it: the open animation sets it true,
	 * and the close animation sets it false and then carries out mType.
	 */
	private boolean isShowShareUI = false;
    /**
     * True from the start to the end of any fade animation. Show and dismiss events, back presses
     * and background taps are ignored while it is set, so a second animation cannot reverse the
     * first one halfway through.
     */
    private boolean isShowShareUIRunning = false;
	/**
	 * Action to run after the sheet closes: 13, 14 and 15 start a payment in onAnimationEnd, and
	 * -1 or any other value only closes the sheet.
	 */
	private int mType = -1;
	/**
	 * Which sheet the last show event asked for: 19 is the payment menu and 17 is the evaluation
	 * form.
	 */
	private int mShowType = -1;

	/**
	 * One id per kind of request, or -1 when none is pending. A reply in onMessage is used only if
	 * its bundle "id" equals the stored value, so the reply to a cancelled or replaced request is
	 * dropped.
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
	 * Text from the consult editor, delivered by MeetInfoEditEvent and sent by requestAddMessage.
	 */
	private String mEditStr = "";

	/**
	 * Message code for the Alipay worker thread's result, handled in mAliPayHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Payment amount and order number copied from the meeting once its signature checks out.
	 * OnOrderCreate reads both, so they must be set before AliPay or PayWeixin runs.
	 */
	private String mSumMoney = "";
	private String mOrderNum;// 订单号
	/**
	 * Payment backend chosen by AliPay or PayWeixin. OnOrderCreate branches on its pay type, so it
	 * must be assigned first.
	 */
	private IPayable payManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_detail);
		// Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
		// events only while this screen exists.
		EventBus.getDefault().register(this);

		mClose = (Button) findViewById(R.id.close);
		mContent = (RelativeLayout) findViewById(R.id.content);
		mOrderNumberTv = (TextView) findViewById(R.id.order_number_tv);
		mLawyerRl = (RelativeLayout) findViewById(R.id.lawyer_rl);
		mLawyerAvatar = (CircleImageView) findViewById(R.id.lawyer_avatar);
		mLawyerName = (TextView) findViewById(R.id.lawyer_name);
		mLawyerProfessionalArea = (TextView) findViewById(R.id.lawyer_professional_area);
		mLawyerPrice = (TextView) findViewById(R.id.lawyer_price);
		mLawyerTime = (TextView) findViewById(R.id.lawyer_time);
		mUserRl = (RelativeLayout) findViewById(R.id.user_rl);
		mUserAvatar = (CircleImageView) findViewById(R.id.user_avatar);
		mUserPhoneNumber = (ImageView) findViewById(R.id.user_phone_number);
		mUserName = (TextView) findViewById(R.id.user_name);
		mUserSexAndCity = (TextView) findViewById(R.id.user_sex_and_city);
		mDescription = (TextView) findViewById(R.id.description);
		mDate = (TextView) findViewById(R.id.date);
		mAddress = (TextView) findViewById(R.id.address);
		mCancelReasonLl = (LinearLayout) findViewById(R.id.cancel_reason_ll);
		mCancelReasonTag = (TextView) findViewById(R.id.cancel_reason_tag);
		mCancelReason = (TextView) findViewById(R.id.cancel_reason);
		mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
		mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
		mErrorInfo = (TextView) findViewById(R.id.error_info);
		mBottomLayout = (LinearLayout) findViewById(R.id.rel_incle);
		giveUpMeetLl = (LinearLayout) findViewById(R.id.give_up_meet_ll);
		consultMeetLl = (LinearLayout) findViewById(R.id.consult_meet_ll);
		confirmMeetLl = (LinearLayout) findViewById(R.id.confirm_meet_ll);
		alreadyMeetLl = (LinearLayout) findViewById(R.id.already_meet_ll);
		payForLawyerLl = (LinearLayout) findViewById(R.id.pay_for_lawyer_ll);
		payRightNowLl = (LinearLayout) findViewById(R.id.pay_right_now_ll);
		evaluationLawyer2Ll = (LinearLayout) findViewById(R.id.evaluation_lawyer2_ll);
		editMeetLl = (LinearLayout) findViewById(R.id.edit_meet_ll);
		deleteMeetLl = (LinearLayout) findViewById(R.id.delete_meet_ll);
		cancelMeetLl = (LinearLayout) findViewById(R.id.cancel_meet_ll);

		mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
		mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
		mCancel = (TextView) findViewById(R.id.cancel);
		mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
		// The adapter gets this activity as its click listener; a menu tap lands in onMenuClick.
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
		giveUpMeetLl.setOnClickListener(this);
		consultMeetLl.setOnClickListener(this);
		confirmMeetLl.setOnClickListener(this);
		alreadyMeetLl.setOnClickListener(this);
		deleteMeetLl.setOnClickListener(this);
		editMeetLl.setOnClickListener(this);
		cancelMeetLl.setOnClickListener(this);
		payRightNowLl.setOnClickListener(this);
		payForLawyerLl.setOnClickListener(this);
		evaluationLawyer2Ll.setOnClickListener(this);
		mEvaluationClose.setOnClickListener(this);
		mEvaluationConfirm.setOnClickListener(this);
		mImproveUserInfoMenuBg.setOnClickListener(this);

		// Read before initData, because bindData needs the user to decide which views to show.
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		// Called with the user already set; initData chooses between showing the passed data,
		// loading, or an error.
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A WeChat payment result arrives through a shared application field instead of a
		// callback. A value of 0 is treated as success, and the field is set to 100 right away so
		// the same result is not applied again on a later resume.
		if (MixPlayerApplication.getInstance().mWxPayResult == 0) {
			//微信支付成功
			MixPlayerApplication.getInstance().mWxPayResult = 100;
			// Marks the meeting as state 3, the same state that balance pay and Alipay set on
			// success, then tells listeners and redraws the buttons.
			mMeetBody.setState(3);
			EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
			bindData();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The replacement intent is stored so that initData, which reads getIntent(), sees the new
		// extras and not the ones this activity started with.
		setIntent(intent);
		// Clears the previous meeting so that no value from the old intent can carry over into the
		// new load.
		mMeetBody = null;
		mMeetBodyId = 0;
		initData();
	}

	/**
	 * Loads the meeting from the intent. A passed object wins: its id replaces "ref_id", its
	 * content is drawn at once, and a fresh copy is still requested. With only an id, a loading
	 * panel shows until the reply (code 63) arrives. With neither, or with an id of 0, the error
	 * panel is shown.
	 */
	public void initData() {
		mMeetBody = (MeetBody) getIntent().getSerializableExtra("data");
		mMeetBodyId = getIntent().getLongExtra("ref_id", 0);

		if (mMeetBody != null) {
			mMeetBodyId = mMeetBody.getMeetId();
			showContent();
			bindData();
			requestData(mMeetBodyId);
		} else if (mMeetBodyId != 0) {
			showLoading();
			requestData(mMeetBodyId);
		} else {
			showError(getString(R.string.toast_error));
		}
	}

	/**
	 * Rebuilds the whole screen from mMeetBody and the viewer's id. All role-dependent views are
	 * hidden first and then shown again per case, so calling it again after any state change gives
	 * a consistent screen. The viewer is matched against the meeting's user id and lawyer id.
	 */
	public void bindData() {
		if (null != mUserInfoDataBody) {
			mUserRl.setVisibility(View.GONE);
			mLawyerRl.setVisibility(View.GONE);
			mOrderNumberTv.setVisibility(View.GONE);
			// The order number is shown only to the two parties of the meeting, the user or the
			// lawyer.
			if (mUserInfoDataBody.getUserId() == mMeetBody.getUserId() || mUserInfoDataBody.getUserId() == mMeetBody.getLawyerId()) {
				mOrderNumberTv.setVisibility(View.VISIBLE);
				mOrderNumberTv.setText(getString(R.string.str_order_number, mMeetBody.getOrderNum()));
			}
			// When the viewer is the user who booked, the lawyer's card is shown; anyone else, the
			// lawyer included, sees the user's card. A user id of 0 or below never selects the
			// lawyer card.
			if (mMeetBody.getUserId() > 0 && mUserInfoDataBody.getUserId() == mMeetBody.getUserId()) {
				mLawyerRl.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(mMeetBody.getAvatar(), mLawyerAvatar, mOptions);
				mLawyerName.setText(mMeetBody.getTrueName());
				// Joins the two practice areas. Both empty hides the line, exactly one fills it
				// alone, and both are formatted together through the area string resource.
				String professionalArea = "";
				if (TextUtils.isEmpty(mMeetBody.getLawyerTypeName())) {
					if (!TextUtils.isEmpty(mMeetBody.getLawyerType2Name())) {
						professionalArea = mMeetBody.getLawyerType2Name();
					}
				} else if (TextUtils.isEmpty(mMeetBody.getLawyerType2Name())) {
					professionalArea = mMeetBody.getLawyerTypeName();
				} else {
					professionalArea = String.format(MeetDetailActivity.this.getString(R.string.str_lawyer_info_professional_area),
							mMeetBody.getLawyerTypeName(), mMeetBody.getLawyerType2Name());
				}
				if (!TextUtils.isEmpty(professionalArea)) {
					mLawyerProfessionalArea.setVisibility(View.VISIBLE);
					mLawyerProfessionalArea.setText(professionalArea);
				} else {
					mLawyerProfessionalArea.setVisibility(View.GONE);
				}
				// The fee is cast to long, so fractions are dropped: 99.9 is shown as 99.
				mLawyerPrice.setText(String.format(getString(R.string.yuan_pre), (long) mMeetBody.getMoney()));
				mLawyerTime.setText(String.format(getString(R.string.total_time), mMeetBody.getMeetTime()));
			} else {
				mUserRl.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(mMeetBody.getAvatar(), mUserAvatar, mOptions);
				mUserName.setText(mMeetBody.getTrueName());
				String city = mMeetBody.getCity();
				int sex = mMeetBody.getSex();
				// Sex 0 shows the city alone, or hides the line when no city is set. Sex 1 and 2
				// add male or female, and any other value a neutral label, each followed by a
				// full-width comma and the city when there is one; for example 2 and a city give
				// the female label, "，" and the city.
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
			mDescription.setText(mMeetBody.getDescription());
			mDate.setText(mMeetBody.getMeetDate());
			mAddress.setText(mMeetBody.getMeetAddress());
			// The reason panel appears only in state -1. A revoke reason takes priority over a
			// lawyer message. The label depends on who revoked (getIsUserRevoke above 0 means the
			// user did) and whether that person is the viewer.
			if (!TextUtils.isEmpty(mMeetBody.getRevokeReason()) && mMeetBody.getState() == -1) {
				mCancelReasonLl.setVisibility(View.VISIBLE);
				mCancelReason.setText(mMeetBody.getRevokeReason());
				if (mMeetBody.getIsUserRevoke() > 0) {
					if (mUserInfoDataBody.getUserId() == mMeetBody.getUserId()) {
						mCancelReasonTag.setText(R.string.you_cancel_the_meet);
					} else {
						mCancelReasonTag.setText(R.string.user_cancel_the_meet);
					}
				} else {
					if (mUserInfoDataBody.getUserId() == mMeetBody.getLawyerId()) {
						mCancelReasonTag.setText(R.string.you_cancel_the_meet);
					} else {
						mCancelReasonTag.setText(R.string.lawyer_cancel_the_meet);
					}
				}
			} else if (!TextUtils.isEmpty(mMeetBody.getLawyerMessage()) && mMeetBody.getState() == -1) {
				mCancelReasonLl.setVisibility(View.VISIBLE);
				mCancelReason.setText(mMeetBody.getLawyerMessage());
				if (mUserInfoDataBody.getUserId() == mMeetBody.getLawyerId()) {
					mCancelReasonTag.setText(R.string.want_discuss_the_meet_by_lawyer);
				} else {
					mCancelReasonTag.setText(R.string.want_discuss_the_meet_by_user);
				}
			} else {
				mCancelReasonLl.setVisibility(View.GONE);
			}

			// Hides the bar and all its buttons before the switches below turn on only those that
			// fit the viewer and state. A state with no case leaves the bar hidden.
			mBottomLayout.setVisibility(View.GONE);
			giveUpMeetLl.setVisibility(View.GONE);
			consultMeetLl.setVisibility(View.GONE);
			confirmMeetLl.setVisibility(View.GONE);
			alreadyMeetLl.setVisibility(View.GONE);
			deleteMeetLl.setVisibility(View.GONE);
			editMeetLl.setVisibility(View.GONE);
			cancelMeetLl.setVisibility(View.GONE);
			payRightNowLl.setVisibility(View.GONE);
			payForLawyerLl.setVisibility(View.GONE);
			evaluationLawyer2Ll.setVisibility(View.GONE);
			// The lawyer gets give up, consult and confirm in state 1, and the already-met button
			// in state 3.
			if (mUserInfoDataBody.getUserId() == mMeetBody.getLawyerId()) {
				switch (mMeetBody.getState()) {
					case 1:
						mBottomLayout.setVisibility(View.VISIBLE);
						giveUpMeetLl.setVisibility(View.VISIBLE);
						consultMeetLl.setVisibility(View.VISIBLE);
						confirmMeetLl.setVisibility(View.VISIBLE);
						break;
					case 3:
						mBottomLayout.setVisibility(View.VISIBLE);
						alreadyMeetLl.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
			} else if (mUserInfoDataBody.getUserId() == mMeetBody.getUserId()) {
				switch (mMeetBody.getState()) {
					case -1:
						mBottomLayout.setVisibility(View.VISIBLE);
						deleteMeetLl.setVisibility(View.VISIBLE);
						editMeetLl.setVisibility(View.VISIBLE);
						break;
					case 1:
						mBottomLayout.setVisibility(View.VISIBLE);
						cancelMeetLl.setVisibility(View.VISIBLE);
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
						if (mMeetBody.getIsEvaluate() == 0) {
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
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.close:
				closeThisUi();
				break;
			// Opens the dialer with the meeting's phone number already filled in; the dialer does
			// not place the call itself.
			case R.id.user_phone_number:
				Intent intent1 = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + mMeetBody.getPhoneNum()));
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1);
				break;
			case R.id.give_up_meet_ll:
				// Give up, consult, cancel and edit open their own screens. Results come back as
				// MeetCancelEvent, MeetInfoEditEvent or MeetEditAndUpdateEvent, which are handled
				// below.
				intent = new Intent(this, GiveUpMeetActivity.class);
				intent.putExtra("meet_id", mMeetBody.getMeetId());
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
				break;
			case R.id.consult_meet_ll:
				intent = new Intent(this, InfoEditActivity.class);
				intent.putExtra("tag", getString(R.string.consult_meet));
				// Menu type 3 sets up the editor for a consult message. Its text returns through
				// MeetInfoEditEvent and is then sent by requestAddMessage.
				intent.putExtra("menu_type", 3);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
				break;
			case R.id.confirm_meet_ll:
				new CustomHoloLightDialog.Builder(this);
				CustomHoloLightDialog.Builder builderConfirm = new CustomHoloLightDialog.Builder(this);
				builderConfirm.setTitle2(getString(R.string.meet_for_sure));
				builderConfirm.setPositiveButton(getResources().getString(R.string.alert_dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Agreeing is sent only after the dialog's OK. The reply (code 51)
								// moves the meeting to state 2.
								requestAgreeMeet(mMeetBody.getMeetId());
							}
						});
				builderConfirm.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builderConfirm.setCancelable(false);

				Dialog dialogConfirm = builderConfirm.create();
				dialogConfirm.setCanceledOnTouchOutside(false);
				// Back closes the dialog on its first press only; returning false lets the dialog
				// go on with its own key handling as well.
				dialogConfirm.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getRepeatCount() == 0) {
							dialog.dismiss();
						}
						return false;
					}
				});
				dialogConfirm.show();
				break;
			case R.id.already_meet_ll:
				// Sent without a dialog. Its reply (code 50) moves the meeting to state 4.
				requestSureMeet(mMeetBody.getMeetId());
				break;
			case R.id.delete_meet_ll:
				CustomHoloLightDialog.Builder builderDel = new CustomHoloLightDialog.Builder(this);
				builderDel.setTitle2(getString(R.string.delete_meet));
				builderDel.setMessage(getString(R.string.delete_for_sure));
				builderDel.setPositiveButton(getResources().getString(R.string.alert_dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The state is set locally before the request is sent. On success
								// the reply handler replaces it with 6 and closes the screen.
								mMeetBody.setState(102);
								requestDelete(mMeetBody.getMeetId());
							}
						});
				builderDel.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builderDel.setCancelable(false);

				Dialog dialogDel = builderDel.create();
				dialogDel.setCanceledOnTouchOutside(false);
				dialogDel.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getRepeatCount() == 0) {
							dialog.dismiss();
						}
						return false;
					}
				});
				dialogDel.show();
				break;
			case R.id.edit_meet_ll:
				intent.setClass(MeetDetailActivity.this, CaseEditActivity.class);
				// Hands over the current fields so the edit screen starts with them filled in. The
				// saved result returns as MeetEditAndUpdateEvent, which triggers a reload.
				intent.putExtra("meetId", mMeetBody.getMeetId());
				intent.putExtra("lawyerId", mMeetBody.getLawyerId());
				intent.putExtra("description", mMeetBody.getDescription());
				intent.putExtra("meetDate", mMeetBody.getMeetDate());
				intent.putExtra("meetAddress", mMeetBody.getMeetAddress());
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
				break;
			case R.id.cancel_meet_ll: {
				Intent cancelIntent = new Intent(this, CancelMeetActivity.class);
				cancelIntent.putExtra("meet_id", mMeetBody.getMeetId());
				startActivity(cancelIntent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
				break;
			}
			case R.id.pay_right_now_ll:
				//支付订单
				EventBus.getDefault().post(new ImproveUserInfoShowMenu(19));
				break;
			case R.id.pay_for_lawyer_ll:
				//确定支付
				requestConfirmPay(mMeetBody.getMeetId());
				break;
			case R.id.evaluation_lawyer2_ll:
				//评论
				EventBus.getDefault().post(new ImproveUserInfoShowMenu(17));
				break;
			case R.id.cancel:
			case R.id.evaluation_close:
				CommonUtils.toggleKeyboard(MeetDetailActivity.this, null, false);
				// Closing without a choice sets mType to -1, so onAnimationEnd only hides the
				// background.
				mType = -1;
				EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
				break;
			case R.id.evaluation_confirm:
				CommonUtils.toggleKeyboard(MeetDetailActivity.this, null, false);
				// 106 matches no payment case in onAnimationEnd, so closing the sheet does nothing
				// more. The evaluation is sent right here, using the sheet's rating and text,
				// which are read before the sheet hides.
				mType = 106;
				EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
				requestEvaluationLawyer(mMeetBody.getMeetId(), mMeetBody.getLawyerId());
				break;
			case R.id.improve_user_info_menu_bg:
				// Taps on the dim background are ignored while a fade runs, so the sheet cannot be
				// told to close while it is still opening.
				if (isShowShareUIRunning)
					return;
				CommonUtils.toggleKeyboard(MeetDetailActivity.this, null, false);
				mType = -1;
				EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			case 53:
				if (msg.getData().getInt("id") == mRequestDeleteId) {
					hideProgressDialog();
					mRequestDeleteId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_delete_meet_success));
							// A successful delete sets state 6, notifies listeners and closes the
							// screen, because there is nothing left to show.
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_meet_id")) {
								mMeetBody.setState(6);
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
								finish();
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_delete_meet_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_delete_meet_failed));
						}
					}
				}
				break;
			case 63:
				// The detail reply has no progress dialog to hide. A non-null object replaces
				// mMeetBody completely; a failure or null shows the error, which still keeps
				// earlier content on screen.
				if (msg.getData().getInt("id") == mRequestDataId) {
					mRequestDataId = -1;
					if (msg.arg1 == 1) {
						if (msg.obj != null) {
							mMeetBody = (MeetBody) msg.obj;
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
			case 45:
				if (msg.getData().getInt("id") == mRequestEvaluationLawyerId) {
					hideProgressDialog();
					mRequestEvaluationLawyerId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_confirm_evaluation_service_success));
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_meet_id")) {
								// Marks the meeting as evaluated, so bindData hides the evaluate
								// button for state 5.
								mMeetBody.setIsEvaluate(1);
								bindData();
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_confirm_evaluation_service_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_confirm_evaluation_service_failed));
						}
					}
				}
				break;
			case 51:
				if (msg.getData().getInt("id") == mRrequestAgreeId) {
					hideProgressDialog();
					mRrequestAgreeId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_lawyer_confirm_meet_success));
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_meet_id")) {
								mMeetBody.setState(2);
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
								bindData();
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_lawyer_confirm_meet_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_lawyer_confirm_meet_failed));
						}
					}
				}
				break;
			case 50:
				if (msg.getData().getInt("id") == mRrequestSureId) {
					hideProgressDialog();
					mRrequestSureId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_lawyer_confirm_already_meet_success));
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_meet_id")) {
								mMeetBody.setState(4);
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
								bindData();
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_lawyer_confirm_already_meet_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_lawyer_confirm_already_meet_failed));
						}
					}
				}
				break;
			case 46:
				if (msg.getData().getInt("id") == mRequestAddMessageId) {
					hideProgressDialog();
					mRequestAddMessageId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_consult_meet_success));
							// The consult reply carries its id under "key_message_id" instead of
							// "key_meet_id", and success puts the meeting in state -1. bindData
							// then shows the lawyer's message as the reason.
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_message_id")) {
								mMeetBody.setState(-1);
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
								bindData();
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_consult_meet_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_consult_meet_failed));
						}
					}
				}
				break;
			case 88:
				if (msg.getData().getInt("id") == mRrequestConfirmPayId) {
					hideProgressDialog();
					mRrequestConfirmPayId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_confirm_pay_success));
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_meet_id")) {
								mMeetBody.setState(5);
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
								bindData();
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_confirm_pay_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_confirm_pay_failed));
						}
					}
				}
				break;
			case 90:
				if (msg.getData().getInt("id") == mRequestLawyerBalancePayId) {
					hideProgressDialog();
					mRequestLawyerBalancePayId = -1;
					CommonResultData res = (CommonResultData) msg.obj;
					if (msg.arg1 == 1) {
						if (res.isSuc()) {
							showToast(getString(R.string.toast_payfor_success));
							// Balance-pay success is checked against "key_param_id" and moves the
							// meeting to state 3.
							if (mMeetBody.getMeetId() == msg.getData().getLong("key_param_id")) {
								mMeetBody.setState(3);
								EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
								bindData();
							}
						} else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_payfor_failed));
						}
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_payfor_failed));
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Every request method below follows the same pattern: show a progress dialog that cannot be
	 * cancelled, cancel any earlier request of the same kind still pending, and store the new id
	 * so that onMessage only takes the latest reply.
	 */
	private void requestDelete(long meetId) {
		showProgressDialog(getString(R.string.delete_meet_ing), false);
		if (mRequestDeleteId != -1) {
			mDataEngineContext.cancelRequest(mRequestDeleteId);
		}
		mRequestDeleteId = mDataEngineContext.requestDeleteMeet(meetId);
	}

	private void requestEvaluationLawyer(long meetId, long lawyerId) {
		showProgressDialog(getString(R.string.confirm_evaluation_service_ing), false);
		if (mRequestEvaluationLawyerId != -1) {
			mDataEngineContext.cancelRequest(mRequestEvaluationLawyerId);
		}
		// Sends type 2 with the rating cast to int, so a rating of 4.5 is sent as 4, along with
		// the typed comment.
		mRequestEvaluationLawyerId = mDataEngineContext.requestEvaluation(2, meetId, lawyerId, (int) mResolveLawyerRatingBar.getRating(), mResolveLawyerEt.getText().toString());
	}

	private void requestAgreeMeet(long meetId) {
		showProgressDialog(getString(R.string.lawyer_confirm_meet_ing), false);
		if (mRrequestAgreeId != -1) {
			mDataEngineContext.cancelRequest(mRrequestAgreeId);
		}
		mRrequestAgreeId = mDataEngineContext.requestAgreeMeet(meetId);
	}

	/**
	 * Shows no progress dialog; the caller decides whether to show the loading panel.
	 */
	private void requestData(long meetId) {
		if (mRequestDataId != -1) {
			mDataEngineContext.cancelRequest(mRequestDataId);
		}
		mRequestDataId = mDataEngineContext.requestMeetDetail(meetId);
	}

	private void requestLawyerBalancePay(String orderNum) {
		// Passes an empty progress text, and sends the order number together with the meeting id.
		showProgressDialog("", false);
		if (mRequestLawyerBalancePayId != -1) {
			mDataEngineContext.cancelRequest(mRequestLawyerBalancePayId);
		}
		mRequestLawyerBalancePayId = mDataEngineContext.requestLawyerBalancePay(orderNum, mMeetBody.getMeetId());
	}

	private void requestSureMeet(long meetId) {
		showProgressDialog(getString(R.string.lawyer_confirm_already_meet_ing), false);
		if (mRrequestSureId != -1) {
			mDataEngineContext.cancelRequest(mRrequestSureId);
		}
		mRrequestSureId = mDataEngineContext.requestSureMeet(meetId);
	}

	private void requestConfirmPay(long meetId) {
		showProgressDialog(getString(R.string.lawyer_confirm_pay_ing), false);
		if (mRrequestConfirmPayId != -1) {
			mDataEngineContext.cancelRequest(mRrequestConfirmPayId);
		}
		mRrequestConfirmPayId = mDataEngineContext.requestConfirmPay(meetId);
	}

	private void requestAddMessage(long meetId, long userId) {
		showProgressDialog(getString(R.string.consult_meet_ing), false);
		if (mRequestAddMessageId != -1) {
			mDataEngineContext.cancelRequest(mRequestAddMessageId);
		}
		// Type 2 with the meeting's user id and the text last received in mEditStr.
		mRequestAddMessageId = mDataEngineContext.requestAddMessage(2, meetId, userId, mEditStr);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored during a fade. While a sheet is open it closes the sheet with no action,
		// and only otherwise does it leave the screen.
		if (isShowShareUIRunning)
			return;
		if (isShowShareUI) {
			mType = -1;
			EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
		} else {
			closeThisUi();
		}
	}

	public void closeThisUi() {
		finish();
		// Slides the screen out to the right, the reverse of the slide-in used when the other
		// screens open.
		overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
	}

	public void showLoading() {
		mContent.setVisibility(View.GONE);
		mLoadingRl.setVisibility(View.VISIBLE);
		mErrorRl.setVisibility(View.GONE);
	}

	public void showContent() {
		mContent.setVisibility(View.VISIBLE);
		mLoadingRl.setVisibility(View.GONE);
		mErrorRl.setVisibility(View.GONE);
	}

	/**
	 * With data already loaded, the content stays visible and the error panel stays hidden, so a
	 * failed refresh does not blank the screen. The message is still written to mErrorInfo when it
	 * is non-empty.
	 */
	public void showError(String errorInfo) {
		mErrorInfo.setVisibility(View.GONE);
		mLoadingRl.setVisibility(View.GONE);
		if (mMeetBody != null) {
			// content can support error
			mContent.setVisibility(View.VISIBLE);
			mErrorRl.setVisibility(View.GONE);
		} else {
			mContent.setVisibility(View.GONE);
			mErrorRl.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(errorInfo)) {
			mErrorInfo.setText(errorInfo);
			mErrorInfo.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void networkChanged(boolean hasNetwork) {
		if (hasNetwork) {
			// On reconnect, a reload is requested when an id is known but the meeting is missing
			// or has no order number. An empty order number is taken to mean the data has not
			// fully loaded.
			if (mMeetBodyId > 0 && (mMeetBody == null || TextUtils.isEmpty(mMeetBody.getOrderNum()))) {
				requestData(mMeetBodyId);
				showLoading();
			}
		} else {
			// When the network drops, the toast shows only while the app is in the foreground, and
			// only when the data has not fully loaded.
			if (CommonUtils.isRunningForeground(this)) {
				if (mMeetBody == null || TextUtils.isEmpty(mMeetBody.getOrderNum())) {
					showToast(getString(R.string.check_network));
				}
			}
		}
	}

	@Override
	public void onMenuClick(int menu) {
		mType = menu;
		EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
	}

	@Subscribe
	public void onEvent(ImproveUserInfoShowMenu event) {
		if (isShowShareUIRunning)
			return;
		mShowType = event.getmType();

		mImproveUserInfoMenuRl.setVisibility(View.GONE);
		menuEvaluation.setVisibility(View.GONE);
		menuEvaluation.clearAnimation();
		switch (mShowType) {
			case 19:
				mImproveUserInfoMenuRl.setVisibility(View.VISIBLE);
				if (mUserInfoDataBody != null) {
					// Role 1 sets menu type 6, role 3 sets type 7, and any other role sets -1.
					// With no user, the adapter keeps its previous type.
					if (mUserInfoDataBody.getRole() == 1) {
						mMenuAdapter.setType(6);
					} else if (mUserInfoDataBody.getRole() == 3) {
						mMenuAdapter.setType(7);
					} else {
						mMenuAdapter.setType(-1);
					}
				}
				break;
			case 17:
				menuEvaluation.setVisibility(View.VISIBLE);
				mResolveLawyer.setVisibility(View.VISIBLE);
				mEvaluationLawyer.setVisibility(View.GONE);
				if (mMeetBody != null) {
					mImageLoader.displayImage(mMeetBody.getAvatar(), mResolveLawyerUserAvatar, mOptions);
					mResolveLawyerName.setText(mMeetBody.getTrueName());
					mResolveLawyerTag.setVisibility(View.GONE);
					mResolveLawyerRatingBar.setRating(5);
				}
				break;
		}
		// The background is made visible before the fade starts; it is hidden again only at the
		// end of a close animation.
		mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
		animation.setFillAfter(true);
		if (menuEvaluation.getVisibility() == View.VISIBLE) {
			menuEvaluation.setAnimation(animation);
		} else if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
			mImproveUserInfoMenuRl.setAnimation(animation);
		}
		animation.startNow();
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
		valueAnimator.addUpdateListener(this);
		valueAnimator.addListener(this);
		valueAnimator.start();
	}

	@Subscribe
	public void onEvent(MeetEditAndUpdateEvent event) {
		if (event != null) {
			requestData(mMeetBodyId);
			mLoadingRl.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void onEvent(MeetCancelEvent event) {
		if (event != null) {
			requestData(mMeetBodyId);
			mLoadingRl.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void onEvent(MeetInfoEditEvent event) {
		if (event != null) {
			mEditStr = event.getResult();
			mMeetBody.setState(111);
			requestAddMessage(mMeetBody.getMeetId(), mMeetBody.getUserId());
		}
	}

	@Subscribe
	public void onEvent(ImproveUserInfoDisMenu event) {
		if (isShowShareUIRunning)
			return;
		menuEvaluation.clearAnimation();
		mImproveUserInfoMenuRl.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
		animation.setFillAfter(true);
		if (menuEvaluation.getVisibility() == View.VISIBLE) {
			menuEvaluation.setAnimation(animation);
		} else if (mImproveUserInfoMenuRl.getVisibility() == View.VISIBLE) {
			mImproveUserInfoMenuRl.setAnimation(animation);
		}
		animation.startNow();
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
		valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
		valueAnimator.addUpdateListener(this);
		valueAnimator.addListener(this);
		valueAnimator.start();
		return;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator runs between 0 and 1, so the value is used directly as the background's
		// alpha.
		float f = (float) animation.getAnimatedValue();
		mImproveUserInfoMenuBg.setAlpha(f);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		isShowShareUIRunning = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		isShowShareUIRunning = false;
		if (isShowShareUI) {
			isShowShareUI = false;
			mImproveUserInfoMenuBg.setVisibility(View.GONE);
			if (mType != -1) {
				switch (mType) {
					case 13:
						try {
							// Before any online payment, the meeting's getSignMoney() must equal
							// the MD5 of a fixed prefix, the amount formatted to two decimals (for
							// example 120.5 gives "120.50"), a fixed suffix and the order number.
							// A mismatch shows a toast and no payment starts.
							String money = String.format("%.2f", mMeetBody.getMoney());
							if (String.valueOf(mMeetBody.getSignMoney()).equals(Md5Helper.toMD5("MciLawyerMeet_" + money + "_MciLawyerMeet" + mMeetBody.getOrderNum()))) {
								mSumMoney = String.valueOf(mMeetBody.getMoney());
								mOrderNum = mMeetBody.getOrderNum();
								// mSumMoney uses String.valueOf, so 120.5 becomes "120.5".
								// OnOrderCreate uses that string as it is for Alipay.
								AliPay();// 支付宝支付
							} else {
								showToast(getString(R.string.toast_confirm_cash_amount_failed));
							}
						} catch (Exception e) {
							showToast(getString(R.string.toast_payfor_failed));
						}
						break;
					case 14:
						try {
							String money = String.format("%.2f", mMeetBody.getMoney());
							if (String.valueOf(mMeetBody.getSignMoney()).equals(Md5Helper.toMD5("MciLawyerMeet_" + money + "_MciLawyerMeet" + mMeetBody.getOrderNum()))) {
								mSumMoney = String.valueOf(mMeetBody.getMoney());
								mOrderNum = mMeetBody.getOrderNum();
								// WeChat is started only when both the order number and the amount
								// are non-empty.
								if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)) {
									PayWeixin();// 微信支付
								}
							} else {
								showToast(getString(R.string.toast_confirm_cash_amount_failed));
							}
						} catch (Exception e) {
							showToast(getString(R.string.toast_payfor_failed));
						}
						break;
					case 15:
						// Balance pay needs no signature check, since it sends only the order
						// number to the server.
						requestLawyerBalancePay(mMeetBody.getOrderNum());
						break;
				}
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


	// 支付宝调起
	public void AliPay() {
		// The order is built on the UI thread after payManager is set. The blocking pay call runs
		// on a new thread, and its result string reaches mAliPayHandler on the UI thread together
		// with the meeting id.
		payManager = PaysFactory.GetInstance(PayType.AliPay);
		final OrderInfo orderInfo = OnOrderCreate();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(orderInfo.getContent())) {
					// An empty order content means the order could not be built; the toast is
					// posted back to the UI thread because this code runs on the worker thread.
					runOnUiThread(() -> showToast(getString(R.string.order_gen_error)));
				} else {
					String result = payManager.pay(MeetDetailActivity.this, orderInfo, "");
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					Bundle bundle = new Bundle();
					// The value stored under "lawyer_id" is the meeting id; the handler compares
					// it with the current meeting before changing its state.
					bundle.putLong("lawyer_id", mMeetBody.getMeetId());
					msg.setData(bundle);
					mAliPayHandler.sendMessage(msg);
				}
			}
		};
		// The anonymous Thread's run calls super.run(), which runs payRunnable.
		new Thread(payRunnable) {
			@Override
			public void run() {
				super.run();
			}
		}.start();
	}

	/**
	 * 支付宝返回
	 */
	private Handler mAliPayHandler = new Handler() {
		// Created during construction with no looper argument, so it handles messages on the
		// thread that built the activity, where views may be changed. A "9000" status moves the
		// meeting to state 3.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// The raw result string from the pay call is parsed here to get its status
					// code.
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();

					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(MeetDetailActivity.this, R.string.toast_payfor_success, Toast.LENGTH_SHORT).show();
						if (mMeetBody.getMeetId() == msg.getData().getLong("lawyer_id")) {
							mMeetBody.setState(3);
							EventBus.getDefault().post(new MeetUpdateEvent(mMeetBody));
							bindData();
						}
					} else if (TextUtils.equals(resultStatus, "8000")) {
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						Toast.makeText(MeetDetailActivity.this, R.string.toast_pay_result_sure_ing, Toast.LENGTH_SHORT).show();

					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						Toast.makeText(MeetDetailActivity.this, R.string.toast_payfor_failed, Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					Toast.makeText(MeetDetailActivity.this, getString(R.string.pay_result_is) + msg.obj, Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
			}
		}
	};

	private void PayWeixin() {
		// The WeChat app id is registered before the order is built. The worker thread fetches a
		// prepay id and then starts payment. The outcome does not return here; onResume reads it
		// from the application's mWxPayResult.
		payManager = PaysFactory.GetInstance(PayType.WeixinPay);
		payManager.registerApp(this, KeyLibs.weixin_appId);
		final OrderInfo orderInfo = OnOrderCreate();

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				String prePayId = payManager.getPrepayId(orderInfo);
				if (TextUtils.isEmpty(prePayId)) {
					// An empty prepay id stops the payment, and the error toast is posted to the
					// UI thread.
					runOnUiThread(() -> showToast(getString(R.string.order_gen_error)));
				} else {
					payManager.pay(MeetDetailActivity.this, orderInfo,
							prePayId);
				}
			}
		};

		new Thread(payRunnable) {
			@Override
			public void run() {
				super.run();
			}
		}.start();
	}

	/**
	 * 设置相关参数
	 *
	 * @return 订单信息
	 */
	public OrderInfo OnOrderCreate() {
		// Builds the order from mOrderNum and mSumMoney. WeChat takes the amount in cents, so
		// "120.5" becomes Math.round(12050.0) = "12050", with a notify path on SERVER_HOST and a
		// local IP. Alipay takes the yuan string as it is, a subject made of title plus order
		// number, and a notify path on HOST. Any other pay type gets an OrderInfo with empty
		// content.
		String mOrderTitle = getString(R.string.meet_lawyer);
		if (payManager.getPayType() == PayType.WeixinPay) {
			return payManager.buildOrderInfo("", "", Common.SERVER_HOST
							+ "/wxpay/Notify.aspx", mOrderNum, mOrderTitle,
					String.valueOf(Math.round(Double.parseDouble(mSumMoney) * 100)), "127.0.0.1");
		} else if (payManager.getPayType() == PayType.AliPay) {
			return payManager.buildOrderInfo((mOrderTitle
							+ mOrderNum) + "", "", Common.HOST
							+ "/alipay/Notify.aspx", mOrderNum, mOrderTitle, mSumMoney,
					"");
		} else {
			return new OrderInfo("");
		}
	}
}
