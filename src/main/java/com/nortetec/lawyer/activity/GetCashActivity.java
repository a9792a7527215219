/*
 * Runs the withdraw-cash screen. The screen takes a balance passed in by the caller and lets the
 * user send it to an Alipay account or to a bound WeChat account. Each accepted change to the
 * amount field asks the data engine for the fee, and the confirm button validates the input and
 * submits a withdrawal. Responses come back through onMessage by message code; the withdrawal and
 * platform-info replies are matched against the last request id kept in a field. A failed or empty
 * WeChat lookup switches the form back to Alipay, and can offer a WeChat bind flow that leads to a
 * phone-binding screen.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.GetCashCountData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.data.UserPlatformInfoBody;
import com.nortetec.lawyer.engine.data.UserPlatformInfoData;
import com.nortetec.lawyer.engine.eventbus.GetCashSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.util.Map;

public class GetCashActivity extends BaseActivity implements View.OnClickListener, IGetCash {
	/**
	 * Balance parsed from the "money" extra. It is the upper bound checked on confirm, and it
	 * stays 0 when no user info is loaded, so confirm then rejects any positive amount.
	 */
	protected double mAccountMoneyF = 0;
	/**
	 * Amount of the last submitted withdrawal. It is carried in GetCashSuccessEvent on success and
	 * then reset to 0.
	 */
	protected double mGetCashMoneyF = 0;
	private Button mBack;
	private RadioGroup mRadioGroup;
	private TextView mCardNumTv;
	private EditText mCardNum;
	private EditText mCardOwnName;
	// 提现额
	private EditText mMoney;
	private TextView mConfirm;
	private UserInfoDataBody mRegisterInfo;
	private TextView getAll;
	private ProgressBar progress;
	/**
	 * Selected payout method: 0 is Alipay and 1 is WeChat. It is set by the radio group and drives
	 * both showUIType and the branch taken in onClick.
	 */
	private int mType = 0;
	private TextView putTypeTv;
	private String unionID;
	private int colorgetcashfail,colorgetcashcom,colorgetcashfailbutton,colorgetcashcombutton;
	private TextView nowResidue;
	/**
	 * Raw balance text from the intent. The amount watcher parses it on every edit, while confirm
	 * compares against mAccountMoneyF instead.
	 */
	private String moneyStr;//余额
	private LoginStartEvent mLoginStartEvent;
	private int mRequestLoginId, mRequestSocialLoginId;

	// ----------------------------------------------
	// 微信
	// ----------------------------------------------
	private UMShareAPI mShareAPI;
	// ----------------------------------------------
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_cash);
		// Kept as the Context that the tip dialog's click listeners pass to Configs.
		getCashActivity = this;

		// Requires authorization before fetching user info, and applies that to the shared
		// UMShareAPI instance that WXBind uses later.
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		UMShareAPI.get(this).setShareConfig(config);
		mShareAPI = UMShareAPI.get(this);

		
		colorgetcashfail = getResources().getColor(
				R.color.getcashfail);
		colorgetcashcom = getResources().getColor(R.color.new_text_hintgraycolor);
		colorgetcashfailbutton = getResources().getColor(
				R.color.getcashfail_button);
		colorgetcashcombutton = getResources().getColor(
				R.color.new_bluecolor);

		// Takes over the pending login event and empties the global slot, so a later reader does
		// not get the same event.
		mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();
		GlobalAccountListen.getInstance().setLoginStartEvent(null);
		// Registers for RegisterSuccessEvent; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);

		// The caller must supply the balance as a numeric "money" extra, since it is parsed with
		// Double.valueOf below and in the watcher.
		moneyStr = getIntent().getStringExtra("money");
		mBack = (Button) findViewById(R.id.back);
		mRadioGroup = (RadioGroup) findViewById(R.id.group);
		mCardNumTv = (TextView) findViewById(R.id.card_num_tv);
		mCardNum = (EditText) findViewById(R.id.card_num);
		mCardNum.setInputType(InputType.TYPE_CLASS_PHONE);
		mCardNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		mCardOwnName = (EditText) findViewById(R.id.card_own_name);
		mMoney = (EditText) findViewById(R.id.money);
		mConfirm = (TextView) findViewById(R.id.confirm);
		putTypeTv = (TextView) findViewById(R.id.put_type);
		nowResidue = (TextView) findViewById(R.id.now_residue);
		getAll = (TextView) findViewById(R.id.get_all);
		getAll.setOnClickListener(this);

		progress = (ProgressBar) findViewById(R.id.progress);
		cashlayout = (LinearLayout) findViewById(R.id.cashlayout);
		// Starts in Alipay mode to match the default mType of 0.
		showUIType(mType);
		UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		// The name, balance and hints are only filled when a logged-in user's info exists.
		if (null != userInfoDataBody) {
			mCardOwnName.setText(userInfoDataBody.getTrueName());
			mAccountMoneyF = Double.valueOf(moneyStr);
			mMoney.setHint(getString(R.string.current_remain_amount) + moneyStr
					+ getString(R.string.unit));
			nowResidue.setText("当前余额" + moneyStr + "元");
		}

		// 提现方式切换
		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
												 int checkedId) {
						CommonUtils.toggleKeyboard(GetCashActivity.this, null, false);
						// Switching to WeChat fetches the platform info with id 4, the same id
						// newRequestSocialLogin uses for WEIXIN. If that lookup fails, the 92
						// handler clicks the Alipay button to come back here with type 0.
						if (checkedId == R.id.alipay_ck) {
							mType = 0;
							showUIType(mType);
						}
						else if (checkedId == R.id.bank_card_ck) {
							// 微信
							mType = 1;
							showUIType(mType);
							requestUserPlatformInfo(4);
						}
					}
				});
		mBack.setOnClickListener(this);
		mConfirm.setOnClickListener(this);

		mMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Example with balance "50": "0" or "0.5" is below 1, so the field is cleared with
				// a toast. "60" disables confirm. "20" requests the fee. Because of this, an
				// amount cannot begin with the digit 0.
				if (!s.toString().isEmpty()) {
					if (s.toString().equals(".") || Double.valueOf(s.toString()) < 1) {
						// Clearing the field re-enters this watcher with empty text, which takes
						// the else branch and restores the balance label and the button.
						mMoney.setText("");
						showToast("输入金额不能低于一元");
					} else if (Double.valueOf(s.toString()) > Double.valueOf(moneyStr)) {
						nowResidue.setText("输入金额超过余额");
						nowResidue.setTextColor(colorgetcashfail);
						mConfirm.setBackgroundColor(colorgetcashfailbutton);
						mConfirm.setClickable(false);
						getAll.setVisibility(View.GONE);
					} else {
						// Each accepted edit fires a fee request, and the form stays hidden until
						// the 64 response arrives.
						getPoundage(s.toString());
						getAll.setVisibility(View.GONE);
						mConfirm.setBackgroundColor(colorgetcashcombutton);
						mConfirm.setClickable(true);

					}
				} else {
					nowResidue.setText("当前余额" + moneyStr + "元");
					nowResidue.setTextColor(colorgetcashcom);
					mConfirm.setBackgroundColor(colorgetcashcombutton);
					mConfirm.setClickable(true);
					getAll.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The tip keeps appearing on each visit until either of its buttons records it as done.
		if(Configs.getCashneedTip(this)){
			showCustomAlertGetCash(this);
		}
	}
	

	/**
	 * Hides the form behind the spinner. The 64 handler reverses this whatever the result. "0" is
	 * passed together with isAllGet to ask for the full withdrawable amount.
	 */
	private void getPoundage(String s) {
		progress.setVisibility(View.VISIBLE);
		cashlayout.setVisibility(View.GONE);
		mDataEngineContext.requestGetCashCount(s);

	}

	/**
	 * Analytics session tracking, paired with MobclickAgent.onPause.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Any registration-success event closes this screen.
	 */
	@Subscribe
	public void onEvent(RegisterSuccessEvent event) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.confirm:
			// Both branches check in the same order: account, name, empty amount, amount format,
			// then the amount against the balance. Each check stops at the first failure with a
			// toast.
			CommonUtils.toggleKeyboard(this, null, false);
			if (mType == 0) {
				String cardNum = mCardNum.getText().toString();
				if (TextUtils.isEmpty(cardNum)) {
					showToast(getString(R.string.toast_please_enter_alipay_account));
					return;
				}
				
				String name = mCardOwnName.getText().toString();
				if (TextUtils.isEmpty(name)) {
					showToast(getString(R.string.toast_please_enter_name));
					return;
				}
				String money = mMoney.getText().toString();
				if (TextUtils.isEmpty(money)) {
					showToast(getString(R.string.toast_please_enter_withdraw_cash_amount));
					return;
				}
				boolean isMoneyNum = CommonUtils.isMoneyNum(money);
				if (!isMoneyNum) {
					showToast(getString(R.string.toast_please_enter_correct_withdraw_cash_amount));
					return;
				}
				// compareTo compares values regardless of scale. For example, "100.50" against a
				// balance of 100.5 (text "100.5") gives 0, so the request is allowed.
				BigDecimal v1 = new BigDecimal(money);
				v1.setScale(2, BigDecimal.ROUND_DOWN);
				BigDecimal v2 = new BigDecimal(String.valueOf(mAccountMoneyF));
				v2.setScale(2, BigDecimal.ROUND_DOWN);
				if (v1.compareTo(v2) > 0) { // 提现金额不得大于余额
					showToast(getString(R.string.toast_withdraw_cash_amount_cant_large_than_remain_amount));
					return;
				}

				mGetCashMoneyF = Double.parseDouble(money);
				requestGetCash(money, cardNum, name,mType);
			}
			else if (mType == 1) {
				// In WeChat mode the account sent is the openId from the last successful
				// platform-info response, not the text shown in the card field.
				String cardNum = mUserPlatformInfoBody.getOpenId();
				if (TextUtils.isEmpty(cardNum)) {
					showToast(getString(R.string.toast_please_enter_bank_account));
					return;
				}
				String name = mCardOwnName.getText().toString();
				if (TextUtils.isEmpty(name)) {
					showToast(getString(R.string.toast_please_enter_bank_user_name));
					return;
				}
				String money = mMoney.getText().toString();
				if (TextUtils.isEmpty(money)) {
					showToast(getString(R.string.toast_please_enter_withdraw_cash_amount));
					return;
				}
				boolean isMoneyNum = CommonUtils.isMoneyNum(money);
				if (!isMoneyNum) {
					showToast(getString(R.string.toast_please_enter_correct_withdraw_cash_amount));
					return;
				}
				BigDecimal v1 = new BigDecimal(money);
				v1.setScale(2, BigDecimal.ROUND_DOWN);
				BigDecimal v2 = new BigDecimal(String.valueOf(mAccountMoneyF));
				v2.setScale(2, BigDecimal.ROUND_DOWN);
				if (v1.compareTo(v2) > 0) { // 提现金额不得大于余额
					showToast(getString(R.string.toast_withdraw_cash_amount_cant_large_than_remain_amount));
					return;
				}

				mGetCashMoneyF = Double.parseDouble(money);
				requestGetCash(money, cardNum, name, mType);
			}

			break;
		case R.id.get_all:
			// Withdraw-all asks the fee service with "0". The 64 response then writes the
			// withdrawable amount into the field.
			isAllGet = true;
			getPoundage("0");
			break;
		default:
			break;
		}
	}

	/**
	 * Set before a withdraw-all fee request and cleared once its response has filled in the
	 * amount.
	 */
	private boolean isAllGet = false;
	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		// Withdrawal reply. Replies whose id differs from mRequestId are ignored, so a cancelled
		// earlier request cannot close the dialog or finish the screen.
		case 62:
			if (msg.getData().getInt("id") != mRequestId) {
				return;
			}
			hideProgressDialog();
			mRequestId = -1;
			if (msg.obj == null) {
				showToast(getString(R.string.toast_error));
				return;
			}
			final ReturnCommonDataResultBoolean data = (ReturnCommonDataResultBoolean) msg.obj;
			if (data == null) {
				showToast(getString(R.string.toast_error));
				return;
			}
			// isIsSuc false shows the server message. If isIsSuc is true but isResult is false, a
			// dialog shows the message and offers to withdraw everything instead.
			if (data.isIsSuc()) {
				if (data.isResult()) {
					showToast(getString(R.string.toast_withdraw_cash_success));
					EventBus.getDefault().post(
							new GetCashSuccessEvent(mGetCashMoneyF));
					mGetCashMoneyF = 0;
					finish();
				}
				if (!data.isResult()) {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
							GetCashActivity.this);
					dialogBuilder
							.setMessage(data.getMessage());

					dialogBuilder.setNegativeButton("取消",
							null);
					dialogBuilder.setPositiveButton("全部提现",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									isAllGet = true;
									getPoundage("0");
								}
							});
					dialogBuilder.setTitle("提示");
					dialogBuilder.show();
				}
			} else {
				showToast(data.getMessage());
			}
			break;
		// Fee reply. There is no id check here, so any fee reply restores the form.
		case 64:
			progress.setVisibility(View.GONE);
			cashlayout.setVisibility(View.VISIBLE);
			if (msg.obj == null) {
				showToast(getString(R.string.toast_error));
				return;
			}
			GetCashCountData getCashCountData = (GetCashCountData) msg.obj;
			if (getCashCountData.isIsSuc()) {
				nowResidue.setText("额外扣除\u00a5"
						+ String.valueOf(
								getCashCountData.getResult().getPoundage())
								.toString() + "手续费");
				nowResidue.setTextColor(colorgetcashcom);
				// Writing the amount fires the watcher again, which sends one more fee request for
				// that amount if it is at least 1 and within the balance.
				if (isAllGet) {
					mMoney.setText(String.valueOf(
							getCashCountData.getResult().getWithdrawCash())
							.toString());
					isAllGet = false;
				}
			}else{
				showToast(getCashCountData.getMessage());
			}
			break;
			
		// Platform-info reply. Every failure path clicks the Alipay radio button, which checks it
		// and runs the group listener with type 0.
		case 92:
			if (msg.getData().getInt("id") != mRequestGetPlatformInfoId) {
				return;
			}
			hideProgressDialog();
			mRequestGetPlatformInfoId = -1;
			if (msg.obj == null) {
				showToast(getString(R.string.toast_error));
				findViewById(R.id.alipay_ck).performClick();
				return;
			}
			final UserPlatformInfoData userPlatformInfoData = (UserPlatformInfoData) msg.obj;
			if (userPlatformInfoData == null) {
				showToast(getString(R.string.toast_error));
				findViewById(R.id.alipay_ck).performClick();
				return;
			}
			if (userPlatformInfoData.isSuc()) {
				final UserPlatformInfoBody body = userPlatformInfoData.getResult();
				if (body != null) {
					mUserPlatformInfoBody = body;
					mCardNum.setText(String.format(getString(R.string.str_bind_weichat_info),body.getNickName()));
				} else {
					new AlertDialog.Builder(GetCashActivity.this)
							.setMessage("您的账号没有绑定微信，是否进行微信绑定？")
							.setNegativeButton("取消", null)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									WXBind();
								}
							}).setTitle("提示").show();
					findViewById(R.id.alipay_ck).performClick();
				}
			} else {
				showToast(userPlatformInfoData.getMessage());
				findViewById(R.id.alipay_ck).performClick();
			}
			break;
		}
	}
	private UserPlatformInfoBody mUserPlatformInfoBody;

	/**
	 * The name field is never editable here because it is prefilled from the profile. Alipay mode
	 * clears the card field, while WeChat mode keeps it until the lookup writes the nickname.
	 */
	private void showUIType(int type) {
		mCardOwnName.setFocusable(false);
		mCardOwnName.setFocusableInTouchMode(false);
		// 支付宝
		if (type == 0) {
			mCardNumTv.setText(getString(R.string.alipay_account));
			mCardNum.setFocusable(true);
			mCardNum.setFocusableInTouchMode(true);
			mCardNum.setHint(getString(R.string.toast_please_enter_alipay_account));
			mCardNum.setText("");
			putTypeTv.setText("提现到支付宝，手续费率1%");
			mCardOwnName.setHint(getString(R.string.toast_please_enter_true_name));
		} else if (type == 1) { // 微信
			mCardNumTv.setText(getString(R.string.bank_account));
			mCardNum.setFocusable(false);
			mCardNum.setFocusableInTouchMode(false);
			mCardNum.setHint(getString(R.string.toast_please_enter_bank_account));
			putTypeTv.setText("提现到微信，手续费率1%");
			mCardOwnName.setHint(getString(R.string.toast_please_enter_bank_user_name));
		} 
	}

	/**
	 * Id of the pending withdrawal; -1 means none is pending.
	 */
	private int mRequestId = -1;
	public void requestGetCash(String money, String accountName,
			String trueName, int type) {
		// Cancels any withdrawal still pending before sending a new one, and stores the new id so
		// the 62 handler can match it.
		showProgressDialog(getString(R.string.withdraw_cash_ing), false);
		if (mRequestId != -1) {
			mDataEngineContext.cancelRequest(mRequestId);
		}
		mRequestId = mDataEngineContext.requestGetCash(money, accountName,
				trueName, type);
	}

	private int mRequestGetPlatformInfoId = -1;
	/**
	 * Follows the same cancel-then-store pattern as requestGetCash, keyed for the 92 handler.
	 */
	public void requestUserPlatformInfo(int platform) {
		showProgressDialog(getString(R.string.data_get_ing), false);
		if (mRequestGetPlatformInfoId != -1) {
			mDataEngineContext.cancelRequest(mRequestGetPlatformInfoId);
		}
		mRequestGetPlatformInfoId = mDataEngineContext.requestUserPlatformInfo(platform);
	}

	/**
	 * Fetches the WeChat profile through the configured share API and passes it to
	 * newRequestSocialLogin on completion. Errors and cancellation only show a toast.
	 */
	private void WXBind(){
		mShareAPI.getPlatformInfo(GetCashActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				newRequestSocialLogin(platform, data);
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				Toast.makeText(GetCashActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				Toast.makeText(GetCashActivity.this, "取消了", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 微信登录
	 * @param platform
	 * @param data
	 */
	private void newRequestSocialLogin(SHARE_MEDIA platform, Map<String, String> data) {
		// Maps the platform to its id; any other platform leaves the id empty.
		String id = "";
		if (platform.equals(SHARE_MEDIA.SINA)) {
			id = "1";
		} else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
			id = "4";
		} else if (platform.equals(SHARE_MEDIA.QQ)) {
			id = "7";
		}
		// String.valueOf on a missing key gives the text "null", so absent fields are passed on as
		// that string rather than null. A missing union id is passed on empty.
		unionID = data.get("unionid") == null ? "" : data.get("unionid");
		String uid = String.valueOf(data.get("uid"));
		String accessToken = String.valueOf(data.get("accessToken"));
		String avatar = String.valueOf(data.get("iconurl"));
		String nickName = String.valueOf(data.get("name"));
		String appKey = "";
		// The registration info is rebuilt from each profile received.
		mRegisterInfo = null;
		if (mRegisterInfo == null) {
			mRegisterInfo = new UserInfoDataBody();
			mRegisterInfo.setIsThirdParty(true);
			mRegisterInfo.setPlatform(id);
			mRegisterInfo.setOpenId(uid);
			mRegisterInfo.setToken(accessToken);

			mRegisterInfo.setAvatar(avatar);
			mRegisterInfo.setAppId(appKey);
			mRegisterInfo.setTrueName(nickName);
		}

		// Opens phone binding with the third-party profile, the current user's phone number and
		// the union id. This requires the logged-in user info to be present.
		Intent intent = new Intent(this, NewBindPhonenumberActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", mRegisterInfo);
		bundle.putString("isGetCashPhone", mDataEngineContext.getUserInfoDataBody().getPhoneNum());
		bundle.putString("unionID", unionID);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	private LinearLayout cashlayout;
	private GetCashActivity getCashActivity;
	/**
	 * Shows the dialog before replacing its window content, because the AlertDialog installs its
	 * own layout when first shown and would otherwise override this one.
	 */
	public void showCustomAlertGetCash(Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_get_cash_hint);
		TextView IKnow = (TextView) window.findViewById(R.id.i_know);
		ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
		IKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Configs.getCashDoneTip(getCashActivity);
				dlg.cancel();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Configs.getCashDoneTip(getCashActivity);
				dlg.cancel();

			}
		});

	}
}
