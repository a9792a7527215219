/*
 * Lets the user pick a membership length in months, shows its price and saving, and pays for it
 * with one of two pay types. Preset radio buttons set fixed prices. A free-text month field is
 * priced by reduceMethod as the user types. A pay button records payWay and calls getOrder, which
 * asks the data engine for an order; the reply reaches onMessage, which stores the order number
 * and calls doPay. doPay builds an OrderInfo through OnOrderCreate and pays on a background
 * thread; the AliPay result returns through mAliPayHandler, and the WeixinPay result arrives as an
 * EventBus WXPayEvent in onEvent.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class ImBuyBusinessCardActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Message codes for mAliPayHandler; SDK_PAY_FLAG carries the AliPay result string from the pay
	 * thread.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	private RelativeLayout payChoseRl;

	private TextView myName, myPhone, gold, reduce;

	/**
	 * The monthX buttons choose a preset; the group listener checks each one's monthDownX twin
	 * along with it.
	 */
	private RadioButton month1, month3, month6, month12, monthDown1,
			monthDown3, monthDown6, monthDown12, monthDownOther;

	private EditText monthOther;

	private int orangeColor, blackColor;

	/**
	 * Server order id from the buy reply; doPay copies it into mOrderNum, which OnOrderCreate
	 * reads.
	 */
	private String orderNumber;

	private UserInfoDataBody mUserInfoDataBody;

	/**
	 * Keeps its last value between getOrder calls and is null until a month count is first
	 * resolved.
	 */
	private String payMonth;
	/**
	 * 1 for wx_pay, 2 for zfb_pay; it is set before getOrder so that doPay, which runs later from
	 * onMessage, takes the matching pay path.
	 */
	private int payWay;
	private IPayable payManager;
	private String mOrderNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_business_card);
		 // Registration lets onEvent receive WXPayEvent; onDestroy undoes it so a finished
		 // activity gets no further events.
		 EventBus.getDefault().register(this);
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		initView();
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
		findViewById(R.id.try_out).setOnClickListener(this);
		findViewById(R.id.buy_card).setOnClickListener(this);
		findViewById(R.id.close_ll).setOnClickListener(this);
		payChoseRl = (RelativeLayout) findViewById(R.id.pay_chose_rl);

		myName = (TextView) findViewById(R.id.my_name);
		myPhone = (TextView) findViewById(R.id.my_phone);
		// A failure while reading the user's name or phone is only logged, so the screen still
		// opens with those fields unset.
		try {
			myName.setText(mUserInfoDataBody.getTrueName());
			myPhone.setText(mUserInfoDataBody.getPhoneNum());
		} catch (Exception e) {
			Log.i("---buycard--->", e.toString());
		}
		RadioGroup monthChose = (RadioGroup) findViewById(R.id.month_chose);
		month12 = ((RadioButton) findViewById(R.id.month_12));
		month6 = ((RadioButton) findViewById(R.id.month_6));
		month3 = ((RadioButton) findViewById(R.id.month_3));
		month1 = ((RadioButton) findViewById(R.id.month_1));
		monthOther = ((EditText) findViewById(R.id.month_other));

		monthDown12 = ((RadioButton) findViewById(R.id.month_12_down));
		monthDown6 = ((RadioButton) findViewById(R.id.month_6_down));
		monthDown3 = ((RadioButton) findViewById(R.id.month_3_down));
		monthDown1 = ((RadioButton) findViewById(R.id.month_1_down));
		monthDownOther = ((RadioButton) findViewById(R.id.month_other_down));
		monthDown12.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		monthDown6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		monthDown3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		monthDown1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		monthDownOther.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

		monthOther.addTextChangedListener(textWatcher);
		gold = (TextView) findViewById(R.id.gold);
		reduce = (TextView) findViewById(R.id.reduce);

		findViewById(R.id.wx_pay).setOnClickListener(this);
		findViewById(R.id.zfb_pay).setOnClickListener(this);

		// Focusing the custom field unchecks every preset and empties the field. The empty text
		// fires onTextChanged, which the watcher skips, so gold and reduce keep the old preset
		// values until digits are typed.
		monthOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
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
		// Each preset writes its fixed price and saving and resets the custom field to its
		// placeholder text, which the watcher skips. Saving is 19 per month minus the price; for 3
		// months that is 57 − 49 = 8, and for 12 months it is 228 − 199 = 29.
		monthChose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == month1.getId()) {
					monthOther.setText("其它");
					gold.setText("19");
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
	}
	/**
	 * Prices the custom month field as it changes. Placeholder and empty text are skipped, so
	 * preset selection and focus changes do not overwrite the preset price.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence charSequence;

		@Override
		public void beforeTextChanged(CharSequence s, int arg1, int arg2,
				int arg3) {
			charSequence = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			if (!s.toString().equals("其它") && !s.toString().isEmpty()) {
				ReduceData data = reduceMethod(s.toString());
				gold.setText(data.getGoldStr());
				reduce.setText(data.getReduceStr());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			// A lone 0 is cleared. onTextChanged has already priced it at 0 by this point, and the
			// clear fires an empty change that is skipped, so gold and reduce still show 0.
			if(s.toString().length() ==1 && text.equals("0")){
				s.clear();
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.try_out:
			mDataEngineContext.requestFreeBusinessCard(15);
			break;
		case R.id.buy_card:
			Intent intent = new Intent(this, NewImPayBusinessCardActivity.class);
			startActivity(intent);
			break;
		case R.id.wx_pay:
			payWay = 1;
			getOrder();
			break;
		case R.id.zfb_pay:
			payWay = 2;
			getOrder();
			break;
		case R.id.close_ll:
			payChoseRl.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Replies from the data engine. Code 142 carries the buy-order result and, on success, starts
	 * payment with the returned order id. Code 146 carries the free-trial result and closes the
	 * screen only when the result is non-null.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 142:
			ReturnBuyBusinessCardData res = (ReturnBuyBusinessCardData) msg.obj;
			if (res.isIsSuc()) {
				orderNumber = res.getResult();
				doPay();

			} else {
				showToast(res.getMessage());
			}
			break;
		case 146:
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
		}
	}

	/**
	 * Exact counts of 1, 3, 6 and 12 use the preset prices. Other counts are priced per month at
	 * 18 between 1 and 3 and at 17 between 3 and 12. Above 12 the rate is 16.5 per month less one
	 * per month past 12, rounded to a whole number. Saving is 19 per month minus the price. For
	 * example, 5 months costs 85 and saves 10; 24 months costs 396 − 12 = 384 and saves 456 − 384
	 * = 72. Counts below 1 leave the price at 0. Text that Double.valueOf cannot parse throws
	 * NumberFormatException.
	 */
	private ReduceData reduceMethod(String month) {
			double monthDb = Double.valueOf(month);
			double goldDb = 0;
			double basisGold = 0;
			ReduceData reduceData = new ReduceData();
			if(monthDb == 1){
				goldDb = 19;
			}else if(monthDb == 3){
				goldDb = 49;
			}else if(monthDb == 6){
				goldDb = 99;
			}else if(monthDb == 12){
				goldDb = 199;
			}else if(monthDb > 1 && monthDb < 3){
				basisGold = 18;
				goldDb = Arith.round(Arith.mul(monthDb, basisGold),0);
			}else if(monthDb > 3 && monthDb < 12){
				basisGold = 17;
				goldDb = Arith.round(Arith.mul(monthDb, basisGold),0);
			}else if(monthDb > 12){
				basisGold = 16.5;
				goldDb = Arith.round(Arith.sub(Arith.mul(monthDb, basisGold),Arith.sub(monthDb,12)),0);
			}
			// The int casts truncate, so a fractional count such as 1.5 gives a price of 27 and a
			// saving of 28.5 − 27 = 1.
			String goldStr = String.valueOf((int)goldDb).toString();
			String reduceStr = String.valueOf((int)Arith.sub(Arith.mul(19, monthDb),goldDb)).toString();
			reduceData.setGoldStr(goldStr);
			reduceData.setReduceStr(reduceStr);
		return reduceData;
	}

	/**
	 * Resolves the month count from the checked preset or the custom field, then sends the months
	 * and the displayed gold price to requestBuyBusinessCard. The reply comes back to onMessage
	 * under code 142.
	 */
	private void getOrder() {
		int payGoldInt;
		int paypayMonthInt;
		if (month1.isChecked()) {
			payMonth = "1";
		} else if (month3.isChecked()) {
			payMonth = "3";
		} else if (month6.isChecked()) {
			payMonth = "6";
		} else if (month12.isChecked()) {
			payMonth = "12";
		} else {
			if(!String.valueOf(monthOther.getText()).equals("其它")) {
				payMonth = String.valueOf(monthOther.getText());
			}
		}
		if(TextUtils.isEmpty(payMonth)){
			showToast("请选您要购买的择月份");
		}else {
			// The price comes from the gold view, so it is whatever the last preset or watcher
			// update showed. Integer.valueOf throws on non-integer text, such as a custom month of
			// 1.5.
			payGoldInt = Integer.valueOf(gold.getText().toString());
			paypayMonthInt = Integer.valueOf(payMonth.trim());
			mDataEngineContext.requestBuyBusinessCard(paypayMonthInt, payGoldInt);
		}
	}
	/**
	 * Amount string as shown in gold, in whole units; OnOrderCreate converts it to cents for
	 * WeixinPay.
	 */
	private String mSumMoney = "";
	/**
	 * Both branches copy the amount and the order number into fields before the pay call, because
	 * OnOrderCreate reads them. An exception on this thread shows the failure toast. The WeixinPay
	 * branch also requires both values to be non-empty.
	 */
	private void doPay() {
		if (payWay == 2) {
			try {
				mSumMoney = gold.getText().toString().trim();
				mOrderNum = orderNumber;
				AliPay();
			} catch (Exception e) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		} else if (payWay == 1) {
			try {
				mSumMoney = gold.getText().toString().trim();
				mOrderNum = orderNumber;
				if(!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)){
					showProgressDialog("微信支付");
					WeixinPay();
				}
			} catch (Exception e) {
				showToast(getString(R.string.toast_payfor_failed));
			}
		}
	}
	/**
	 * payManager must be set before OnOrderCreate, which picks the order format from its pay type.
	 * The blocking pay call runs off the main thread, and its result string goes to
	 * mAliPayHandler.
	 */
	public void AliPay() {
		payManager = PaysFactory.GetInstance(PayType.AliPay);
		final OrderInfo orderInfo = OnOrderCreate();
		Thread payThread = new Thread() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(orderInfo.getContent())) {
					showToast(getString(R.string.order_gen_error));
				} else {
					String result = payManager.pay(
							ImBuyBusinessCardActivity.this, orderInfo, "");
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mAliPayHandler.sendMessage(msg);
				}
			}

		};
		payThread.start();
	}
	/**
	 * Created with the activity, so the handler runs on the main thread and can show toasts and
	 * call finish.
	 */
	private Handler mAliPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(
							ImBuyBusinessCardActivity.this,
							getString(R.string.toast_payfor_success),
							Toast.LENGTH_SHORT).show();
					setResult(RESULT_CANCELED);
					// After the success toast, waits one second, then shows the membership message
					// and closes the screen.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showToast("支付成功,恭喜你成为律师说VIP");							
							finish();
						}
					}, 1000);
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(
								ImBuyBusinessCardActivity.this,
								getString(R.string.toast_pay_result_sure_ing),
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(ImBuyBusinessCardActivity.this,
								getString(R.string.toast_payfor_failed),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(ImBuyBusinessCardActivity.this,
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
	 * Registers the app id, then fetches a prepay id on a background thread and passes it to pay.
	 * The outcome is not returned here; it arrives later as a WXPayEvent in onEvent.
	 */
	private void WeixinPay() {
		payManager = PaysFactory.GetInstance(PayType.WeixinPay);
		payManager.registerApp(this, KeyLibs.weixin_appId);
		final OrderInfo orderInfo = OnOrderCreate();
		Thread payThread = new Thread() {
			@Override
			public void run() {
				String prepayId = payManager.getPrepayId(orderInfo);
				if (TextUtils.isEmpty(prepayId)) {
					showToast(getString(R.string.order_gen_error));
				} else {
					payManager.pay(ImBuyBusinessCardActivity.this, orderInfo,
							prepayId);
				}
			}

		};
		payThread.start();
	}
	/**
	 * Builds the order from mSumMoney and mOrderNum according to payManager's type. WeixinPay
	 * takes the amount in cents, so 49 becomes 4900; AliPay takes it as shown. Any other type gets
	 * an OrderInfo built from an empty string.
	 */
	public OrderInfo OnOrderCreate() {
		OrderInfo orderInfo = null;
		if (payManager.getPayType() == PayType.WeixinPay) {
			String wxSumMoney = String.valueOf((int)(Arith.mul(Double.valueOf(mSumMoney),100))).toString();
			// 微信支付
			orderInfo = payManager.buildOrderInfo("",
					"",
					Common.SERVER_HOST+"/wxpay/Notify.aspx",
					mOrderNum,
					"会员购买", wxSumMoney, "127.0.0.1");
		} else if (payManager.getPayType() == PayType.AliPay) {
			// 支付宝支付
			orderInfo = payManager.buildOrderInfo("会员购买"+mOrderNum,
					"",
					Common.HOST+"/alipay/Notify.aspx",
					mOrderNum,
					"会员购买", mSumMoney, "");
		} else {
			orderInfo = new OrderInfo("");
		}
		return orderInfo;
	}
	/**
	 * Only a successful event finishes the screen; a failed one leaves it open.
	 */
	@Subscribe
	public void onEvent(WXPayEvent event) {
		if(event.isSuccess()){
			showToast("支付成功,恭喜你成为律师说VIP");
			finish();
		}
	}
	/**
	 * Back first hides the pay chooser if it is showing, and exits only when the chooser is
	 * already hidden.
	 */
	@Override
	public void onBackPressed() {
		if (payChoseRl.getVisibility() == View.VISIBLE) {
			payChoseRl.setVisibility(View.GONE);
		} else {
			finish();
		}
	}
}
