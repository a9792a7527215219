/*
 * Drives a membership purchase screen: the user picks a fixed plan of 1, 3, 6 or 12 months or
 * types a custom month count, and the shown price (gold) and saving (reduce) come either from
 * fixed values or from reduceMethod. Pressing pay records payMonth and opens the payment chooser.
 * Picking WeChat, Alipay or the requestSmallPay route sets payWay and calls getOrder. The order
 * reply, handled in onMessage under case 142, stores orderNumber and calls doPay, which branches
 * on payWay. Alipay results come back through mAliPayHandler, WeChat results through an EventBus
 * WXPayEvent, and requestSmallPay results through onMessage case 130.
 */
package com.nortetec.lawyer.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.ReduceData;
import com.nortetec.lawyer.engine.data.ReturnBuyBusinessCardData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.data.UserMoneyData;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.DiscountAdapter;
import com.nortetec.lawyer.util.Arith;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewImPayBusinessCardActivity extends BaseActivity implements
		View.OnClickListener {
	private List<String> datas;
	private DiscountAdapter adapter;
	/**
	 * Message codes for mAliPayHandler. Only SDK_PAY_FLAG is sent in this class, by the Alipay
	 * background thread.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	private static final int SDK_PAY_FLAG = 1;
	private UserInfoDataBody mUserInfoDataBody;
	private RadioButton month12, month6, month3, month1, monthDown12, monthDown6,
			monthDown3, monthDown1, monthDownOther;
	/**
	 * gold holds the price in whole units that getOrder and doPay read back, trueMoney mirrors it,
	 * and reduce shows the saving against 19 per month.
	 */
	private TextView gold, reduce, myMoney, trueMoney;
	private RecyclerView recyclerView;
	private EditText monthOther;
	private RelativeLayout chosePayLayout;
	private TextView myName, myPhone;

	/**
	 * Set from the case 142 reply, then copied into mOrderNum by doPay before an order is built.
	 */
	private String orderNumber;
	/**
	 * Stays null until the first pay-button press that finds a month choice. Later presses that
	 * match nothing keep the earlier value.
	 */
	private String payMonth;
	/**
	 * Selects the doPay branch: 1 WeChat, 2 Alipay, 3 requestSmallPay. It must be set before
	 * getOrder, because doPay runs later when the reply arrives.
	 */
	private int payWay;
	private int blackColor;
	private int orangeColor;
	private IPayable payManager;
	private String mOrderNum;
	/**
	 * Price string handed to OnOrderCreate. It starts empty and is filled from gold in doPay.
	 */
	private String mSumMoney = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_im_pay_business_card);
		// Registration must happen before any WXPayEvent can reach onEvent. It is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		// The balance request runs off the main thread. Its result is expected back through
		// onMessage case 213, which fills myMoney.
		new Thread() {
			@Override
			public void run() {
				mDataEngineContext.requestUserMoney();
			};
		}.start();
		initData();
		initView();
	}

	public void initData() {
		// Fills the grid adapter with ten one-character strings built from consecutive char codes,
		// starting at 65.
		datas = new ArrayList<String>();
		for (int i = 65; i < 75; i++)
			datas.add("" + (char) i);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		orangeColor = getResources().getColor(R.color.new_orangecolor);
		blackColor = getResources().getColor(R.color.new_text_blackcolor);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.close_ll).setOnClickListener(this);
		myName = (TextView) findViewById(R.id.my_name);
		myPhone = (TextView) findViewById(R.id.my_phone);
		findViewById(R.id.now_pay).setOnClickListener(this);
		chosePayLayout = (RelativeLayout) findViewById(R.id.chose_pay_ll);

		// mUserInfoDataBody may be missing or incomplete, so any exception while filling name and
		// phone is only logged and the screen still opens.
		try {
			myName.setText(mUserInfoDataBody.getTrueName());
			myPhone.setText(mUserInfoDataBody.getPhoneNum());
		} catch (Exception e) {
			Log.i("---buycard--->", e.toString());
		}

		recyclerView = (RecyclerView) findViewById(R.id.recyview);
		RadioGroup monthChose = (RadioGroup) findViewById(R.id.month_chose);
		month12 = (RadioButton) findViewById(R.id.month_12);
		month6 = (RadioButton) findViewById(R.id.month_6);
		month3 = (RadioButton) findViewById(R.id.month_3);
		month1 = (RadioButton) findViewById(R.id.month_1);
		monthOther = (EditText) findViewById(R.id.month_other);

		monthDown12 = (RadioButton) findViewById(R.id.month_12_down);
		monthDown6 = (RadioButton) findViewById(R.id.month_6_down);
		monthDown3 = (RadioButton) findViewById(R.id.month_3_down);
		monthDown1 = (RadioButton) findViewById(R.id.month_1_down);
		monthDownOther = (RadioButton) findViewById(R.id.month_other_down);

		// The "down" buttons show the undiscounted prices, so their text is drawn struck through.
		monthDown12.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		monthDown6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		monthDown3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		monthDown1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		monthDownOther.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// Custom month input recalculates the price live through textWatcher.
		monthOther.addTextChangedListener(textWatcher);
		gold = (TextView) findViewById(R.id.gold);
		reduce = (TextView) findViewById(R.id.reduce);
		findViewById(R.id.wx_pay).setOnClickListener(this);
		findViewById(R.id.zfb_pay).setOnClickListener(this);
		myMoney = (TextView) findViewById(R.id.my_money);
		findViewById(R.id.small_pay).setOnClickListener(this);
		trueMoney = (TextView) findViewById(R.id.true_money);

		monthOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the custom field deselects every fixed plan and clears the field.
				// Clearing it to empty makes onTextChanged skip the price update, so gold keeps
				// its last value until a digit is typed.
				if (hasFocus) {
					month12.setChecked(false);
					month6.setChecked(false);
					month3.setChecked(false);
					month1.setChecked(false);
					monthDownOther.setChecked(true);
					monthOther.setText("");
					monthOther.requestFocus();
					monthOther
							.setBackgroundResource(R.drawable.buy_business_card_lite_bg_true);
					monthOther.setTextColor(orangeColor);
					month1.setTextColor(blackColor);
					month3.setTextColor(blackColor);
					month6.setTextColor(blackColor);
					month12.setTextColor(blackColor);
				} else {
					monthOther.setTextColor(blackColor);
					monthOther
							.setBackgroundResource(R.drawable.buy_business_card_lite_bg);
				}
			}
		});

		monthChose
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each fixed plan writes its price and saving directly, for example 3
						// months gives 49 and 8 (19*3 - 49). Resetting the custom field to "其它"
						// fires textWatcher, whose check skips that text, so the fixed price is
						// not overwritten.
						if (checkedId == month1.getId()) {
							monthOther.setText("其它");
							gold.setText("19");
							trueMoney.setText(gold.getText());
							reduce.setText("0");
							monthOther.clearFocus();
							month1.setTextColor(orangeColor);
							month3.setTextColor(blackColor);
							month6.setTextColor(blackColor);
							month12.setTextColor(blackColor);
							monthDown1.setChecked(true);
						} else if (checkedId == month3.getId()) {
							monthOther.setText("其它");
							gold.setText("49");
							trueMoney.setText(gold.getText());
							reduce.setText("8");
							monthOther.clearFocus();
							month1.setTextColor(blackColor);
							month3.setTextColor(orangeColor);
							month6.setTextColor(blackColor);
							month12.setTextColor(blackColor);
							monthDown3.setChecked(true);
						} else if (checkedId == month6.getId()) {
							monthOther.setText("其它");
							gold.setText("99");
							trueMoney.setText(gold.getText());
							reduce.setText("15");
							monthOther.clearFocus();
							month1.setTextColor(blackColor);
							month3.setTextColor(blackColor);
							month6.setTextColor(orangeColor);
							month12.setTextColor(blackColor);
							monthDown6.setChecked(true);
						} else if (checkedId == month12.getId()) {
							monthOther.setText("其它");
							gold.setText("199");
							trueMoney.setText(gold.getText());
							reduce.setText("29");
							monthOther.clearFocus();
							month1.setTextColor(blackColor);
							month3.setTextColor(blackColor);
							month6.setTextColor(blackColor);
							month12.setTextColor(orangeColor);
							monthDown12.setChecked(true);
						}
					}
				});
		adapter = new DiscountAdapter(this, datas);
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		// Item clicks on the discount grid are only logged.
		adapter.setOnItemClickListener(new DiscountAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, String data, int position) {
				Log.i("--------->", "data: " + data + ",position: " + position);
			}
		});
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
		// The three pay buttons differ only in payWay. Each one requests the order first, and the
		// payment starts only once the reply arrives.
		case R.id.wx_pay:
			payWay = 1;
			getOrder();
			break;
		case R.id.zfb_pay:
			payWay = 2;
			getOrder();
			break;
		case R.id.small_pay:
			payWay = 3;
			getOrder();
			break;
		case R.id.now_pay:
			// Fixed plans take priority over the custom field. The custom text counts only once it
			// is no longer the "其它" placeholder.
			if (month1.isChecked()) {
				payMonth = "1";
			} else if (month3.isChecked()) {
				payMonth = "3";
			} else if (month6.isChecked()) {
				payMonth = "6";
			} else if (month12.isChecked()) {
				payMonth = "12";
			} else if (!monthOther.getText().toString().equals("其它")) {
				payMonth = monthOther.getText().toString();
			}
			if (TextUtils.isEmpty(payMonth)) {
				showToast("请选您要购买的择月份");
				return;
			}
			// The payment chooser is shown only when a month count exists. It is hidden again by
			// close_ll, onBackPressed or a successful case 130 reply.
			chosePayLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Reply to requestSmallPay. It closes the progress dialog opened in doPay, and on success
		// with a non-empty result shows that result as the new amount in myMoney.
		case 130:
			ReturnCommonData smallRes = (ReturnCommonData) msg.obj;
			hideProgressDialog();
			if (smallRes.isIsSuc()) {
				if (!TextUtils.isEmpty(smallRes.getResult())) {
					showToast("支付成功");
					myMoney.setText(smallRes.getResult());
					chosePayLayout.setVisibility(View.GONE);
				}
			} else {
				showToast(smallRes.getMessage());
			}
			break;
		case 142: // 预付款接口
			ReturnBuyBusinessCardData res = (ReturnBuyBusinessCardData) msg.obj;
			// A successful order reply is the only path into doPay.
			if (res.isIsSuc()) {
				orderNumber = res.getResult();
				 doPay(); //去支付
			} else {
				showToast(res.getMessage());
			}
			break;
		case 146: // 体验15天 成功；
			ReturnCommonData freeRes = (ReturnCommonData) msg.obj;
			if (freeRes.isIsSuc()) {
				if (freeRes.getResult() != null) {
					showToast("恭喜你已获得15天律师说VIP免费试用资格!");
					finish();
				}
			} else {
				showToast(freeRes.getMessage());
			}
			break;
		case 213:
			// The amount is shown only when arg1 is 1 and a reply object is present. Anything else
			// is reported as no server response.
			if (msg.arg1 == 1 && msg.obj != null) {
				UserMoneyData result = (UserMoneyData) msg.obj;
				if (result.isIsSuc()) {
					myMoney.setText(result.getResult() + "");
				} else {
					showToast(result.getMessage());
				}
			} else {
				showToast(this.getResources().getString(
						R.string.server_no_response));
			}
			break;
		}
	}

	// 监听自定义月份
	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence charSequence;

		@Override
		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) {
			// Kept but not read by the other callbacks.
			charSequence = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Skips the placeholder and empty text. Those come from the plan listener and from the
			// focus listener clearing the field.
			if (!s.toString().equals("其它") && !s.toString().isEmpty()) {
				ReduceData data = reduceMethod(s.toString());
				gold.setText(data.getGoldStr());
				trueMoney.setText(gold.getText());
				reduce.setText(data.getReduceStr());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			int len = s.toString().length();

			// 如果长度为1并且字符为0
			if ((len == 1) && (text.equals("0"))) {
				s.clear();
			}
		}
	};

	/**
	 * 月份计算金额
	 */
	private ReduceData reduceMethod(String month) {
		// Per-month rates: below 3 months 18, between 3 and 12 it is 17, above 12 it is 16.5 minus
		// 1 for each month beyond 12. Exact plan lengths use the fixed prices. The saving is
		// 19*month - price. For example, 2 gives 36 and saving 2, 5 gives 85 and saving 10, and 24
		// gives 396 - 12 = 384 with saving 456 - 384 = 72. Values at or below 1 that are not
		// exactly 1 keep a price of 0. Double.valueOf throws NumberFormatException for text that
		// is not a number.
		ReduceData reduceData = new ReduceData();
		String goldStr = null;
		String reduceStr = null;
		double goldDb = 0;
		double monthDb = Double.valueOf(month);
		if (monthDb == 1) {
			goldDb = 19;
		} else if (monthDb == 3) {
			goldDb = 49;
		} else if (monthDb == 6) {
			goldDb = 99;
		} else if (monthDb == 12) {
			goldDb = 199;
		} else {
			double basisGold;
			if (monthDb > 1 && monthDb < 3) { // 默认18
				basisGold = 18;
				goldDb = Arith.round(Arith.mul(monthDb, basisGold), 0);
			} else if (monthDb > 3 && monthDb < 12) {// 默认17
				basisGold = 17;
				goldDb = Arith.round(Arith.mul(monthDb, basisGold), 0);
			} else if (monthDb > 12) {// 默认16.5
				basisGold = 16.5;
				goldDb = Arith.round(
						Arith.sub(Arith.mul(monthDb, basisGold),
								Arith.sub(monthDb, 12)), 0);
			}
		}
		// Both results are truncated to int before becoming strings, so any fraction left after
		// rounding is dropped.
		goldStr = String.valueOf((int) goldDb).toString();
		reduceStr = String.valueOf(
				(int) Arith.sub(Arith.mul(19, monthDb), goldDb)).toString();
		reduceData.setGoldStr(goldStr);
		reduceData.setReduceStr(reduceStr);
		return reduceData;
	}

	/**
	 * 获取预生成订单
	 */
	private void getOrder() {
		// Both texts must parse as integers. Integer.valueOf throws NumberFormatException
		// otherwise, and a null payMonth fails on trim.
		int payGoldInt = Integer.valueOf(gold.getText().toString());// 支付金额
		int paypayMonthInt = Integer.valueOf(payMonth.trim());
		mDataEngineContext.requestBuyBusinessCard(paypayMonthInt, payGoldInt);
	}

	private void doPay() {
		// Each branch snapshots the current price and order number into mSumMoney and mOrderNum.
		// OnOrderCreate reads those fields rather than the views.
		if (payWay == 2) { // 支付宝
			try {
				mSumMoney = gold.getText().toString().trim();
				mOrderNum = orderNumber;
				AliPay();
			} catch (Exception e) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		} else if (payWay == 1) { // 微信
			try {
				mSumMoney = gold.getText().toString().trim();
				mOrderNum = orderNumber;
				// WeChat payment is skipped without a message if either value is empty.
				if (TextUtils.isEmpty(mOrderNum)
						|| TextUtils.isEmpty(mSumMoney))
					return;
				showProgressDialog("微信支付");
				WeixinPay();
			} catch (Exception e) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		} else if (payWay == 3) {
			mSumMoney = gold.getText().toString().trim();// 支付金额
			mOrderNum = orderNumber;
			// This route sends only the order number. The confirmation arrives as onMessage case
			// 130.
			mDataEngineContext.requestSmallPay(mOrderNum);
			showProgressDialog("支付结果确认中");
		}
	}

	/**
	 * Created with the activity, so it runs on the main thread. This lets the Alipay background
	 * thread hand its result back for toasts and finish.
	 */
	private Handler mAliPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Status "9000" is handled as success: it sets result 0 and finishes the screen
				// one second later. Status "8000" only shows the result-pending toast, and any
				// other status shows the failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(NewImPayBusinessCardActivity.this,
							getString(R.string.toast_payfor_success),
							Toast.LENGTH_SHORT).show();
					setResult(0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showToast("支付成功,恭喜你成为律师说VIP");
							finish();
						}
					}, 1000);
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(NewImPayBusinessCardActivity.this,
								getString(R.string.toast_pay_result_sure_ing),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(NewImPayBusinessCardActivity.this,
								getString(R.string.toast_payfor_failed),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(NewImPayBusinessCardActivity.this,
						getString(R.string.toast_check_result) + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * payManager must be assigned before OnOrderCreate, because that method branches on
	 * payManager.getPayType().
	 */
	public void AliPay() {
		payManager = PaysFactory.GetInstance(PayType.AliPay);
		final OrderInfo orderInfo = OnOrderCreate();

		Thread payThread = new Thread() {
			@Override
			public void run() {
				// An order with empty content is not sent to the pay SDK. Only the error toast is
				// shown.
				if (TextUtils.isEmpty(orderInfo.getContent())) {
					showToast(getString(R.string.order_gen_error));
				} else {
					// The SDK call blocks until the user finishes, so it runs on this thread and
					// its result string is posted to mAliPayHandler.
					String result = payManager.pay(
							NewImPayBusinessCardActivity.this, orderInfo, "");

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mAliPayHandler.sendMessage(msg);
				}

			}
		};

		// 必须异步调用
		payThread.start();
	}

	private void WeixinPay() {
		payManager = PaysFactory.GetInstance(PayType.WeixinPay);
		// The app id is registered before the order is built and before the prepay id is fetched.
		payManager.registerApp(this, KeyLibs.weixin_appId);
		final OrderInfo orderInfo = OnOrderCreate();

		Thread payThread = new Thread() {
			@Override
			public void run() {

				// Fetching the prepay id blocks, so it runs on the background thread. The outcome
				// is delivered later as a WXPayEvent to onEvent, not returned here.
				String prepayId = payManager.getPrepayId(orderInfo);
				if (TextUtils.isEmpty(prepayId)) {
					showToast(getString(R.string.order_gen_error));
				} else {
					payManager.pay(NewImPayBusinessCardActivity.this, orderInfo,
							prepayId);
				}
			}
		};

		// 必须异步调用
		payThread.start();
	}

	/**
	 * 生成订单事件
	 */
	public OrderInfo OnOrderCreate() {
		OrderInfo orderInfo;
		// WeChat receives the amount converted to an integer of hundredths, for example "49"
		// becomes 4900. Alipay receives mSumMoney unchanged. The two pay types use different
		// notify hosts, Common.SERVER_HOST for WeChat and Common.HOST for Alipay.
		if (payManager.getPayType() == PayType.WeixinPay) {
			String wxSumMoney = String.valueOf(
					(int) Arith.mul(Double.valueOf(mSumMoney).doubleValue(),
							100.00)).toString();

			orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST
					+ "/wxpay/Notify.aspx",
					mOrderNum, "会员购买", wxSumMoney, "127.0.0.1");
		} else if (payManager.getPayType() == PayType.AliPay) {
			orderInfo = payManager.buildOrderInfo("会员购买" + mOrderNum, "", Common.HOST
					+ "/alipay/Notify.aspx",
					mOrderNum, "会员购买", mSumMoney, "");
		} else {
			// Any other pay type gets an OrderInfo built from an empty string.
			orderInfo = new OrderInfo("");
		}
		return orderInfo;
	}

	/**
	 * 处理微信支付的结果的事件
	 */
	@Subscribe
	public void onEvent(WXPayEvent event) {
		// Only a successful event closes the screen. A failed event leaves it open without any
		// message.
		if (event.isSuccess()) {
			showToast("支付成功,恭喜你成为律师说VIP");
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open payment chooser. It leaves the screen only when the chooser is
		// already hidden.
		if (chosePayLayout.getVisibility() == View.VISIBLE)
			chosePayLayout.setVisibility(View.GONE);
		else
			this.finish();
	}
}
