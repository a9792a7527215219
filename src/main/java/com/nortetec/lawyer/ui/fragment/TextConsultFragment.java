/*
 * Lets a user write a paid text question for a chosen lawyer business, attach uploaded photos,
 * dictate text by speech, and pay for it. onCreateView reads the business, lawyer and case id from
 * the arguments and wires the views. Photo picks and camera shots return through onActivityResult,
 * are uploaded, and each server reply is added to the photo adapter. Tapping pay creates the
 * question; onMessage then requests the amount, receives an order number and calls doPay, which
 * starts the payment on a background thread. Outcomes come back through mAliPayHandler or a
 * WXPayEvent and are reposted on EventBus as a PayInfoEvent built from resNew, createTime and
 * mOrderNum.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import android.widget.AdapterView;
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

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.activity.TextConsultActivity;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.eventbus.PayInfoEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.PhotosAdapter;
import com.nortetec.lawyer.ui.widget.ChooseImageDialog;
import com.nortetec.lawyer.ui.widget.LawyerSayServerceDialog;
import com.nortetec.lawyer.ui.widget.MyGridView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.CreatOrderUtil;
import com.nortetec.lawyer.util.JsonParser;
import com.nortetec.lawyer.util.MyLocationUtils;
import com.nortetec.lawyer.util.RealPathUtil;
import com.nortetec.lawyer.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the IEditAndPicHelper handed to ChooseImageDialog and as the checked-change listener
 * for both payment boxes.
 */
public class TextConsultFragment extends MyBaseFragment implements IEditAndPicHelper, CompoundButton.OnCheckedChangeListener {
    private static String TAG = TextConsultActivity.class.getSimpleName();
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.et_consult_content)
    EditText etConsultContent;
    @Bind(R.id.gv_photos)
    MyGridView gvPhotos;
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
    private PhotosAdapter adapter;
    private ChooseImageDialog chooseImageDialog;
    /**
     * The request-102 branch of onActivityResult decodes and uploads the file at this path, so the
     * picture must already be written here when that result arrives.
     */
    private String attachment = Common.getBasePath() + Common.IMAGE_CACHE_DIR + "attachment.jpg";
    private IPayable payManager;
    /**
     * Price from the business bean. It is sent to requestGold, placed in the order info, and
     * reported in every PayInfoEvent.
     */
    private double pricedb;
    private int refQuestion;//案件ID
    /**
     * Set from the message-99 result string. It is used as the order number in OnOrderCreate and
     * in both payment events.
     */
    private String mOrderNum;
    /**
     * Set in the message-97 success branch and carried in every PayInfoEvent.
     */
    private String createTime;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_business_desc)
    TextView tvBusinessDesc;
    @Bind(R.id.rl_diy_business)
    RelativeLayout rlDiyBusiness;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    private FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean mLawyerBussinessBean;
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfo;

    private SpeechRecognizer mIat;
    private SharedPreferences mSharedPreferences;
    private RecognizerDialog mIatDialog;
    /**
     * Dictation pieces keyed by the sn field of each result. Insertion order is kept, so
     * printResult joins them in arrival order, and a repeated sn replaces its earlier text in
     * place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private String mEngineType = SpeechConstant.TYPE_CLOUD;//引擎类型
    private LawyerSayServerceDialog dialog;

    /**
     * Holds the last code returned by startListening.
     */
    int ret = 0;
    /**
     * Text already in the edit box when dictation began. printResult puts it in front of the
     * recognized text, so dictation appends instead of replacing.
     */
    private String inputTextEdStr;
    /**
     * businessCode and isBusiness are passed unchanged to CreatOrderUtil.createOrder.
     */
    private int businessCode = 2;
    private int isBusiness = 1;
    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        // Shared by the dialog-less recognizer and the dialog. A code other than ErrorCode.SUCCESS
        // only shows a toast; the objects are still kept and used.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };


    /**
     * Used when the dialog preference is on. isLast is ignored, so every partial result rewrites
     * the edit box.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);

        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

    };


    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // Used when the dialog preference is off and mIat listens without a dialog.
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");

        }

        @Override
        public void onError(SpeechError error) {
            // Tips：
            // 错误码：10118(您没有说话)，可能是录音机权限被禁，需要提示用户打开应用的录音权限。
            // 如果使用本地功能（语音+）需要提示用户开启语音+的录音权限。
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            showTip("结束说话");
        }


        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            printResult(results);
        }


        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Shows a toast on every volume callback and logs the byte count of the audio data.
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so WXPayEvent reaches
        // onEvent only while the view exists.
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fragment_text_consult, null);
        ButterKnife.bind(this, rootView);
        // The arguments must carry "businessInfo", "lawyer_info" and "caseId". A missing bundle or
        // business bean makes the dereferences below throw.
        Bundle bundle = getArguments();
        mLawyerBussinessBean = (FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean) bundle.getSerializable("businessInfo");
        lawyerInfo = (FirstReplyInfoBean.LawyerInfoBean) bundle.getSerializable("lawyer_info");
        refQuestion = bundle.getInt("caseId");

        pricedb = mLawyerBussinessBean.getPrice();

        tvBusinessName.setText(mLawyerBussinessBean.getBussinessName());
        tvBusinessDesc.setText(mLawyerBussinessBean.getContent());

        // Both boxes share this listener, and onCheckedChanged keeps at most one of them checked.
        cbWx.setOnCheckedChangeListener(this);
        cbZfb.setOnCheckedChangeListener(this);

        chooseImageDialog = new ChooseImageDialog(getActivity(), this);
        adapter = new PhotosAdapter(getActivity());
        gvPhotos.setAdapter(adapter);
        // Only a tap on the last visible child acts. With fewer than 4 adapter items it opens
        // chooseImageDialog; otherwise a toast reports the limit.
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getChildCount() - 1) {
                    if (adapter.getCount() < 4) {
                        chooseImageDialog.show();
                    } else showToast("最多只能上传3张图片");
                }
            }
        });

        // 初始化无UI识别对象
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);

        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);

        // Settings store read by setParam and by the dialog toggle in onViewClicked.
        mSharedPreferences = getActivity().getSharedPreferences("com.nortetec.lawyer.iflytek.speech.setting", Activity.MODE_PRIVATE);
        dialog = new LawyerSayServerceDialog(getActivity());
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 carries a content Uri in data, which is resolved to a file path. An empty
        // path only shows a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                Uri originalUri = data.getData();        //图片Uri
                String realPathFromURI = RealPathUtil.getRealPathFromURI(getActivity(), originalUri);
                if (TextUtils.isEmpty(realPathFromURI)) {
                    showToast("图片选择失败");
                } else {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(realPathFromURI);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    String path = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                    // The upload posts the file as the multipart field imgFile and parses the
                    // reply as PostFileData. The progress dialog stays up until the callback runs.
                    if (!TextUtils.isEmpty(realPathFromURI)) {
                        showProgressDialog(getString(R.string.image_uploading), false);
                        Ion.with(getActivity())
                                .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                .setMultipartFile("imgFile", new File(realPathFromURI))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback() {
                                    @Override
                                    public void onCompleted(Exception e, Object result) {
                                        // An exception, a null reply or a reply of another type
                                        // are all reported as no response. The progress dialog is
                                        // hidden in both outcomes. Only a valid reply grows the
                                        // adapter, whose list is later sent with the order.
                                        if (e != null || result == null || !(result instanceof PostFileData)) {
                                            showToast("服务器无响应");
                                        } else {
                                            adapter.add((PostFileData) result);
                                        }
                                        hideProgressDialog();
                                    }
                                });
                    }
                    // Ion is given its own File for the upload, so the stream can be closed as
                    // soon as the request is queued.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            showProgressDialog(getString(R.string.image_uploading), false);
            Bitmap sourceBitmap = BitmapFactory.decodeFile(attachment);
            if (sourceBitmap == null) {
                hideProgressDialog();
                showToast("拍照失败");
            } else {
                Ion.with(getActivity())
                        .load(Common.LOCAL_IMAGE_HOST + "services/app_upload_image.ashx")
                        .setMultipartFile("imgFile", new File(attachment))
                        .as(PostFileData.class)
                        .setCallback(new FutureCallback() {
                            @Override
                            public void onCompleted(Exception e, Object result) {
                                if (e != null || result == null || !(result instanceof PostFileData)) {
                                    showToast("服务器无响应");
                                } else {
                                    adapter.add((PostFileData) result);
                                }
                                hideProgressDialog();
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the view fields before the listener and speech objects are
        // released. mIat and mIatDialog are created again on the next onCreateView.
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
            default:
                break;
        }
    }

    @OnClick({R.id.iv_voice, R.id.btn_pay, R.id.tv_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // The existing text is captured and mIatResults is cleared, so printResult appends
                // only this session's pieces to what was typed.
                inputTextEdStr = etConsultContent.getText().toString();
                FlowerCollector.onEvent(getActivity(), "iat_recognize");

                mIatResults.clear();
                // 设置参数
                setParam();

                // pref_key_iat_show defaults to true, which shows the dialog. When it is false,
                // mIat listens directly, and a nonzero ret is reported as a failure.
                boolean isShowDialog = mSharedPreferences.getBoolean(getString(R.string.pref_key_iat_show), true);
                if (isShowDialog) {
                    // 显示听写对话框
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    showTip(getString(R.string.text_begin));
                } else {
                    // 不显示听写对话框
                    ret = mIat.startListening(mRecognizerListener);
                    if (ret != ErrorCode.SUCCESS) {
                        showTip("听写失败,错误码：" + ret);
                    } else {
                        showTip(getString(R.string.text_begin));
                    }
                }
                break;
            case R.id.btn_pay:
                // The stored city name is turned into a code only when it is non-empty; otherwise
                // cityCode stays null and is passed as null.
                String city = (String) SharedPreferencesUtils.get(getActivity(), "city", "");
                String cityCode = null;
                if (!TextUtils.isEmpty(city)) {
                    cityCode = MyLocationUtils.getCityCodeByName(getActivity(), city);
                }

                // Empty content blocks the order. Otherwise the progress dialog stays up through
                // the follow-up steps in onMessage, which hide it on every failure.
                if (TextUtils.isEmpty(etConsultContent.getText().toString())) {
                    showToast("请输入您要咨询的问题");
                } else {
                    showProgressDialog("正在创建订单");
                    // createOrder receives 0L, the lawyer id, the typed text, cityCode,
                    // businessCode, isBusiness, the uploaded photo list, refQuestion and the
                    // business id.
                    mDataEngineContext.requestNewAddQuestion(CreatOrderUtil.createOrder(getActivity(), 0L, lawyerInfo.getLawyer_id(), etConsultContent.getText().toString(), cityCode, businessCode, isBusiness, adapter.getList(), refQuestion, mLawyerBussinessBean.getBussinessID()));
                }
                break;
            case R.id.tv_prompt:
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Kept past message 97 because payFail and paySuc read its question id. Both therefore assume
     * a successful result has been stored.
     */
    private AddAskReturnData resNew;

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // Proceeding needs a non-null obj, arg1 == 1 and isSuc(). Only then does the progress
            // dialog stay up with new text while requestGold gets the question id and pricedb.
            // Every other case hides it and shows a toast.
            case 97:
                if (msg.obj != null) {
                    resNew = (AddAskReturnData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (resNew.isSuc()) {
                            //提交成功后 ,请求设置交易金额
                            createTime = CommonUtils.changeServerStringToGMTDate(resNew.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                            showProgressDialog("正在设置金额");
                            mDataEngineContext.requestGold(resNew.getResult().getQuestion_id(), pricedb, false);
                        } else {
                            hideProgressDialog();
                            showToast(resNew.getMessage());
                        }
                    } else {
                        hideProgressDialog();
                        showToast("提交失败");
                    }
                } else {
                    hideProgressDialog();
                    showToast("提交失败");
                }
                break;
            case 99:
                // The progress dialog is hidden before any check. A non-empty result string
                // becomes mOrderNum and starts doPay, which shows no dialog of its own.
                hideProgressDialog();
                if (msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        if (!TextUtils.isEmpty(res.getResult())) {
                            mOrderNum = res.getResult();
                            doPay();
                        } else {
                            showToast("服务器返回出错");
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            default:
                break;
        }
    }

    /**
     * cbZfb checked leads to aliPay. Any other state, including neither box checked, leads to
     * WeixinPay.
     */
    private void doPay() {
        if (cbZfb.isChecked()) {
            aliPay();
        } else {
            WeixinPay();
        }
    }


    /**
     * Example: inputTextEdStr "Hi " with results sn "1" → "a", then sn "2" → "b", shows "Hi ab". A
     * later sn "2" → "c" shows "Hi ac". If the JSON fails to parse, sn stays null and the piece is
     * stored under the null key. The cursor is then moved to the end.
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
        etConsultContent.setSelection(etConsultContent.length());
    }

    private void showTip(String data) {
        showToast(data);
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // PARAMS is cleared first, so each call rebuilds every setting from the current
        // preferences. "en_us" sets English with no accent. Any other value, including the default
        // "mandarin", sets zh_cn and passes the value as the accent.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording path is built from the external storage directory, so writing it depends
        // on storage access.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * A Handler made with no Looper argument binds to the thread that creates the fragment, so
     * pay-thread results are handled there. The progress dialog is hidden for every message.
     */
    private Handler mAliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                paySuc(0);//支付宝支付
                            }
                        }, 1000);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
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

    public void aliPay() {
        // payManager must be set before OnOrderCreate, which branches on its pay type. An order
        // with empty content only shows a toast. Otherwise the result string of the blocking pay
        // call is sent to mAliPayHandler as SDK_PAY_FLAG.
        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();

        Thread payThread = new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    // 调用SDK支付
                    String resultstr = payManager.pay(getActivity(), orderInfo, "");
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = resultstr;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };

        // 必须异步调用
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        // The app is registered and the prepay id fetched off the calling thread. An empty id
        // shows a toast. pay returns nothing used here; the outcome comes later as a WXPayEvent to
        // onEvent.
        payManager.registerApp(getActivity(), KeyLibs.weixin_appId);   //微信appid注册

        final OrderInfo orderInfo = OnOrderCreate();

        Thread payThread = new Thread() {
            @Override
            public void run() {
                String prepayid = payManager.getPrepayId(orderInfo);   //微信prepayID获得
                if (TextUtils.isEmpty(prepayid)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(getActivity(), orderInfo, prepayid);
                }

            }
        };

        // 必须异步调用
        payThread.start();
    }

    /**
     * 微信支付回调
     *
     * @param ev 微信支付返回结果事件
     */
    @Subscribe
    public void onEvent(WXPayEvent ev) {
        // The payType argument is 1 for this path and 0 for the mAliPayHandler path, so
        // PayInfoEvent receivers can tell them apart.
        hideProgressDialog();
        if (ev.isSuccess())
            paySuc(1);//微信支付成功
        else
            payFail(1);//微信支付失败
    }

    private void  payFail(int payType) {
        // Builds the event from false, createTime, mOrderNum, payType, pricedb, the question id
        // from resNew, and 0. Because it reads resNew, it is valid only after message 97
        // succeeded; paySuc differs only in passing true.
        PayInfoEvent event = new PayInfoEvent(false, createTime, mOrderNum, payType, pricedb, resNew.getResult().getQuestion_id(), 0);
        EventBus.getDefault().post(event);
    }

    private void paySuc(int payType) {
        PayInfoEvent event = new PayInfoEvent(true, createTime, mOrderNum, payType, pricedb, resNew.getResult().getQuestion_id(), 0);
        EventBus.getDefault().post(event);
    }

    /**
     * 通用订单信息生成
     *
     */
    public OrderInfo OnOrderCreate() {

        // Needs payManager set, which aliPay and WeixinPay do before calling it. A pay type other
        // than the two handled gives OrderInfo("") with no content.
        String mOrderTitle = this.getString(R.string.title_ask_lawyer);

        OrderInfo tmpOrderInfo;
        if (payManager.getPayType() == PayType.WeixinPay) {
            // The price is scaled by 100 and truncated by the int cast. For example, a product of
            // 1999.0 from pricedb 19.99 gives "1999", and a fractional product such as 1998.9999
            // would give "1998".
            String sumMoney = String.valueOf((int) Arith.mul(pricedb, 100)).toString();//交易总金额（分）
            tmpOrderInfo = payManager.buildOrderInfo("",
                    "",
                    Common.SERVER_HOST + "/wxpay/Notify.aspx",      //接收支付异步通知后台地址
                    mOrderNum,           //订单号
                    mOrderTitle,
                    sumMoney,               //交易总金额
                    "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            // This path passes pricedb as written, so 19.9 becomes "19.9". The content field joins
            // the title and the order number.
            tmpOrderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum,             //订单内容
                    "",
                    Common.HOST + "/alipay/Notify.aspx",        //接收支付异步通知后台地址
                    mOrderNum,           //订单号
                    mOrderTitle,           //商品名称
                    pricedb + "",               //交易总金额
                    "");
        } else {
            tmpOrderInfo = new OrderInfo("");
        }

        return tmpOrderInfo;
    }
}
