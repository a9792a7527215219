/*
 * Resets an account password after confirming the phone by SMS code. Tapping get_code records the
 * country code and number, then asks the server whether the number is registered; the what-71
 * reply either stops with a toast or sends a code, through SMSUtil for country code 86 and through
 * SMSSDK otherwise. Tapping finish validates the form and repeats the same check with justCheck
 * false, and that reply submits the typed code instead. A successful SMSSDK submission posts
 * message 2 to mHandler, which calls requestChangePassword, and a successful what-38 reply closes
 * the screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ResetPwdMsg;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.sms.SMSUtil;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener,
        DataEngineContext.OnMessageListener {

    private Button mClose;
    private Button mFinish;
    private RelativeLayout mCountry;
    private TextView mCountryInfo;
    private EditText mPhoneNum;
    private RelativeLayout mCodeRl;
    private EditText mCode;
    private Button mGetCode;
    private EditText mPsw;
    private EditText mPswAgain;

    private int userRole = 0;

    /**
     * Ids of the in-flight reset and registration-check requests, or -1 when none is pending; a
     * new request cancels the previous one, and replies carrying a stale id are ignored.
     */
    private int mRequestId = -1;
    private int mRequestPhoneNumIsRegId = -1;
    /**
     * Selected country calling code and name; onCreate sets them to 86 and the China string, and
     * CountryCodeEvent replaces them.
     */
    private String mCountryCode;
    private String mCountryStr;
    private EventHandler mEventHandler;
    /**
     * Original padding of the get_code button, captured in onCreate and reapplied after each
     * background change, because setBackgroundResource can replace the padding with the drawable's
     * own.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private SMSUtil mSMSUtil;
    /**
     * Country code and number captured when a code was requested; doChangePassword refuses to
     * continue if the form no longer matches them, and the SMS and reset calls use these values.
     */
    private String checkCountryCode;
    private String checkPhoneNum;
    /**
     * Tells the what-71 reply which step started the check: true sends a verification code, false
     * submits the typed one.
     */
    private boolean justCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCountryCode = "86";
        mCountryStr = getString(R.string.china);
        EventBus.getDefault().register(this);
        mDataEngineContext.registerReceiver(this, this);
        setContentView(R.layout.activity_change_password);
        mSMSUtil = SMSUtil.init();
        // mHandler is a field initialised during construction, so it already exists when it is
        // handed to SMSUtil here.
        mSMSUtil.registerHandler(mHandler);
        SMSSDK.initSDK(this, Configs_UI.APPKEY, Configs_UI.APPSECRET);
        // SMSSDK reports results through this callback, and the callback only posts codes to
        // mHandler so the UI work runs on the handler's thread. A submit success posts 2 and a
        // submit failure posts 3. A get-code success posts 4 with 60 to start the countdown, plus
        // 0 for the toast; a get-code failure posts 1.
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
                        Message msg = new Message();
                        msg.what = 4;
                        msg.arg1 = 60;
                        mHandler.sendMessage(msg);
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(mEventHandler);
        mClose = (Button) findViewById(R.id.close);
        mCountry = (RelativeLayout) findViewById(R.id.country);
        mCountryInfo = (TextView) findViewById(R.id.country_info);
        mPhoneNum = (EditText) findViewById(R.id.phone_num);
        mCodeRl = (RelativeLayout) findViewById(R.id.code_rl);
        mGetCode = (Button) findViewById(R.id.get_code);
        mCode = (EditText) findViewById(R.id.code);
        mPsw = (EditText) findViewById(R.id.psw);
        mPswAgain = (EditText) findViewById(R.id.psw_again);
        mFinish = (Button) findViewById(R.id.finish);

        mClose.setOnClickListener(this);
        mCountry.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mFinish.setOnClickListener(this);
        paddingLeft = mGetCode.getPaddingLeft();
        paddingTop = mGetCode.getPaddingTop();
        paddingRight = mGetCode.getPaddingRight();
        paddingBottom = mGetCode.getPaddingBottom();

        // With a Chinese locale the country row is hidden, so the user cannot change the default
        // 86 from this screen.
        if (CommonUtils.isZh(this)) {
            mCountry.setVisibility(View.GONE);
        } else {
            mCountry.setVisibility(View.VISIBLE);
        }
        setCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued messages are removed first, so a pending countdown tick cannot touch the button
        // after destroy; each registration made in onCreate is then undone.
        mHandler.removeCallbacksAndMessages(null);
        mSMSUtil.unregisterHandler();
        SMSSDK.unregisterEventHandler(mEventHandler);
        mDataEngineContext.unregisterReceiver(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                closeUi();
                break;
            case R.id.country: {
                Intent intent = new Intent(ChangePasswordActivity.this,
                        SelectionIndexListActivity.class);
                intent.putExtra("data_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_down_in,
                        R.anim.base_slide_down_out);
                break;
            }
            case R.id.finish:
                CommonUtils.toggleKeyboard(this, null, false);
                doChangePassword();
                break;
            case R.id.get_code:
                if (TextUtils.isEmpty(mCountryCode)) {
                    showToast(getString(R.string.toast_please_select_region));
                    return;
                }
                String phoneNum = mPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(getString(R.string.toast_enter_phone_number));
                    return;
                }

                // The number and code are captured before the registration check, so the later
                // verification and reset use exactly the number the SMS went to.
                checkCountryCode = mCountryCode;
                checkPhoneNum = phoneNum;
                justCheck = true;
                requestPhoneNumIsReg();
                break;
            default:
                break;
        }
    }

    /**
     * Created on the thread that constructs the activity, so the codes posted by the SMS callback
     * are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast(getString(R.string.toast_verify_code_get_success));
                    break;
                case 1:
                    showToast(getString(R.string.toast_verify_code_get_fail));
                    break;
                // Code accepted: the plain progress dialog is swapped for one with the resetting
                // text, and the reset request is sent.
                case 2:
                    hideProgressDialog();
                    showToast(getString(R.string.toast_verify_code_upload_success));
                    showProgressDialog(getString(R.string.reset_psw_ing), false);
                    requestChangePassword();
                    break;
                case 3:
                    hideProgressDialog();
                    showToast(getString(R.string.toast_verify_code_upload_fail));
                    break;
                // Countdown tick, where arg1 holds the seconds left before this tick. Starting
                // from 60 the button shows 59, 58 and so on, reposting every 1000 ms. The message
                // carrying 1 brings time to 0, which re-enables the button with its original text
                // and background.
                case 4: {
                    int time = msg.arg1;
                    time--;
                    if (time < 1) {
                        mGetCode.setClickable(true);
                        mGetCode.setText(R.string.get_sms_code);
                        mGetCode.setBackgroundResource(R.drawable.bg_common_btn_mercury);
                        mGetCode.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        mGetCode.setClickable(false);
                        mGetCode.setText(time + getString(R.string.resend_sms_code));
                        mGetCode.setBackgroundResource(R.drawable.bg_common_btn_gray);
                        mGetCode.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        Message mScheduleMessage = new Message();
                        mScheduleMessage.what = 4;
                        mScheduleMessage.arg1 = time;
                        mHandler.sendMessageDelayed(mScheduleMessage, 1000);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; closeUi then hides the keyboard and applies
        // the right-slide exit animation.
        super.onBackPressed();
        closeUi();
    }

    public void closeUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        ChangePasswordActivity.this.finish();
        ChangePasswordActivity.this.overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_right_out);
    }

    /**
     * Checks the fields in order and stops at the first empty or mismatched one with a toast; the
     * two passwords are compared after trimming.
     */
    private void doChangePassword() {

        String countryInfo = mCountryInfo.getText().toString().trim();
        String phoneNum = mPhoneNum.getText().toString().trim();
        String messageCode = mCode.getText().toString().trim();
        String password = mPsw.getText().toString().trim();
        String confirmPassword = mPswAgain.getText().toString().trim();

        if (TextUtils.isEmpty(countryInfo)) {
            showToast(getString(R.string.please_select_country_and_region));
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
            return;
        }
        if (TextUtils.isEmpty(messageCode)) {
            showToast(getString(R.string.toast_please_enter_verify_code));
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            showToast(getString(R.string.toast_please_enter_psw));
            return;
        } else if (!TextUtils.equals(password, confirmPassword)) {
            showToast(getString(R.string.toast_please_confirm_psw));
            return;
        }

        // Rejects the submission if the country code or number changed since a code was requested,
        // including when no code was ever requested and both check fields are still null.
        if (!TextUtils.equals(mCountryCode, checkCountryCode) || !TextUtils.equals(phoneNum, checkPhoneNum)) {
            showToast(getString(R.string.toast_verify_code_upload_fail));
            return;
        }

        // Runs the registration check again with justCheck false, so its reply verifies the typed
        // code instead of sending a new one.
        justCheck = false;
        requestPhoneNumIsReg();

    }

    /**
     * Called from mHandler case 2 once the code is verified. It resets the password for the
     * captured number using the current password field, and cancels any earlier reset still
     * pending.
     */
    public void requestChangePassword() {
        if (mRequestId != -1) {
            mDataEngineContext.cancelRequest(mRequestId);
        }
        mRequestId = mDataEngineContext.requestResetPassword(checkCountryCode, checkPhoneNum,
                mPsw.getText().toString().trim());
    }

    private void requestPhoneNumIsReg() {
        if (mRequestPhoneNumIsRegId != -1) {
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }
        // The what-71 reply hides this dialog, except on the code-submitting path, where it stays
        // up until a later message hides it.
        showProgressDialog("", false);
        mRequestPhoneNumIsRegId = mDataEngineContext.requestPhoneIsReg(mCountryCode, mPhoneNum
                .getText().toString().trim());
    }

    @Subscribe
    public void onEvent(CountryCodeEvent event) {
        if (event != null) {
            mCountryCode = event.getCountryCode();
            mCountryStr = event.getCountry();
            setCode();
        }
    }

    /**
     * Shows the country as name(+code), e.g. "(+86)" after the name for code 86; nothing changes
     * if either part is empty.
     */
    private void setCode() {
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountryStr)) {
            mCountryInfo.setText(mCountryStr + "(+" + mCountryCode + ")");
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 38:
                // Only the reply to the latest reset request is handled. Success closes the screen
                // and then shows the success toast; a null or failed reply shows the failure
                // toast.
                if (msg.getData().getInt("id") == mRequestId) {
                    hideProgressDialog();
                    mRequestId = -1;
                    if (msg.obj != null) {
                        ResetPwdMsg resetPwdMsg = (ResetPwdMsg) msg.obj;
                        if (resetPwdMsg.isSuc()) {
                            closeUi();
                            showToast(getString(R.string.toast_psw_reset_success));
                        } else {
                            showToast(getString(R.string.toast_psw_reset_failed));
                        }
                    } else {
                        showToast(getString(R.string.toast_psw_reset_failed));
                    }
                }
                break;
            case 71:
                // Reply to the registration check. arg1 must be 1 and obj non-null, otherwise a
                // generic error toast is shown. A successful result shows the registered-yet toast
                // and stops without sending or verifying any code.
                if (msg.getData().getInt("id") == mRequestPhoneNumIsRegId) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    mRequestPhoneNumIsRegId = -1;
                    if (msg.arg1 == 1) {
                        if (res != null) {
                            if (res.isSuc()) {
                                hideProgressDialog();
                                showToast(getString(R.string.toast_enter_phone_number_registed_yet));
                                return;
                            } else {
                                if (justCheck) {//去获取验证码
                                    hideProgressDialog();
                                    // Country code 86 goes through SMSUtil and every other code
                                    // through SMSSDK, whose callback starts the countdown and
                                    // shows the toasts.
                                    if ("86".equals(mCountryCode)) {
                                        mSMSUtil.sendSmsCode(checkPhoneNum);
                                    } else {
                                        SMSSDK.getVerificationCode(mCountryCode, checkPhoneNum);
                                    }
                                } else {
                                    // The typed code is checked with the same provider that sent
                                    // it, chosen again by mCountryCode.
                                    if ("86".equals(mCountryCode)) {
                                        mSMSUtil.verificationCode(mCode.getText().toString().trim());
                                    } else {
                                        SMSSDK.submitVerificationCode(mCountryCode, checkPhoneNum,
                                                mCode.getText().toString().trim());
                                    }
                                }
                            }
                        } else {
                            hideProgressDialog();
                            showToast(getString(R.string.toast_error));
                        }
                    } else {
                        hideProgressDialog();
                        showToast(getString(R.string.toast_error));
                    }
                }

                break;
            default:
                break;
        }
    }

}
