/*
 * Shows the order number and time of a failed payment and lets the user retry it with Alipay or
 * WeChat Pay. The chosen channel sets payManager, builds an OrderInfo through OnOrderCreate and
 * calls payManager on a background thread. Alipay's result returns as a message to mAliPayHandler,
 * while WeChat's arrives later as a WXPayEvent on the event bus. Both success paths end in paySuc,
 * which flags the shared PayInfoEvent and posts it.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.eventbus.PayInfoEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.widget.ChoosePayTypeDialog;
import com.nortetec.lawyer.util.Arith;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * @描述 支付失败的界面Fragment
 */
public class PayFailFragment extends MyBaseFragment {
    @Bind(R.id.succe_order)
    TextView succeOrder;
    @Bind(R.id.succe_time)
    TextView succeTime;
    @Bind(R.id.btn_re_pay)
    Button btnRePay;

    /**
     * paySuc flags and reposts this same object read from the "payInfo" argument.
     */
    private PayInfoEvent payInfoEvent;
    //参数
    private IPayable payManager;
    private double price;
    private String createTime;
    private String mOrderNum;


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the fragment
     * and handleMessage runs there, not on the pay thread that sends SDK_PAY_FLAG.
     */
    private Handler mAliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // PayResult parses the raw string returned by payManager.pay; only its status
                    // decides the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                 //判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //延迟1秒后处理支付成功
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                paySuc(0);
                            }
                        }, 1000);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000" 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(getActivity(), getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();

                            payFail(0);
                        }


                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), getString(R.string.toast_check_result) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pay_fail, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onEvent receives WXPayEvent only
        // while the view and its bound fields exist.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
    private void initData() {
        // Precondition: the arguments must hold a PayInfoEvent under "payInfo". This must run
        // after ButterKnife.bind because it fills the bound text views.
        payInfoEvent = (PayInfoEvent) getArguments().getSerializable("payInfo");
        price = payInfoEvent.getPrice();
        createTime = payInfoEvent.getCreateTime();
        mOrderNum = payInfoEvent.getOrderNum();
        succeOrder.setText(payInfoEvent.getOrderNum());
        succeTime.setText(payInfoEvent.getCreateTime());



    }

    @OnClick(R.id.btn_re_pay)
    public void onViewClicked() {

        ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(getActivity(), new ChoosePayTypeDialog.OnPayListener() {
            @Override
            public void zfbPay() {
                aliPay();
            }

            @Override
            public void WXPay() {
                WeixinPay();
            }
        });
        dialog.show();
    }

    /************************************
     * 支付宝支付
     ********************************************/

    public void aliPay() {
        // payManager must be set before OnOrderCreate, which reads its pay type to choose the
        // Alipay order format.
        payManager = PaysFactory.GetInstance(PayType.AliPay);


        final OrderInfo orderInfo = OnOrderCreate();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // An empty order content stops the attempt before payManager.pay is called, so no
                // message reaches mAliPayHandler.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                    return;

                }


                // The string returned here is handed to mAliPayHandler as SDK_PAY_FLAG, moving
                // result handling off this worker thread.
                String content = payManager.pay(getActivity(), orderInfo, "");
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = content;
                mAliPayHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }


    /************************************
     * 微信支付
     ********************************************/

    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // Registration with the WeChat app id comes before the order is built and a prepay id is
        // requested.
        payManager.registerApp(getActivity(), KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        /**
         *
         *
         * 以下要在子线程中执行，否则会阻塞主线程
         *
         * */
        new Thread() {
            @Override
            public void run() {

                // An empty prepay id aborts; otherwise the id becomes pay's third argument, and
                // the outcome is reported later through onEvent, not returned here.
                String ret = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(ret)) {
                    showToast(getString(R.string.order_gen_error));
                    return;

                }

                payManager.pay(getActivity(), orderInfo, ret);

            }
        }.start();


    }

    @Subscribe
    public void onEvent(WXPayEvent wxPayEvent) {
        hideProgressDialog();
        if (wxPayEvent.isSuccess()) {

            paySuc(1);


        } else {
            payFail(1);
        }
    }

    private void payFail(int payType) {
    }

    private void paySuc(int payType) {
        // Sets the flag on the shared object before posting it, so subscribers receive the order
        // details with success already marked.
        payInfoEvent.setSuc(true);
        EventBus.getDefault().post(payInfoEvent);
    }

    public OrderInfo OnOrderCreate() {
        String mOrderTitle = getString(R.string.title_ask_lawyer);

        OrderInfo orderInfo = null;
        if (this.payManager.getPayType() == PayType.WeixinPay) {
            //微信支付以分为单位，金额以字符串传入
            String wxSumMoney = String.valueOf((int) (Arith.mul(price, 100))).toString();
            orderInfo = this.payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx",
                    mOrderNum, mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (this.payManager.getPayType() == PayType.AliPay) {
            // Alipay gets the amount as the double's own text, so a price of 12.5 is sent as
            // "12.5"; the first argument joins title and order number.
            orderInfo = this.payManager.buildOrderInfo(mOrderTitle + mOrderNum, "",
                    Common.HOST + "/alipay/Notify.aspx",
                    mOrderNum, mOrderTitle, "" + price, "");
        } else {
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }

}
