/*
 * Drives a sign-up screen: the user picks a role, enters a phone number, requests an SMS code,
 * fills in nickname and password, and is passed on to ImproveUserInfoActivity once the code is
 * accepted. Each step first asks DataEngineContext whether the number is already registered, and
 * the answer arrives in onMessage. The justCheck flag, set before each query, decides what happens
 * next: sending a code or submitting the typed one. Numbers with country code "86" go through
 * SMSUtil and all others through SMSSDK, whose callbacks post numbered messages to mHandler.
 * mHandler then shows toasts, runs the resend countdown or opens the next screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.sms.SMSUtil;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {

    private Button leftButton;
    private ImageView mUserNormal;
    private ImageView mUserLawyer;
    private ImageView mUserLawyerLegalWorker;
    private TextView mCountryInfo;
    private EditText mPhoneNum;
    private EditText mMessageCode;
    private EditText mNickName;
    private EditText mPsw;
    private EditText mPswConfirm;
    private CheckBox mUserAnnounceCheck;
    private Button mBtnConfirm;

    private SMSUtil mSMSUtil;

    private Button mGetCode;
    private RelativeLayout mCountryRl;
    private EventHandler mEventHandler;

    /**
     * 1 only when the legal-worker image was picked last; both other role choices reset it to 0.
     */
    private int isLegalWorker;
    /**
     * doRegister refuses to continue while this is 0, so a role must be tapped first; both lawyer
     * variants share role 3 and differ only in isLegalWorker.
     */
    private int userRole = 0 /*0未选择 1普通 3律师或法律工作者*/;
    private UserInfoDataBody mRegisterInfo; //注册信息

    /**
     * Country code and phone number captured when a code was last requested; doRegister rejects
     * the form if the current values differ from these, so the code must belong to the number
     * being registered.
     */
    private String checkCountryCode;
    private String checkPhoneNum;
    /**
     * Id of the outstanding "is this phone registered" request, or -1 when none is pending;
     * onMessage ignores responses whose id does not match.
     */
    private int mRequestPhoneNumIsRegId = -1;

    private String mCountry;  //国家名
    private String mCountryCode; //国家码
    private boolean justCheck = false; //true时获取验证码,false时提交验证码

    /**
     * The get-code button's original padding, saved in initView and reapplied after each
     * background change, because setting a background resource can replace the view's padding with
     * the drawable's own.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to China, so when the country row is hidden the user never changes these and
        // all codes go through the "86" branch.
        mCountryCode = "86";
        mCountry = getString(R.string.china);
        EventBus.getDefault().register(this);
        // Hands mHandler to SMSUtil; onDestroy unregisters it.
        mSMSUtil = SMSUtil.init();
        mSMSUtil.registerHandler(mHandler);

        SMSSDK.initSDK(RegisterActivity.this, Configs_UI.APPKEY, Configs_UI.APPSECRET);
        // Turns SMSSDK results into mHandler messages: submit success is 2 and failure 3; get-code
        // success starts the countdown (4 with 60) and toasts (0), and failure is 1.
        mEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }

                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = 60;
                        mHandler.sendMessage(message);
                        // Sent after the countdown message, but the toast and the first countdown
                        // tick both run almost at once on the main thread.
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(mEventHandler);
        mDataEngineContext = DataEngineContext.getInstance();
        mRegisterInfo = new UserInfoDataBody();

        initView();
        // Must run after initView, since it writes into mCountryInfo.
        setCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataEngineContext != null) {
            // Registers this activity with the data engine each time it resumes, so phone-check
            // results reach onMessage.
            mDataEngineContext.registerReceiver(this, this);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so no delayed tick touches the button after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mSMSUtil.unregisterHandler();
        SMSSDK.unregisterEventHandler(mEventHandler);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Messages 0 to 3 come from SMS results and 4 is a self-rescheduling countdown; case 2 is the
     * only path that moves on to the next screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    showToast(getString(R.string.toast_verify_code_get_success));
                    break;
                }
                case 1: {
                    showToast(getString(R.string.toast_verify_code_get_fail));
                    break;
                }
                case 2: {
                    hideProgressDialog();
                    Intent intent = new Intent(RegisterActivity.this, ImproveUserInfoActivity.class);
                    // Marks the data as coming from registration rather than from a profile edit
                    // before it is passed on under "check_register_info".
                    mRegisterInfo.setIsFromUserInfo(false);
                    intent.putExtra("check_register_info", mRegisterInfo);
                    startActivity(intent);
                    RegisterActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    finish();
                    break;
                }
                case 3: {
                    hideProgressDialog();
                    showToast(getString(R.string.toast_verify_code_upload_fail));

                    break;
                }
                case 4: {
                    // 倒计时,arg1为剩余秒数
                    int i = msg.arg1 - 1;
                    // Both branches swap the background and then restore the saved padding so the
                    // button's text keeps its place.
                    if (i < 1) {
                        mGetCode.setClickable(true);
                        mGetCode.setText(R.string.get_sms_code);
                        mGetCode.setBackgroundResource(R.drawable.bg_common_btn_mercury);
                        mGetCode.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        mGetCode.setClickable(false);
                        mGetCode.setText(i + getString(R.string.resend_sms_code));
                        mGetCode.setBackgroundResource(R.drawable.bg_common_btn_gray);
                        mGetCode.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = i;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Binds all views and click listeners; it must run before setCode and before any handler
     * message updates mGetCode.
     */
    public void initView() {
        setContentView(R.layout.activity_register_test);
        leftButton = (Button) findViewById(R.id.close);
        mUserNormal = (ImageView) findViewById(R.id.user_normal);
        mUserLawyer = (ImageView) findViewById(R.id.user_lawyer);
        mUserLawyerLegalWorker = (ImageView) findViewById(R.id.user_lawyer_justice);
        mCountryRl = (RelativeLayout) findViewById(R.id.country);
        mCountryInfo = (TextView) findViewById(R.id.country_info);
        mPhoneNum = (EditText) findViewById(R.id.phone_num);
        mMessageCode = (EditText) findViewById(R.id.code);
        mGetCode = (Button) findViewById(R.id.get_code);
        mNickName = (EditText) findViewById(R.id.nick_name);
        mPsw = (EditText) findViewById(R.id.psw);
        mPswConfirm = (EditText) findViewById(R.id.psw_again);
        mUserAnnounceCheck = (CheckBox) findViewById(R.id.user_announce_check);
        mBtnConfirm = (Button) findViewById(R.id.reg);

        mUserNormal.setOnClickListener(this);
        mUserLawyer.setOnClickListener(this);
        mUserLawyerLegalWorker.setOnClickListener(this);
        mCountryRl.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        findViewById(R.id.user_announce).setOnClickListener(this);

        paddingLeft = mGetCode.getPaddingLeft();
        paddingTop = mGetCode.getPaddingTop();
        paddingRight = mGetCode.getPaddingRight();
        paddingBottom = mGetCode.getPaddingBottom();

        // In a Chinese locale the country picker is hidden and the default "86" is kept.
        if (CommonUtils.isZh(this)) {
            mCountryRl.setVisibility(View.GONE);
        } else {
            mCountryRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows e.g. "China(+86)"; it does nothing if either part is empty, leaving the previous text
     * in place.
     */
    private void setCode() {
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountry)) {
            mCountryInfo.setText(mCountry + "(+" + mCountryCode + ")");
        }
    }

    @Subscribe
    public void onEvent(CountryCodeEvent event) {
        if (event != null) {
            mCountryCode = event.getCountryCode();
            mCountry = event.getCountry();
            setCode();
        }
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (event != null) {
            UserInfoDataBody userInfoDataBody = event.getUserInfoDataBody();
            if (userInfoDataBody != null) {
                // 注册成功后关闭本页面
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before the switch so the close button hides the keyboard and slides out with its
        // own animation.
        if (leftButton.getId() == v.getId()) {
            CommonUtils.toggleKeyboard(this, null, false);
            finish();
            overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);
            return;
        }

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.user_normal:
                mUserNormal.setImageResource(R.drawable.user_normal_f);
                mUserLawyer.setImageResource(R.drawable.user_lawyer_n);
                mUserLawyerLegalWorker.setImageResource(R.drawable.user_lawyer_legal_worker_n);
                isLegalWorker = 0;
                userRole = 1;
                break;
            case R.id.user_lawyer:
                mUserNormal.setImageResource(R.drawable.user_normal_n);
                mUserLawyer.setImageResource(R.drawable.user_lawyer_f);
                mUserLawyerLegalWorker.setImageResource(R.drawable.user_lawyer_legal_worker_n);
                isLegalWorker = 0;
                userRole = 3;
                break;
            case R.id.user_lawyer_justice:
                mUserNormal.setImageResource(R.drawable.user_normal_n);
                mUserLawyer.setImageResource(R.drawable.user_lawyer_n);
                mUserLawyerLegalWorker.setImageResource(R.drawable.user_lawyer_legal_worker_f);
                isLegalWorker = 1;
                userRole = 3;
                break;
            case R.id.country:
                intent = new Intent(this, SelectionIndexListActivity.class);
                intent.putExtra("data_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
                break;
            case R.id.get_code:
                // Only verifies that a country code and phone number exist. Format is checked
                // later in doRegister, so a code can be requested for a number that registration
                // then rejects.
                if (TextUtils.isEmpty(mCountryCode)) {
                    showToast(getString(R.string.toast_please_select_region));
                    break;
                }
                String phoneNum = mPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(getString(R.string.toast_enter_phone_number));
                    break;
                }
                checkCountryCode = mCountryCode;
                checkPhoneNum = phoneNum;
                // justCheck true tells onMessage to send a code rather than submit one once the
                // number is known to be free.
                justCheck = true;
                requestPhoneNumIsReg();
                break;
            case R.id.reg:
                doRegister();
                break;
            case R.id.user_announce:
                intent.setClass(this, ServiceAnnounceActivity.class);
                intent.putExtra("service_announce", false);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeThisUi();
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem. Only when all pass
     * does it store the form and start the second phone check, whose success path submits the
     * code.
     */
    private void doRegister() {
        String countryInfo = mCountryInfo.getText().toString().trim();
        String phoneNum = mPhoneNum.getText().toString().trim();
        String messageCode = mMessageCode.getText().toString().trim();
        String nickname = mNickName.getText().toString().trim();
        String password = mPsw.getText().toString().trim();
        String confirmPassword = mPswConfirm.getText().toString().trim();
        if (userRole == 0) {
            showToast(getString(R.string.toast_please_select_user_type));
        } else if (TextUtils.isEmpty(countryInfo)) {
            showToast(getString(R.string.toast_please_select_country_and_region));
        } else if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else if (!CommonUtils.isMobileNum(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number_Invalid));
        } else if (TextUtils.isEmpty(messageCode)) {
            showToast(getString(R.string.toast_please_enter_verify_code));
        } else if (TextUtils.isEmpty(nickname)) {
            showToast(getString(R.string.toast_please_enter_nickname));
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            showToast(getString(R.string.toast_please_enter_psw));
        } else if (!TextUtils.equals(password, confirmPassword)) {
            showToast(getString(R.string.toast_please_confirm_psw));
        } else if (!mUserAnnounceCheck.isChecked()) {
            showToast(getString(R.string.toast_please_select_confirm_user_agreement));
        } else {
            // 信息填写完毕,先验证手机号是否重复
            if (!TextUtils.equals(mCountryCode, checkCountryCode) || !TextUtils.equals(phoneNum, checkPhoneNum)) {
                showToast(getString(R.string.toast_verify_code_upload_fail));
                return;
            }
            // Builds a fresh UserInfoDataBody that onMessage reads the check code from and that
            // case 2 forwards to the next screen.
            setRegisterInfo(isLegalWorker, userRole, mCountry, mCountryCode, phoneNum, messageCode, nickname, password,
                    confirmPassword, true);

            // 查询手机号是否已注册,未注册再提交验证码
            hideProgressDialog();
            // Switches onMessage to the submit branch; it has to be set before the request so the
            // response sees it.
            justCheck = false;
            requestPhoneNumIsReg();
        }

    }

    /**
     * Cancels any outstanding check so only the newest response is acted on, then shows a
     * non-cancelable progress dialog, which the response handling in onMessage and mHandler hides.
     */
    private void requestPhoneNumIsReg() {
        if (mRequestPhoneNumIsRegId != -1) {
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }
        showProgressDialog("", false);
        // Sends mCountryCode and the phone field's current text, not the checkCountryCode and
        // checkPhoneNum copies, and keeps the returned id for matching in onMessage.
        mRequestPhoneNumIsRegId = mDataEngineContext.requestPhoneIsReg(mCountryCode, mPhoneNum.getText().toString().trim());
    }


    private void setRegisterInfo(int isLegalWorker, int userRole, String country, String countryCode,
                                 String phoneNum, String checkCode, String trueName, String password,
                                 String passwordConfirm, boolean isAgreedUserAnnounce) {
        // Replaces the object instead of updating it, so each submit starts from a clean body.
        mRegisterInfo = new UserInfoDataBody();
        mRegisterInfo.setIsLegalWorker(isLegalWorker);
        mRegisterInfo.setRole(userRole);
        mRegisterInfo.setArea(country);
        mRegisterInfo.setAreaCode(countryCode);
        mRegisterInfo.setPhoneNum(phoneNum);
        mRegisterInfo.setCheckCode(checkCode);
        mRegisterInfo.setTrueName(trueName);
        mRegisterInfo.setPassword(password);
        mRegisterInfo.setPasswordConfirm(passwordConfirm);
        mRegisterInfo.setIsAgreedUserAnnounce(isAgreedUserAnnounce);
    }

    @Override
    public void onMessage(Message msg) {
        // Only message 71, the phone-registration answer, is handled; others pass through.
        switch (msg.what) {
            case 71:
                // Responses from a cancelled or older request carry another id and are dropped,
                // which keeps the justCheck branch tied to the latest request.
                if (msg.getData().getInt("id") == mRequestPhoneNumIsRegId) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    // Reset before branching so a later requestPhoneNumIsReg has nothing to
                    // cancel.
                    mRequestPhoneNumIsRegId = -1;
                    // arg1 == 1 means the request itself succeeded. isSuc true means the number is
                    // free; false means it is already registered.
                    if (msg.arg1 == 1) {
                        if (res != null) {
                            // bh is true when the number is already taken; only the free case goes
                            // on to SMS handling.
                            boolean bh = !res.isSuc();
                            if (!bh) {
                                // 手机号可使用,开始验证
                                if (justCheck) {
                                    // On this branch the dialog is hidden before sending; on the
                                    // submit branch it stays up until mHandler case 2 or 3 hides
                                    // it.
                                    hideProgressDialog();
                                    //获取验证码
                                    if ("86".equals(mCountryCode)) {
                                        mSMSUtil.sendSmsCode(checkPhoneNum);

                                    } else {
                                        SMSSDK.getVerificationCode(mCountryCode, checkPhoneNum);
                                    }
                                } else {
                                    if ("86".equals(mCountryCode)) {
                                        // Submits the code stored by setRegisterInfo, i.e. what
                                        // was typed when "register" was pressed.
                                        mSMSUtil.verificationCode(mRegisterInfo.getCheckCode());
                                    } else {
                                        SMSSDK.submitVerificationCode(mCountryCode, checkPhoneNum, mRegisterInfo.getCheckCode());
                                    }
                                }
                            } else {
                                hideProgressDialog();
                                //该手机号已被注册
                                showToast(getString(R.string.toast_enter_phone_number_registed));
                            }
                        } else {
                            // A missing result body and a failed request (arg1 not 1) both end
                            // with the same generic error toast.
                            hideProgressDialog();
                            showToast(getString(R.string.toast_error));
                        }
                    } else {
                        hideProgressDialog();
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;

        }
    }

    /**
     * Shared exit path for the back key and the success event; it hides the keyboard before
     * finishing so it does not stay open over the previous screen.
     */
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
