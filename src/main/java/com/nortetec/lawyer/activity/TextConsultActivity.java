/*
 * Runs the text consultation screen: the user types or dictates a question through the iFlytek
 * recognizer, adds uploaded photos, picks a price and a payment method, and pays. The pay button
 * sends the question through mDataEngineContext, either as a logged-in request or as a guest
 * request that also carries name, phone and SMS code. Replies come back to onMessage, keyed by
 * message id; a successful submit calls requestGold with the question id and price, and a later
 * reply that carries an order number starts doPay. The payment itself runs on a background thread.
 * The Ali result comes back through mAliPayHandler and the Weixin result through a WXPayEvent on
 * EventBus, and both paths end in paySuc or payFail. When the user leaves with unsent text, the
 * text can be saved as a UserAddAskCache draft and is put back into the field on the next open.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.AskPriceData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.NoLoginTextConsultData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserAddAskCache;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.PhotosAdapter;
import com.nortetec.lawyer.ui.widget.ChooseImageDialog;
import com.nortetec.lawyer.ui.widget.InputDialog;
import com.nortetec.lawyer.ui.widget.LawyerSayServerceDialog;
import com.nortetec.lawyer.ui.widget.MyGridView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.CreatOrderUtil;
import com.nortetec.lawyer.util.GlideRoundTransform;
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
import org.litepal.crud.DataSupport;

/**
 * 文字咨询
 */
public class TextConsultActivity extends BaseActivity implements IEditAndPicHelper, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    private static String TAG = TextConsultActivity.class.getSimpleName();

    /**
     * Codes for messages posted to mAliPayHandler: aliPay's thread posts SDK_PAY_FLAG, and the
     * handler also has a branch for SDK_CHECK_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.et_consult_content)
    EditText etConsultContent;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    /**
     * Declared as a Button; this is the view that sends the SMS code, and it is handed to
     * TimerCount after a send succeeds.
     */
    @Bind(R.id.tv_identify_code)
    Button tvIdentifyCode;
    @Bind(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @Bind(R.id.tv_other_price)
    TextView tvOtherPrice;
    /**
     * The three preset price buttons. setPrice writes each label as the price followed by 元, and
     * setButtonText strips that suffix off again when a preset is picked.
     */
    @Bind(R.id.number_1)
    RadioButton number1;
    @Bind(R.id.number_2)
    RadioButton number2;
    @Bind(R.id.number_3)
    RadioButton number3;
    @Bind(R.id.number_chose)
    RadioGroup numberChose;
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
    @Bind(R.id.gv_photos)
    MyGridView gvPhotos;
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
    @Bind(R.id.rl_lawyer_info)
    RelativeLayout rlLawyerInfo;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_business_desc)
    TextView tvBusinessDesc;
    @Bind(R.id.rl_diy_business)
    RelativeLayout rlDiyBusiness;
    @Bind(R.id.rl_mark)
    RelativeLayout rlMark;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.iv_help)
    ImageView ivHelp;
    @Bind(R.id.iv_active)
    ImageView ivActive;
    @Bind(R.id.image)
    ImageView image;

    /**
     * Non-null means a user is logged in. onCreate reads it once and sets isLogin from it, and
     * isLogin then picks which submit request the pay button sends.
     */
    private UserInfoDataBody mUserInfoDataBody;
    private boolean isLogin = false;
    /**
     * True when a lawyer came in through the intent; it stops setPrice from overwriting the price
     * that came with that lawyer.
     */
    private boolean isDirection = false;
    /**
     * Stays 0 when no lawyer was passed in; both submit paths send it as it is.
     */
    private long lawyerUserId = 0;    //律师UserID
    private LawyerInfoData.ResultBean lawyerInfoData;
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfoBean;
    private int businessId = 0;         //部门ID
    private String businessName = null;  //部门名
    private String businessDesc = null;   //部门描述
    private int businessCode = 0; //0:普通的咨询,2:指定律师的咨询
    /**
     * 1 when the intent carried a nonzero businessId, otherwise 0; it is passed to createOrder in
     * the logged-in submit.
     */
    private int isBusiness = 0;


    private InputDialog inputDialog;
    /**
     * Filled by setPrice from an AskPriceBody. Without a lawyer, lowestQuestionPrice becomes the
     * lower limit of inputDialog.
     */
    private double lowestQuestionPrice;
    private double questionPrizeOne;
    private double questionPrizeTwo;
    private double questionPrizeThree;
    private SharedPreferences mSharedPreferences;
    /**
     * Fixed file path that onActivityResult reads for request code 102 and then uploads.
     */
    private String attachment = Common.getBasePath() + Common.IMAGE_CACHE_DIR + "attachment.jpg";
    private int questionId = 0;
    /**
     * Current price. It starts at 20 and every setButtonText call replaces it. It is sent by the
     * guest submit, requestGold, OnOrderCreate and both result screens.
     */
    private double pricedb = 20;
    /**
     * Passed unchanged to PaySucActivity and PayFailActivity.
     */
    private int orderType = 0;

    /**
     * Copy of the question text taken when dictation starts. printResult appends the recognized
     * text to this copy, not to the live field, so each new result rewrites the whole field and
     * nothing is appended twice.
     */
    private String inputTextEdStr;
    /**
     * Id of the last SMS request; sendLoginSms cancels it before starting a new one.
     */
    private int mRequestsendLoginSmsId;
    private String createTime;
    private int orderId;
    private AddAskReturnData resNew;
    /**
     * Order number taken from the case 99 reply. OnOrderCreate and the result screens read it, so
     * doPay must not run before it is set.
     */
    private String mOrderNum;
    private PhotosAdapter adapter;
    /**
     * Draft row read in onCreate. If it exists, the draft table is emptied after a successful
     * submit, and again before a new draft is saved.
     */
    private UserAddAskCache userAddAskCacheStr;

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * Set by aliPay or WeixinPay just before OnOrderCreate, which reads its pay type.
     */
    private IPayable payManager;
    private ChooseImageDialog chooseImageDialog;
    private AskPriceBody mAskPriceBody;

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any nonzero code means the recognizer failed to start; the code is logged and shown
            // to the user.
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            // Partial and final results both go through printResult; isLast is ignored, so the
            // field updates as each result arrives.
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
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Called again and again while recording, so a toast with the current volume is shown
            // each time.
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }


        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * Return code of startListening; anything but 0 is shown as an error code.
     */
    int ret = 0; // 函数调用返回值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_consult);
        // Pairs with the unregister in onDestroy; without it, onEvent never gets the WXPayEvent
        // that reports the Weixin result.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        inputDialog = new InputDialog(this);
        // A typed amount unchecks all three presets and resets ivActive to consult_icon_12.
        // setButtonText parses the text, so text that is not a number makes Double.valueOf throw.
        inputDialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void commit(String text) {
                setButtonText(text);
                number1.setChecked(false);
                number2.setChecked(false);
                number3.setChecked(false);
                ivActive.setImageDrawable(getResources().getDrawable(R.drawable.consult_icon_12));
            }
        });
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        //有可能从指定的律师进来
        lawyerInfoData = (LawyerInfoData.ResultBean) getIntent().getSerializableExtra("lawyerInfo");
        lawyerInfoBean = (FirstReplyInfoBean.LawyerInfoBean) getIntent().getSerializableExtra("lawyerInfo1");
        // The lawyer can arrive as either of two extras, and lawyerInfo is tried first; with
        // neither, the screen is a general consultation.
        if (lawyerInfoData == null && lawyerInfoBean == null) {
            notDirection();
        } else {
            isDirection();

        }
        if (mUserInfoDataBody != null) {
            isLogin();
        } else {
            noLogin();
        }
        // Must run after the lawyer setup. With a lawyer, isDirection is already true, so the
        // presets only change their labels and do not replace the intent's price; with intent
        // price 50, the button stays at 50.0.
        mAskPriceBody = mDataEngineContext.getSysPrice();
        setPrice(mAskPriceBody);
        cbWx.setOnCheckedChangeListener(this);
        cbZfb.setOnCheckedChangeListener(this);
        chooseImageDialog = new ChooseImageDialog(this, this);
        adapter = new PhotosAdapter(this);
        gvPhotos.setAdapter(adapter);
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell acts. The chooser opens while adapter.getCount() is
                // below 4; at 4, a toast says at most 3 images.
                if (position == parent.getChildCount() - 1) {
                    if (adapter.getCount() < 4) {
                        chooseImageDialog.show();
                    } else {
                        TextConsultActivity.this.showToast("最多只能上传3张图片");
                    }
                }
            }
        });
        userAddAskCacheStr = DataSupport.findFirst(UserAddAskCache.class);
        // The saved draft text is put back only when questionId is 0 and a draft row exists.
        if (this.questionId == 0 && userAddAskCacheStr != null) {
            etConsultContent.setText(userAddAskCacheStr.getAskContent());
        }
        // number2 also gets its own listener, on top of the group listener set in notDirection;
        // only this listener switches ivActive to consult_icon_13.
        number2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (number2.isChecked()) {
                    setButtonText(number2.getText().toString());
                    number1.setChecked(false);
                    number3.setChecked(false);
                    ivActive.setImageDrawable(getResources().getDrawable(R.drawable.consult_icon_13));
                }
            }
        });

        //初始化语音
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // These stored dictation settings are read by setParam and by the iv_voice click.
        mSharedPreferences = getSharedPreferences("com.nortetec.lawyer.iflytek.speech.setting",
                MODE_PRIVATE);


    }


    //无方向
    private void notDirection() {
        // Only the general mode registers the group listener; the lawyer mode hides the group and
        // does not register it.
        this.businessCode = 0;
        this.isDirection = false;
        rlLawyerInfo.setVisibility(View.GONE);
        numberChose.setOnCheckedChangeListener(this);
    }

    //指定方向
    private void isDirection() {
        this.businessCode = 2;
        this.isDirection = true;
        rlLawyerInfo.setVisibility(View.VISIBLE);
        numberChose.setVisibility(View.GONE);
        rlMark.setVisibility(View.GONE);
        // The same fields are read from whichever lawyer object was passed. The location line
        // joins city and years, for example Beijing|8年.
        if (lawyerInfoData != null) {
            Glide.with(this).load(lawyerInfoData.getAvatar()).error(R.drawable.new_lscz_icon26)
                    .transform(new GlideRoundTransform(this, 3)).into(ivAvatar);
            tvLawyerName.setText(lawyerInfoData.getLawyer_name());
            tvLocationAndExp.setText(lawyerInfoData.getCity_name() + "|" + lawyerInfoData.getExperience_years() + "年");
            tvCompany.setText(lawyerInfoData.getCompany_name());
            showPro(tvFirstProfession, lawyerInfoData.getFirst_profession());
            showPro(tvSecondProfession, lawyerInfoData.getSecond_profession());
            showPro(tvThirdProfession, lawyerInfoData.getProfession3());

            this.lawyerUserId = lawyerInfoData.getLawyer_id();
        } else {
            Glide.with(this).load(lawyerInfoBean.getAvatar()).error(R.drawable.new_lscz_icon26)
                    .transform(new GlideRoundTransform(this, 3)).into(ivAvatar);
            tvLawyerName.setText(lawyerInfoBean.getLawyer_name());
            tvLocationAndExp.setText(lawyerInfoBean.getCity_name() + "|" + lawyerInfoBean.getExperience_years() + "年");
            tvCompany.setText(lawyerInfoBean.getCompany_name());
            showPro(tvFirstProfession, lawyerInfoBean.getFirst_profession());
            showPro(tvSecondProfession, lawyerInfoBean.getSecond_profession());
            showPro(tvThirdProfession, lawyerInfoBean.getProfession3());
            this.lawyerUserId = lawyerInfoBean.getLawyer_id();

        }
        // A missing or zero price keeps pricedb at 20 and leaves the button text as it was. A
        // price of 50.0 becomes the dialog's minimum and the button reads 立即支付[¥50.0].
        double price = getIntent().getDoubleExtra("price", 0);
        if (price != 0) {
            inputDialog.setLowPrice(price);
            setButtonText(price + "");
        }
        businessId = getIntent().getIntExtra("businessId", 0);
        businessName = getIntent().getStringExtra("businessName");
        businessDesc = getIntent().getStringExtra("businessDesc");
        if (!TextUtils.isEmpty(businessName)) {
            rlDiyBusiness.setVisibility(View.VISIBLE);
            tvBusinessName.setText(businessName);
            tvBusinessDesc.setText(businessDesc);
        } else {
            rlDiyBusiness.setVisibility(View.GONE);
        }
        // Any nonzero businessId turns isBusiness on, even when businessName is empty and the
        // business row is hidden.
        if (businessId != 0) {
            isBusiness = 1;
        } else {
            isBusiness = 0;
        }
    }

    //未登录
    private void noLogin() {
        isLogin = false;
    }

    //登录了
    private void isLogin() {
        isLogin = true;
        llPersonInfo.setVisibility(View.GONE);
    }

    private void showPro(TextView textView, String text) {
        // Hides the label when the value is null or empty. A non-empty value sets the text but
        // leaves visibility alone, so the label keeps the visibility it has in the layout.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 carries a picked image as a Uri, which is first turned into a file path; a null
        // or empty path shows a failure toast and nothing is uploaded.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            Uri originalUri = data.getData();
            String path = RealPathUtil.getRealPathFromURI(this, originalUri);
            if (TextUtils.isEmpty(path)) {
                showToast("图片选择失败");
            } else {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                BitmapFactory.decodeStream(fis);
                String avatarPath = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                if (!TextUtils.isEmpty(path)) {
                    showProgressDialog(getString(R.string.image_uploading), false);
                    // Uploads the file as multipart field imgFile. A successful reply is added to
                    // the photo grid, and the progress dialog is hidden whether the upload works
                    // or fails.
                    Ion.with(this).load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx").setMultipartFile("imgFile", new File(path)).as(PostFileData.class).setCallback(new FutureCallback<PostFileData>() {
                        @Override
                        public void onCompleted(Exception e, PostFileData result) {
                            if (e == null && result != null && result instanceof PostFileData) {
                                adapter.add(result);
                            } else {
                                TextConsultActivity.this.showToast("服务器无响应");
                            }
                            hideProgressDialog();
                        }
                    });
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // Code 102 decodes the file at attachment only to check that a readable image was
            // written there; if decoding returns null, the upload is skipped.
            showProgressDialog(getString(R.string.image_uploading), false);
            Bitmap bitmap = BitmapFactory.decodeFile(attachment);
            if (bitmap == null) {
                hideProgressDialog();
                showToast("拍照失败");
            } else {
                Ion.with(this).load(Common.LOCAL_IMAGE_HOST + "services/app_upload_image.ashx").setMultipartFile("imgFile", new File(attachment)).as(PostFileData.class).setCallback(new FutureCallback<PostFileData>() {
                    @Override
                    public void onCompleted(Exception e, PostFileData result) {
                        if (e == null && result != null && result instanceof PostFileData) {
                            adapter.add(result);
                        } else {
                            TextConsultActivity.this.showToast("服务器无响应");
                        }
                        hideProgressDialog();
                    }
                });
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // The dialog is hidden first for every message, so a case that goes on to make another
        // request opens a new progress dialog itself.
        hideProgressDialog();
        switch (msg.what) {
            case 93://app_requestsendsms
                // A send counts as failed unless arg1 is 1 and an object came back. On success,
                // TimerCount gets 30000 ms in 1000 ms steps and the code button.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {

                        TimerCount timer = new TimerCount(30000, 1000, tvIdentifyCode);
                        timer.start();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;
            case 125:
                if (msg.obj != null) {
                    AskPriceData result = (AskPriceData) msg.obj;
                    if (result.isIsSuc()) {
                        hideProgressDialog();
                        // New preset prices go through setPrice, which relabels the buttons and,
                        // without a lawyer, resets the price to the second preset.
                        setPrice(result.getResult());
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            case 97:
                if (msg.obj != null) {
                    resNew = (AddAskReturnData) msg.obj;
                    // Success needs arg1 1, an object and isSuc(). The question id becomes orderId
                    // and createTime is reformatted. The draft table is cleared if a draft was
                    // loaded, then requestGold sends the id and pricedb under a new progress
                    // dialog.
                    if (msg.arg1 == 1) {
                        if (resNew.isSuc()) {
                            createTime = CommonUtils.changeServerStringToGMTDate(resNew.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                            orderId = resNew.getResult().getQuestion_id();
                            if (userAddAskCacheStr != null) {
                                DataSupport.deleteAll(UserAddAskCache.class);
                            }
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
                hideProgressDialog();
                if (msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        // An empty result is reported as a server error even when isSuc() is true;
                        // only a non-empty order number reaches doPay.
                        if (!TextUtils.isEmpty(result.getResult())) {
                            mOrderNum = result.getResult();
                            doPay();
                        } else {
                            showToast("服务器返回出错");
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            case 227: {//非登录的提交
                if (msg.obj != null) {
                    NoLoginTextConsultData result = (NoLoginTextConsultData) msg.obj;
                    // Handled like case 97, except that a LoginSuccessEvent carrying whatever user
                    // info the data engine now holds is posted before requestGold.
                    if (msg.arg1 == 1) {
                        if (result.isIsSuc()) {
                            createTime = CommonUtils.changeServerStringToGMTDate(result.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                            orderId = result.getResult().getQuestion_id();
                            if (userAddAskCacheStr != null) {
                                DataSupport.deleteAll(UserAddAskCache.class);
                            }
                            EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            showProgressDialog("正在设置金额");
                            mDataEngineContext.requestGold(result.getResult().getQuestion_id(), pricedb, false);
                        } else {
                            hideProgressDialog();
                            showToast(result.getMessage());
                        }
                    } else {
                        hideProgressDialog();
                        showToast("提交失败");
                    }
                } else {
                    hideProgressDialog();
                    showToast("提交失败");
                }
            }
            break;
            default:
                break;
        }
    }

    private void setPrice(AskPriceBody result) {
        // A null body leaves the old prices and button as they were. With presets 10, 20 and 50,
        // the labels read 10.0元, 20.0元 and 50.0元; without a lawyer, pricedb becomes 20.0. A second
        // preset of 20 or more hides image and ivActive.
        if (result != null) {
            questionPrizeOne = result.getQuestionPrizeOne();
            questionPrizeTwo = result.getQuestionPrizeTwo();
            questionPrizeThree = result.getQuestionPrizeThree();
            lowestQuestionPrice = result.getLowestQuestionPrice();
            number1.setText(questionPrizeOne + "元");
            number2.setText(questionPrizeTwo + "元");
            number3.setText(questionPrizeThree + "元");
            if (!isDirection) {
                inputDialog.setLowPrice(lowestQuestionPrice);
                setButtonText(questionPrizeTwo + "");
            }
            if (questionPrizeTwo >= 20) {
                image.setVisibility(View.GONE);
                ivActive.setVisibility(View.GONE);
            }
        }
    }

    private void doPay() {
        // Pays through Ali only when cbZfb is checked; every other state goes to Weixin, including
        // when neither box is checked.
        if (cbZfb.isChecked()) {
            aliPay();
        } else {
            WeixinPay();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking one box unchecks the other; unchecking a box does nothing more, so both can end
        // up unchecked.
        switch (compoundButton.getId()) {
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

    @OnClick({R.id.close, R.id.iv_voice, R.id.tv_other_price, R.id.rl_wx_pay, R.id.rl_zfb_pay, R.id.tv_identify_code, R.id.btn_pay, R.id.iv_help, R.id.tv_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The city saved under "city" becomes a city code; if no city is saved, cityCode
                // stays null and is sent as null.
                String cityName = (String) SharedPreferencesUtils.get(this, "city", "");
                String cityCode = null;
                if (!TextUtils.isEmpty(cityName)) {
                    cityCode = MyLocationUtils.getCityCodeByName(this, cityName);
                }

                // Empty question text stops both paths. Guests must also fill in name, phone
                // (checked after trimming) and SMS code, in that order, and each gap shows its own
                // toast.
                if (TextUtils.isEmpty(etConsultContent.getText().toString())) {
                    showToast("请输入您要咨询的问题");
                } else {
                    if (isLogin) {
                        showProgressDialog("正在生成订单");
                        // The logged-in request sends no price; pricedb only goes to the server
                        // later, through requestGold.
                        mDataEngineContext.requestNewAddQuestion(CreatOrderUtil.createOrder(this, 0, lawyerUserId
                                , etConsultContent.getText().toString(), cityCode, businessCode, isBusiness, adapter.getList()));
                    } else {
                        if (TextUtils.isEmpty(etName.getText().toString())) {

                            showToast("请输入您的称呼");
                        } else if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                            showToast("请输入您的电话号码");
                        } else if (TextUtils.isEmpty(etIdentifyCode.getText().toString())) {
                            showToast("请输入您的验证码");
                        } else {
                            showProgressDialog("正在生成订单");
                            // Guests send area code 86 and the price directly. Ids go as strings,
                            // so with no lawyer or business, lawyerUserId and businessId both go
                            // as "0".
                            mDataEngineContext.requestCreateTextConsult("86", etPhoneNum.getText().toString()
                                    , etIdentifyCode.getText().toString(), pricedb + "", etName.getText().toString()
                                    , CreatOrderUtil.getTypeCode(this), lawyerUserId + "", etConsultContent.getText().toString()
                                    , businessId + "", businessName, adapter.getList());
                        }
                    }
                }
                break;
            case R.id.close:
                onBackPressed();
                break;
            case R.id.iv_help:
                startActivity(new Intent(this, WeeklyActivity.class).putExtra("url", MixPlayerApplication.getInstance().getHelpUrl())
                        .putExtra("title", "使用帮助"));
                break;
            case R.id.iv_voice:
                // The current text is copied and old results are cleared, so new dictation is
                // appended to what is typed now.
                inputTextEdStr = etConsultContent.getText().toString();
                FlowerCollector.onEvent(this, "iat_recognize");
                mIatResults.clear();
                // 设置参数
                setParam();
                // This preference chooses between the recognizer's own dialog and listening with
                // no dialog; it defaults to the dialog.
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
            case R.id.tv_other_price:
                inputDialog.show();
                break;
            case R.id.tv_identify_code:
                sendSms();
                break;
            case R.id.rl_wx_pay:
                // Tapping the row checks its box, and onCheckedChanged then unchecks the other
                // box.
                cbWx.setChecked(true);
                break;
            case R.id.rl_zfb_pay:
                cbZfb.setChecked(true);
                break;
            case R.id.tv_prompt:
                new LawyerSayServerceDialog(this).show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backIng();
    }

    private void backIng() {
        // Asks only when there is unsent text and questionId is 0; otherwise the screen closes at
        // once. Discarding empties the whole draft table. Saving removes the stored draft if one
        // was loaded in onCreate, then writes the current text as a new row.
        if (!TextUtils.isEmpty(etConsultContent.getText().toString()) && questionId == 0) {
            new AlertDialog.Builder(this).setMessage("是否保存？")
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataSupport.deleteAll(UserAddAskCache.class);
                            TextConsultActivity.this.finish();

                        }
                    }).setPositiveButton("保存", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (TextConsultActivity.this.userAddAskCacheStr != null) {
                        DataSupport.deleteAll(UserAddAskCache.class);
                        userAddAskCacheSave();
                    } else {
                        userAddAskCacheSave();
                    }
                    TextConsultActivity.this.finish();
                }
            }).setTitle("提示").show();


        } else {
            finish();
        }
    }

    private void userAddAskCacheSave() {
        // Writes the current text as a new row; the callers decide whether older rows are removed
        // first.
        UserAddAskCache userAddAskCacheStr = new UserAddAskCache();
        userAddAskCacheStr.setAskContent(etConsultContent.getText().toString());
        userAddAskCacheStr.save();
        showToast("保存成功");
    }

    private void sendSms() {
        String phoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else {
            // The number is trimmed before sending; area code 86, code type "6" and flag "0" are
            // fixed values.
            sendLoginSms("86", phoneNum, "6", "0");
        }
    }

    private void sendLoginSms(String areaCode, String mobile, String codeType, String isLocal) {
        // A stored id other than -1 is cancelled through the data engine before the new request
        // starts, and the new id then replaces it.
        if (mRequestsendLoginSmsId != -1) {
            mDataEngineContext.cancelRequest(mRequestsendLoginSmsId);
        }
        mRequestsendLoginSmsId = mDataEngineContext.requestSendSms(areaCode, mobile, codeType, isLocal);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The chosen preset's label, such as 50.0元, becomes the price and the other two are
        // unchecked. Presets 1 and 3 reset ivActive to consult_icon_12; preset 2's icon comes from
        // its own listener.
        switch (checkedId) {
            case R.id.number_1:
                if (number1.isChecked()) {
                    setButtonText(number1.getText().toString());
                    number2.setChecked(false);
                    number3.setChecked(false);
                    ivActive.setImageDrawable(getResources().getDrawable(R.drawable.consult_icon_12));
                }
                break;
            case R.id.number_2:
                if (number2.isChecked()) {
                    setButtonText(number2.getText().toString());
                    number1.setChecked(false);
                    number3.setChecked(false);
                }
                break;
            case R.id.number_3:
                if (number3.isChecked()) {
                    setButtonText(number3.getText().toString());
                    number1.setChecked(false);
                    number2.setChecked(false);
                    ivActive.setImageDrawable(getResources().getDrawable(R.drawable.consult_icon_12));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops and releases the recognizer before the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (mIatDialog != null) {
            mIatDialog.dismiss();
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    private void setButtonText(String text) {
        // The text is cut at the first 元 before parsing. "20.0元" gives pricedb 20.0 and the button
        // 立即支付[¥20.0元]; typed "35" gives 35.0 and 立即支付[¥35].
        pricedb = Double.valueOf(text.split("元")[0]);
        btnPay.setText("立即支付[¥" + text + "]");
    }

    private void printResult(RecognizerResult results) {
        // Each result's text is stored under its sn and all stored texts are joined in order. With
        // typed text A and results sn 1 你好, sn 2 吗, the field shows A你好吗. If the JSON cannot be
        // parsed, the text is stored under a null key.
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
        // Moves the cursor to the end after each rewrite of the field.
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

        // "en_us" picks English with no accent. Any other value, including the default "mandarin",
        // picks zh_cn and is passed on as the accent. The silence timeouts and punctuation that
        // follow default to 4000, 1000 and 1.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }

        // 设置语音前端点
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存格式与路径
        mIat.setParameter("audio_format", "wav");
        // The recorded audio is written as iat.wav in the msc folder of external storage.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }


    /**
     * Sets payManager before OnOrderCreate, which needs it. The pay call runs on a new thread, and
     * its raw result string is posted to mAliPayHandler as SDK_PAY_FLAG; an order with empty
     * content only shows a toast.
     */
    public void aliPay() {

        payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    String result = payManager.pay(TextConsultActivity.this, orderInfo, "");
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
     * Registers the app id and builds the order, then gets a prepay id and pays with it on a new
     * thread. An empty prepay id only shows a toast. The result arrives later as a WXPayEvent.
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread payThread = new Thread() {
            @Override
            public void run() {
                // 先获取预支付id再发起支付
                String prepayId = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(prepayId)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(TextConsultActivity.this, orderInfo, prepayId);
                }
            }
        };
        payThread.start();
    }

    @Subscribe
    public void onEvent(WXPayEvent event) {
        // Weixin results open the result screens with payType 1; the Ali path uses 0.
        hideProgressDialog();
        if (event.isSuccess()) {
            paySuc(1);
        } else {
            payFail(1);
        }

    }

    private void payFail(int payType) {
        // Opens the failure screen with the order details but keeps this activity open, unlike
        // paySuc.
        Intent intent = new Intent(this, PayFailActivity.class);
        intent.putExtra("orderNum", mOrderNum);
        intent.putExtra("payType", payType);
        intent.putExtra("price", pricedb);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderType", orderType);
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    private void paySuc(int payType) {
        // Sends price as a String here, while payFail sends it as a double, then finishes this
        // activity.
        Intent intent = new Intent(this, PaySucActivity.class);
        intent.putExtra("price", pricedb + "");
        intent.putExtra("payType", payType);
        intent.putExtra("orderNum", mOrderNum);
        intent.putExtra("createTime", createTime);
        intent.putExtra("orderType", orderType);
        intent.putExtra("id", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * Created as a field, so it handles messages on the thread that builds the activity, which for
     * an activity is the main thread; the pay thread hands its result back through it.
     */
    private Handler mAliPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 一秒后跳转支付成功页
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                paySuc(0);
                            }
                        }, 1000);
                    } else {
                        // 8000 only shows a toast and stays on this screen. Any status other than
                        // 9000 or 8000 shows a failure toast and opens payFail.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(TextConsultActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TextConsultActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                            payFail(0);
                        }
                    }
                }
                break;
                case SDK_CHECK_FLAG: {
                    Toast.makeText(TextConsultActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
                default:
                    break;
            }
        }
    };


    //创建订单信息
    public OrderInfo OnOrderCreate() {
        // Reads payManager's type, so aliPay or WeixinPay must set payManager first, and mOrderNum
        // must already hold the order number.
        OrderInfo orderInfo;
        String mOrderTitle = getString(R.string.title_ask_lawyer);


        String mOrderInfo = mOrderTitle;

        if (payManager.getPayType() == PayType.WeixinPay) {
            //****注意****:微信支付 金额单位为分，须转为整型（分）

            String wxSumMoney = String.valueOf((int) Arith.mul(pricedb, 100)).toString();
            // Weixin gets the amount as an integer string: pricedb 25.0 times 100 gives "2500".
            // The callback URL is built on SERVER_HOST.
            String mCallbackUrl = Common.SERVER_HOST + "/wxpay/Notify.aspx";
            orderInfo = payManager.buildOrderInfo("", "", mCallbackUrl, mOrderNum, mOrderTitle, wxSumMoney, "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            String mCallbackUrl = Common.HOST + "/alipay/Notify.aspx";
            // Ali gets the title followed by the order number as the description, and the price as
            // a decimal string such as "25.0". Its callback URL is built on HOST.
            orderInfo = payManager.buildOrderInfo(mOrderInfo + mOrderNum, "", mCallbackUrl, mOrderNum, mOrderTitle, pricedb + "", "");
        } else {
            // Any other pay type gets an OrderInfo with empty content.
            orderInfo = new OrderInfo("");
        }
        return orderInfo;
    }
}
