/*
 * Shows a chosen lawyer's profile, takes the task text and fee, creates an entrust order on the
 * server and pays it through Alipay or WeChat Pay. The pay button sends the order request; the
 * reply handled in onMessage stores lawCaseEntrustData and reveals the payment chooser, and doPay
 * later reads that stored order. Alipay results return from a worker thread through
 * mAliPayHandler, WeChat Pay results arrive as a WXPayEvent over EventBus, and both end by showing
 * the success or failure layout. The price string links the fee popup, the order request and both
 * payment paths.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.LawCaseEntrustData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class LawCaseEntrustActivity extends BaseActivity implements View.OnClickListener{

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
    @Bind(R.id.et_require)
    EditText etRequire;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_other_price)
    TextView tvOtherPrice;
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
    /**
     * Found by id in onCreate rather than bound; hidden once a payment succeeds.
     */
    private LinearLayout smartMatching;

    /**
     * Fallback lawyer data, read only when lawyerInfo is absent from the intent.
     */
    private LawyerInfoData.ResultBean lawyerInfoDetail;
    public static final String LAWYER_INFO = "LAWYER_INFO";
    /**
     * Preferred source of lawyer data; when non-null it supplies both the displayed profile and
     * the lawyer id sent with the order.
     */
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfo;
    /**
     * Case id from the intent, 0 when the extra is missing, passed unchanged into the order
     * request.
     */
    private long caseId;
    public static final String LAWYER_INFO_MORE = "LAWYER_INFO_MORE";
    public static final String CASE_ID = "CASE_ID";
    private PopupWindow popupWindow;
    private EditText etMoney;
    private TextView tvSure;
    private View shadow;
    /**
     * Fee as text, starting at "300"; replaced by the intent's price extra or by accepted popup
     * input, and sent as-is with the order and to the payment builders.
     */
    private String price = "300";
    private RelativeLayout paySucceLayout, payFailLayout;
    private TextView succeOrder, succeType, succeTime, failOrder, failType, failTime, sucAskMoney;
    private UserInfoDataBody userInfoDataBody;
    private LawCaseEntrustData lawCaseEntrustData;
    /**
     * Payment method picked in the chooser: 0 until a button is pressed, then WEI_XIN or
     * ZHI_FU_BAO; fail_payagain reuses whatever value was last set.
     */
    private int choseWhat = 0;
    private int WEI_XIN = 1;
    private int ZHI_FU_BAO = 2;

    /**
     * Order number and amount copied from the server reply and price just before a payment starts;
     * OnOrderCreate reads them.
     */
    private String mOrderNum;
    private String mSumMoney = "";

    /**
     * what codes handled by mAliPayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Set by AliPay or WeixinPay before OnOrderCreate runs, since OnOrderCreate branches on its
     * pay type.
     */
    private IPayable payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_case_entrust);
        ButterKnife.bind(this);
        // Registration must precede any WeChat payment so that onEvent receives the WXPayEvent;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Runs before the intent is read because the price branch below sets a hint on etMoney,
        // which this call creates.
        initPopupWindow();
        lawyerInfo = (FirstReplyInfoBean.LawyerInfoBean) getIntent().getSerializableExtra(LAWYER_INFO);
        lawyerInfoDetail = (LawyerInfoData.ResultBean) getIntent().getSerializableExtra(LAWYER_INFO_MORE);
        caseId = getIntent().getLongExtra(CASE_ID, 0);
        // A price extra of 0 or none keeps the default "300". Otherwise the double is turned into
        // text, so 500 becomes "500.0" and the label reads ¥500.0元.
        if (getIntent().getDoubleExtra("price", 0) != 0) {
            price = getIntent().getDoubleExtra("price", 0) + "";
            tvPrice.setText("¥" + price + "元");
            etMoney.setHint("填写数字不能低于" + price + "元");
        }
        // User profile held by the base class's data engine; its phone number goes into the order
        // request.
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The result layouts are outside the bound set, so they are looked up by hand; their four
        // buttons go to this class's onClick rather than onViewClicked.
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

        // Needs the intent fields above to be read first.
        setLawyerInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the profile card from lawyerInfo when present, otherwise from lawyerInfoDetail, using
     * the same getters in both branches; the avatar goes through Glide with a rounding transform
     * and an error image.
     */
    private void setLawyerInfo() {
        if (lawyerInfo != null) {
            Glide.with(this).load(lawyerInfo.getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(ivAvatar);
            tvLawyerName.setText(lawyerInfo.getLawyer_name());
            tvLocationAndExp.setText(lawyerInfo.getCity_name() + "|" + lawyerInfo.getExperience_years() + "年");
            tvCompany.setText(lawyerInfo.getCompany_name());
            showPro(tvFirstProfession, lawyerInfo.getFirst_profession());
            showPro(tvSecondProfession, lawyerInfo.getSecond_profession());
            showPro(tvThirdProfession, lawyerInfo.getProfession3());
        } else {
            Glide.with(this).load(lawyerInfoDetail.getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(ivAvatar);
            tvLawyerName.setText(lawyerInfoDetail.getLawyer_name());
            tvLocationAndExp.setText(lawyerInfoDetail.getCity_name() + "|" + lawyerInfoDetail.getExperience_years() + "年");
            tvCompany.setText(lawyerInfoDetail.getCompany_name());
            showPro(tvFirstProfession, lawyerInfoDetail.getFirst_profession());
            showPro(tvSecondProfession, lawyerInfoDetail.getSecond_profession());
            showPro(tvThirdProfession, lawyerInfoDetail.getProfession3());
        }

    }

    /**
     * Empty or null text hides the label instead of leaving a blank slot; non-empty text is shown
     * without touching visibility.
     */
    private void showPro(TextView tv, String s) {
        if (TextUtils.isEmpty(s)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(s);
        }
    }

    /**
     * Handles the six views the binder wires up; the remaining clickable views go through onClick.
     */
    @OnClick({R.id.btn_pay, R.id.cancel, R.id.close, R.id.tv_other_price, R.id.weixin_pay_btn, R.id.zhifub_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The task description is required; no order is created without it.
                if (TextUtils.isEmpty(etRequire.getText())) {
                    showToast("请输入您需要律师完成的事务");
                    return;
                }
                // The dialog stays up until onMessage hides it when the server reply arrives.
                showProgressDialog("正在创建订单");
                // Both branches send the same request and differ only in which lawyer object
                // supplies the user id.
                if (lawyerInfo != null) {
                    mDataEngineContext.requestCreateApp(86, etRequire.getText().toString(), lawyerInfo.getUser_id(),
                            price, 2, userInfoDataBody.getPhoneNum(), caseId, null, null, null);
                } else {
                    mDataEngineContext.requestCreateApp(86, etRequire.getText().toString(), lawyerInfoDetail.getUser_id(),
                            price, 2, userInfoDataBody.getPhoneNum(), caseId, null, null, null);
                }
                break;
            case R.id.cancel:
                // Hiding the chooser keeps the created order in lawCaseEntrustData; pressing pay
                // again sends a new order request.
                chosePayLl.setVisibility(View.GONE);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.tv_other_price:
                // Opens the fee popup at the bottom of the window.
                popupWindow.showAtLocation(tvOtherPrice, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.weixin_pay_btn:
                // When isFastDoubleClick reports a rapid repeat, the tap is ignored, so one press
                // starts one payment.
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
        }
    }

    /**
     * Builds the fee-entry popup once; its shadow area and confirm text route clicks to onClick,
     * where the shadow dismisses it and confirm validates the amount.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_input_price_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_take_photo_anim_style);
        // Focusable so the EditText inside can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        shadow = contentView.findViewById(R.id.view_shadow);
        etMoney = (EditText) contentView.findViewById(R.id.et_money);
        tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        shadow.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Receives server replies from the data engine; the progress dialog is hidden for every
     * message, including ones this switch ignores.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        hideProgressDialog();
        switch (msg.what) {
            // Reply to the order request: success reveals the payment chooser and keeps the data
            // for doPay, an unsuccessful reply shows the server's message, and a missing object
            // shows a generic error.
            case 217:
                if (msg.obj != null) {
                    lawCaseEntrustData = (LawCaseEntrustData) msg.obj;
                    if (lawCaseEntrustData.isIsSuc()) {
                        chosePayLl.setVisibility(View.VISIBLE);
                    } else {
                        showToast(lawCaseEntrustData.getMessage());
                    }
                } else {
                    showToast("服务器请求出错");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_shadow:
                popupWindow.dismiss();
                break;
            case R.id.tv_sure:
                if (TextUtils.isEmpty(etMoney.getText())) {
                    showToast("请输入一个数字");
                    return;
                }
                // 金额不低于下限时才更新价格
                if (getIntent().getDoubleExtra("price", 0) != 0) {
                    String inputPrice = etMoney.getText().toString();
                    // The minimum is the intent price when one was given, else 300. With a minimum
                    // of 500.0, input "450" shows the toast and keeps the popup open, while "600"
                    // becomes the new price and closes it.
                    if (Integer.valueOf(inputPrice) >= getIntent().getDoubleExtra("price", 0)) {
                        // The raw input text is stored, so an accepted "600" goes to the order as
                        // "600" rather than "600.0".
                        price = inputPrice;
                        tvPrice.setText("￥" + price + "元");
                        popupWindow.dismiss();
                    } else {
                        showToast("法律事务委托的金额不能低于" + getIntent().getDoubleExtra("price", 0));
                    }
                } else {
                    String inputPrice = etMoney.getText().toString();
                    if (Integer.valueOf(inputPrice) >= 300) {
                        price = inputPrice;
                        tvPrice.setText("￥" + price + "元");
                        popupWindow.dismiss();
                    } else {
                        showToast("法律事务委托的金额不能低于300");
                    }
                }
                break;
            case R.id.succe_look:
                // Opens the order detail using the id from the server reply; lawCaseEntrustData is
                // set by then because the success layout appears only after a payment.
                Intent intent = new Intent(this, DocAskDetailActivity.class);
                intent.putExtra("id", (long) lawCaseEntrustData.getResult().getId());
                startActivity(intent);
                finish();
                break;
            case R.id.succe_backhome:
                intent = new Intent(this, NewMainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.fail_payagain:
                // Retries with the method chosen before, against the same stored order.
                doPay();
                break;
            case R.id.fail_backedit:
                // Hiding both result layouts returns the user to the form with the order and
                // chooser state unchanged.
                payFailLayout.setVisibility(View.GONE);
                paySucceLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requires lawCaseEntrustData from a successful order reply. It first writes the order number
     * and creation time into both result layouts, then labels the method and starts the matching
     * payment; with choseWhat still 0 only the shared fields are filled.
     */
    private void doPay() {
        succeTime.setText(CommonUtils.changeServerStringToGMTDate(lawCaseEntrustData.getResult().getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        failTime.setText(CommonUtils.changeServerStringToGMTDate(lawCaseEntrustData.getResult().getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        succeOrder.setText(lawCaseEntrustData.getResult().getOrderNum());
        failOrder.setText(lawCaseEntrustData.getResult().getOrderNum());
        if (choseWhat == ZHI_FU_BAO) {
            succeType.setText("支付宝支付");
            failType.setText("支付宝支付");
            try {
                showProgressDialog("");
                // mSumMoney and mOrderNum must be set before AliPay, which builds the order from
                // them.
                mSumMoney = price;
                mOrderNum = lawCaseEntrustData.getResult().getOrderNum();
                AliPay();
            } catch (Exception e) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        } else if (choseWhat == WEI_XIN) {
            succeType.setText("微信支付");
            failType.setText("微信支付");
            try {
                mSumMoney = price;
                mOrderNum = lawCaseEntrustData.getResult().getOrderNum();
                // WeChat Pay starts only when both the order number and amount are non-empty;
                // otherwise nothing happens and no dialog is shown.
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
     * 支付宝支付
     */
    private Handler mAliPayHandler = new Handler() {
        // Runs on the thread that created the activity, since the Handler is built without an
        // explicit Looper, so the result posted by the Alipay worker thread can update views here.
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(LawCaseEntrustActivity.this,
                                getString(R.string.toast_payfor_success), Toast.LENGTH_SHORT)
                                .show();
                        // Marks the result as OK for any caller waiting on this activity, then
                        // shows the success layout after a one-second delay via the base class's
                        // mHandler.
                        setResult(RESULT_OK);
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
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(LawCaseEntrustActivity.this,
                                    getString(R.string.toast_pay_result_sure_ing),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(
                                    LawCaseEntrustActivity.this,
                                    getString(R.string.toast_payfor_failed),
                                    Toast.LENGTH_SHORT).show();
                            // Only a definite failure shows the failure layout; the pending status
                            // shows a toast alone.
                            payFailLayout.setVisibility(View.VISIBLE);
                            paySucceLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(
                            LawCaseEntrustActivity.this,
                            getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds the order on the calling thread and runs payManager.pay on a new thread, posting its
     * raw result string to mAliPayHandler as SDK_PAY_FLAG.
     */
    public void AliPay() {
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();

        Thread payThread = new Thread() {
            public void run() {
                // An order with empty content is never sent to pay; the error toast is posted back
                // to the UI thread because this runs on the worker.
                if(TextUtils.isEmpty(orderInfo.getContent()))
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            showToast(getString(R.string.order_gen_error));
                        }
                    });
                }
                else{
                    String ret = payManager.pay(LawCaseEntrustActivity.this, orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = ret;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        payThread.start();
    }

    /**
     * Registers the app id with the WeChat pay manager, builds the order, then fetches a prepay id
     * on a new thread and calls pay only when that id is non-empty. Nothing from pay is read here;
     * the result screens are driven by onEvent when a WXPayEvent arrives.
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        payManager.registerApp(LawCaseEntrustActivity.this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();

        Thread payThread = new Thread() {
            public void run() {
                String prepayId = payManager.getPrepayId(orderInfo);
                if(TextUtils.isEmpty(prepayId))
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            showToast(getString(R.string.order_gen_error));
                        }
                    });
                }else {
                    payManager.pay(LawCaseEntrustActivity.this, orderInfo, prepayId);
                }

            }
        };
        payThread.start();
    }

    /**
     * Builds the order for whichever pay type payManager has: WeChat Pay gets mSumMoney passed
     * with 100 to Arith.mul and cast to int, Alipay gets mSumMoney unchanged plus a subject of
     * title and order number, and any other type gets an order built from an empty string. Both
     * payment paths use a notify page under a server host from Common.
     */
    public OrderInfo OnOrderCreate() {
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        OrderInfo info;
        if (payManager.getPayType() == PayType.WeixinPay) {
            // The int cast drops any fraction of the value Arith.mul returns.
            String wxSumMoney = String.valueOf((int)Arith.mul(Double.valueOf(mSumMoney), 100)).toString();
            info = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx", mOrderNum, mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            info = payManager.buildOrderInfo(mOrderTitle + mOrderNum, "", Common.HOST + "/alipay/Notify.aspx", mOrderNum, mOrderTitle, mSumMoney, "");
        } else {
            info = new OrderInfo("");
        }
        return info;
    }

    /**
     * Called by EventBus with a WXPayEvent while this activity is registered; it closes the dialog
     * WeixinPay opened and shows either the success layout with the paid price or the failure
     * layout.
     */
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
}
