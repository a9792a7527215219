/*
 * Screen where a user books a phone consultation with a lawyer and pays for it. onCreate reads the
 * lawyer, price and business details from the intent, fills the header and contact fields, and
 * registers with EventBus to receive the chosen law type and the WeChat pay result. Payment takes
 * two steps: btn_pay asks the data engine to create the order, whose PhoneCaseData reply in
 * onMessage opens the payment chooser; a payment button then runs doPay, which builds an OrderInfo
 * and calls the Alipay or WeChat payer on a worker thread. Alipay results return through
 * mAliPayHandler and WeChat results through WXPayEvent, and both switch the success and failure
 * overlays that onClick handles.
 */
package com.nortetec.lawyer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LawyerGoodAtEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.CreatOrderUtil;
import com.nortetec.lawyer.util.GlideRoundTransform;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class PhoneConsultActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.close)
    Button close;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_location_and_exp)
    TextView tvLocationAndExp;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_first_profession)
    TextView tvFirstProfession;
    @Bind(R.id.tv_second_profession)
    TextView tvSecondProfession;
    @Bind(R.id.tv_third_profession)
    TextView tvThirdProfession;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.close_rl1)
    RelativeLayout closeRl1;
    @Bind(R.id.weixin_pay_btn)
    Button weixinPayBtn;
    @Bind(R.id.zhifub_pay_btn)
    Button zhifubPayBtn;
    @Bind(R.id.cancel)
    Button cancel;
    @Bind(R.id.ll_cs1)
    LinearLayout llCs1;
    @Bind(R.id.chose_pay_ll)
    RelativeLayout chosePayLl;
    @Bind(R.id.tv_choose_law_type)
    TextView tvChooseLawType;
    @Bind(R.id.rl_choose_law_type)
    RelativeLayout rlChooseLawType;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    private AskPriceBody mAskPriceBody;
    private UserInfoDataBody userInfoDataBody;
    private LawyerInfoData.ResultBean lawyerInfoDetail;
    private double price;
    private int businessId, businesstype;
    private String businessName;
    /**
     * Holds the selected law type id; 0 means none chosen, and btn_pay refuses to create an order
     * while it is 0.
     */
    private int lawyCode = 0;
    /**
     * choseWhat starts at 0, matching neither WEI_XIN nor ZHI_FU_BAO, so doPay does nothing until
     * a payment button has set it.
     */
    private int choseWhat = 0, WEI_XIN = 1, ZHI_FU_BAO = 2;
    /**
     * Set only by the order-creation reply in onMessage; doPay and the succe_look button read its
     * result, so both rely on an order having been created first.
     */
    private PhoneCaseData phoneCaseData;
    private RelativeLayout paySucceLayout, payFailLayout;
    private TextView succeOrder, succeType, succeTime, failOrder, failType, failTime, sucAskMoney;
    private LinearLayout smartMatching;
    /**
     * The amount as text, derived from price inside doPay; OnOrderCreate reads it together with
     * mOrderNum.
     */
    private String mSumMoney = "";
    private String mOrderNum;
    /**
     * Assigned by AliPay or WeixinPay before OnOrderCreate is called, because OnOrderCreate
     * branches on payManager's pay type.
     */
    private IPayable payManager;
    /**
     * Message codes for mAliPayHandler: SDK_PAY_FLAG carries the Alipay result string, and
     * SDK_CHECK_FLAG carries a value that is appended to a check toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_consult);
        ButterKnife.bind(this);
        // The user data and intent extras must be read before setLawyerInfo, which uses
        // userInfoDataBody and price. Missing numeric extras default to 0, so btn_pay would then
        // show a price of 0.0.
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mAskPriceBody = mDataEngineContext.getSysPrice();
        lawyerInfoDetail = ((LawyerInfoData.ResultBean) getIntent()
                .getSerializableExtra("lawyerInfo"));
        price = getIntent().getDoubleExtra("price", 0);
        businessId = getIntent().getIntExtra("businessId", 0);
        businesstype = getIntent().getIntExtra("businesstype", 0);
        businessName = getIntent().getStringExtra("businessName");
        setLawyerInfo();
        // Registration lets the law-type picker and the WeChat payer report back through the
        // onEvent overloads; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // These overlay views are not bound by ButterKnife, so they are looked up by hand here,
        // after setContentView.
        initView();
    }

    private void initView() {
        paySucceLayout = (RelativeLayout) findViewById(R.id.pay_succe);
        payFailLayout = (RelativeLayout) findViewById(R.id.pay_fail);
        succeOrder = (TextView) findViewById(R.id.succe_order);
        succeType = (TextView) findViewById(R.id.succe_type);
        succeTime = (TextView) findViewById(R.id.succe_time);
        failOrder = (TextView) findViewById(R.id.fail_order);
        failType = (TextView) findViewById(R.id.fail_type);
        failTime = (TextView) findViewById(R.id.fail_time);
        sucAskMoney = (TextView) findViewById(R.id.suc_ask_money);
        smartMatching = (LinearLayout) findViewById(R.id.smart_matching);
        findViewById(R.id.succe_backhome).setOnClickListener(this);
        findViewById(R.id.succe_look).setOnClickListener(this);
        findViewById(R.id.fail_payagain).setOnClickListener(this);
        findViewById(R.id.fail_backedit).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LawyerGoodAtEvent lawyerGoodAtEvent) {
        // A null or empty selection resets lawyCode to 0 and restores the placeholder. Otherwise
        // only the first checked item is used, which fits the picker being opened with selectSize
        // 1.
        if (lawyerGoodAtEvent.getCkeckedData() != null && lawyerGoodAtEvent.getCkeckedData().size() > 0) {
            lawyCode = lawyerGoodAtEvent.getCkeckedData().get(0).getLawyerTypeId();
            tvChooseLawType.setText(lawyerGoodAtEvent.getCkeckedData().get(0).getLawyerTypeName());
        } else {
            lawyCode = 0;
            tvChooseLawType.setText("选择咨询类型");
        }

    }

    private void setLawyerInfo() {
        // Loads the avatar with a fallback drawable on error and a rounded-corner transform of 3.
        Glide.with(this).load(lawyerInfoDetail.getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(ivAvatar);
        tvLawyerName.setText(lawyerInfoDetail.getLawyer_name());
        // For example, city "Beijing" with 5 years of experience displays "Beijing|5年".
        tvLocationAndExp.setText(lawyerInfoDetail.getCity_name() + "|" + lawyerInfoDetail.getExperience_years() + "年");
        tvCompany.setText(lawyerInfoDetail.getCompany_name());
        showPro(tvFirstProfession, lawyerInfoDetail.getFirst_profession());
        showPro(tvSecondProfession, lawyerInfoDetail.getSecond_profession());
        showPro(tvThirdProfession, lawyerInfoDetail.getProfession3());
        // The double is concatenated as is, so a price of 99 displays as "立即支付[¥99.0]".
        btnPay.setText("立即支付[¥" + price + "]");
        etName.setText(userInfoDataBody.getTrueName());
        etPhoneNum.setText(userInfoDataBody.getPhoneNum());

    }

    /**
     * Hides the label when the text is null or empty. It never makes a label visible, so a hidden
     * label stays hidden even if it is filled later.
     */
    private void showPro(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    @OnClick({R.id.btn_pay, R.id.close, R.id.rl_choose_law_type, R.id.weixin_pay_btn, R.id.zhifub_pay_btn, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The law-type check runs before any request, so no order is created without a
                // type.
                if (lawyCode == 0) {
                    showToast("请选择一个法律类型");
                    return;
                }
                // 业务类型为1时不传业务名称
                if (businesstype == 1)
                {
                    businessName = null;
                }
                // 创建电话咨询订单
                showProgressDialog("载入中");
                // The request is asynchronous. Its reply comes back through onMessage, which also
                // hides the progress dialog shown above.
                mDataEngineContext.requestCreatPhoneConsult(price, userInfoDataBody.getTrueName(), lawyCode, lawyerInfoDetail.getUser_id(), businessId, businessName, userInfoDataBody.getPhoneNum(), CreatOrderUtil.getTypeCode(getApplicationContext()));
                break;
            case R.id.close:
                finish();
                break;
            case R.id.weixin_pay_btn:
                // isFastDoubleClick adds a second guard on top of the binder's debouncing, so a
                // repeated tap cannot start two payments.
                if (!CommonUtils.isFastDoubleClick()) {
                    choseWhat = WEI_XIN;
                    doPay();
                }
                break;
            case R.id.zhifub_pay_btn:
                if (!CommonUtils.isFastDoubleClick()) {
                    choseWhat = ZHI_FU_BAO;
                    doPay();
                }
                break;
            case R.id.cancel:
                // Cancel only hides the chooser. The created order in phoneCaseData is kept, so a
                // later pay button tap reuses it.
                chosePayLl.setVisibility(View.GONE);
                break;
            case R.id.rl_choose_law_type:
                // selectSize 1 limits the picker to a single choice, and the result returns as a
                // LawyerGoodAtEvent instead of an activity result.
                Intent intent = new Intent(this, NewLawyerGoodAtListActivity.class);
                intent.putExtra("selectSize", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // The progress dialog is hidden for every message before the base class handles it, not
        // only for code 224.
        hideProgressDialog();
        super.onMessage(msg);
        switch (msg.what) {
            // Code 224 carries a PhoneCaseData. A null obj counts as a server error, and a reply
            // with isIsSuc false shows the server's own message.
            case 224:
                if (msg.obj != null) {
                    phoneCaseData = (PhoneCaseData) msg.obj;
                    if (phoneCaseData.isIsSuc()) {
                        chosePayLl.setVisibility(View.VISIBLE);
                    } else {
                        showToast(phoneCaseData.getMessage());

                    }
                } else {
                    showToast("服务器请求出错");
                }

                break;


        }

    }

    private void doPay() {
        // The order number, creation time and payment type are written to both overlays before
        // paying, because it is not yet known which overlay will be shown.
        succeTime.setText(CommonUtils.changeServerStringToGMTDate(phoneCaseData.getResult().getCreateDate(),
                "yyyy-MM-dd HH:mm:ss"));
        failTime.setText(CommonUtils.changeServerStringToGMTDate(phoneCaseData.getResult().getCreateDate(),
                "yyyy-MM-dd HH:mm:ss"));
        succeOrder.setText(phoneCaseData.getResult().getOrderNum());
        failOrder.setText(phoneCaseData.getResult().getOrderNum());
        if (choseWhat == ZHI_FU_BAO) {
            succeType.setText("支付宝支付");
            failType.setText("支付宝支付");
            try {
                showProgressDialog("");
                // For a price of 99, mSumMoney becomes "99.0".
                mSumMoney = price + "";
                mOrderNum = phoneCaseData.getResult().getOrderNum();
                // The try block only catches failures raised before the worker thread starts.
                // Errors during the payment itself come back through mAliPayHandler instead.
                AliPay();
            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        } else if (choseWhat == WEI_XIN) {
            succeType.setText("微信支付");
            failType.setText("微信支付");
            try {

                mSumMoney = price + "";
                mOrderNum = phoneCaseData.getResult().getOrderNum();
                // price + "" is never empty, so only an empty order number stops here, and it does
                // so before any progress dialog is shown.
                if (TextUtils.isEmpty(mOrderNum) || TextUtils.isEmpty(mSumMoney)) {
                    return;
                }
                showProgressDialog("微信支付");
                WeixinPay();
            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }


        }
    }

    /**
     * The handler is created when the activity is constructed on the main thread, so handleMessage
     * runs there and can update views posted from the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAliPayHandler = new Handler() {
        public void handleMessage(Message msg) {

            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by payManager.pay into its status
                    // fields.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PhoneConsultActivity.this, getString(R.string.toast_payfor_success),
                                Toast.LENGTH_SHORT).show();

                        // mHandler belongs to the base activity. The one-second delay lets the
                        // success toast appear before the success overlay replaces the form.
                        PhoneConsultActivity.this.setResult(0);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sucAskMoney.setText(price + "元");
                                paySucceLayout.setVisibility(View.VISIBLE);
                                payFailLayout.setVisibility(View.GONE);
                                smartMatching.setVisibility(View.GONE);
                            }
                        }, 1000);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PhoneConsultActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();

                        } else {
                            // Any status other than the two checked codes shows the failure
                            // overlay, whose fail_payagain button retries through doPay.
                            Toast.makeText(PhoneConsultActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                            payFailLayout.setVisibility(View.VISIBLE);
                            paySucceLayout.setVisibility(View.GONE);


                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(PhoneConsultActivity.this, getString(R.string.toast_check_result) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * payManager must be set before OnOrderCreate runs, since that method picks the Alipay order
     * format from payManager's type.
     */
    public void AliPay() {
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        // payManager.pay returns the result string directly, so the call runs off the main thread
        // and the result is handed to mAliPayHandler as an SDK_PAY_FLAG message.
        Thread payThread = new Thread() {
            public void run() {
                // An empty order content, as produced by OnOrderCreate's fallback branch, stops
                // the payment before the payer is called.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                    return;
                }

                String result = payManager.pay(PhoneConsultActivity.this, orderInfo, "");
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mAliPayHandler.sendMessage(msg);
            }
        };

        payThread.start();
    }

    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // The WeChat app id is registered before the order is built, on every payment attempt.
        payManager.registerApp(this, KeyLibs.weixin_appId);


        final OrderInfo orderInfo = OnOrderCreate();
        Thread thread = new Thread() {
            public void run() {
                // Obtaining the prepay id and calling pay both run on the worker thread. The
                // outcome does not come back as a return value but later as a WXPayEvent.
                String prepayId = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(prepayId)) {
                    showToast(getString(R.string.order_gen_error));
                    return;
                }
                payManager.pay(PhoneConsultActivity.this, orderInfo, prepayId);
            }
        };
        thread.start();
    }

    /**
     * Builds the order from mSumMoney, mOrderNum and payManager, so all three must be set first,
     * which doPay and the two pay methods do in that order.
     */
    public OrderInfo OnOrderCreate() {

        String mOrderBody = "";
        String mOrderTitle = getString(R.string.title_ask_lawyer);

        OrderInfo orderInfo;
        if (payManager.getPayType() == PayType.WeixinPay) {
            // 微信支付金额以分为单位
            String wxSumMoney = String.valueOf((int) Arith.mul(Double.valueOf(mSumMoney), 100)).toString();
            // The WeChat notify URL is built on Common.SERVER_HOST while the Alipay one uses
            // Common.HOST. WeChat's subject is the empty body, while Alipay's subject is the title
            // followed by the order number.
            orderInfo = payManager.buildOrderInfo(mOrderBody, mOrderBody, Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum, mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum, mOrderBody, Common.HOST + "/alipay/Notify.aspx", mOrderNum, mOrderTitle, mSumMoney, "");
        } else {
            // Any other pay type yields an order with empty content.
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }

    @Subscribe
    public void onEvent(WXPayEvent event) {
        hideProgressDialog();
        if (event.isSuccess()) {
            sucAskMoney.setText(price + "元");
            payFailLayout.setVisibility(View.GONE);
            paySucceLayout.setVisibility(View.VISIBLE);
            smartMatching.setVisibility(View.GONE);
        } else {
            payFailLayout.setVisibility(View.VISIBLE);
            paySucceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the buttons on the success and failure overlays attached in initView.
        switch (v.getId()) {
            case R.id.succe_backhome:
                Intent intent = new Intent(this, NewMainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.succe_look:
                //进入咨询详情
                Intent intent2 = new Intent(this, PhoneAskDetailActivity.class);
                // The consultation id is passed as a long; the detail screen replaces this one
                // through finish.
                intent2.putExtra("id", (long) phoneCaseData.getResult().getId());
                startActivity(intent2);
                finish();
                break;
            case R.id.fail_payagain:
                // The retry reuses the current choseWhat and the existing order in phoneCaseData,
                // so the same order number is paid again with the same method.
                doPay();
                break;
            case R.id.fail_backedit:
                // Hiding both overlays returns to the form; the payment chooser keeps whatever
                // visibility it had.
                payFailLayout.setVisibility(View.GONE);
                paySucceLayout.setVisibility(View.GONE);
                break;

        }
    }

}
