/*
 * Creates a phone consultation order for one lawyer service and then pays for it. onCreateView
 * reads the service bean and case id from the arguments and fills the form. The pay click
 * validates phone and name and asks the data engine to create the order. onMessage receives the
 * reply under code 224, keeps the order number, creation time and response, and doPay hands off to
 * the AliPay or WeixinPay path, each building its request through OnOrderCreate. Their outcomes,
 * from mAliPayHandler or a WXPayEvent, end in paySuc or payFail, which post a PayInfoEvent on
 * EventBus.
 */
package com.nortetec.lawyer.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.PayInfoEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.widget.LawyerSayServerceDialog;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.CreatOrderUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 打电话给律师-创建电话沟通的订单
 */
public class PhoneConsultFragment extends MyBaseFragment implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.tv_business_desc)
    TextView tvBusinessDesc;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.rl_wx_pay)
    LinearLayout rlWxPay;
    @Bind(R.id.rl_zfb_pay)
    LinearLayout rlZfbPay;
    @Bind(R.id.ll_is_login)
    LinearLayout llIsLogin;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.rl_diy_business)
    RelativeLayout rlDiyBusiness;
    private UserInfoDataBody mUserInfoDataBody;
    private IPayable payManager;
    private FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean mLawyerBussinessBean;
    /**
     * Service price from the business bean. It is shown on the pay button, sent with the order
     * request, scaled for WeixinPay in OnOrderCreate and carried in the PayInfoEvent.
     */
    private double price;
    /**
     * Case id read from the "caseId" argument; it is passed as the last argument of the order
     * request.
     */
    private int refQuestion;
    /**
     * Order creation response kept by onMessage; paySuc and payFail read its result id, so they
     * rely on a successful response having been stored first.
     */
    private PhoneCaseData result;
    private LawyerSayServerceDialog dialog;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Order number and formatted creation time from that same response. Both stay null until
     * onMessage handles a successful code 224 reply, and OnOrderCreate and the pay events read
     * them.
     */
    private String mOrderNum;
    private String createTime;


    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable
                    ViewGroup container,
            @Nullable
                    Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_phone_consult, null);
        ButterKnife.bind(this, v);
        // Registering here pairs with the unregister in onDestroyView, so WXPayEvent results reach
        // onEvent only while the view exists.
        EventBus.getDefault().register(this);
        // Both boxes share this fragment as their listener so that onCheckedChanged can keep them
        // exclusive.
        cbWx.setOnCheckedChangeListener(this);
        cbZfb.setOnCheckedChangeListener(this);
        // Expects arguments holding a serializable "businessInfo" bean and an int "caseId". The
        // bean's price, name and content fill the button and headers, and the phone field is
        // prefilled from the stored user info.
        Bundle args = getArguments();
        mLawyerBussinessBean = (FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean) args.getSerializable("businessInfo");
        refQuestion = args.getInt("caseId");
        price = mLawyerBussinessBean.getPrice();
        btnPay.setText("立即支付[¥" + price + "]");
        tvBusinessName.setText(mLawyerBussinessBean.getBussinessName());
        tvBusinessDesc.setText(mLawyerBussinessBean.getContent());
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();//得到用户信息
        etPhoneNum.setText(mUserInfoDataBody.getPhoneNum());
        dialog = new LawyerSayServerceDialog(getActivity());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_prompt, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_prompt:
                dialog.show();
                break;
            case R.id.btn_pay:
                // Phone is checked before name, so with both fields empty only the phone prompt
                // appears.
                if (TextUtils.isEmpty(etPhoneNum.getText())) {
                    showToast("请输入一个手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText())) {
                    showToast("请输入您的称呼");
                    return;
                }
                // The progress dialog opened here is closed in onMessage, which hides it on every
                // message it receives.
                showProgressDialog("正在创建订单");
                // The third argument is a fixed 0 and the type code comes from CreatOrderUtil with
                // the application context. The reply returns through onMessage.
                mDataEngineContext.requestCreatPhoneConsult(price, etName.getText().toString(),
                        0, mLawyerBussinessBean.getUserID(), mLawyerBussinessBean.getBussinessID(),
                        mLawyerBussinessBean.getBussinessName(), etPhoneNum.getText().toString(),
                        CreatOrderUtil.getTypeCode(getActivity().getApplicationContext()), refQuestion);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other, so at most one is checked. Unchecking a box leaves
        // the other alone, so both may end up unchecked, which doPay treats as WeixinPay.
        switch (buttonView.getId()) {
            case R.id.cb_wx:
                if (isChecked) {
                    cbZfb.setChecked(false);
                }
                break;
            case R.id.cb_zfb:
                if (isChecked) {
                    cbWx.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Hidden before the switch, so any message code dismisses the dialog, not only 224.
        hideProgressDialog();
        switch (msg.what) {
            case 224:
                if (msg.obj != null) {
                    result = (PhoneCaseData) msg.obj;
                    if (result.isIsSuc()) {
                        mOrderNum = result.getResult().getOrderNum();
                        // The server creation date is reformatted by CommonUtils to the
                        // "yyyy-MM-dd HH:mm:ss" pattern and kept for the pay events.
                        createTime = CommonUtils.changeServerStringToGMTDate(result.getResult().getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                        // doPay runs only after mOrderNum is set, because OnOrderCreate puts the
                        // order number into the payment request.
                        doPay();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器请求出错");
                }
                break;
        }
    }


    private void doPay() {//用户选择了哪个支付方式
        // Only a checked cbZfb selects AliPay; every other state, including neither box checked,
        // goes to WeixinPay.
        if (cbZfb.isChecked()) {
            aliPay();
        } else {
            WeixinPay();
        }
    }

    /**
     * 支付宝回传Handler
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it is tied to
     * the looper of the thread that created the fragment. It delivers the background pay thread's
     * result back to that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by payManager.pay in aliPay; PayResult
                    // splits it into the status compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 延时一下再跳转付款结果界面
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Type 0 marks the AliPay path in the PayInfoEvent; onEvent passes
                                // 1 for WeixinPay.
                                paySuc(0);
                            }
                        }, 1000 * 1);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending status only shows a toast and posts no PayInfoEvent.
                            Toast.makeText(getActivity(), getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getActivity(), getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                            payFail(0);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 支付宝的调用方法
    public void aliPay() {
        // payManager must be set before OnOrderCreate runs, because that method branches on its
        // pay type.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();// 创建订单
        // 实例化支付 和 回调
        Runnable payRunnable = new Thread() {
            @Override
            public void run() {
                // Empty order content ends the attempt with a toast before payManager.pay is
                // called.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    // 调用支付宝支付接口
                    String result = payManager.pay(getActivity(), orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // The app is registered with KeyLibs.weixin_appId before the order is built and the prepay
        // id is requested.
        payManager.registerApp(getActivity(), KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        // 获取prepay_id,回调
        Runnable weixinpayRunnable = new Thread() {
            @Override
            public void run() {
                // The prepay id is fetched on the background thread. An empty id ends the attempt
                // with a toast; otherwise it is passed to pay, and the outcome later arrives as a
                // WXPayEvent in onEvent.
                String prepay_id = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(prepay_id)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(getActivity(), orderInfo, prepay_id);//调起微信app界面
                }
            }
        };
        Thread pay = new Thread(weixinpayRunnable);
        pay.start();
    }

    @Subscribe
    public void onEvent(WXPayEvent event) {
        hideProgressDialog();
        if (event.isSuccess()) {
            paySuc(1);
        } else {
            payFail(1);
        }
    }

    /**
     * 支付失败
     */
    private void payFail(int type) {
        PayInfoEvent inform;
        // Carries the failure flag, the creation time, the order number, the pay path type, the
        // price and the id from the stored response; the last value is a fixed 1.
        inform = new PayInfoEvent(false, createTime, mOrderNum, type, price, result.getResult().getId(), 1);
        EventBus.getDefault().post(inform);
    }


    /**
     * 支付成功
     */
    private void paySuc(int type) {
        PayInfoEvent inform;
        // Same fields as payFail, with the flag set to true.
        inform = new PayInfoEvent(true, createTime, mOrderNum, type, price, result.getResult().getId(), 1);
        EventBus.getDefault().post(inform);
    }

    public OrderInfo OnOrderCreate() {
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        OrderInfo orderInfo;
        // 根据支付方式获取生成订单参数
        if (payManager.getPayType() == PayType.WeixinPay) {
            // 微信支付
            String sumMoney = String.valueOf((int) Arith.mul(price, 100)).toString();// 提交服务器交易费用成分;
            orderInfo= payManager.buildOrderInfo("", "", Common.SERVER_HOST+ "/wxpay/Notify.aspx",mOrderNum,
                    mOrderTitle, sumMoney, "127.0.0.1");
        } else {
            //支付宝支付
            if(payManager.getPayType()==PayType.AliPay){
                // AliPay gets the title joined with the order number, the price as plain decimal
                // text and a notify address under Common.HOST.
                orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum, "",
                        Common.HOST+ "/alipay/Notify.aspx", mOrderNum, mOrderTitle, ""+price, "");
            }else{
                // Any other pay type yields an OrderInfo built from an empty string.
                orderInfo=new OrderInfo("");
            }
        }
        return orderInfo;
    }
}
