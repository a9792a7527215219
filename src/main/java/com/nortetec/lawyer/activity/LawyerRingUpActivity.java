/*
 * Screen where a lawyer phones the client behind a question, either free or after paying a
 * per-call price with WeChat Pay or Alipay. onCreate reads the question and caller details from
 * the Intent, asks the server for the price and starts listening to phone call state. Server
 * replies reach onMessage by code: 126 sets the price and picks which button is shown, 112 returns
 * an order number and then either starts the call request or a payment, and 113 returns the call
 * id. Alipay results come back through mAliPayHandler and WeChat Pay results through an EventBus
 * WXPayEvent. Both switch the screen to the ring-up button.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultDouble;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.widget.GifView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class LawyerRingUpActivity extends BaseActivity implements
		OnClickListener {
	private TextView ringup;// 给TA打电话
	private String orderNumber;// 请求服务器返回的订单号
	private String callid;// 通话ID
	/**
	 * Stays 0 until a pay option is clicked; doPay does nothing while it is 0.
	 */
	private int payWay;// 支付方式 1微信，2支付宝
	private IPayable payManager;// 支付管理器
	/**
	 * Stays 0 until reply 126 arrives, so a ring-up click before then takes the free path.
	 */
	private double phonePrice;// 电话价格
	private TextView phoneMoney;// 电话价格
	private TextView pay;// 待支付
	private long questionId;// 问题ID
	private GifView phoneGif;// gif动画
	private TextView comeCity;// 来自城市
	private ImageView phoneUserImg;// 拨打电话时当前用户头像
	private String userAvatar;// 拨打电话时当前用户头像
	private String userCity;// 拨打电话时当前用户城市
	private String userProvince;// 拨打电话时当前用户省份
	private RelativeLayout chosePayLayout;// 选择支付方式
	/**
	 * Defaults to 0 when the Intent lacks the extra; values 2 and 3 force the free layout in reply
	 * 126.
	 */
	private int lawyerPhoneStat;// 电话问询的状态
	/**
	 * Filled by doPay from phonePrice and read by OnOrderCreate, e.g. a price of 20 gives "20.0".
	 */
	private String mSumMoney = "";// 总价格
	/**
	 * Copied from orderNumber in doPay just before an order is built.
	 */
	private String mOrderNum;
	/**
	 * What-code for messages sent to mAliPayHandler from the Alipay worker thread.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private RelativeLayout lawyerRingupLayout;// 拨打电话界面
	private UserInfoDataBody userInfoDataBody;
	private TextView isEqualCity;
	private OnePhoneStateListener mPhoneStateListener;// 电话状态监听

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawyer_ring_up);
		// Registration is needed for onEvent to receive WXPayEvent; it is undone in onDestroy.
		EventBus.getDefault().register(this);
		questionId = this.getIntent().getLongExtra("questionId", 0);
		lawyerPhoneStat = this.getIntent().getIntExtra("lawyerPhoneStat", 0);
		userAvatar = this.getIntent().getStringExtra("userAvatar");
		userCity = this.getIntent().getStringExtra("userCity");
		userProvince = this.getIntent().getStringExtra("userProvince");
		// May be null; initView checks it before comparing cities.
		userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		// Must run before the price request, because reply 126 writes into phoneMoney, pay and
		// ringup.
		initView();
		// 获取电话价格
		mDataEngineContext.requestGetLawyerPhonePrice();
		// 注册电话状态监听
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
// 电话状态
		mPhoneStateListener = new OnePhoneStateListener();
		// The listener stays active until onDestroy sets LISTEN_NONE.
		tm.listen(mPhoneStateListener, OnePhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the calling overlay when the user comes back to the screen, for example after a
		// call.
		if (lawyerRingupLayout.getVisibility() == View.VISIBLE) {
			lawyerRingupLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (mPhoneStateListener != null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The listener holds this activity's views, so it is detached here.
			tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	private void initView() {
		isEqualCity=(TextView)findViewById(R.id.is_equal_city);
		// The same-city label is shown only when both cities are non-null and equal; otherwise its
		// layout visibility is kept.
		if(userCity!=null&&userInfoDataBody!=null && userInfoDataBody.getCity()!=null) {
			if (userInfoDataBody.getCity().equals(userCity)) {
				isEqualCity.setVisibility(View.VISIBLE);
			}
		}
		lawyerRingupLayout = (RelativeLayout) findViewById(R.id.lawyer_ringup_layout);
		phoneUserImg = (ImageView) findViewById(R.id.phone_user_img);
		comeCity = (TextView) findViewById(R.id.come_city);
		if (!TextUtils.isEmpty(userAvatar)) {
			Glide.with(this)
					.load(userAvatar)
					.error(R.drawable.new_lscz_icon26)
					.transform(new GlideRoundTransform(this, 3))
					.into(phoneUserImg);
		}
		if (!TextUtils.isEmpty(userCity)) {
			comeCity.setText("来自" + userProvince + userCity);
		}
		phoneMoney = (TextView) findViewById(R.id.phone_money);
		pay = (TextView) findViewById(R.id.pay);
		chosePayLayout = (RelativeLayout) findViewById(R.id.chose_pay_ll);
		findViewById(R.id.close_ll).setOnClickListener(this);
		findViewById(R.id.wx_pay).setOnClickListener(this);
		findViewById(R.id.zfb_pay).setOnClickListener(this);
		findViewById(R.id.pay_cancel).setOnClickListener(this);
		pay.setOnClickListener(this);
		ringup = (TextView) findViewById(R.id.ringup);
		ringup.setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		phoneGif = (GifView) findViewById(R.id.gif);
		phoneGif.setMovieResource(R.raw.phone_user_loding);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.close_ll:
			chosePayLayout.setVisibility(View.GONE);
			break;
		// Opens the payment chooser that holds the wx_pay and zfb_pay buttons.
		case R.id.pay:
			chosePayLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.pay_cancel:
			chosePayLayout.setVisibility(View.GONE);
			break;
		case R.id.ringup:
			// 给当事人打电话
			CommonUtils.insert("示例热线","10000000001" , "10000000002",this);
			lawyerRingupLayout.setVisibility(View.VISIBLE);
			// Free calls first create a case. Reply 112 then requests the call because phonePrice
			// is still 0. A non-zero price goes straight to the call request, whose reply is 113.
			if (phonePrice == 0) {
				mDataEngineContext.requestCreatLawyerPhoneCase(questionId);
			} else {
				mDataEngineContext.requestLawyerCallPhone(questionId);
			}
			break;
		case R.id.wx_pay:
			// 微信支付
			payWay = 1;
			// payWay must be set before getOrder, since reply 112 reads it in doPay.
			getOrder();
			break;
		case R.id.zfb_pay:
			// 支付宝支付
			payWay = 2;
			getOrder();
			break;
		}
	}

	/**
	 * Uses the same request as a free call; reply 112 tells the two apart by phonePrice.
	 */
	private void getOrder() {
		// 请求生成订单
		mDataEngineContext.requestCreatLawyerPhoneCase(questionId);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// A successful reply with a null result is dropped silently, and nothing further happens.
		case 112:// 生成电话问询订单
			if (msg.obj != null) {
				ReturnCommonData result = (ReturnCommonData) msg.obj;
				if (result.isIsSuc()) {
					if (result.getResult() != null) {
						orderNumber = result.getResult();
						// A zero price moves on to the call request; otherwise payment starts with
						// the method chosen in payWay.
						if (phonePrice == 0) {
							mDataEngineContext
									.requestLawyerCallPhone(questionId);
						} else {
							doPay();
						}
					}
				} else {
					showToast(result.getMessage());
				}
			} else {
				showToast("服务器出错");
			}
			break;
		// On failure the overlay shown by the ring-up click is hidden again.
		case 113:// 律师拨打电话
			if (msg.obj != null) {
				ReturnCommonData result = (ReturnCommonData) msg.obj;
				if (result.isIsSuc()) {
					if (result.getResult() != null) {
						callid = result.getResult();
					}
				} else {
					lawyerRingupLayout.setVisibility(View.GONE);
					showToast(result.getMessage());
				}
			} else {
				lawyerRingupLayout.setVisibility(View.GONE);
				showToast("服务器出错");
			}
			break;
		// Reply 126: the price decides whether the pay or the ring-up button is shown.
		case 126:// 获取电话价格
			if (msg.obj != null) {
				ReturnCommonDataResultDouble phonePriceResult = (ReturnCommonDataResultDouble) msg.obj;
				if (phonePriceResult.isIsSuc()) {
					phonePrice = phonePriceResult.getResult();
					if (phonePrice == 0) {// 免费
						phoneMoney.setText("给当事人打电话");
						pay.setVisibility(View.GONE);
						ringup.setVisibility(View.VISIBLE);
					} else {
						phoneMoney.setText("给当事人打电话  ￥" + phonePrice + "/次");
						pay.setVisibility(View.VISIBLE);
						ringup.setVisibility(View.GONE);
					}
					// 当前用户时间是免费的
					if (lawyerPhoneStat == 2 || lawyerPhoneStat == 3) {
						phoneMoney.setText("给当事人打电话");
						pay.setVisibility(View.GONE);
						ringup.setVisibility(View.VISIBLE);
					}
				} else {
					showToast(phonePriceResult.getMessage());
				}
			} else {
				showToast("服务器出错");
			}
			break;
		}
	}

	private void doPay() {
		// 支付宝支付
		if (payWay == 2) {
			try {
				showProgressDialog("");
				// String.valueOf on a double is never empty, so for WeChat Pay only an empty
				// mOrderNum triggers the early return below.
				mSumMoney = String.valueOf(phonePrice).toString();
				mOrderNum = orderNumber;
				// The progress dialog opened above is closed by mAliPayHandler or by the error
				// Runnable in AliPay.
				AliPay();
			} catch (Exception ex) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		}
		// 微信支付
		else if (payWay == 1) {
			try {
				mSumMoney = String.valueOf(phonePrice).toString();
				mOrderNum = orderNumber;

				// Returns before any progress dialog is shown, so nothing needs closing.
				if (TextUtils.isEmpty(mOrderNum)
						|| TextUtils.isEmpty(mSumMoney)) {
					return;
				}

				showProgressDialog("微信支付");
				WeixinPay();
			} catch (Exception ex) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		}
	}

	/**
	 * 支付宝支付
	 */
	public void AliPay() {
		// 获得支付管理器
		payManager = PaysFactory.GetInstance(PayType.AliPay);

		// 创建订单信息
		final OrderInfo orderInfo = OnOrderCreate();

		// 在子线程中调用支付接口
		new Thread() {
			public void run() {
				// The order is checked on the worker thread, and the error is shown through
				// runOnUiThread because Toasts need the main thread.
				if (TextUtils.isEmpty(orderInfo.getContent())) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgressDialog();
							showToast(getString(R.string.order_gen_error));
						}
					});
				} else {
					// pay blocks until Alipay returns; its result string is passed to the main
					// thread as SDK_PAY_FLAG.
					String result = payManager.pay(
							LawyerRingUpActivity.this, orderInfo, "");

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mAliPayHandler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 微信支付
	 */
	private void WeixinPay() {
		// 获得支付管理器
		payManager = PaysFactory.GetInstance(PayType.WeixinPay);
		// The app id is registered before the prepay id is requested.
		payManager.registerApp(this, KeyLibs.weixin_appId);

		// 创建订单信息
		final OrderInfo orderInfo = OnOrderCreate();

		// 在子线程中获取预支付ID并调用支付接口
		new Thread() {
			public void run() {
				// Runs the prepay request off the main thread. On success the progress dialog
				// stays open until onEvent closes it.
				String prepayId = payManager.getPrepayId(orderInfo);
				if (!TextUtils.isEmpty(prepayId)) {
					payManager.pay(LawyerRingUpActivity.this, orderInfo,
							prepayId);
				} else {
					// Toast 只能在主线程中显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgressDialog();
							Toast.makeText(LawyerRingUpActivity.this,
									getString(R.string.order_gen_error),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 生成订单
	 * 
	 * @return
	 */
	public OrderInfo OnOrderCreate() {
		// Relies on payManager being set and on mSumMoney and mOrderNum being filled by doPay
		// beforehand.
		OrderInfo orderInfo = null;
		// 支付信息配置
		if (payManager.getPayType() == PayType.WeixinPay) {
			// WeChat Pay takes whole cents: "20.0" gives 20.0 × 100 = 2000.0, cast to int 2000 and
			// sent as "2000". The cast drops any fraction of a cent.
			String wxSumMoney = String.valueOf(
					(int) (Arith.mul(Double.valueOf(mSumMoney).doubleValue(),
							100))).toString();
			orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST
					+ "/wxpay/Notify.aspx", mOrderNum, "案源拓展", wxSumMoney,
					"127.0.0.1");
		} else if (payManager.getPayType() == PayType.AliPay) {
			// Alipay takes the amount as the decimal string unchanged, e.g. "20.0".
			orderInfo = payManager.buildOrderInfo("案源拓展" + mOrderNum, "",
					Common.HOST + "/alipay/Notify.aspx", mOrderNum, "案源拓展",
					mSumMoney, "");
		} else {
			orderInfo = new OrderInfo("");
		}
		return orderInfo;
	}

	/**
	 * 支付宝支付后的回调
	 */
	private Handler mAliPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the dialog for every message, before the result is looked at.
			hideProgressDialog();
			switch (msg.what) {
			case SDK_PAY_FLAG:
				// Parses the raw string returned by payManager.pay; the value of getResult is not
				// used.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(LawyerRingUpActivity.this, getResources()
							.getString(R.string.toast_payfor_success),
							Toast.LENGTH_SHORT).show();
					// The screen switches to the ring-up button after a 1000 ms delay posted on
					// mHandler.
					setResult(0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							chosePayLayout.setVisibility(View.GONE);
							phoneMoney.setText("给当事人打电话");
							pay.setVisibility(View.GONE);
							ringup.setVisibility(View.VISIBLE);
						}
					}, 1000);

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						// A pending result only shows a Toast and leaves the pay layout as it is.
						Toast.makeText(
								LawyerRingUpActivity.this,
								getResources().getString(
										R.string.toast_pay_result_sure_ing),
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

						Toast.makeText(LawyerRingUpActivity.this,
								getResources()
										.getString(R.string.toast_payfor_failed),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case SDK_CHECK_FLAG:
				Toast.makeText(LawyerRingUpActivity.this,
						getResources().getString(R.string.toast_check_result)
								+ msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Subscribe
	/**
	 * 微信支付的回调函数
	 */
	public void onEvent(WXPayEvent event) {
		// The dialog is closed whatever the outcome. Only a successful payment switches to the
		// ring-up button, with no delay, while a failure leaves the chooser open.
		hideProgressDialog();
		if (event.isSuccess()) {

			chosePayLayout.setVisibility(View.GONE);
			phoneMoney.setText("给当事人打电话");
			pay.setVisibility(View.GONE);
			ringup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inner, non-static class, so it can reach lawyerRingupLayout of the enclosing activity.
	 */
	class OnePhoneStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			// A ringing phone hides the calling overlay; every other call state is ignored.
			case TelephonyManager.CALL_STATE_RINGING: // 当铃声响起
				if (lawyerRingupLayout.getVisibility() == View.VISIBLE) {
					lawyerRingupLayout.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}

	}
}
