/*
 * Lets a user write a paid legal question, attach up to three photos, choose a city and a price,
 * and then pay for it. onCreate only requests price settings and, for an existing question, its
 * details. The views are wired in initView, which runs once a price reply reaches onMessage, so
 * most view fields stay null until then. Submitting sends a create or update request built by
 * createParam; that reply leads to an order request in getOrd, and the returned order number feeds
 * doPay, which starts Alipay or WeChat Pay. These steps share price, question and order fields and
 * must run in that order, with results coming back through onMessage, a Handler and EventBus
 * events.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.AskPriceData;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResInt;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultDouble;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultInt;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserAddAskCache;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.engine.eventbus.WXPayEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.EnclosureAskThirdAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.ui.widget.GifView;
import com.nortetec.lawyer.util.Arith;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.JsonParser;
import com.nortetec.lawyer.util.LocationUtils;
import com.nortetec.lawyer.util.MyLocationUtils;
import com.nortetec.lawyer.util.NumAnim;
import com.nortetec.lawyer.util.RealPathUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * One onClick switch serves every view that registers this activity as its click listener, while
 * server replies are routed to the overridden onMessage and pay results to the EventBus
 * subscribers further down.
 */
public class NewAddAskCopyActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper {
    private static String TAG = NewAddAskCopyActivity.class.getSimpleName();
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Attachment entries backing the photo grid and sent as media_list by createParam. Entries
     * whose media type is "1" count toward the three-image limit that is checked before the camera
     * or gallery is launched.
     */
    private List<EnclosureData> dataList = new ArrayList<EnclosureData>();
    private GridView mPhotoList;
    private EnclosureAskThirdAdapter adapter;
    private EditText mAskContent;
    private String cityCode;
    private LocationUtils locationUtils;
    private Intent intent;
    /**
     * The camera app writes into this one fixed file through EXTRA_OUTPUT, and the capture result
     * handler decodes and uploads that same path, so each new photo overwrites the file left by
     * the previous one.
     */
    private String attachment = Common.getBasePath() + Common.IMAGE_CACHE_DIR + "attachment.jpg";
    /**
     * Channel code sent as typeCode. createParam overwrites it from the channel name, and a
     * non-empty name that matches none of its cases leaves whatever value was last set, which
     * starts at 2.
     */
    private int typeCode = 2;//默认为2
    private Button mAskLawyernext;
    private QuestionDataBody mQuestionDataBody;
    private LinearLayout choseCity;
    private TextView tvLocation;
    /**
     * Target lawyer parsed from the lawyer_uid extra. A value of 0 means no lawyer was chosen; the
     * general-question layout is then shown, and createParam does not switch the business code to
     * its lawyer values.
     */
    private long lawyer_id;
    /**
     * Business code sent to the server. createParam derives it from the phone checkbox, adviser
     * mode and lawyer_id. The reply handlers treat the value 1 as the adviser path and call
     * requestLawyerAdviserAsk instead of ordering payment.
     */
    private int bussinessCode = 0;
    private boolean isAdviser = false;
    private LinearLayout smartMatchingLayout;
    private String appMetaData;
    private RelativeLayout close;
    private RelativeLayout closeLl;
    private List<String> imgUrlList = new ArrayList<String>();
    private RelativeLayout loadingRl;
    private String lawyerUid;
    private RelativeLayout choseImgRl;
    private RelativeLayout closeRl;
    private RelativeLayout payFailLayout;
    private RelativeLayout paySucceLayout;
    private CircleImageView lawyerAvatar;
    private TextView lawyerNameTv;
    private LinearLayout askCommon;
    private LinearLayout askLawyer;
    private LinearLayout writeMoney;
    private LinearLayout choseMoney;
    private RelativeLayout layoutPayChose;
    private EditText mRandomInput;
    private GifView loadingGif;
    private Random random;
    private int blackColor;
    private int whiteColor;
    private RadioGroup numberChose;
    private RadioButton number1;
    private RadioButton number2;
    private RadioButton number3;
    private TextView countMoney;
    private EditText edtMoney;
    private Button weixinPayBtn;
    private Button zhifubPayBtn;
    private TextView centerMenu;
    /**
     * Phone add-on price taken from the price reply. setPhoneMoney holds either this value or 0
     * depending on the checkbox, and every total in this class adds setPhoneMoney to the question
     * price.
     */
    private double phonePrice;
    private TextView myMoney;
    private PopupWindow popupWindow;

    private AlertDialog askDlg;
    private TextView phoneMoney;
    private CheckBox setPhone;
    private double setPhoneMoney;
    private String myPricestr;
    private TextView sucAskMoney;
    private TextView sucPhoneMoney;
    private TextView sucAskType;
    private TextView sucCity;
    private ScrollView myScrollView;
    private Handler scrollViewhandler;
    private String questionPrice;
    private TextView lawyerSetMoneyData;
    private RelativeLayout lawyerSetMoneyLayout;
    private double lowestQuestionPrice;
    private double questionPrizeOne;
    private double questionPrizeThree;
    private double questionPrizeTwo;
    private TextView succeOrder;
    private TextView succeType;
    private TextView succeTime;
    private TextView failOrder;
    private TextView failType;
    private TextView failTime;
    /**
     * Selected question price as text, parsed with Double.valueOf each time the total is rebuilt.
     * allMoney holds that price plus setPhoneMoney as text; getOrd parses it, and doPay passes it
     * on as the payment amount.
     */
    private String pricestr;
    private double pricedb;
    private TextView sucCountMoney;
    private int numberCount;
    private String allMoney;
    private UserAddAskCache userAddAskCacheStr;
    private int phoneFeeSwitch;
    /**
     * Zero while composing a new question. It is set from the upDataResult extra or from a
     * successful create reply, and any non-zero value makes commitAsk send an update instead of a
     * create.
     */
    private long questionId;
    private String content;
    /**
     * Last create and update replies. getOrd reads the question id from them, and doPay reads the
     * creation time, with addType deciding which of the two doPay uses.
     */
    private AddAskReturnData resNew, resUp;

    /**
     * Both URL fields are set by an upload callback just before notifyListView runs, and
     * notifyListView copies them into the new attachment entry, so they always describe the most
     * recent upload.
     */
    private String returnUrl;//服务器返回的图片路径
    private String thumbUrl;//缩略图

    /**
     * Holds WEI_XIN, ZHI_FU_BAO or YU_E, as set by the pay buttons, and doPay branches on it. The
     * initial 0 matches none of doPay's branches, so in that case only the success and fail panels
     * get filled.
     */
    private int choseWhat = 0;
    private int WEI_XIN = 1;
    private int ZHI_FU_BAO = 2;
    private int YU_E = 3;
    /**
     * Question id that getOrd orders payment for; the success panel's view button also passes it
     * to the detail screen. The getOrd guard leaves it at 0 when no reply carried an id, and no
     * order is requested then.
     */
    private long questionIdCreat;
    /**
     * Rebuilt from restored attachments: imgsUrl keeps image URLs in order, and imgsMap maps each
     * URL to its index among images only, skipping other media types.
     */
    private Map imgsMap = new HashMap();
    private ArrayList<String> imgsUrl = new ArrayList<String>();
    private ReturnUserCaseDataResult upDataResult;

    /**
     * Handles of the pending create and update requests, where -1 means none has been sent. A
     * repeated submit cancels the earlier call before starting a new one, so only the latest reply
     * is expected.
     */
    private int mNewRequestAddQuestionId = -1;//新建问题并提交
    private int mNewRequestUpdateQuestionId = -1;//恢复草稿

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 引擎类型
    private String mEngineType = "cloud";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Order number handed to OnOrderCreate; doPay copies it from newOrder before calling either
     * payment method.
     */
    private String mOrderNum;

    private Toast mToast;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_ask_test);
        EventBus.getDefault().register(this);
        // ADJUST_PAN pans the window so the focused editor stays visible above the soft keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        close = (RelativeLayout) findViewById(R.id.close);
        close.setOnClickListener(this);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The loading animation stays visible until a price reply in onMessage pauses it, hides
        // loadingRl and calls initView.
        loadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        loadingGif = (GifView) findViewById(R.id.loading_jh);
        loadingGif.setMovieResource(R.raw.loading_jh);
        loadingGif.setVisibility(View.VISIBLE);
        // Everything initView shows depends on this reply: the three preset prices, the lowest
        // custom price, the phone price and the phone switch are only known once it arrives.
        mDataEngineContext.requestGetAskPrice();//获取价格信息
        upDataResult = getIntent().getParcelableExtra("upDataResult");
        // A non-zero id in the upDataResult extra marks an existing question. questionId is then
        // set so submitting updates instead of creating, and the question's details are requested
        // so they can refill the form.
        if (upDataResult != null) {
            if (upDataResult.getId() != 0) {
                questionId = upDataResult.getId();
                mDataEngineContext.requestCaseRobAnswer(questionId, true, true);
            }
        } else {
            questionId = 0;
        }
        lawyerUid = getIntent().getStringExtra("lawyer_uid");
        lawyerImg = getIntent().getStringExtra("lawyer_img");
        lawyerName = getIntent().getStringExtra("lawyer_name");
        questionPrice = getIntent().getStringExtra("questionPrice");
        // A missing price becomes "0", the marker initView compares against when deciding whether
        // a lawyer-set price replaces the price choosers.
        if (TextUtils.isEmpty(questionPrice)) {
            questionPrice = "0";
        }
        // Long.valueOf parses the uid string; an empty or missing uid leaves lawyer_id at 0, the
        // no-lawyer case.
        if (!TextUtils.isEmpty(lawyerUid)) {
            lawyer_id = Long.valueOf(lawyerUid);
        } else {
            lawyer_id = 0;
        }
        scrollViewhandler = new Handler();
        // Loads the first saved draft row, or null if none exists. initView copies its text into
        // the editor only for new questions, and backIng and a successful create both clear the
        // draft table.
        userAddAskCacheStr = DataSupport.findFirst(UserAddAskCache.class);//查询草稿
        initData();
        // The recognizer and its dialog share mInitListener, which shows a tip when the SDK
        // reports a non-success init code.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // These preferences supply the dictation language, endpoint timeouts, punctuation and
        // dialog toggle that setParam and the voice button read.
        mSharedPreferences = getSharedPreferences("com.nortetec.lawyer.iflytek.speech.setting", Context.MODE_PRIVATE);
        // A single Toast is reused by showTip so each call replaces the visible text instead of
        // queuing another toast.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        appMetaData = NewRegisterActivity.getChannelName(this);
        CommonUtils.insert("示例客服", "10000000000", "10000000001", this);
    }

    private void initView() {
        smartMatchingLayout = (LinearLayout) findViewById(R.id.smart_matching);
        sucCountMoney = (TextView) findViewById(R.id.suc_count_money);
        sucAskMoney = (TextView) findViewById(R.id.suc_ask_money);
        sucPhoneMoney = (TextView) findViewById(R.id.suc_phone_money);
        sucAskType = (TextView) findViewById(R.id.suc_ask_type);
        sucCity = (TextView) findViewById(R.id.suc_city);
        findViewById(R.id.see_phonehelp).setOnClickListener(this);
        findViewById(R.id.look_asked_help).setOnClickListener(this);
        phoneMoney = (TextView) findViewById(R.id.phone_money);
        setPhone = (CheckBox) findViewById(R.id.set_phone);
        // When the server's phone switch equals 1 the phone add-on starts checked and its price is
        // counted; otherwise the total starts without it.
        if (phoneFeeSwitch == 1) {
            setPhone.setChecked(true);
            setPhoneMoney = phonePrice;
        } else {
            setPhone.setChecked(false);
            setPhoneMoney = 0;
        }
        countMoney = (TextView) findViewById(R.id.count_money);
        myScrollView = (ScrollView) findViewById(R.id.scroll_view);
        findViewById(R.id.prompt).setOnClickListener(this);
        mAskContent = (EditText) findViewById(R.id.ask_content_edt);
        // The draft only refills the editor for a new question; when editing an existing one, the
        // detail reply supplies the text instead.
        if (questionId == 0 && userAddAskCacheStr != null) {
            mAskContent.setText(userAddAskCacheStr.getAskContent());
        }
        tvLocation = (TextView) findViewById(R.id.ask_ner_tex);
        choseCity = (LinearLayout) findViewById(R.id.chose_city);
        mAskLawyernext = (Button) findViewById(R.id.ask_next_rl);
        centerMenu = (TextView) findViewById(R.id.center_menu);
        findViewById(R.id.go_write).setOnClickListener(this);
        findViewById(R.id.back_chose).setOnClickListener(this);
        findViewById(R.id.close_rl1).setOnClickListener(this);
        paySucceLayout = (RelativeLayout) findViewById(R.id.pay_succe);
        payFailLayout = (RelativeLayout) findViewById(R.id.pay_fail);
        succeOrder = (TextView) findViewById(R.id.succe_order);
        succeType = (TextView) findViewById(R.id.succe_type);
        succeTime = (TextView) findViewById(R.id.succe_time);
        failOrder = (TextView) findViewById(R.id.fail_order);
        failType = (TextView) findViewById(R.id.fail_type);
        failTime = (TextView) findViewById(R.id.fail_time);
        findViewById(R.id.succe_backhome).setOnClickListener(this);
        findViewById(R.id.succe_look).setOnClickListener(this);
        findViewById(R.id.fail_payagain).setOnClickListener(this);
        findViewById(R.id.fail_backedit).setOnClickListener(this);
        writeMoney = (LinearLayout) findViewById(R.id.write_money);
        choseMoney = (LinearLayout) findViewById(R.id.chose_money);
        edtMoney = (EditText) findViewById(R.id.edt_money);
        // The hint shows the allowed custom range, from the server's lowest price up to 999, the
        // same bounds the next button checks.
        edtMoney.setHint(lowestQuestionPrice + "-999");
        numberChose = (RadioGroup) findViewById(R.id.number_chose);
        number1 = (RadioButton) findViewById(R.id.number_1);
        number2 = (RadioButton) findViewById(R.id.number_2);
        number3 = (RadioButton) findViewById(R.id.number_3);
        // Labels are built from the double values, so a preset of 20 shows as "20.0元".
        number1.setText(questionPrizeOne + "元");
        number2.setText(questionPrizeTwo + "元");
        number3.setText(questionPrizeThree + "元");
        lawyerSetMoneyLayout = (RelativeLayout) findViewById(R.id.lawyer_set_money_rl);
        lawyerSetMoneyData = (TextView) findViewById(R.id.lawyer_set_money);
        blackColor = getResources().getColor(R.color.new_text_graycolor);
        whiteColor = getResources().getColor(R.color.white);
        if (phonePrice == 0) {
            phoneMoney.setText("限时免费");
        } else {
            phoneMoney.setText("￥" + phonePrice + "元");
        }
        // The second preset is the default selection. For example, a preset of 20.0 with a checked
        // phone add-on of 1.0 gives pricestr "20.0" and a total of "21.0".
        number2.setChecked(true);
        number2.setTextColor(whiteColor);
        pricestr = String.valueOf(questionPrizeTwo).toString();
        countMoney.setText(String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString());
        allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
        // Each preset recolors the three buttons so only the checked one is white, then stores its
        // price and recomputes both the shown total and allMoney with the current phone amount.
        numberChose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == number1.getId()) {
                    number1.setTextColor(whiteColor);
                    number2.setTextColor(blackColor);
                    number3.setTextColor(blackColor);
                    pricestr = String.valueOf(questionPrizeOne).toString();
                    countMoney.setText(String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString());
                    allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                } else if (checkedId == number2.getId()) {
                    number1.setTextColor(blackColor);
                    number2.setTextColor(whiteColor);
                    number3.setTextColor(blackColor);
                    pricestr = String.valueOf(questionPrizeTwo).toString();
                    countMoney.setText(String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString());
                    allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                } else if (checkedId == number3.getId()) {
                    number1.setTextColor(blackColor);
                    number2.setTextColor(blackColor);
                    number3.setTextColor(whiteColor);
                    pricestr = String.valueOf(questionPrizeThree).toString();
                    countMoney.setText(String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString());
                    allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                }
            }
        });
        // Toggling the phone add-on sets setPhoneMoney to 0 or phonePrice and rebuilds the total
        // from the current pricestr; unchecking 21.0 built from 20.0 and 1.0 shows "20.0".
        setPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == false) {
                    setPhoneMoney = 0;
                    myPricestr = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                    countMoney.setText(myPricestr);
                    allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                } else {
                    setPhoneMoney = phonePrice;
                    myPricestr = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                    countMoney.setText(myPricestr);
                    allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                }
            }
        });
        edtMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Reads the field rather than the Editable argument. Clearing the field sets pricestr
            // to "0", so the total falls back to just the phone amount, such as "1.0".
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = edtMoney.getText().toString();
                if (s1.isEmpty()) {
                    pricestr = "0";
                } else {
                    pricestr = s1;
                }
                if (!pricestr.isEmpty()) {
                    countMoney.setText(String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString());
                    allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();

                }
            }
        });
        askCommon = (LinearLayout) findViewById(R.id.ask_common);
        askLawyer = (LinearLayout) findViewById(R.id.ask_lawyer);
        lawyerAvatar = (CircleImageView) findViewById(R.id.lawyer_img);
        lawyerNameTv = (TextView) findViewById(R.id.lawyer_name);
        // Only a new question chooses the layout from lawyer_id here; for an existing question,
        // the detail reply decides between the lawyer and the general layout.
        if (questionId == 0) {
            if (lawyer_id != 0) {
                askCommon.setVisibility(View.GONE);
                askLawyer.setVisibility(View.VISIBLE);
                Glide.with(this).load(lawyerImg).into(lawyerAvatar);
                lawyerNameTv.setText(lawyerName);
            } else {
                askCommon.setVisibility(View.VISIBLE);
                askLawyer.setVisibility(View.GONE);
            }
        }
        mPhotoList = (GridView) findViewById(R.id.photo_list);
        findViewById(R.id.photo).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.voice_ifly).setOnClickListener(this);
        findViewById(R.id.img_cancel).setOnClickListener(this);
        choseImgRl = (RelativeLayout) findViewById(R.id.chose_img_ll);
        closeRl = (RelativeLayout) findViewById(R.id.close_rl);
        // A transparent selector removes the default highlight drawn on tapped grid cells.
        mPhotoList.setSelector(new ColorDrawable(0));
        // The initial adapter has empty callbacks and is replaced by a new adapter whenever an
        // upload finishes or restored attachments arrive.
        adapter = new EnclosureAskThirdAdapter(this, dataList, new EnclosureAskThirdAdapter.SetImage() {
            @Override
            public void setImage(ImageView ivImg, int position, String type) {
            }


            @Override
            public void setImgDelete(ImageView ivDelete) {
            }
        });
        mPhotoList.setAdapter(adapter);
        // getChildCount counts the visible children, so only a tap on the last visible cell opens
        // the camera-or-gallery panel.
        mPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getChildCount() - 1) {
                    choseImgRl.setVisibility(View.VISIBLE);
                }
            }
        });
        layoutPayChose = (RelativeLayout) findViewById(R.id.chose_pay_ll);
        mRandomInput = (EditText) findViewById(R.id.ask_gold_random_edt);
        weixinPayBtn = (Button) findViewById(R.id.weixin_pay_btn);
        zhifubPayBtn = (Button) findViewById(R.id.zhifub_pay_btn);
        findViewById(R.id.cancel).setOnClickListener(this);
        myMoney = (TextView) findViewById(R.id.my_money);
        weixinPayBtn.setOnClickListener(this);
        zhifubPayBtn.setOnClickListener(this);
        choseCity.setOnClickListener(this);
        mAskLawyernext.setOnClickListener(this);
        closeRl.setOnClickListener(this);
        // A city name already known to LocationUtils is reused directly; otherwise a location
        // request runs, and its callbacks map the city name to a code. An empty code leaves the
        // label unchanged, which commitAsk then rejects.
        if (LocationUtils.getCityName() == null) {//城市名为空则定位，否则直接使用
            locationUtils = new LocationUtils(this, new LocationUtils.LocationListener() {
                @Override
                public void detecting() {
                    Toast.makeText(NewAddAskCopyActivity.this, "定位中", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void succeed(String city, double latitude, double longitude) {
                    if (city != null) {
                        cityCode = MyLocationUtils.getCityCodeByName(NewAddAskCopyActivity.this, city);
                    }
                    if (TextUtils.isEmpty(cityCode)) {
                        showToast("定位失败，请手动选择位置");
                    } else {
                        tvLocation.setText(city);
                    }
                }

                @Override
                public void failed() {
                    showToast("定位失败，请手动选择位置");
                }
            });
            locationUtils.startLocation();
        } else {
            tvLocation.setText(LocationUtils.getCityName());
            cityCode = MyLocationUtils.getCityCodeByName(this, LocationUtils.getCityName());
        }
        // A lawyer-set price hides both the presets and the custom field, fixes pricestr to that
        // price and recomputes the total, so the radio and text listeners no longer change it.
        if (!questionPrice.equals("0")) {//制定律师的价格
            choseMoney.setVisibility(View.GONE);
            writeMoney.setVisibility(View.GONE);
            lawyerSetMoneyLayout.setVisibility(View.VISIBLE);
            lawyerSetMoneyData.setText(questionPrice + "元");
            pricestr = questionPrice;
            allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
            countMoney.setText(allMoney);
        }


    }

    /**
     * Refreshes the user info and reads the serializable "data" extra into mQuestionDataBody; a
     * null extra leads to no further action.
     */
    public void initData() {
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (getIntent() != null) {
            mQuestionDataBody = (QuestionDataBody) getIntent().getSerializableExtra("data");
            if (mQuestionDataBody == null) {

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_ifly:
                // The current text is kept so printResult can append recognized speech after it,
                // and clearing mIatResults starts the new session with no earlier fragments.
                inputTextEdStr = mAskContent.getText().toString();
                FlowerCollector.onEvent(this, "iat_recognize");
                mIatResults.clear();
                setParam();
                // The preference chooses between the SDK's dialog UI, which reports through
                // mRecognizerDialogListener, and headless listening through mRecognizerListener,
                // whose start code is kept in ret.
                boolean isShowDialog = mSharedPreferences.getBoolean(getString(R.string.pref_key_iat_show), true);
                if (isShowDialog) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    showTip(getString(R.string.text_begin));
                } else {// 不显示听写对话框
                    ret = mIat.startListening(mRecognizerListener);
                    if (ret != ErrorCode.SUCCESS) {
                        showTip("听写失败,错误码：" + ret);
                    } else {
                        showTip(getString(R.string.text_begin));
                    }
                }
                break;
            case R.id.ask_next_rl:
                // The next button validates only the custom amount; preset and lawyer-set prices
                // go straight to the payment chooser, since both of those branches show it.
                final int defaultMoneyVisable = choseMoney.getVisibility();
                final int customMoneyVisable = writeMoney.getVisibility();
                final int lawyerSetMoneyLayoutVisable = lawyerSetMoneyLayout.getVisibility();
                if (customMoneyVisable == View.VISIBLE) {
                    String s = edtMoney.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        // The integer is checked against the server minimum and 999. With a
                        // minimum of 5.0, entering 3 shows the range toast, and entering 50 opens
                        // the payment chooser.
                        int i = Integer.valueOf(s);
                        if (i < lowestQuestionPrice || i > 999) {
                            showToast("输入金额应限定在" + lowestQuestionPrice + "-999元");
                        } else {
                            layoutPayChose.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast("请输入金额");
                    }
                } else {
                    if (lawyerSetMoneyLayoutVisable == View.VISIBLE) {
                        layoutPayChose.setVisibility(View.VISIBLE);
                    } else {
                        layoutPayChose.setVisibility(View.VISIBLE);//通用代码
                    }
                }
                break;

            case R.id.chose_city:
                startActivity(new Intent(NewAddAskCopyActivity.this, SelectionIndexListActivity.class));
                break;
            case R.id.camera:
                choseImgRl.setVisibility(View.GONE);
                // Counts image entries (media type "1") already attached; three or more blocks
                // another capture, matching the gallery limit.
                int imgNum1 = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMedia_type().equals("1")) {
                        imgNum1++;
                    }
                }
                if (imgNum1 >= 3) {
                    showToast("最多只能上传三张图片");
                } else {
                    // The capture intent gets the fixed attachment file as its output, so
                    // onActivityResult decodes the picture from that path when the result arrives
                    // with request code 102.
                    this.intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    Uri imageUri = Uri.fromFile(new File(attachment));
                    this.intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(this.intent, 102);
                }
                break;
            case R.id.weixin_pay_btn:
                // isFastDoubleClick filters rapid repeat taps so one tap sends a single create or
                // update request. choseWhat is recorded first because doPay reads it once the
                // order number arrives.
                if (!CommonUtils.isFastDoubleClick()) {
                    choseWhat = WEI_XIN;
                    commitAsk();
                }
                break;
            case R.id.zhifub_pay_btn:
                if (!CommonUtils.isFastDoubleClick()) {
                    choseWhat = ZHI_FU_BAO;
                    commitAsk();
                }
                break;
            case R.id.cancel:
                layoutPayChose.setVisibility(View.GONE);
                break;
            case R.id.photo:
                choseImgRl.setVisibility(View.GONE);
                int imgNum = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMedia_type().equals("1")) {
                        imgNum++;
                    }
                }
                if (imgNum >= 3) {
                    showToast("最多只能上传三张图片");
                } else {
                    // The gallery pick returns under request code 5, where the chosen URI is
                    // resolved to a file path before upload.
                    this.intent = new Intent(
                            "android.intent.action.GET_CONTENT");
                    this.intent.setType("image/*");
                    startActivityForResult(this.intent, 5);
                }
                break;
            case R.id.img_cancel:
                choseImgRl.setVisibility(View.GONE);
                break;
            case R.id.close_rl:
                choseImgRl.setVisibility(View.GONE);
                break;
            case R.id.close_rl1:
                layoutPayChose.setVisibility(View.GONE);
                break;
            case R.id.go_write:
                // Switching to the custom amount hides the presets and any lawyer-set price, so
                // the next button then validates the typed amount.
                writeMoney.setVisibility(View.VISIBLE);
                choseMoney.setVisibility(View.GONE);
                lawyerSetMoneyLayout.setVisibility(View.GONE);
                break;
            case R.id.back_chose:
                writeMoney.setVisibility(View.GONE);
                choseMoney.setVisibility(View.VISIBLE);
                lawyerSetMoneyLayout.setVisibility(View.GONE);
                break;
            case R.id.close:
                backIng();
                break;
            case R.id.succe_backhome:
                // Starts the main screen and finishes this one, so back navigation does not return
                // to a paid question.
                this.intent = new Intent(NewAddAskCopyActivity.this, NewMainActivity.class);
                startActivity(this.intent);
                finish();
                break;
            case R.id.succe_look:
                // Opens the detail screen for the id ordered in getOrd, then finishes this screen.
                this.intent = new Intent(NewAddAskCopyActivity.this, NewAskDetailActivity.class);
                this.intent.putExtra("id", questionIdCreat);
                startActivity(this.intent);
                finish();
                break;
            case R.id.fail_payagain:
                // Retrying payment reuses the existing order number and chosen method without
                // creating a new question or order.
                doPay();
                break;
            case R.id.fail_backedit:
                // Hides both result panels to return to the form; a later submit goes through
                // commitAsk again, which now updates, since a successful create already set
                // questionId.
                payFailLayout.setVisibility(View.GONE);
                paySucceLayout.setVisibility(View.GONE);
                break;
            case R.id.prompt:
                this.intent = new Intent(this, HelpActivity.class);
                startActivity(this.intent);
                break;
            case R.id.see_phonehelp:
                showCustomAlert(this);
                break;
            case R.id.look_asked_help:
                startActivity(
                        new Intent(this, WebViewActivity.class)
                                .putExtra("title", "帮助").putExtra("url", "http://file.sample-help.example/SinglePage/usefulAnswers.html")
                );
                break;
        }
    }

    private String inputTextEdStr;

    /**
     * Leaves at once when the editor is empty or an existing question is open; otherwise it asks
     * whether to keep the text as a draft before finishing.
     */
    private void backIng() {
        if (TextUtils.isEmpty(mAskContent.getText().toString()) || questionId != 0) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("是否保存？")
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Old draft rows are deleted before saving, so the table keeps one
                            // draft and the next findFirst in onCreate returns the newest text.
                            if (userAddAskCacheStr != null) {
                                DataSupport.deleteAll(UserAddAskCache.class);
                                userAddAskCacheSave();
                            } else {
                                userAddAskCacheSave();
                            }
                            finish();
                        }
                    })
                    .setTitle("提示")
                    .show();
        }
    }

    /**
     * The local variable shadows the draft field, so the field still refers to the row loaded in
     * onCreate; the activity finishes right after this call.
     */
    private void userAddAskCacheSave() {
        UserAddAskCache userAddAskCacheStr = new UserAddAskCache();
        userAddAskCacheStr.setAskContent(mAskContent.getText().toString());
        userAddAskCacheStr.save();
        showToast("保存成功");
    }

    /**
     * Reusing the shared toast means rapid calls, such as volume updates, overwrite one message
     * instead of stacking toasts.
     */
    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }

    private void commitAsk() {
        content = mAskContent.getText().toString().trim();

        // While the label still reads "城市", meaning no city was set by location or the picker, a
        // centered toast asks for one and nothing is sent.
        if (!tvLocation.getText().toString().toString().equals("城市")) {
            if (questionId == 0) {
                requestAddQuestion();
                // addType is recorded after the request is sent; this still holds because the
                // reply arrives later through onMessage and doPay reads addType only after that.
                addType = 0;
            } else {
                requestUpdateQuestion();
                addType = 1;
            }
        } else {
            Toast toast = Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Each partial result is stored under its "sn" field, and the whole text is rebuilt from all
     * fragments in insertion order. For example, fragments "你好" and "律师" give the prefix plus
     * "你好律师".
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

        // When parsing fails, sn stays null and LinkedHashMap accepts one null key, so such
        // fragments replace each other instead of adding up.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        String result22 = resultBuffer.toString();

        // The editor is overwritten with the text saved before dictation plus every fragment so
        // far, then the cursor moves to the end so typing continues after the dictated text.
        mAskContent.setText(inputTextEdStr + resultBuffer.toString());
        mAskContent.setSelection(mAskContent.length());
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

        // The stored value doubles as the accent for Chinese; only "en_us" switches the language,
        // and any other value, with "mandarin" as the default, is passed on as ACCENT.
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
        // Dictated audio is also written as a WAV file under the external storage root.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    private void getOrd() {
        // allMoney must be a parseable number here; it is always built from Double.valueOf sums in
        // initView and its listeners.
        pricedb = Double.valueOf(allMoney);
        if (resNew != null) {
            questionIdCreat = resNew.getResult().getQuestion_id();
        }
        // If both replies exist, the update reply's id wins because it is read last.
        if (resUp != null) {
            questionIdCreat = resUp.getResult().getQuestion_id();
        }

        // A zero id means neither reply supplied a question, so no order is requested and the pay
        // flow stops here.
        if (questionIdCreat != 0) {
            mDataEngineContext.requestGold(questionIdCreat, pricedb, false);
        }

    }


    /**
     * Appends one attachment entry using the URL fields set by the upload callback, then rebuilds
     * the grid so the new thumbnail appears.
     */
    private void notifyListView(Bitmap bitmap, String type) {
        EnclosureData enData = new EnclosureData();
        if (bitmap != null) {
            enData.setBitmap(bitmap);
        } else {
            enData.setBitmap(null);
        }
        enData.setMedia_type(type);
        enData.setWebUrl(returnUrl);
        enData.setThumb_url(thumbUrl);
        dataList.add(enData);
        // A fresh adapter is created around the same dataList each time, and both media types load
        // their thumbnail URL through Glide, with a fallback drawable on error.
        adapter = new EnclosureAskThirdAdapter(this, dataList, new EnclosureAskThirdAdapter.SetImage() {
            @Override
            public void setImage(ImageView ivImg, int position, String type) {
                if (type.equals("1")) {
                    Glide.with(NewAddAskCopyActivity.this).load(dataList.get(position).getThumb_url()).error(R.drawable.zx_icon_14).into(ivImg);
                } else if (type.equals("2")) {
                    Glide.with(NewAddAskCopyActivity.this).load(dataList.get(position).getThumb_url()).error(R.drawable.zx_icon_14).into(ivImg);
                }
            }

            @Override
            public void setImgDelete(ImageView ivDelete) {
            }
        });

        mPhotoList.setAdapter(adapter);
        // Posting the scroll lets the grid lay out its new row first, so fullScroll reaches the
        // real bottom.
        scrollViewhandler.post(new Runnable() {
            @Override
            public void run() {
                // 当listView绘制完毕后,立刻滚动到底部
                myScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results need RESULT_OK, request code 5 and a non-null intent; the URI is turned
        // into a file path because the upload sends a File.
        if ((resultCode == RESULT_OK) && (requestCode == 5)
                && (data != null)) {
            //相册
            Uri originalUri = data.getData();
            String path = RealPathUtil.getRealPathFromURI(this,
                    originalUri);
            if (TextUtils.isEmpty(path)) {
                showToast("图片选择失败");
            } else {
                FileInputStream fis = null;
                try {
                    // A missing file leaves fis null after the stack trace is printed, and the
                    // null stream is then passed to the decoder.
                    fis = new FileInputStream(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                final Bitmap bitmap = BitmapFactory.decodeStream(fis);
                String s2 = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                if (!TextUtils.isEmpty(path)) {
                    showProgressDialog(getString(R.string.image_uploading), false);
                    // The upload is a multipart POST of the file under the name "imgFile", parsed
                    // into PostFileData, and its callback runs after this method has already
                    // closed the stream.
                    Ion.with(this)
                            .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                            .setMultipartFile("imgFile", new File(path))
                            .as(PostFileData.class)
                            .setCallback(new FutureCallback<PostFileData>() {
                                @Override
                                public void onCompleted(Exception e, PostFileData result) {
                                    if (e == null && result != null && result instanceof PostFileData) {
                                        String url = result.getMediaUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            Toast.makeText(NewAddAskCopyActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                            // returnUrl and thumbUrl must be set before
                                            // notifyListView, which copies these fields into the
                                            // new entry.
                                            returnUrl = url;
                                            thumbUrl = result.getThumbUrl();
                                            notifyListView(bitmap, "1");
                                        } else {
                                            hideProgressDialog();
                                            showToast(result.getErrorMsg());
                                        }
                                    } else {
                                        hideProgressDialog();
                                        showToast("服务器无响应");
                                    }
                                    // hideProgressDialog runs on every outcome, so the earlier
                                    // calls in the error branches are repeats.
                                    hideProgressDialog();
                                }
                            });
                }
                // The stream is only used for the bitmap decode; the upload reads the file by
                // path, so closing it here does not affect the upload.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ((resultCode == 1) && (requestCode == 6) && (data != null)) {
            // Results with request code 6 and result code 1 carry a bitmap extra that is added as
            // a type "2" entry with whatever upload URLs remain from the last image.
            Bitmap bitmap = data.getParcelableExtra("bitmap");
            notifyListView(bitmap, "2");

        } else if (requestCode == 111 && resultCode == 222) {
            // Request 111 returning 222 supplies a question id whose details are requested, shown
            // behind a loading dialog.
            long id = data.getLongExtra("id", 0);
            showProgressDialog("载入中");
            mDataEngineContext.requestCaseRobAnswer(id, true, false);
        } else if ((requestCode == 102) && (resultCode == RESULT_OK)) {//camera_result
            showProgressDialog(getString(R.string.image_uploading), false);
            // The camera wrote into the attachment file, so a null decode means no usable picture
            // was taken and nothing is uploaded.
            final Bitmap bitmap = BitmapFactory.decodeFile(attachment);

            if (bitmap == null) {
                hideProgressDialog();
                showToast("拍照失败");
            } else {
                Ion.with(this)
                        .load(Common.LOCAL_IMAGE_HOST + "services/app_upload_image.ashx")
                        .setMultipartFile("imgFile", new File(attachment))
                        .as(PostFileData.class)
                        .setCallback(new FutureCallback<PostFileData>() {
                            @Override
                            public void onCompleted(Exception e, PostFileData result) {
                                hideProgressDialog();
                                if (e == null && result != null && result instanceof PostFileData) {
                                    String url = result.getMediaUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        Toast.makeText(NewAddAskCopyActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                        returnUrl = url;
                                        thumbUrl = result.getThumbUrl();
                                        notifyListView(bitmap, "1");
                                    } else {
                                        hideProgressDialog();
                                        showToast(result.getErrorMsg());
                                    }
                                } else {
                                    hideProgressDialog();
                                    showToast("服务器无响应");
                                }
                                hideProgressDialog();
                            }
                        });
            }

        }
    }


    @Subscribe
    public void onEventMainThread(ProvinceCityEvent event) {
        cityCode = event.getCityId();
        tvLocation.setText(event.getCity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate; the dictation dialog and recognizer
        // are then stopped and released.
        EventBus.getDefault().unregister(this);
        if (mIatDialog != null) {
            mIatDialog.dismiss();
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * 新建提问并提交
     */
    private void requestAddQuestion() {
        showProgressDialog(getString(R.string.add_ask_question_ing), false);
        // A pending create request is cancelled before a new one is sent, and the returned handle
        // is kept for the next call.
        if (mNewRequestAddQuestionId != -1) {
            mDataEngineContext.cancelRequest(mNewRequestAddQuestionId);
        }
        mNewRequestAddQuestionId = mDataEngineContext.requestNewAddQuestion(createParam());
    }

    /**
     * 恢复草稿
     */
    private void requestUpdateQuestion() {
        showProgressDialog(getString(R.string.add_ask_question_ing), false);
        // Updates follow the same cancel-then-send pattern and use the same createParam body, with
        // questionId set to the existing question.
        if (mNewRequestUpdateQuestionId != -1) {
            mDataEngineContext.cancelRequest(mNewRequestUpdateQuestionId);
        }
        mNewRequestUpdateQuestionId = mDataEngineContext.requestNewUpdateQuestion(createParam());
    }

    /**
     * 传递的参数
     */
    private JSONObject createParam() {
        // Maps the channel name from NewRegisterActivity to a numeric typeCode. A missing name
        // gives 2, and an unrecognised non-empty name keeps the previous value.
        if (TextUtils.isEmpty(appMetaData)) {
            typeCode = 2;
        } else if (appMetaData.equals("QQ")) {
            typeCode = 101;
        } else if (appMetaData.equals("QQ_QD")) {
            typeCode = 102;
        } else if (appMetaData.equals("_360")) {
            typeCode = 103;
        } else if (appMetaData.equals("wandoujia")) {
            typeCode = 104;
        } else if (appMetaData.equals("baidu")) {
            typeCode = 105;
        } else if (appMetaData.equals("android")) {
            typeCode = 106;
        } else if (appMetaData.equals("mi")) {
            typeCode = 107;
        } else if (appMetaData.equals("anzhi")) {
            typeCode = 108;
        } else if (appMetaData.equals("huawei")) {
            typeCode = 109;
        } else if (appMetaData.equals("meizu")) {
            typeCode = 110;
        } else if (appMetaData.equals("lenovo")) {
            typeCode = 111;
        } else if (appMetaData.equals("_91")) {
            typeCode = 112;
        } else if (appMetaData.equals("oppo")) {
            typeCode = 113;
        } else if (appMetaData.equals("vivo")) {
            typeCode = 114;
        } else if (appMetaData.equals("appchina")) {
            typeCode = 115;
        } else if (appMetaData.equals("taobao")) {
            typeCode = 116;
        } else if (appMetaData.equals("gfan")) {
            typeCode = 117;
        } else if (appMetaData.equals("souhu")) {
            typeCode = 118;
        } else if (appMetaData.equals("ifly")) {
            typeCode = 119;
        } else if (appMetaData.equals("lawyerSayWeb")) {
            typeCode = 120;
        } else if (appMetaData.equals("other")) {
            typeCode = 121;
        } else if (appMetaData.equals("ubk")) {
            typeCode = 122;
        } else if (appMetaData.equals("baofeng")) {
            typeCode = 123;
        } else if (appMetaData.equals("zhihuitui")) {
            typeCode = 124;
        }

        // Checked phone gives 12. When unchecked, a previous 12 or 11 falls back to 1 in adviser
        // mode, or 0 otherwise. For example, adviser mode with phone checked sends 12, while
        // unchecking afterwards restores 1.
        if (setPhone.isChecked()) {
            bussinessCode = 12;
        } else if (bussinessCode == 12 || bussinessCode == 11) {
            bussinessCode = isAdviser ? 1 : 0;
        }
        // With a chosen lawyer and no adviser code, the code becomes 2, or 11 when phone is
        // checked; for example, lawyer_id 5 with phone checked goes 12, then 2, then 11. The
        // smart-matching section is then hidden.
        if (bussinessCode != 1 && lawyer_id != 0) {
            bussinessCode = 2;//指定律师的时候
            if (setPhone.isChecked()) {
                bussinessCode = 11;

            }
            smartMatchingLayout.setVisibility(View.GONE);
        }

        JSONObject param = new JSONObject();
        JSONObject para = new JSONObject();
        JSONArray imageInfo = new JSONArray();
        JSONArray imgAry = new JSONArray();
        try {
            // The request body has the form {"para":{...}}; a JSONException only prints a stack
            // trace, so a partly filled object can still be returned.
            para.put("questionId", questionId); //新建问题的时候questionId为0是服务器自动生成
            para.put("typeCode", typeCode);
            para.put("lawyer_id", lawyer_id);
            para.put("content", content);
            para.put("cityCode", cityCode);
            para.put("bussinessCode", bussinessCode);
            // Every attachment entry in dataList, restored or uploaded, is sent with its URL,
            // thumbnail URL, description and media type.
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject imageJsonObject = new JSONObject();
                imageJsonObject.put("url", dataList.get(i).getWebUrl());
                imageJsonObject.put("thumb_url", dataList.get(i).getThumb_url());
                imageJsonObject.put("description", dataList.get(i).getDescription());
                imageJsonObject.put("media_type", dataList.get(i).getMedia_type());
                imageInfo.put(imageJsonObject);
            }
            para.put("media_list", imageInfo);

            param.put("para", para);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    private String lawyerImg;
    private String lawyerName;

    @Override
    public void onMessage(Message msg) {
        // Each branch casts msg.obj to the reply type it expects; arg1 equal to 1 is treated as a
        // completed request in the branches that check it.
        switch (msg.what) {
            // This branch handles the create reply. On success it stores the new id in questionId,
            // fills the success panel, clears any draft, then either starts the adviser request or
            // orders payment.
            case 97:
                if (msg.obj != null) {
                    resNew = (AddAskReturnData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (resNew.isSuc()) {
                            // Keeping the new id makes any later submit from this screen an update
                            // of the same question instead of a second create.
                            questionId = resNew.getResult().getQuestion_id();
                            hideProgressDialog();
                            sucCountMoney.setText("￥" + allMoney);
                            sucAskMoney.setText("￥" + pricestr);
                            sucPhoneMoney.setText("￥" + setPhoneMoney);
                            sucAskType.setText(resNew.getResult().getType_text());
                            sucCity.setText(resNew.getResult().getProvince_name() + resNew.getResult().getCity_name());
                            if (userAddAskCacheStr != null) {
                                DataSupport.deleteAll(UserAddAskCache.class);
                            }
                            // Adviser mode skips payment here and calls requestLawyerAdviserAsk;
                            // every other business code continues to getOrd.
                            if (bussinessCode == 1) {//走复杂的逻辑
                                mDataEngineContext.requestLawyerAdviserAsk(questionId);
                            } else {
                                getOrd();
                            }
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
            // The update reply gets the same success-panel filling and next step as a create, but
            // it does not check arg1 or clear the draft.
            case 98:
                if (msg.obj != null) {
                    resUp = (AddAskReturnData) msg.obj;
                    if (resUp.isSuc()) {
                        hideProgressDialog();
                        sucCountMoney.setText("￥" + allMoney);
                        sucAskMoney.setText("￥" + pricestr);
                        sucPhoneMoney.setText("￥" + setPhoneMoney);
                        sucAskType.setText(resUp.getResult().getType_text());
                        sucCity.setText(resUp.getResult().getProvince_name() + resUp.getResult().getCity_name());
                        if (bussinessCode == 1) {//走复杂的逻辑
                            mDataEngineContext.requestLawyerAdviserAsk(questionId);
                        } else {
                            getOrd();
                        }
                    } else {
                        hideProgressDialog();
                        showToast(resUp.getMessage());
                    }
                } else {
                    hideProgressDialog();
                    showToast("更新失败");
                }
                break;
            // A successful order reply holds the order number as its result text; it is stored in
            // newOrder and passed to doPay at once, while an empty result stops with a toast.
            case 99://gold
                if (msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        if (!TextUtils.isEmpty(res.getResult())) {
                            newOrder = res.getResult();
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
            // Restores an existing question: a lawyer already attached in the first reply switches
            // to the lawyer layout, and the description and attachments refill the form.
            case 105://问题详情
                if (msg.obj != null) {
                    ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    if (mDetailsData.isIsSuc()) {
                        ReturnQuestionDetailsDataResult result = mDetailsData.getResult();
                        if (result != null) {
                            if (result.getFirst_reply_info() != null) {
                                if (result.getFirst_reply_info().getLawyer_info() != null) {//说明添加的问题已经被律师抢答了
                                    askCommon.setVisibility(View.GONE);
                                    askLawyer.setVisibility(View.VISIBLE);
                                    Glide.with(this).load(result.getFirst_reply_info().getLawyer_info().getAvatar()).into(lawyerAvatar);
                                    lawyerNameTv.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                                    // A non-zero price set by that lawyer replaces the choosers
                                    // and becomes pricestr, so the total is that price plus the
                                    // current phone amount.
                                    if (result.getFirst_reply_info().getLawyer_info().getQuestionPrice() != 0) {
                                        choseMoney.setVisibility(View.GONE);
                                        writeMoney.setVisibility(View.GONE);
                                        lawyerSetMoneyLayout.setVisibility(View.VISIBLE);
                                        lawyerSetMoneyData.setText(result.getFirst_reply_info().getLawyer_info().getQuestionPrice() + "元");
                                        questionPrice = String.valueOf(result.getFirst_reply_info().getLawyer_info().getQuestionPrice()).toString();
                                        pricestr = questionPrice;
                                        allMoney = String.valueOf(Double.valueOf(pricestr) + setPhoneMoney).toString();
                                        countMoney.setText(allMoney);
                                    }
                                } else {
                                    askCommon.setVisibility(View.VISIBLE);
                                    askLawyer.setVisibility(View.GONE);
                                }
                            }
                            mAskContent.setText(result.getDescription());
                            final ArrayList<ReturnQuestionDetailsAttachList> attach_list = result.getAttach_list();
                            if (attach_list != null) {
                                // The URL list and index map are cleared, but dataList is appended
                                // to, so entries from earlier replies or uploads stay in the grid.
                                imgsMap.clear();
                                imgsUrl.clear();
                                for (int i = 0; i < attach_list.size(); i++) {
                                    EnclosureData data = new EnclosureData();
                                    data.setMedia_type(String.valueOf(attach_list.get(i).getMedia_type()));
                                    data.setWebUrl(attach_list.get(i).getMedia_url());
                                    data.setDescription(attach_list.get(i).getDesc());
                                    dataList.add(data);
                                }
                                // j counts images only. For attachments of types 1, 2 and 1, the
                                // first URL maps to 0 and the third to 1.
                                int j = 0;
                                for (int i = 0; i < attach_list.size(); i++) {
                                    if (attach_list.get(i).getMedia_type() == 1) {
                                        imgsUrl.add(attach_list.get(i).getMedia_url());
                                        imgsMap.put(attach_list.get(i).getMedia_url(), j);
                                        j++;
                                    }
                                }
                                // Restored images load their full web URL, not a thumbnail, and
                                // the adapter is asked to make delete icons visible.
                                EnclosureAskThirdAdapter adapter = new EnclosureAskThirdAdapter(this, dataList, new EnclosureAskThirdAdapter.SetImage() {
                                    @Override
                                    public void setImage(ImageView ivImg, int position, String type) {
                                        if (type.equals("1")) {
                                            Glide.with(NewAddAskCopyActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                                        }
                                    }

                                    @Override
                                    public void setImgDelete(ImageView ivDelete) {
                                        ivDelete.setVisibility(View.VISIBLE);
                                    }
                                });
                                mPhotoList.setAdapter(adapter);
                            }
                        }
                    } else {
                        showToast(mDetailsData.getMessage());
                    }
                }
                break;
            // A result of 1 switches the screen to adviser mode through upUI, a result of 2 offers
            // the adviser purchase dialog, and other values change nothing.
            case 120:
                hideProgressDialog();
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonDataResultInt result = (ReturnCommonDataResultInt) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() == 1) {
                            upUI();
                        } else if (result.getResult() == 2) {
                            showCustomAlertGoLawyerAdviser(this);
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            // Stores the server's integer result in numberCount; failures only show a toast.
            case 121:
                if (msg.obj != null) {
                    ReturnCommonDataResInt resNew = (ReturnCommonDataResInt) msg.obj;
                    if (msg.arg1 == 1) {
                        if (resNew.isIsSuc()) {
                            numberCount = resNew.getResult();
                        } else {
                            showToast(resNew.getMessage());
                        }
                    } else {
                        showToast("服务器出错");
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            // On success this branch fixes the phone price to a constant instead of a server
            // value, then builds the views the same way the price-info branch does.
            case 124:
                loadingGif.setPaused(true);
                loadingRl.setVisibility(View.GONE);
                if (msg.obj != null) {
                    ReturnCommonDataResultDouble result = (ReturnCommonDataResultDouble) msg.obj;
                    if (result.isIsSuc()) {
                        phonePrice = 0.01;
                        setPhoneMoney = phonePrice;
                        initView();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            // Stores every price setting that initView reads (presets, lowest custom price, phone
            // price and switch) before calling it; initView must not run before these fields are
            // set.
            case 125://获取价格信息
                loadingGif.setPaused(true);
                loadingRl.setVisibility(View.GONE);
                if (msg.obj != null) {
                    AskPriceData result = (AskPriceData) msg.obj;
                    if (result.isIsSuc()) {
                        phonePrice = result.getResult().getPhonePrizeUser();
                        setPhoneMoney = phonePrice;
                        questionPrizeOne = result.getResult().getQuestionPrizeOne();
                        questionPrizeTwo = result.getResult().getQuestionPrizeTwo();
                        questionPrizeThree = result.getResult().getQuestionPrizeThree();
                        lowestQuestionPrice = result.getResult().getLowestQuestionPrice();
                        phoneFeeSwitch = result.getResult().getPhoneFeeSwitch();
                        initView();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            // A successful balance payment with a non-empty result shows that value as the balance
            // and closes the screen.
            case 130://小额支付
                if (msg.obj != null) {
                    ReturnCommonData smallRes = (ReturnCommonData) msg.obj;
                    hideProgressDialog();
                    if (smallRes.isIsSuc()) {
                        if (!TextUtils.isEmpty(smallRes.getResult())) {
                            showToast("支付成功");
                            myMoney.setText(smallRes.getResult());
                            finish();
                        }
                    } else {
                        showToast(smallRes.getMessage());
                    }

                } else {
                    showToast("服务器出错");
                }
                break;
            // A successful reply here simply closes the screen; the failure paths only show a
            // toast.
            case 100://更新问题情况
                if (msg.obj != null) {
                    ReturnCommonData resNew = (ReturnCommonData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (resNew.isIsSuc()) {
                            finish();
                        } else {
                            showToast(resNew.getMessage());
                        }
                    } else {
                        showToast("提交失败");
                    }
                } else {
                    showToast("提交失败");
                }
                break;
        }
    }

    /**
     * 切换为法律顾问咨询
     */
    private void upUI() {
        // Sets code 1 and isAdviser, so createParam keeps adviser mode when the phone box is
        // unchecked, and the reply handlers skip payment.
        bussinessCode = 1;
        isAdviser = true;
        centerMenu.setText("法律顾问");
        mAskLawyernext.setText("发布咨询");
        mDataEngineContext.requestAdvisorCount();
    }

    /**
     * 随机生成钱
     */
    private void createRadomMoney() {
        // An 80% chance gives 10.00 to 19.99, otherwise 20.00 to 29.99. For example, digits 3, 4
        // and 5 give (300 + 1000 + 40 + 5) / 100 = 13.45, which is then animated into the field.
        random = new Random();
        double mInitialRandomMoney;
        if (Math.random() < 0.8) {
            mInitialRandomMoney = (random.nextInt(10) * 100 + 1000 + random.nextInt(10) * 10 + random.nextInt(10)) / 100.0;
            NumAnim.startAnim(mRandomInput, (float) mInitialRandomMoney);
        } else {
            mInitialRandomMoney = (random.nextInt(10) * 100 + 2000 + random.nextInt(10) * 10 + random.nextInt(10)) / 100.0;
            NumAnim.startAnim(mRandomInput, (float) mInitialRandomMoney);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A null pay layout means initView has not run yet, so back simply finishes; otherwise
            // the open overlay closes first, and only then does the draft prompt run. Exceptions
            // thrown here are swallowed.
            if (layoutPayChose == null) {
                finish();
            } else if (layoutPayChose.getVisibility() == View.VISIBLE) {
                layoutPayChose.setVisibility(View.GONE);
            } else if (choseImgRl.getVisibility() == View.VISIBLE) {
                choseImgRl.setVisibility(View.GONE);
            } else {
                backIng();
            }
        } catch (Exception ex) {

        }
    }

    public void showCustomAlertGoLawyerAdviser(Context context) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show() runs before setContentView on its window, so the custom layout replaces the
        // dialog's content; the try button opens the adviser purchase screen with source "1".
        dlg.show();
        Window window = dlg.getWindow();
        // 设置布局文件
        window.setContentView(R.layout.layout_other_ask_adviser);
        Button ok = (Button) window.findViewById(R.id.try_now);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewAddAskCopyActivity.this.intent = new Intent(NewAddAskCopyActivity.this, NewPayLawyerAdviserActivity.class);
                NewAddAskCopyActivity.this.intent.putExtra("source", "1");
                startActivity(NewAddAskCopyActivity.this.intent);
                dlg.cancel();
            }
        });
        Button no = (Button) window.findViewById(R.id.turn_down);
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * 0 after a create and 1 after an update, set by commitAsk; doPay uses it to choose whether
     * the creation time comes from resNew or resUp.
     */
    private int addType = 0;

    /**
     * Requires a create or update reply and newOrder to be present. It fills the time, order
     * number and method on both result panels up front, so whichever panel the payment outcome
     * shows is already complete.
     */
    private void doPay() {
        if (addType == 0) {
            succeTime.setText(CommonUtils.changeServerStringToGMTDate(resNew.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            failTime.setText(CommonUtils.changeServerStringToGMTDate(resNew.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            succeTime.setText(CommonUtils.changeServerStringToGMTDate(resUp.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            failTime.setText(CommonUtils.changeServerStringToGMTDate(resUp.getResult().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

        }
        succeOrder.setText(newOrder);
        failOrder.setText(newOrder);
        if (choseWhat == ZHI_FU_BAO) {
            succeType.setText("支付宝支付");
            failType.setText("支付宝支付");
            try {
                showProgressDialog("");
                // mSumMoney and mOrderNum must be set before AliPay, since OnOrderCreate builds
                // the order from them.
                mSumMoney = allMoney;
                mOrderNum = newOrder;
                AliPay();
            } catch (Exception ex) {
                showToast(getString(R.string.toast_payfor_failed));
            }

        } else if (choseWhat == WEI_XIN) {
            succeType.setText("微信支付");
            failType.setText("微信支付");
            try {
                mSumMoney = allMoney;
                mOrderNum = newOrder;
                // WeChat payment starts only when both the order number and the amount are
                // non-empty; otherwise nothing happens and no dialog is shown.
                if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)) {
                    showProgressDialog("微信支付");
                    WeixinPay();
                }
            } catch (Exception ex) {
                showToast(getString(R.string.toast_payfor_failed));
            }
        } else if (choseWhat == YU_E) {
            // The balance branch takes its amount from the random amount field and sends only the
            // order number, and the balance reply in onMessage closes the screen on success.
            mSumMoney = mRandomInput.getText().toString().trim();
            mOrderNum = newOrder;

            mDataEngineContext.requestSmallPay(mOrderNum);
            showProgressDialog("支付结果确认中");
        }
    }

    private String newOrder;
    private IPayable payManager;
    private String mSumMoney = "";

    /**
     * call alipay sdk pay. 调用支付宝支付
     */
    public void AliPay() {

        // payManager must be assigned before OnOrderCreate, which picks the order format from its
        // pay type.
        payManager = PaysFactory.GetInstance(PayType.AliPay);

        final OrderInfo orderInfo = OnOrderCreate();

        // The pay call runs on a worker thread, and its result string is posted to mAliPayHandler
        // so the result panels are updated on the main thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    String result = payManager.pay(NewAddAskCopyActivity.this, orderInfo, "");

                    Message message = new Message();
                    message.what = SDK_PAY_FLAG;
                    message.obj = result;
                    mAliPayHandler.sendMessage(message);
                }
            }
        };

        payThread.start();
    }

    /**
     * Registers the app id, then fetches a prepay id and starts payment on a worker thread; an
     * empty id shows an error. The outcome arrives later as a WXPayEvent.
     */
    private void WeixinPay() {
        payManager = PaysFactory.GetInstance(PayType.WeixinPay);
        //用微信注册APPID后使用
        payManager.registerApp(this, KeyLibs.weixin_appId);
        final OrderInfo orderInfo = OnOrderCreate();

        Thread payThread = new Thread() {
            @Override
            public void run() {
                //获取微信支付
                String id = payManager.getPrepayId(orderInfo);
                if (TextUtils.isEmpty(id)) {
                    showToast(getString(R.string.order_gen_error));
                } else {
                    payManager.pay(NewAddAskCopyActivity.this, orderInfo, id);
                }
            }
        };

        payThread.start();
    }

    /**
     * Builds the payment order for the pay type of payManager, using mOrderNum and mSumMoney set
     * by doPay; any other type yields an OrderInfo with empty content, which AliPay's
     * empty-content check rejects.
     */
    public OrderInfo OnOrderCreate() {

        String mOrderTitle = getString(R.string.title_ask_lawyer);
        OrderInfo orderInfo;
        if (payManager.getPayType() == PayType.WeixinPay) {

            // The amount is scaled by 100 through Arith.mul and truncated by the int cast. For
            // example, "12.5" becomes "1250".
            String wxSumMoney = String.valueOf((int) (Arith.mul(Double.valueOf(mSumMoney), 100))).toString();
            orderInfo = payManager.buildOrderInfo("", "", Common.SERVER_HOST + "/wxpay/Notify.aspx",
                    mOrderNum,
                    mOrderTitle,
                    wxSumMoney,
                    "127.0.0.1");
        } else if (payManager.getPayType() == PayType.AliPay) {
            orderInfo = payManager.buildOrderInfo(mOrderTitle + mOrderNum,
                    "",
                    Common.HOST + "/alipay/Notify.aspx",
                    mOrderNum,
                    mOrderTitle,
                    mSumMoney,
                    "");
        } else {
            orderInfo = new OrderInfo("");
        }

        return orderInfo;
    }

    private Handler mAliPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Every pay result first clears the progress dialog that doPay showed before the
            // result branches.
            hideProgressDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //此处返回信息，后续可以查询支付情况
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 返回码含义标识的意思
                    String result = payResult.getResult();

                    /**
                     * 同步返回的结果必须放置到服务端进行验证，切记不可信赖客户端的同步返回
                     */
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NewAddAskCopyActivity.this, getString(R.string.toast_payfor_success), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CANCELED);
                        // The success panel appears one second after the success toast, posted
                        // through mHandler, and the fail panel is hidden at the same time.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                paySucceLayout.setVisibility(View.VISIBLE);
                                payFailLayout.setVisibility(View.GONE);
                            }
                        }, 1000);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(NewAddAskCopyActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(NewAddAskCopyActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
                            payFailLayout.setVisibility(View.VISIBLE);
                            paySucceLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG:
                    Toast.makeText(NewAddAskCopyActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付结果回调
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        // WeChat results arrive here rather than through mAliPayHandler; success shows the success
        // panel and anything else shows the fail panel with its retry button.
        hideProgressDialog();
        if (event.isSuccess()) {
            payFailLayout.setVisibility(View.GONE);
            paySucceLayout.setVisibility(View.VISIBLE);
        } else {
            payFailLayout.setVisibility(View.VISIBLE);
            paySucceLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Init codes are logged, and any non-success code is also shown as a tip.
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Both the dialog and the headless listener pass every result, partial or final, to
        // printResult, which rebuilds the whole editor text each time.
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
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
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
            // Each volume change replaces the shared toast text, so a continuous stream of updates
            // shows as one changing message.
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * Holds the return code of the last startListening call, checked against ErrorCode.SUCCESS in
     * onClick.
     */
    int ret = 0; // 函数调用返回值

    public void showCustomAlert(Context context) {
        askDlg = new AlertDialog.Builder(context).create();
        askDlg.show();
        // The dialog cannot be cancelled by back or outside taps, so the "i_know" button is the
        // only way to close it.
        askDlg.setCancelable(false);
        Window window = askDlg.getWindow();
        // 设置布局文件
        window.setContentView(R.layout.layout_asked_phone);
        TextView iKnow = (TextView) window.findViewById(R.id.i_know);
        iKnow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                askDlg.cancel();
            }
        });
    }
}
