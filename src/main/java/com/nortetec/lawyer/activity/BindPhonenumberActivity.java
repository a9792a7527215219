/*
 * Binds a phone number to a social-login account after an SMS code for that number has been
 * checked. Tapping get_code saves the area code and number, then asks for a code: through SMSUtil
 * for area code 86, otherwise through SMSSDK. Tapping finish checks the fields, stores them in
 * mRegisterInfo and asks the data engine whether the number is registered. That reply sets
 * goBindPhone or goRoleChoice and submits the code through the same SMS path. On message 2,
 * mHandler then either sends the social bind request or opens RoleSelectActivity, and it also
 * drives the code button's countdown.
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
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.sms.SMSUtil;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 两种情况
 * 1.手机号已注册过，验证短信验证码后绑定手机号
 * 2.手机号未注册过，验证短信验证码后进入角色选择页面
 */
public class BindPhonenumberActivity extends BaseActivity implements
        View.OnClickListener, DataEngineContext.OnMessageListener {

    /**
     * Close button; it and the back key both leave through closeUi with the slide-right exit
     * animation.
     */
    private Button mClose;

    // 选择国家
    private RelativeLayout mCountry;
    // 显示选择国家信息
    private TextView mCountryInfo;
    // 输入手机号
    private EditText mPhoneNum;
    // 验证码获取
    private RelativeLayout mCodeRl;
    // 验证码获取
    private Button mGetCode;
    // 验证码输入
    private EditText mCode;
    private Button mFinish;

    // 国家区号
    private String mCountryCode;
    // 国家名称
    private String mCountryStr;

    private int userRole = 0;
    /**
     * Account data passed in as the "info" extra; doBindPhoneNumber fills in area, area code,
     * phone and code, and the result goes either to the bind request or to RoleSelectActivity.
     */
    private UserInfoDataBody mRegisterInfo;

    /**
     * Id of the pending social bind request, or -1 when none is pending; replies with what 23 are
     * acted on only when their "id" matches it.
     */
    private int mRequestId = -1;
    /**
     * Id of the pending "is this number registered" request, or -1; it is reset to -1 once the
     * matching reply with what 71 arrives.
     */
    private int mRequestPhoneNumIsRegId = -1;

    // 本地短信验证码校验接口工具类
    private SMSUtil mSMSUtil;

    // 协议免费短信验证码校验接口
    private EventHandler mEventHandler;

    // 获取验证码按钮的内边距
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    // 验证的手机号
    private String checkCountryCode, checkPhoneNum;

    /**
     * Route chosen by the registration reply and read on handler message 2 once the SMS code has
     * been accepted; at most one of the two is true at a time.
     */
    private boolean goBindPhone = false;
    private boolean goRoleChoice = false;

    /**
     * Registers with EventBus and the data engine, sets up both SMS paths and their callbacks,
     * then binds the views; mCountryInfo must be found before setCode runs, or the label could not
     * be filled.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // 默认为中国86
        mCountryCode = "86";
        mCountryStr = getString(R.string.china);
        EventBus.getDefault().register(this);
        mDataEngineContext.registerReceiver(this, this);
        setContentView(R.layout.activity_bind_phonenumber);
        // 本地短信验证码获取以及校验相关类
        mSMSUtil = SMSUtil.init();
        // mHandler is a field initialiser, so it already exists here and can be handed to SMSUtil
        // before any code is requested.
        mSMSUtil.registerHandler(mHandler);

        // 初始化短信验证码接口
        SMSSDK.initSDK(this, Configs_UI.APPKEY, Configs_UI.APPSECRET);
        // The SDK callback touches no views; it only posts codes to mHandler: 0 or 1 for send
        // success or failure, 2 or 3 for a code that was accepted or rejected, and 4 to start the
        // countdown.
        mEventHandler = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 提交验证码回调
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 获取验证码回调
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 倒计时60秒
                        Message countMsg = new Message();
                        countMsg.what = 4;
                        // Seeds the countdown with 60; each tick decrements before displaying, so
                        // the button shows 59 down to 1 and becomes active again on the tick that
                        // reaches 0.
                        countMsg.arg1 = 60;
                        mHandler.sendMessage(countMsg);
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }

        };
        // 注册短信验证码接口监听
        SMSSDK.registerEventHandler(mEventHandler);

        // Shares the layout with other screens; the code button here is found as get_code.
        mClose = (Button) findViewById(R.id.close);
        mCountry = (RelativeLayout) findViewById(R.id.country);
        mCountryInfo = (TextView) findViewById(R.id.country_info);
        mPhoneNum = (EditText) findViewById(R.id.phone_num);
        mCodeRl = (RelativeLayout) findViewById(R.id.code_rl);
        mGetCode = (Button) findViewById(R.id.get_code);
        mCode = (EditText) findViewById(R.id.code);
        mFinish = (Button) findViewById(R.id.finish);

        mClose.setOnClickListener(this);
        mCountry.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mFinish.setOnClickListener(this);

        // Saves the button's original padding; setBackgroundResource in the countdown can replace
        // padding with the drawable's own, so each tick restores these values.
        paddingLeft = mGetCode.getPaddingLeft();
        paddingTop = mGetCode.getPaddingTop();
        paddingRight = mGetCode.getPaddingRight();
        paddingBottom = mGetCode.getPaddingBottom();

        // 根据国家代码、国家名称显示界面
        setCode();

        // The country row is hidden in a Chinese locale, which leaves the default 86 in place.
        if (CommonUtils.isZh(this)) {
            // 如果是中文环境，则不显示选择国家功能
            mCountry.setVisibility(View.GONE);
        } else {
            // 不是中文环境，则显示选择国家功能
            mCountry.setVisibility(View.VISIBLE);
        }

        // mRegisterInfo is needed later by doBindPhoneNumber and the bind request.
        if (null != getIntent()) {
            mRegisterInfo = (UserInfoDataBody) getIntent().getSerializableExtra(
                    "info");
        }

    }

    /**
     * Undoes every registration made in onCreate. Clearing mHandler drops any pending countdown
     * tick, which would otherwise keep updating the button after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mSMSUtil.unregisterHandler();
        mHandler.removeCallbacksAndMessages(null);
        // 销毁短信验证码接口监听
        SMSSDK.unregisterEventHandler(mEventHandler);
        mDataEngineContext.unregisterReceiver(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches taps. Country opens the index list (data_type 1), whose choice comes back as a
     * CountryCodeEvent; finish hides the keyboard and starts validation; get_code asks for an SMS
     * code.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.close:
                closeUi();
                break;
            case R.id.country:
                intent = new Intent(this, SelectionIndexListActivity.class);
                intent.putExtra("data_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_down_in,
                        R.anim.base_slide_down_out);
                break;
            case R.id.finish:
                CommonUtils.toggleKeyboard(BindPhonenumberActivity.this, null, false);
                doBindPhoneNumber();
                break;
            // Code requests need a country code and a non-empty trimmed number; either missing
            // shows a toast and sends nothing.
            case R.id.get_code:
                // 获取验证码
                if (TextUtils.isEmpty(mCountryCode)) {
                    showToast(getString(R.string.toast_please_select_region));
                    break;
                }
                String phoneNum = mPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(getString(R.string.toast_enter_phone_number));
                    break;
                }

                // Records exactly which number the code was sent to; doBindPhoneNumber refuses to
                // continue if the country or number has been edited since.
                checkCountryCode = mCountryCode;
                checkPhoneNum = phoneNum;
                // Area code 86 goes through the local SMSUtil service and every other code through
                // SMSSDK. onMessage makes the same test when the code is submitted, so both steps
                // use one provider.
                if ("86".equals(mCountryCode)) {
                    // 获取本地短信验证码
                    mSMSUtil.sendSmsCode(checkPhoneNum);
                } else {
                    // 获取协议免费短信验证码
                    SMSSDK.getVerificationCode(mCountryCode, checkPhoneNum);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Besides the default back handling, also hides the keyboard and plays the slide-right exit
     * through closeUi.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeUi();
    }

    public void closeUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_right_out);
    }

    /**
     * 校验输入数据，并请求接口查询手机号是否已注册
     */
    private void doBindPhoneNumber() {

        // Clears both route flags so a route left from an earlier attempt cannot fire on this one.
        goBindPhone = false;
        goRoleChoice = false;
        String countryInfo = mCountryInfo.getText().toString().trim();
        String phoneNum = mPhoneNum.getText().toString().trim();
        String messageCode = mCode.getText().toString().trim();

        // The label is only set by setCode, so an empty label means no country was ever chosen.
        if (TextUtils.isEmpty(countryInfo)) {
            showToast(getString(R.string.toast_please_select_country_and_region));
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else if (TextUtils.isEmpty(messageCode)) {
            showToast(getString(R.string.toast_please_enter_verify_code));
        } else {
            // Example: a code requested for 86/13800000000 and then finish pressed with the number
            // edited to 13800000001 fails this check and shows the upload-failed toast without any
            // network call.
            if (!TextUtils.equals(mCountryCode, checkCountryCode) || !TextUtils.equals(phoneNum, checkPhoneNum)) {
                showToast(getString(R.string.toast_verify_code_upload_fail));
                return;
            }
            // These fields are written before the network call because the reply handler reads the
            // check code from mRegisterInfo.
            mRegisterInfo.setArea(mCountryStr);
            mRegisterInfo.setAreaCode(mCountryCode);
            mRegisterInfo.setPhoneNum(phoneNum);
            mRegisterInfo.setCheckCode(messageCode);

            // 手机号是否已注册
            requestPhoneNumIsReg();
            CommonUtils.toggleKeyboard(this, null, false);
        }
    }

    // 请求手机号是否已注册
    private void requestPhoneNumIsReg() {
        // Cancels an unanswered earlier check so only the newest reply matches the stored id. The
        // progress dialog shown here stays up through code verification, and on the bind route
        // through the bind reply.
        if (-1 != mRequestPhoneNumIsRegId) {
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }
        showProgressDialog("", false);
        mRequestPhoneNumIsRegId = mDataEngineContext.requestPhoneIsReg(mCountryCode, mPhoneNum.getText().toString().trim());
    }

    /**
     * Uses platform, open id, phone and area code from mRegisterInfo; it shows no dialog of its
     * own and relies on the one already open.
     */
    public void requestBindPhoneNumber() {
        if (-1 != mRequestId) {
            mDataEngineContext.cancelRequest(mRequestId);
        }
        mRequestId = mDataEngineContext.requestSocialBind(mRegisterInfo.getPlatform(), mRegisterInfo.getOpenId(), mRegisterInfo.getPhoneNum(), mRegisterInfo.getAreaCode(), null);
    }

    /**
     * Applies a country chosen in the selection list and refreshes the label.
     */
    @Subscribe
    public void onEvent(CountryCodeEvent event) {
        if (null != event) {
            mCountryCode = event.getCountryCode();
            mCountryStr = event.getCountry();
            setCode();
        }
    }

    /**
     * Label format is name followed by the dialling code, e.g. code 86 gives "<name>(+86)"; if
     * either part is empty the old text stays.
     */
    private void setCode() {
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountryStr)) {
            mCountryInfo.setText(mCountryStr + "(+" + mCountryCode + ")");
        }
    }

    /**
     * Data-engine replies. what 71 answers the registration check and what 23 answers the social
     * bind; arg1 == 1 marks a successful request.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 71:
                // Replies for a cancelled or older request carry a different id and are ignored.
                if (msg.getData().getInt("id") == mRequestPhoneNumIsRegId) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    mRequestPhoneNumIsRegId = -1;
                    if (msg.arg1 == 1) {// 数据请求成功
                        if (res != null) {
                            // A successful result routes to role selection and a failed one to
                            // phone binding; no route is taken until the SMS code is submitted and
                            // accepted.
                            if (res.isSuc()) {
                                goBindPhone = false;
                                goRoleChoice = true;
                            } else {
                                goBindPhone = true;
                                goRoleChoice = false;
                            }

                            // 验证短信验证码，验证码通过后，进入角色选择或者绑定手机号
                            if ("86".equals(mCountryCode)) {
                                // 本地短信验证
                                mSMSUtil.verificationCode(mRegisterInfo.getCheckCode());
                            } else {
                                // 免费验证码验证
                                SMSSDK.submitVerificationCode(mCountryCode, checkPhoneNum, mRegisterInfo.getCheckCode());
                            }
                        } else {
                            // Both failure branches close the dialog opened by
                            // requestPhoneNumIsReg, because no verification step will follow to
                            // close it.
                            hideProgressDialog();
                            showToast(getString(R.string.toast_error));
                        }
                    } else {
                        hideProgressDialog();
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;
            case 23:
                // A reply without a payload is treated as a failed bind, whatever its id.
                if (msg.arg1 == 1 && null != msg.obj) {
                    // 数据请求成功
                    if (msg.getData().getInt("id") == mRequestId) {
                        mRequestId = -1;
                        hideProgressDialog();
                        // 绑定手机号成功，此回调才代表登录成功
                        if (msg.arg2 == 1) {
                            // On arg2 == 1 the bind counts as a login: the engine's current user
                            // info goes out as a LoginSuccessEvent and the screen closes downward.
                            // Otherwise the server's message text is shown.
                            EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            showToast(getString(R.string.toast_bind_phone_success));
                            closeThisUi();
                        } else {
                            if (null != msg.obj) {
                                showToast((String) msg.obj);
                            } else {
                                showToast(getString(R.string.toast_bind_phone_failed));
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.toast_bind_phone_failed));
                }
                // The dialog is hidden on every what-23 path, including replies whose id did not
                // match.
                hideProgressDialog();
                break;
            default:
                break;
        }
    }

    // 绑定手机号成功后关闭界面
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(BindPhonenumberActivity.this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_down_out);
    }

    /**
     * Runs on the main thread, so the SMS callbacks can post here and leave the view updates to
     * this handler.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 验证码发送完成
                    showToast(getString(R.string.toast_verify_code_get_success));
                    break;
                case 1:
                    // 验证码发送失败
                    showToast(getString(R.string.toast_verify_code_get_fail));
                    break;
                case 2:
                    // 验证码提交完成
                    if (goBindPhone) {
                        // The progress dialog stays open until the bind reply arrives.
                        requestBindPhoneNumber();
                    } else if (goRoleChoice) {
                        // For role selection the updated mRegisterInfo is handed on and this
                        // screen finishes, so back from the role screen does not return here.
                        hideProgressDialog();
                        Intent intent = new Intent(BindPhonenumberActivity.this, RoleSelectActivity.class);
                        intent.putExtra("info", mRegisterInfo);
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
                        finish();
                    }

                    break;
                // Rejected code: the dialog from the registration check is closed and no route is
                // followed.
                case 3:
                    // 验证验证码失败
                    hideProgressDialog();
                    showToast(getString(R.string.toast_verify_code_upload_fail));
                    break;
                case 4:
                    // Each tick carries the remaining count in arg1; the button stays unclickable
                    // and gray until the count drops below 1, and then its text and clickability
                    // return.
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
                        // 1s发送一次
                        Message msg2 = new Message();
                        msg2.what = 4;
                        msg2.arg1 = time;
                        // The next tick is a new Message posted a second later; onDestroy removes
                        // it.
                        mHandler.sendMessageDelayed(msg2, 1000);
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
