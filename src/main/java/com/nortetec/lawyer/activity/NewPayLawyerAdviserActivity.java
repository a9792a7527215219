/*
 * Lets the user pick one of four priced service bundles and pay for it by Alipay, WeChat Pay or
 * account balance, then offers to start a new question. onCreate asks the data engine for the
 * balance and the price list on a background thread, and onMessage handles each reply by its
 * message code. A successful price reply builds the views, so every view field stays null until
 * then. Paying runs in a fixed order: a channel button sets payWay, getOrder asks for an order,
 * the order reply calls doPay, and the result arrives through mAliPayHandler, a WXPayEvent or
 * message 130.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.ReturnBuyBusinessCardData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnLawyerServicePriceData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.data.UserMoneyData;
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

import java.util.List;

/**
 * 支付页面 支持支付宝、微信支付和余额支付
 */
public class NewPayLawyerAdviserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Comes from the data engine in onCreate and is read only for the phone number shown in
     * initView.
     */
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * gold holds the selected bundle's price as text; getOrder and doPay parse this text back, so
     * it is the only source of the amount charged.
     */
    private TextView gold,myMoney,myPhone,trueMoney;
    /**
     * Balance from reply 213; it stays 0.0 until that reply arrives, and initView shows whatever
     * value it holds at that moment.
     */
    private double myMoneydb;
    private Context mContext;
    private RadioButton number3,number6,number12,number24;
    private int orangeColor,blackColor;
    private  String sourceStr;
    private IPayable payManager;
    /**
     * msg.what codes understood by mAliPayHandler; AliPay sends SDK_PAY_FLAG with the raw result
     * string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * orderNumber is set by reply 143; payNumber is the selected bundle's description, which
     * getOrder parses as an int.
     */
    private  String orderNumber,payNumber;
    /**
     * Stays 0 when the "source" extra is missing or empty.
     */
    private  int source;
    /**
     * Panel for choosing the payment channel: now_pay shows it, close_ll and the back key hide it,
     * and every success path hides it.
     */
    private RelativeLayout chosePayLayout;
    /**
     * initView and its listener read indexes 0 to 3, so the list must hold at least four entries
     * in the same order as the four radio buttons.
     */
    private List<ReturnLawyerServicePriceData.ResultBean>priceList;

    /**
     * 支付宝支付相关
     */
    private final Handler mAliPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NewPayLawyerAdviserActivity.this, getString(R.string.toast_payfor_success), Toast.LENGTH_SHORT).show();
                        setResult(0);
                        // The panel is hidden and the success dialog is shown 1000 ms later, after
                        // the toast has appeared.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chosePayLayout.setVisibility(View.GONE);
                                showCustomAlert(mContext);
                            }
                        },1000);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 gives only an interim toast; the panel stays open and no
                        // dialog is shown.
                        Toast.makeText(NewPayLawyerAdviserActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewPayLawyerAdviserActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case SDK_CHECK_FLAG: {
                    // The value in msg.obj is appended to the check text.
                    Toast.makeText(NewPayLawyerAdviserActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Snapshots of the amount and order number, taken in doPay and read by OnOrderCreate to build
     * the order.
     */
    private String mSumMoney = "";
    private String mOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_lawyer_adviser);
        mContext = this;

        // Needed for onEvent to receive WXPayEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this); //EventBus
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        sourceStr = this.getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(sourceStr)){
            // A non-numeric extra throws NumberFormatException here.
            source = Integer.valueOf(sourceStr);
        }
        // onMessage handles the replies to both requests: code 213 is cast to UserMoneyData and
        // 123 to ReturnLawyerServicePriceData.
        new Thread() {
            @Override
            public void run() {
                showProgressDialog("");
                //请求用户余额的接口
                mDataEngineContext.requestUserMoney();
                //请求提问价格
                mDataEngineContext.requestGetLawyerServicePrice();
            }
        }.start();


    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called only from reply 123 after a successful price lookup, because it reads priceList right
     * away.
     */
    private void initView(){
       orangeColor = this.getResources().getColor(R.color.new_orangecolor);
        blackColor = this.getResources().getColor(R.color.new_text_graycolor);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.close_ll).setOnClickListener(this);
        myPhone = (TextView) findViewById(R.id.my_phone);
        findViewById(R.id.now_pay).setOnClickListener(this);
        chosePayLayout = (RelativeLayout) findViewById(R.id.chose_pay_ll);

        // If the user body or its phone lookup throws, the error is logged and the phone view is
        // left unchanged.
        try {
            myPhone.setText(mUserInfoDataBody.getPhoneNum());
        } catch (Exception e) {
            Log.i("---buycard--->", e.toString());
        }
        RadioGroup numberChose = (RadioGroup) findViewById(R.id.number_chose);
        number24 = (RadioButton) findViewById(R.id.number_24);
        number12 = (RadioButton) findViewById(R.id.number_12);
        number6 = (RadioButton) findViewById(R.id.number_6);
        number3 = (RadioButton) findViewById(R.id.number_3);
        // Each label is the bundle description followed by 次; button order number3, number6,
        // number12, number24 maps to list indexes 0 to 3.
        number3.setText(priceList.get(0).getDescription() + "次");
        number6.setText(priceList.get(1).getDescription() + "次");
        number12.setText(priceList.get(2).getDescription() + "次");
        number24.setText(priceList.get(3).getDescription() + "次");

        gold = (TextView) findViewById(R.id.gold);
        findViewById(R.id.wx_pay).setOnClickListener(this);
        findViewById(R.id.zfb_pay).setOnClickListener(this);
        myMoney = (TextView) findViewById(R.id.my_money);
        // May show 0.0 if the balance reply has not arrived yet; reply 213 overwrites it later
        // because myMoney is no longer null.
        myMoney.setText(myMoneydb + "");
        findViewById(R.id.small_pay).setOnClickListener(this);
        trueMoney = (TextView) findViewById(R.id.true_money);
        // The default selection is set before the listener is attached, so the listener does not
        // fire for it; colour, price and payNumber for index 0 are set by hand below.
        number3.setChecked(true);
        number3.setTextColor(orangeColor);
        gold.setText(priceList.get(0).getRealPrice() + "");
        trueMoney.setText(gold.getText());
        payNumber = priceList.get(0).getDescription();
        // Each branch copies the chosen entry's realPrice into gold and trueMoney, highlights that
        // button and stores its description; for example, checking number12 reads
        // priceList.get(2).
        numberChose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == number3.getId()){
                    gold.setText(priceList.get(0).getRealPrice() + "");
                    trueMoney.setText(gold.getText());
                    number3.setTextColor(orangeColor);
                    number6.setTextColor(blackColor);
                    number12.setTextColor(blackColor);
                    number24.setTextColor(blackColor);
                    payNumber = priceList.get(0).getDescription();
                }else if (checkedId == number6.getId()){
                    gold.setText(priceList.get(1).getRealPrice() + "");
                    trueMoney.setText(gold.getText());
                    number3.setTextColor(blackColor);
                    number6.setTextColor(orangeColor);
                    number12.setTextColor(blackColor);
                    number24.setTextColor(blackColor);
                    payNumber = priceList.get(1).getDescription();
                }else if (checkedId == number12.getId()){
                    gold.setText(priceList.get(2).getRealPrice() + "");
                    trueMoney.setText(gold.getText());
                    number3.setTextColor(blackColor);
                    number6.setTextColor(blackColor);
                    number12.setTextColor(orangeColor);
                    number24.setTextColor(blackColor);
                    payNumber = priceList.get(2).getDescription();
                }else if (checkedId == number24.getId()){
                    gold.setText(priceList.get(3).getRealPrice() + "");
                    trueMoney.setText(gold.getText());
                    number3.setTextColor(blackColor);
                    number6.setTextColor(blackColor);
                    number12.setTextColor(blackColor);
                    number24.setTextColor(orangeColor);
                    payNumber = priceList.get(3).getDescription();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.close :
                finish();
                break;
            case  R.id.close_ll :
                chosePayLayout.setVisibility(View.GONE);
                break;
            case  R.id.now_pay :
                chosePayLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.wx_pay :
                // payWay 1 is WeChat, 2 is Alipay and 3 is balance. Payment starts only after
                // reply 143 returns an order number and calls doPay.
                payWay = 1;
                    getOrder();

                break;
            case R.id.zfb_pay :
                payWay = 2;
                    getOrder();

                break;
            case R.id.small_pay :
                payWay = 3;
                    getOrder();

                break;



        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 123:
                hideProgressDialog();
                // The price reply is used only when arg1 is 1, obj is present and the result
                // reports success; on any other outcome no views are built.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnLawyerServicePriceData result = (ReturnLawyerServicePriceData)msg.obj;
                    if (result.isIsSuc()) {
                        priceList = result.getResult();
                        initView();

                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(getResources().getString(R.string.server_no_response));
                }
                break;
            case 143:
                ReturnBuyBusinessCardData res = (ReturnBuyBusinessCardData) msg.obj;
                if (msg.arg1 == 1 && msg.obj != null) {

                    if (res.isIsSuc()) {
                        orderNumber = res.getResult();
                        // doPay picks the channel from the payWay set by the last button tapped.
                        doPay();

                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast(getResources().getString(R.string.server_no_response));
                }
                break;

            // Reply to the balance payment; on success a non-empty result is shown as the new
            // balance, while an empty one only hides the progress dialog.
            case 130:
                ReturnCommonData smallRes =(ReturnCommonData) msg.obj;
                hideProgressDialog();
                if (msg.arg1 == 1 && msg.obj != null) {

                    if (smallRes.isIsSuc()) {
                        if (!TextUtils.isEmpty(smallRes.getResult())){
                            showCustomAlert(mContext);
                            myMoney.setText(smallRes.getResult());
                            chosePayLayout.setVisibility(View.GONE);
                        }

                    } else {
                        showToast(smallRes.getMessage());
                    }
                } else {
                    showToast(getResources().getString(R.string.server_no_response));
                }
                break;
            case 213:
                if (msg.arg1 == 1 &&msg.obj != null) {
                    UserMoneyData result = (UserMoneyData) msg.obj;
                    if (result.isIsSuc()) {
                        myMoneydb = result.getResult();
                        // Null check needed because this reply can arrive before initView has
                        // created the views.
                        if (myMoney != null) {
                            myMoney.setText(myMoneydb + "");
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(this.getResources().getString(R.string.server_no_response));
                }
                break;
            default:
                break;
        }
    }

    /**
     * For example, a description of "3" and a price text of "99.0" call
     * requestBuyLawyerAdviser(source, 3, 99.0). Text that does not parse throws
     * NumberFormatException.
     */
    private void getOrder(){
        double payGoldInt = Double.valueOf(gold.getText().toString());
        int payNumberInt = Integer.valueOf(payNumber.trim());
        mDataEngineContext.requestBuyLawyerAdviser(source,payNumberInt,payGoldInt);
    }
    /**
     * Starts at 0, and doPay does nothing for 0 because none of its branches match.
     */
    private int payWay = 0;
    /**
     * 支付  支持支付宝 微信 余额
     */
    private void doPay() {
        // Each branch snapshots the amount and order number first, because OnOrderCreate reads
        // those fields rather than taking arguments.
        if (payWay == 2) {
            try {
                mSumMoney = gold.getText().toString().trim();
                mOrderNum = orderNumber;
                AliPay();
            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        }else if (payWay == 1){
            try {
                mSumMoney = gold.getText().toString().trim();
                mOrderNum = orderNumber;
                // If the order number or amount is empty, nothing happens and no toast is shown.
                if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)){
                    showProgressDialog("微信支付");
                    WeixinPay();
                }

            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        }else if (payWay == 3){
            mSumMoney = gold.getText().toString().trim();
            mOrderNum = orderNumber;
            // The balance request sends only the order number; its reply comes back as message
            // 130.
            mDataEngineContext.requestSmallPay(mOrderNum);
            showProgressDialog("支付结果确认中");
        }
    }
    /**
     * 支付宝支付
     */
    public void AliPay() {
        // payManager must be set before OnOrderCreate, which picks the order format from
        // payManager.getPayType().
        this.payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        // pay blocks while the payment sheet is open, so it runs on a worker thread and hands its
        // result string to mAliPayHandler.
        Thread mThreadAliPay = new Thread() {
            public void run() {

                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    /**
                     * 阻塞执行 会弹出一个支付选择框
                     *
                     */
                    String result = payManager.pay(NewPayLawyerAdviserActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };

        mThreadAliPay.start();
    }
    /**
     * 微信支付
     */
    private void WeixinPay() {
        this.payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // The app is registered with KeyLibs.weixin_appId before the order is built and the prepay
        // id is requested.
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread mThreadWeixin = new Thread() {
            public void run() {
                // An empty return value gives the order error toast. Otherwise it becomes the
                // third argument of pay, and the outcome comes back as a WXPayEvent.
                String errCode = payManager.getPrepayId(orderInfo);

                if (TextUtils.isEmpty(errCode)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(NewPayLawyerAdviserActivity.this, orderInfo, errCode);
                }
            }

        };
        mThreadWeixin.start();
    }
    /**
     * 构造 订单对象
     *
     * @return 订单类型
     */
    public OrderInfo OnOrderCreate() {
        OrderInfo orderInfo;
        //根据支付类型构造订单信息
        if (payManager.getPayType() == PayType.WeixinPay) {
            // mSumMoney and 100 are passed to Arith.mul, and the int cast drops any fraction, so a
            // product of 1250.0 becomes "1250".
            String wxSumMoney = String.valueOf((int) Arith.mul(Double.valueOf(mSumMoney), 100)).toString();
            //微信
            orderInfo = payManager.buildOrderInfo("", "",  Common.SERVER_HOST+"/wxpay/Notify.aspx",mOrderNum, "法律顾问购买", wxSumMoney, "127.0.0.1");

        } else if (payManager.getPayType() == PayType.AliPay) {
            //支付宝
            orderInfo = payManager.buildOrderInfo("法律顾问购买" + mOrderNum, "", Common.HOST+"/alipay/Notify.aspx", mOrderNum, "法律顾问购买", mSumMoney, "");
        } else {
            // An order with empty content; AliPay reacts to empty content with the order error
            // toast.
            orderInfo = new OrderInfo("");
        }
        return orderInfo;

    }
    /**
     * eventbus
     *
     * @param event
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        // Only success is handled; a failed event leaves the panel as it is and shows nothing.
        if (event.isSuccess()==true) {
            chosePayLayout.setVisibility(View.GONE);
            showCustomAlert(mContext);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the channel panel first and finishes the activity only when the
        // panel is not showing.
        if (chosePayLayout != null && chosePayLayout.getVisibility()==View.VISIBLE){
            chosePayLayout.setVisibility(View.GONE);
        }else {
            finish();
        }

    }
    public void showCustomAlert(Context context) {

        AlertDialog dlg=new AlertDialog.Builder(context).create();   //先得到构造器


        // The dialog is shown before its window content is replaced, so the custom layout takes
        // the place of the default one that AlertDialog installs when shown.
        dlg.show();
        Window window=dlg.getWindow();
        window.setContentView(R.layout.layout_pay_lawyer_adviser_success);
        Button ok = (Button) window.findViewById(R.id.consult_now);


        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens NewAddAskActivity and finishes this one, so going back from the new screen
                // skips the payment page.
                Intent intent = new Intent(NewPayLawyerAdviserActivity.this,NewAddAskActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
