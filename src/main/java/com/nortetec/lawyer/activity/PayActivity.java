/*
 * Lets the user pick Alipay or WeChat Pay for an order passed in by intent, starts the payment,
 * and opens PreviewActivity for the same id once payment succeeds. The pay button calls doPay,
 * which sets the amount and order number that OnOrderCreate reads, and then AliPay or WeixinPay
 * makes the payment calls on a worker thread. An Alipay result comes back on the main thread
 * through mAliPayHandler, and a WXPayEvent delivered by EventBus is handled in onEvent. A
 * data-engine message with what 167 can also lead to the preview screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 支付方式界面
 * 
 */
public class PayActivity extends BaseActivity {
	@Bind(R.id.btn_back)
	Button btnBack;
	@Bind(R.id.rb_wx_pay)
	RadioButton rbWxPay;
	@Bind(R.id.rl_wx_pay)
	RelativeLayout rlWxPay;
	@Bind(R.id.rb_zfb_pay)
	RadioButton rbZfbPay;
	@Bind(R.id.rl_zfb_pay)
	RelativeLayout rlZfbPay;
	@Bind(R.id.btn_immediately_pay)
	Button btnImmediatelyPay;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Order id forwarded to PreviewActivity; it is 0 when the intent has no "id" extra.
	 */
	private int id;
	private String orderNumber;
	/**
	 * doPay sets mOrderNum and mSumMoney just before a payment starts, and OnOrderCreate reads
	 * them, so OnOrderCreate must not run before doPay.
	 */
	private String mOrderNum;
	private String mSumMoney = "";
	// 支付接口
	private IPayable payManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so onEvent can receive a WXPayEvent for
		// as long as the activity exists.
		EventBus.getDefault().register(this);
		id = getIntent().getIntExtra("id", 0);
		orderNumber = getIntent().getStringExtra("orderNumber");
	}


	@Override
	public void onResume() {
		super.onResume();
		// 注册监听函数
		if (mDataEngineContext != null) {
			mDataEngineContext.registerReceiver(this, this);
		}
	}

	@OnClick({ R.id.btn_back, R.id.rl_wx_pay, R.id.rl_zfb_pay,
			R.id.btn_immediately_pay })
	public void onClick(View view) {
		switch (view.getId()) {
			// 返回
			case R.id.btn_back:
				finish();
				overridePendingTransition(R.anim.base_slide_no_anim,
						R.anim.base_slide_down_out);
				break;
			// Tapping a row checks its radio button and unchecks the other one, so at most one
			// method is selected. Tapping a row that is already checked changes nothing.
			case R.id.rl_wx_pay:
				if (!rbWxPay.isChecked()) {
					rbWxPay.setChecked(true);
					rbZfbPay.setChecked(false);
				}
				break;
			case R.id.rl_zfb_pay:
				if (!rbZfbPay.isChecked()) {
					rbWxPay.setChecked(false);
					rbZfbPay.setChecked(true);
				}
				break;
			case R.id.btn_immediately_pay:
				showProgressDialog("正在调起微信");
				doPay();
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			// 支付结果
			case 167:
				if (msg.obj != null) {
					ReturnCommonData data = (ReturnCommonData) msg.obj;
					if (data.isIsSuc()) {
						// 跳转到预览页面
						Intent intent = new Intent(PayActivity.this,
								PreviewActivity.class);
						intent.putExtra("id", id);
						startActivity(intent);
						finish();
					} else {
						showToast(data.getMessage());
					}
				} else {
					showToast("2");
				}
				break;
		}
	}

	/**
	 * Alipay is tested first, so it wins if both buttons are checked, and with neither checked the
	 * user is asked to choose. Exceptions thrown while building or starting the payment on this
	 * thread become a failure toast.
	 */
	private void doPay() {
		if (rbZfbPay.isChecked()) {
			try {
				mSumMoney = "50";
				mOrderNum = orderNumber;
				AliPay();
			} catch (Exception ex) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		} else if (rbWxPay.isChecked()) {
			try {
				mSumMoney = "5000";
				mOrderNum = orderNumber;
				// TextUtils.isEmpty treats null as empty, so a missing "orderNumber" extra stops
				// the WeChat path with a toast before any order is built.
				if (TextUtils.isEmpty(mOrderNum) || TextUtils.isEmpty(mSumMoney)) {
					showToast(getString(R.string.toast_confirm_cash_amount_failed));
				} else {
					// 进行微信支付
					WeixinPay();
				}
			} catch (Exception ex) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		} else {
			showToast("请选择支付类型");
		}
	}

	public void AliPay() {
		// payManager must be set before OnOrderCreate runs, because OnOrderCreate picks the order
		// format from payManager.getPayType().
		payManager = PaysFactory.GetInstance(PayType.AliPay);
		final OrderInfo orderInfo = OnOrderCreate();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(orderInfo.getContent())) {
					showToast(getString(R.string.order_gen_error));
				} else {
					// The SDK result string is wrapped in an SDK_PAY_FLAG message so that
					// mAliPayHandler parses it and updates the UI on the main thread.
					String result = payManager.pay(PayActivity.this, orderInfo, "");
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mAliPayHandler.sendMessage(msg);
				}
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private void WeixinPay() {
		payManager = PaysFactory.GetInstance(PayType.WeixinPay);
		// The app is registered with the WeChat app id before the order is built and a prepay id
		// is requested.
		payManager.registerApp(this, KeyLibs.weixin_appId);
		final OrderInfo orderInfo = OnOrderCreate();
		// 这里不可以进行网络操作，要开线程
		new Thread() {
			@Override
			public void run() {
				String prepayId = payManager.getPrepayId(orderInfo);

				// An empty or null prepay id ends the attempt with an order error toast; otherwise
				// WeChat is launched with the order and the prepay id.
				if (TextUtils.isEmpty(prepayId)) {
					showToast(getString(R.string.order_gen_error));
				} else {
					payManager.pay(PayActivity.this, orderInfo, prepayId);
				}
			}
		}.start();
	}

	/**
	 * The branch follows payManager's type. WeChat gets the SERVER_HOST notify URL and a fixed
	 * client IP, and Alipay gets a subject made of the title plus the order number and the HOST
	 * notify URL. Any other type yields an OrderInfo built from an empty string.
	 */
	public OrderInfo OnOrderCreate() {
		String mOrderTitle = getString(R.string.title_ask_lawyer);
		OrderInfo orderInfo = null;

		if (payManager.getPayType() == PayType.WeixinPay) {
			orderInfo = payManager.buildOrderInfo("", "",
					Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum,
					mOrderTitle, mSumMoney, "127.0.0.1");
		} else if (payManager.getPayType() == PayType.AliPay) {
			orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum, "",
					Common.HOST + "/alipay/Notify.aspx", mOrderNum, mOrderTitle,
					mSumMoney, "");
		} else {
			orderInfo = new OrderInfo("");
		}
		return orderInfo;
	}

	// 支付宝返回结果后的回调函数
	private Handler mAliPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG:
					// Only resultStatus decides the outcome here: "9000" is success, "8000" means
					// the result is still being confirmed, and anything else is a failure.
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 弹出提示信息
						Toast.makeText(PayActivity.this,
								getString(R.string.toast_payfor_success),
								Toast.LENGTH_SHORT).show();
						PayActivity.this.setResult(RESULT_CANCELED);
						// Posting the jump with a 1000 ms delay on mHandler keeps the success
						// toast on screen before this activity finishes.
						PayActivity.this.mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 跳转到预览页面
								Intent intent = new Intent(PayActivity.this,
										PreviewActivity.class);
								intent.putExtra("id", id);
								startActivity(intent);
								finish();
							}
						}, 1000);
					} else {
						if (TextUtils.equals(resultStatus, "8000")) {
							// 支付结果确认中
							Toast.makeText(
									PayActivity.this,
									getString(R.string.toast_pay_result_sure_ing),
									Toast.LENGTH_SHORT).show();
						} else {
							// "支付失败"
							Toast.makeText(PayActivity.this,
									getString(R.string.toast_payfor_failed),
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case SDK_CHECK_FLAG:
					Toast.makeText(PayActivity.this,
							getString(R.string.toast_check_result) + msg.obj,
							Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops EventBus from delivering WXPayEvent to an
		// activity that is being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(WXPayEvent event) {
		// A successful WeChat result opens PreviewActivity for this id. A failure only hides the
		// progress dialog and leaves the user here to try again.
		if (event.isSuccess()) {
			// 跳转到预览页面
			Intent intent = new Intent(PayActivity.this, PreviewActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
			finish();
		} else {
			hideProgressDialog();
		}
	}
}
