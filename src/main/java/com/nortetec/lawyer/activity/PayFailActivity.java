/*
 * Shows a failed order's payment method, order number and creation time from intent extras and
 * lets the user retry payment with the same method. payType 0 retries with Alipay and any other
 * value with WeChat Pay. Both paths build the order in OnOrderCreate from the stored price and
 * order number and make the payment calls on a worker thread. An Alipay result returns through
 * mAliPayHandler and a WeChat result as a WXPayEvent, and a success opens PaySucActivity with the
 * order details.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.util.Arith;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 支付失败界面
 * 
 */
public class PayFailActivity extends BaseActivity {
	@Bind(R.id.fail_backedit)
	LinearLayout failBackedit;
	@Bind(R.id.center_menu)
	TextView centerMenu;
	@Bind(R.id.top_layout)
	RelativeLayout topLayout;
	@Bind(R.id.view)
	View view;
	@Bind(R.id.zhong)
	LinearLayout zhong;
	@Bind(R.id.fail_type)
	TextView failType;
	@Bind(R.id.fail_order)
	TextView failOrder;
	@Bind(R.id.fail_time)
	TextView failTime;
	@Bind(R.id.fail_payagain)
	Button failPayagain;
	@Bind(R.id.layout_2)
	LinearLayout layout2;
	@Bind(R.id.hint)
	TextView hint;
	@Bind(R.id.pay_fail)
	RelativeLayout payFail;

	/**
	 * Also decides the retry path: 0 means Alipay and any other value means WeChat, though
	 * onCreate labels only 0 and 1.
	 */
	private int payType = 0;// 支付类型
	private String orderNum;
	/**
	 * Price as passed in, 0 when the extra is absent. Alipay receives it in its string form, and
	 * WeChat receives it converted to whole fen.
	 */
	private double pricedb;
	private String createTime;
	private int orderType = 0;// 订单类型
	private int orderId;
	private IPayable payManager;
	// 支付宝返回值标识
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_fail);

		// 注册微信支付回调接口
		EventBus.getDefault().register(this);
		ButterKnife.bind(this);
		// 获取传递过来的值
		payType = getIntent().getIntExtra("payType", 0);
		orderNum = getIntent().getStringExtra("orderNum");
		pricedb = getIntent().getDoubleExtra("price", 0);
		createTime = getIntent().getStringExtra("createTime");
		orderType = getIntent().getIntExtra("orderType", 0);
		orderId = getIntent().getIntExtra("id", 0);

		// 根据支付类型显示支付方式
		if (payType == 0) {
			failType.setText("支付宝");
		} else if (payType == 1) {
			failType.setText("微信");
		}
		failOrder.setText(orderNum);
		failTime.setText(createTime);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick({R.id.fail_backedit, R.id.fail_payagain})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fail_backedit:
				finish();
				break;
			case R.id.fail_payagain:
				if (payType == 0) {
					aliPay();
				} else {
					// 微信支付
					weixinPay();
				}
				break;
		}
	}

	/*********** 支付宝支付 *******************/
	public void aliPay() {
		payManager = PaysFactory.GetInstance(PayType.AliPay);
		// payManager is assigned first because OnOrderCreate chooses the order format from its pay
		// type.
		final OrderInfo orderInfo = OnOrderCreate();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(orderInfo.getContent())) {
					showToast(getString(R.string.order_gen_error));
				} else {
					// The SDK result string is sent to mAliPayHandler so that it is parsed and
					// acted on on the main thread.
					String result = payManager.pay(PayFailActivity.this,
							orderInfo, "");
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

	/*********** 微信支付 ****************/
	private void weixinPay() {
		payManager = PaysFactory.GetInstance(PayType.WeixinPay);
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
					payManager.pay(PayFailActivity.this, orderInfo, prepayId);
				}
			}
		}.start();
	}

	@Subscribe
	public void onEvent(WXPayEvent event) {
		// The dialog is hidden for both outcomes. Success goes to PaySucActivity with payType 1,
		// and failure closes this screen.
		hideProgressDialog();

		if (event.isSuccess()) {
			// 跳转到支付成功页面
			paySuc(1);
		} else {
			payFail(1);
		}
	}

	// 支付宝返回结果后的回调函数
	private Handler mAliPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hidden for every message this handler receives, before the status is examined.
			hideProgressDialog();

			switch (msg.what) {
				case SDK_PAY_FLAG:
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// On "9000" the switch to PaySucActivity waits 1000 ms on mHandler. Every
						// other status calls payFail(0), which leaves this screen open for another
						// try.
						PayFailActivity.this.mHandler.postDelayed(
								new Runnable() {
									@Override
									public void run() {
										paySuc(0);
									}
								}, 1000);
					} else {
						if (TextUtils.equals(resultStatus, "8000")) {
							payFail(0);
						} else {
							payFail(0);
						}
					}
					break;
				case SDK_CHECK_FLAG:
					Toast.makeText(
							PayFailActivity.this,
							getString(R.string.toast_check_result) + msg.obj,
							Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	// 支付失败处理，微信支付失败时关闭页面
	private void payFail(int weixin) {
		// Only the WeChat path (weixin == 1) closes the screen; with 0 nothing happens.
		if (weixin == 1) {
			finish();
		}
	}

	private void paySuc(int weixin) {
		// 跳转到支付成功页面
		Intent intent = new Intent(PayFailActivity.this, PaySucActivity.class);
		// The price travels as a String built from the double, so 12.5 arrives as "12.5" and not
		// as a double extra.
		intent.putExtra("price", "" + pricedb);
		// Passes 0 after an Alipay success and 1 after a WeChat success, matching the calls to
		// paySuc.
		intent.putExtra("payType", weixin);
		intent.putExtra("orderNum", orderNum);
		intent.putExtra("createTime", createTime);
		intent.putExtra("orderType", orderType);
		intent.putExtra("id", orderId);
		startActivity(intent);
		finish();
	}

	public OrderInfo OnOrderCreate() {
		String mOrderTitle = getString(R.string.title_ask_lawyer);
		OrderInfo orderInfo = null;

		if (payManager.getPayType() == PayType.WeixinPay) {
			// 微信支付金额以分为单位
			String wxSumMoney = String.valueOf((int) Arith.mul(pricedb, 100))
					.toString();
			orderInfo = payManager.buildOrderInfo("", "",
					Common.SERVER_HOST + "/wxpay/Notify.aspx", orderNum,
					mOrderTitle, wxSumMoney, "127.0.0.1");
		} else if (payManager.getPayType() == PayType.AliPay) {
			orderInfo = payManager
					.buildOrderInfo(mOrderTitle + orderNum, "",
							Common.HOST + "/alipay/Notify.aspx", orderNum,
							mOrderTitle, "" + pricedb, "");
		} else {
			// Any other pay type yields an OrderInfo built from an empty string.
			orderInfo = new OrderInfo("");
		}
		return orderInfo;
	}
}
