/*
 * Lets the user set a reward amount for a question, choose Alipay or WeChat Pay, and pay it.
 * Pressing pay checks that the amount is at least 10 and sends a gold request. A successful
 * message 99 with a non-empty result becomes the order number. doPay then copies the amount and
 * order number into mSumMoney and mOrderNum, OnOrderCreate builds an OrderInfo for the chosen
 * payManager, and a worker thread calls the payment SDK. Alipay outcomes come back through
 * mAliPayHandler and WeChat outcomes through an EventBus WXPayEvent; on success the screen opens
 * NewMainActivity with the question id and finishes.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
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

import java.util.Random;

//添加悬赏金
public class AddAskGoldTestActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {
    private RelativeLayout mAskLawyerPlay;
    private RelativeLayout mRandom;
    /**
     * Set again on every pay click, false when the openGold panel is visible and true otherwise,
     * and sent with the gold request.
     */
    private boolean isPublicPrice;
    private QuestionDataBody mQuestionDataBody;
    /**
     * Id of the last gold request; any value other than -1 is passed to cancelRequest before the
     * next request is issued.
     */
    private int mRequestGoldId;
    private EditText mRandomInput;
    private CheckBox mWeixinpay;
    private CheckBox mZhifubaopay;
    private ImageView mWxIsCheked;
    private ImageView mZfbIsCheked;
    private RelativeLayout openGold;
    private RelativeLayout concealGold;
    /**
     * Order number taken from a successful message 99; doPay copies it into mOrderNum before
     * either payment path builds an order.
     */
    private String newOrder;

    private long question_id;

    private double mRandomMoney;
    private Random random;
    /**
     * 支付金额
     */
    private String mSumMoney = "";
    private String orderNumber;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Payment implementation chosen in AliPay or WeixinPay; OnOrderCreate picks the order format
     * from its pay type, so it must be assigned before OnOrderCreate runs.
     */
    private IPayable payManager;
    private String mOrderNum;
    /**
     * 支付宝回调消息
     */
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AddAskGoldTestActivity.this, getString(R.string.toast_payfor_success), Toast.LENGTH_SHORT).show();
                        // Result code 0 goes to the caller; the switch to NewMainActivity is
                        // posted on mHandler 1000 ms later and also finishes the activity held in
                        // AddAskTestActivity.instance, closing the asking screen behind this one.
                        setResult(0);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent();
                                i.setClass(AddAskGoldTestActivity.this, NewMainActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putLong("questionID", question_id);
                                i.putExtras(mBundle);
                                AddAskGoldTestActivity.this.startActivity(i);
                                AddAskTestActivity.instance.finish();
                                finish();
                            }
                        }, 1000);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(AddAskGoldTestActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(AddAskGoldTestActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the check-result string followed by whatever msg.obj holds.
                    Toast.makeText(AddAskGoldTestActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_add_gold_test);
        // Paired with the unregister in onDestroy; while registered, onEvent receives the
        // WXPayEvent that carries the WeChat payment outcome.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras; the long questionID keys every request and the
        // navigation to NewMainActivity.
        Bundle b = getIntent().getExtras();
        question_id = b.getLong("questionID");
        orderNumber = b.getString("orderNumber");
        initView();
    }




    private void initView() {
        mAskLawyerPlay = (RelativeLayout) findViewById(R.id.ask_gold_pay_rl);
        mRandom = (RelativeLayout) findViewById(R.id.ask_gold_random_iv);
        mRandomInput = (EditText) findViewById(R.id.ask_gold_random_edt);
        mWxIsCheked = (ImageView) findViewById(R.id.wx_ischeked);
        mZfbIsCheked = (ImageView) findViewById(R.id.zfb_ischeked);
        mWeixinpay = (CheckBox) findViewById(R.id.zx_wx_cb);
        mZhifubaopay = (CheckBox) findViewById(R.id.zx_zfb_cb);
        openGold = (RelativeLayout) findViewById(R.id.open_gold);
        concealGold = (RelativeLayout) findViewById(R.id.conceal_gold);
        mAskLawyerPlay.setOnClickListener(this);
        mRandom.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        openGold.setOnClickListener(this);
        concealGold.setOnClickListener(this);
        //默认显示随机金额
        random = new Random();
        // The first term is 1000 or 2000 and the other three add 0 to 999, so the value in
        // hundredths spans 1000..2999 and the shown amount 10.00..29.99, always meeting the
        // minimum of 10; for draws 1, 3, 4, 5 it is (2000+300+40+5)/100 = 23.45.
        double mInitialRandomMoney = ((random.nextInt(2) + 1) * 1000 + random.nextInt(10) * 100 + random.nextInt(10) * 10 + random.nextInt(10)) / 100.0;
        mRandomInput.setText("" + mInitialRandomMoney);
        //微信支付
        mWeixinpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mZhifubaopay.setChecked(false);
                    mWxIsCheked.setVisibility(View.VISIBLE);
                } else {
                    mWxIsCheked.setVisibility(View.INVISIBLE);
                }
            }
        });

        //支付宝支付
        mZhifubaopay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mWeixinpay.setChecked(false);
                    mZfbIsCheked.setVisibility(View.VISIBLE);
                } else {
                    mZfbIsCheked.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_gold_pay_rl:
                concealGold.getVisibility();
                int openGoldVisibility = openGold.getVisibility();

                // isPublicPrice is true whenever openGold is not VISIBLE, whether GONE or
                // INVISIBLE.
                if (openGoldVisibility == View.VISIBLE) {
                    isPublicPrice = false;
                } else {
                    isPublicPrice = true;
                }
                double pricedb;
                try {
                    // A blank or non-numeric field stops here with a toast and no request; the
                    // field is read again when message 99 arrives, so an edit made while waiting
                    // is the amount that gets paid.
                    pricedb = Double.parseDouble(mRandomInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    break;
                }
                if (pricedb < 10) {
                    showToast("悬赏咨询金额不能低于10元");
                    break;
                }
                if (mRequestGoldId != -1) {
                    mDataEngineContext.cancelRequest(mRequestGoldId);
                }
                // Payment does not start here; it starts only when onMessage receives message 99
                // with an order number.
                mRequestGoldId = mDataEngineContext.requestGold(question_id, pricedb,isPublicPrice);
                break;
            case R.id.ask_gold_random_iv:
                random = new Random();
                // Same formula as in initView, so each tap yields a new amount between 10.00 and
                // 29.99.
                mRandomMoney = ((random.nextInt(2) + 1) * 1000 + random.nextInt(10) * 100 + random.nextInt(10) * 10 + random.nextInt(10)) / 100.0;
                mRandomInput.setText("" + mRandomMoney);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.conceal_gold:
                // Tapping either panel swaps it for the other; whichever is visible decides
                // isPublicPrice on the next pay click.
                concealGold.setVisibility(View.GONE);
                openGold.setVisibility(View.VISIBLE);
                break;
            case R.id.open_gold:
                concealGold.setVisibility(View.VISIBLE);
                openGold.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 99:
                // Expected to hold the order number as its result; a failed reply shows the server
                // message and an empty result shows an error toast, and neither starts a payment.
                ReturnCommonData res = (ReturnCommonData) msg.obj;
                if (res.isIsSuc()) {
                    if (!TextUtils.isEmpty(res.getResult())) {
                        newOrder = res.getResult();
                        Double priceD = Double.valueOf(mRandomInput.getText().toString().trim());
                        // The amount is checked again because the field may have changed since the
                        // request was sent.
                        if (priceD >= 10) {
                            doPay();
                        } else {
                            showToast("悬赏咨询金额不能低于10元");
                        }
                    } else {
                        showToast("服务器返回出错");
                    }

                } else {
                    showToast(res.getMessage());
                }
                break;
            case 129:
                // On success it opens NewMainActivity with the question id, but unlike the Alipay
                // and WeChat paths it does not finish AddAskTestActivity.instance.
                res = (ReturnCommonData) msg.obj;
                if (res.isIsSuc()) {
                    showToast("支付成功");
                    Intent i = new Intent();
                    i.setClass(AddAskGoldTestActivity.this, NewMainActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putLong("questionID", question_id);
                    i.putExtras(mBundle);
                    AddAskGoldTestActivity.this.startActivity(i);
                    finish();
                } else {
                    showToast(res.getMessage());
                }
                break;
        }
    }

    /**
     * 根据所选支付方式发起支付
     */
    private void doPay() {
        // Alipay is tried first; if neither box is checked, nothing happens and no message is
        // shown. Any exception in either branch becomes a failure toast.
        if (mZhifubaopay.isChecked()) {
            try {
                mSumMoney = mRandomInput.getText().toString().trim();
                mOrderNum = newOrder;
                AliPay();
            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        } else if (mWeixinpay.isChecked()) {
            try {
                mSumMoney = mRandomInput.getText().toString().trim();
                mOrderNum = newOrder;
                // The WeChat path continues only with a non-empty order number and amount;
                // otherwise it stops without a message.
                if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)) {
                    showProgressDialog("微信支付");
                    WeixinPay();
                }
            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        }
    }

    /**
     * 阿里支付
     */
    public void AliPay() {
        // Assigned before OnOrderCreate because the order format is chosen from this manager's pay
        // type.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        // payManager.pay runs on this worker thread, and its result string is handed to
        // mAliPayHandler as SDK_PAY_FLAG, so parsing and UI updates happen on the main thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                // Empty content means the order could not be built, for example the empty
                // OrderInfo made for an unknown pay type; the error toast is posted back to the UI
                // thread.
                if (android.text.TextUtils.isEmpty(orderInfo.getContent())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            showToast(getString(R.string.order_gen_error));
                        }
                    });
                } else {
                    String order = payManager.pay(AddAskGoldTestActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = order;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };

        //必须异步调用

        payThread.start();
    }

    /**
     * 微信支付
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        //先注册
        payManager.registerApp(this, KeyLibs.weixin_appId);
        //再生成支付所需的订单信息
        final OrderInfo orderInfo = OnOrderCreate();

        //获取预支付id后调起微信支付
        hideProgressDialog();
        // The progress dialog shown by doPay is hidden before this thread starts; the prepay id is
        // fetched here, off the main thread, and the final outcome arrives later through onEvent.
        Thread WXthread = new Thread() {
            @Override
            public void run() {
                // An empty prepay id ends with an order-error toast; otherwise pay is called with
                // it, and its return value is not used.
                String unPrepayId = payManager.getPrepayId(orderInfo);
                if (android.text.TextUtils.isEmpty(unPrepayId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            showToast(getString(R.string.order_gen_error));
                        }
                    });
                } else {
                    payManager.pay(AddAskGoldTestActivity.this, orderInfo, unPrepayId);
                }
            }
        };

        WXthread.start();
    }

    /**
     * 根据支付方式生成订单信息。
     *
     * @return 封装好的订单生成信息。
     */
    public OrderInfo OnOrderCreate() {
        OrderInfo orderInfo;
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        // WeChat takes the amount in hundredths: mSumMoney is multiplied by 100 with Arith.mul and
        // truncated by the int cast, so "23.45" is sent as "2345". Alipay gets mSumMoney
        // unchanged.
        if (payManager.getPayType() == PayType.WeixinPay) {
            String wxSumMoney = String.valueOf((int) Arith.mul(Double.valueOf(mSumMoney), 100.0)).toString();
			orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum, mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {

            // The Alipay subject is the title followed by the order number; its notify URL is
            // built on Common.HOST, while the WeChat one uses Common.SERVER_HOST.
            orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum,
                    "", Common.HOST + "/alipay/Notify.aspx", mOrderNum, mOrderTitle, mSumMoney, "");
        } else {
            // Any other pay type gets an OrderInfo with empty content, which AliPay reports as an
            // order-generation error.
            orderInfo = new OrderInfo("");
        }

        return orderInfo;
    }

    /**
     * 微信支付回调。
     *
     * @param event 回调结果信息
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        // Only success is acted on; a failed WXPayEvent leaves the screen open without a message.
        // Success finishes both this screen and AddAskTestActivity.instance.
        if (event.isSuccess()) {
            //支付成功，跳转到主页面
            Intent i = new Intent();
            i.setClass(AddAskGoldTestActivity.this, NewMainActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putLong("questionID", question_id);
            i.putExtras(mBundle);
            AddAskGoldTestActivity.this.startActivity(i);
            AddAskTestActivity.instance.finish();
            finish();
        }
    }
}
