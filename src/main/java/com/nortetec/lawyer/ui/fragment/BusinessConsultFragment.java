/*
 * Runs a paid consultation form for one lawyer business item. onCreateView reads the item and a
 * case id from the arguments, shows the name, description and price, and prefills the phone. The
 * voice icon dictates text into the content box through the iFlytek recognizer. The pay button
 * validates the form and requests an order; the reply, handled in onMessage, stores the order
 * number, creation time and result, then starts Alipay or WeChat payment. Alipay results come back
 * on a background thread through mAliPayHandler, and WeChat results through an EventBus
 * WXPayEvent. Both are re-posted as a PayInfoEvent, which reads the state onMessage stored, so the
 * order reply must arrive before any payment outcome.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.LawCaseEntrustData;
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
import com.nortetec.lawyer.ui.widget.MyGridView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.CreatOrderUtil;
import com.nortetec.lawyer.util.JsonParser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:业务咨询
 * name: BusinessConsultFragment
 */

public class BusinessConsultFragment extends MyBaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag for the recognizer callbacks.
     */
    private static String TAG = BusinessConsultFragment.class.getSimpleName();

    /**
     * Message code that mAliPayHandler answers by toasting a check result with msg.obj appended.
     */
    private static final int SDK_CHECK_FLAG = 2;

    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_business_desc)
    TextView tvBusinessDesc;
    @Bind(R.id.rl_diy_business)
    RelativeLayout rlDiyBusiness;
    @Bind(R.id.et_consult_content)
    EditText etConsultContent;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.gv_photos)
    MyGridView gvPhotos;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.ll_is_login)
    LinearLayout llIsLogin;
    /**
     * The two pay checkboxes are kept mutually exclusive by onCheckedChanged. doPay picks Alipay
     * only when cbZfb is checked, so WeChat is used whenever cbZfb is unchecked, even if cbWx is
     * unchecked too.
     */
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.rl_wx_pay)
    LinearLayout rlWxPay;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.rl_zfb_pay)
    LinearLayout rlZfbPay;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Shown when tvPrompt is tapped.
     */
    private LawyerSayServerceDialog dialog;

    /**
     * Taken from the "businessInfo" argument. It supplies the price, the user ID, the business ID
     * and the name sent with the order request.
     */
    private FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean mLawyerBussinessBean;
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Read once in onCreateView and reused for the button label, the order request, the order info
     * and both pay events.
     */
    private double price;
    /**
     * The "caseId" argument; getInt yields 0 if it is absent. It is sent as text as the last
     * argument of the order request.
     */
    private int refQuestion;
    /**
     * Set only after a successful order reply, and carried into PayInfoEvent.
     */
    private String createTime;
    /**
     * Replaced on every non-null order reply; payFail and paySuc read its result id.
     */
    private LawCaseEntrustData result;
    /**
     * Order number from the successful reply, used as the order number in OnOrderCreate.
     */
    private String mOrderNum;
    // 从语音转文字布局
    int ret = 0; // 函数调用返回值
    private SpeechRecognizer mIat;  // 语音识别器
    private RecognizerDialog mIatDialog;    // 语音识别结果对话框
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = "cloud"; // 引擎类型
    /**
     * Named preference file holding the dialog flag and the recognizer settings read in setParam.
     */
    private SharedPreferences mSharedPreferences; // 缓存

    /**
     * 支付信息
     */
    private IPayable payManager;
    /**
     * Message code for an Alipay result string sent from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Snapshot of the content box taken when dictation starts. printResult always rebuilds the
     * text from this snapshot, so each new segment rewrites the box instead of appending to text
     * already added.
     */
    private String inputTextEdStr; // 输入框中的内容

    /**
     * Requires arguments holding a serializable "businessInfo". Views are bound before any of them
     * are touched, and EventBus registration here lets onEvent receive WXPayEvent. A price of 99.0
     * labels the button with "¥99.0".
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_business, null);
        ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // 从语音转文字初化
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        mSharedPreferences = getActivity().getSharedPreferences("com.nortetec.lawyer.iflytek.speech.setting", Activity.MODE_PRIVATE);

        Bundle bundle = getArguments();
        mLawyerBussinessBean = (FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean)
                bundle.getSerializable("businessInfo");
        price = mLawyerBussinessBean.getPrice();
        refQuestion = bundle.getInt("caseId");

        btnPay.setText("立即支付[¥"+ price +"]");
        tvBusinessName.setText(mLawyerBussinessBean.getBussinessName());
        tvBusinessDesc.setText(mLawyerBussinessBean.getContent());
        cbWx.setOnCheckedChangeListener(this);
        cbZfb.setOnCheckedChangeListener(this);
        // Prefills the phone from the stored user info; the name field is left empty.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        etPhoneNum.setText(mUserInfoDataBody.getPhoneNum());
        dialog = new LawyerSayServerceDialog(getActivity());
        return view;
    }

    /**
     * Releases what onCreateView set up: unbinds the views, unregisters from EventBus, dismisses
     * the dictation dialog, and cancels the recognizer before destroying it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (null != mIatDialog) {
            mIatDialog.dismiss();
        }
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    @OnClick({R.id.iv_voice, R.id.btn_pay, R.id.tv_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // Taken before the dialog or listening starts, so the recognized text is appended
                // to what was already typed.
                inputTextEdStr = etConsultContent.getText().toString();
                // 语音输入
                // 移动数据分析，收集开始听写事件
                FlowerCollector.onEvent(getActivity(), "iat_recognize");
                // Clears segments from an earlier dictation so they are not joined again.
                mIatResults.clear();
                // 设置参数
                setParam();

                // Defaults to true: the dialog is used unless the preference is stored as false.
                boolean isShowDialog = mSharedPreferences.getBoolean(getString(R.string.pref_key_iat_show), true);
                if (isShowDialog) {
                    // 显示听写对话框
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    showTip(getString(R.string.text_begin));
                } else {
                    // 不显示听写对话框
                    ret = mIat.startListening(mRecognizerListener);
                    if (ret != 0) {
                        showTip("听写失败,错误码：" + ret);
                    } else {
                        showTip(getString(R.string.text_begin));
                    }
                }
                break;
            case R.id.btn_pay:
               // Checks content, then phone, then name. The first empty field gets a toast and no
               // request is sent.
               if (TextUtils.isEmpty(etConsultContent.getText())){
                   showToast("请输入您需要律师完成的事务");
               } else if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                   showToast("请输入您的电话号码");
               } else if (TextUtils.isEmpty(etName.getText().toString())) {
                   showToast("请输入您的称呼");
               }else {
                   // Hidden again when onMessage handles message 217.
                   showProgressDialog("正在创建订单");
                   // Price, business ID and case id are sent as strings. The reply is expected in
                   // onMessage as message 217.
                   mDataEngineContext.requestCreateApp(86,
                           etConsultContent.getText().toString(), mLawyerBussinessBean.getUserID(),
                           "" + price, CreatOrderUtil.getTypeCode(getActivity()),
                           etPhoneNum.getText().toString(), 0, ""+ mLawyerBussinessBean.getBussinessID(),
                           mLawyerBussinessBean.getBussinessName(), ""+ refQuestion);
               }
                break;
            case R.id.tv_prompt:
                dialog.show();
                break;
        }
    }

    /**
     * A non-null reply is a LawCaseEntrustData. On success, the order number and creation time are
     * stored before doPay because OnOrderCreate and the pay events read them; otherwise the server
     * message, or a generic error when there is no object, is toasted.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 217:
                hideProgressDialog();
                if (msg.obj != null){
                    result = (LawCaseEntrustData) msg.obj;
                    if (result.isIsSuc()){
                        mOrderNum = result.getResult().getOrderNum();
                        createTime = CommonUtils.changeServerStringToGMTDate(result.getResult().getCreateDate(),
                                "yyyy-MM-dd HH:mm:ss");
                        doPay();
                    }else {
                        showToast(result.getMessage());
                    }
                }else {
                    showToast("服务器请求出错");
                }
                break;
        }
    }

    /**
     * 开始支付
     */
    private void doPay() {
        // With cbZfb checked the Alipay path runs; in every other case the WeChat path runs.
        if (cbZfb.isChecked()){
            aliPay();
        }else {
            WeixinPay();
        }
    }

    /**
     * Reacts only when a box is checked: checking one unchecks the other, but unchecking one
     * leaves the other as it is.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()){
            case R.id.cb_wx:
                if(b){
                    cbZfb.setChecked(false);
                }
                break;
            case R.id.cb_zfb:
                if (b){
                    cbWx.setChecked(false);
                }
                break;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so results
     * sent from the pay thread are handled there.
     */
    private Handler mAliPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The progress dialog is hidden for every message, whatever its code.
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔交易是否真实成功，需要依赖商户的后台服务器向支付宝发出查询请求进行进一步确认。
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 通知页面更新
                                paySuc(0);
                            }
                        }, 1000);
                    } else {
                        // 该笔交易是否真实成功，需要依赖商户的后台服务器向支付宝发出查询请求进行进一步确认。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), getString(R.string.toast_pay_result_sure_ing),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other status counts as a failure and posts payFail(0).
                            Toast.makeText(getActivity(), getString(R.string.toast_payfor_failed),
                                    Toast.LENGTH_SHORT).show();

                            payFail(0);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), getString(R.string.toast_check_result)+ msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void aliPay() {
        // payManager must be set before OnOrderCreate, which branches on its pay type.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();

        // 支付工作必须异步，否则主线程被阻塞
        new Thread() {
            public void run() {
                // Empty order content gets a toast, and no result message is sent.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    // pay runs on this worker thread, and its result string goes to mAliPayHandler
                    // as an SDK_PAY_FLAG message.
                    String result = payManager.pay(getActivity(), orderInfo, "");

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }

            }
        }.start();
    }

    private void WeixinPay() {
        // As with aliPay, the pay type is set first so OnOrderCreate builds the WeChat form of the
        // order; the app is registered before any pay call.
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // 将应用程序注册到微信
        payManager.registerApp(getActivity(), KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();

        // 支付工作必须异步，否则主线程被阻塞
        new Thread() {
            public void run() {
                // The prepay id is fetched on the worker thread. An empty id gets a toast;
                // otherwise pay is started, and its outcome arrives later as a WXPayEvent.
                String prepayId = payManager.getPrepayId(orderInfo);

                if (TextUtils.isEmpty(prepayId)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    // 调用微信查询授权页面
                    payManager.pay(getActivity(), orderInfo, prepayId);
                }
            }
        }.start();
    }

    /**
     * Maps the WeChat outcome to paySuc(1) or payFail(1), using type 1 for WeChat.
     */
    @Subscribe
    public void onEvent(WXPayEvent event){
        hideProgressDialog();
        if (event.isSuccess()){
            paySuc(1);
        }else {
            payFail(1);
        }
    }

    /**
     * 支付失败
     * @param type 0支付宝,1微信
     */
    private void payFail(int type) {
        // Packs the failure flag, creation time, order number, pay type, price and result id into
        // one event. It needs the result stored by onMessage.
        PayInfoEvent payInfoEvent = new PayInfoEvent(false,createTime, mOrderNum, type, price, result.getResult().getId(), 2);
        EventBus.getDefault().post(payInfoEvent);
    }

    /**
     * 支付成功
     * @param type 0支付宝,1微信
     */
    private void paySuc(int type) {
        // Same fields as payFail, with the success flag set to true.
        PayInfoEvent payInfoEvent = new PayInfoEvent(true, createTime, mOrderNum, type, price, result.getResult().getId(), 2);
        EventBus.getDefault().post(payInfoEvent);
    }

    /*************************从语音转文字回调**********************************/

    /**
     * 语音识别回调 转文字
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // Toasts the level on every volume change and logs the size of the audio chunk.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        // Every result, partial or last, goes to printResult; isLast is not checked, so segments
        // keep piling up in mIatResults.
        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            Log.d(TAG, result.getResultString());
            printResult(result);
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Shared by the recognizer and the dialog; only a nonzero init code is reported.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // Dialog results follow the same path as listener results.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }
    };

    /**
     * Extracts the text with JsonParser and the sn with optString, then joins all stored segments
     * after the snapshot. With the snapshot "Hi " and segments "need" and " help", the box shows
     * "Hi need help". If the JSON fails to parse, sn stays null and the text is stored under the
     * null key.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        etConsultContent.setText(inputTextEdStr + resultBuffer.toString());
        // Moves the cursor to the end of the rebuilt text.
        etConsultContent.setSelection(etConsultContent.length());
    }

    private void showTip(final String str) {
        showToast(str);
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // "en_us" selects English with no accent. Any other value selects Chinese and passes the
        // stored value, "mandarin" by default, as the accent.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // The audio is saved as a wav file under external storage.
        mIat.setParameter("asr_audio_path",  Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 生成订单信息
     * @return
     */
    public OrderInfo OnOrderCreate() {
        // Needs payManager already set by aliPay or WeixinPay, and mOrderNum from the order reply.
        String mOrderTitle = getString(R.string.title_ask_lawyer);
        String mOrderNo = mOrderNum;

        // The plain double text of the price, e.g. "12.5", used for Alipay.
        String mOrderTotalPrice = "" + price;

        String orderBackUrl;
        String sening_info;

        // Returned unchanged when the pay type is neither WeChat nor Alipay.
        OrderInfo orderInfo = new OrderInfo("");
        double price_temp;
        // WeChat takes the amount in fen as an integer string and uses the SERVER_HOST notify
        // address.
        if (payManager.getPayType() == PayType.WeixinPay) {
            orderBackUrl = Common.SERVER_HOST + "/wxpay/Notify.aspx";
            sening_info = "127.0.0.1";
            price_temp = Arith.mul(price, 100.0);
            // The int cast drops any fraction of the product, so 1250.0 becomes 1250 and is sent
            // as "1250".
            int sumMoney = (int) price_temp;// 获得价格分
            String wxSumMoney = String.valueOf(sumMoney).toString();// 获得价格分

            orderInfo = payManager.buildOrderInfo("", "", orderBackUrl, mOrderNo, mOrderTitle, wxSumMoney, sening_info);
        } else if (payManager.getPayType() == PayType.AliPay) {
            // Alipay uses the HOST notify address and the yuan price string as it is.
            orderBackUrl = Common.HOST + "/alipay/Notify.aspx";

            // The order subject is the title followed directly by the order number.
            orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNo, "", orderBackUrl, mOrderNo, mOrderTitle,
                    mOrderTotalPrice, "");
        }
        return orderInfo;
    }
}
