/*
 * Binds a phone number to a social-login account using an SMS verification code. The launching
 * intent supplies the account info ("info"), "unionID" and, for the withdrawal flow,
 * "isGetCashPhone". If isGetCashPhone is given, the number is prefilled and locked, and Finish
 * sends a withdrawal social bind; otherwise it sends a new social bind. Results come back through
 * onMessage by code. 93 reports the SMS send, and 24 and 25 report a bind outcome: success, wrong
 * code, 1001 leading on to role choice, or another error. The country code starts as 86 and can be
 * changed by a CountryCodeEvent.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class NewBindPhonenumberActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {

    /**
     * Ids of the latest bind and SMS requests; each is cancelled before a new request of the same
     * kind is sent.
     */
    private int mRequestBindPhoneNumberId;
    private int mRequestsendBindSmsId;
    private String checkCountryCode;
    private String checkPhoneNum;
    private Button mClose;
    private Button mFinish;
    private RelativeLayout mCountry;
    private TextView mCountryInfo;
    private EditText mPhoneNum;
    private RelativeLayout mCodeRl;
    private EditText mCode;
    private Button mGetCode;
    /**
     * Holds the most recently created instance. Cleared when that instance is destroyed.
     */
    public static NewBindPhonenumberActivity instance = null;

    /**
     * -1 until a registration check is sent.
     */
    private int mRequestPhoneNumIsRegId = -1; // 手机号是否被注册

    private UserInfoDataBody mRegisterInfo;
    private String mCountryCode;
    private String mCountryStr;

    // 提现绑定时传入的手机号
    private String isGetCashPhone;

    private String unionID;

    /**
     * Both flags start false and are not read by any method here.
     */
    private boolean goBindPhone = false;
    private boolean goRoleChoice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default country code and label are set before setCode runs, so the country row shows
        // a value even if no CountryCodeEvent ever arrives.
        mCountryCode = "86";
        mCountryStr = getString(R.string.china);

        EventBus.getDefault().register(this);
        mDataEngineContext.registerReceiver(this, this);
        setContentView(R.layout.activity_new_bind_phonenumber);
        // Published so other code can reach the live bind screen; onDestroy clears it only if it
        // still points here.
        instance = this;
        mRegisterInfo = (UserInfoDataBody) getIntent().getSerializableExtra("info");

        // The intent must carry an extras bundle, since getExtras() is dereferenced directly;
        // missing keys just leave these strings null.
        unionID = getIntent().getExtras().getString("unionID");
        isGetCashPhone = this.getIntent().getExtras().getString("isGetCashPhone");

        mClose = (Button) this.findViewById(R.id.close);
        mCountry = (RelativeLayout) findViewById(R.id.country);
        mCountryInfo = (TextView) findViewById(R.id.country_info);
        mPhoneNum = (EditText) findViewById(R.id.phone_num);
        mCodeRl = (RelativeLayout) findViewById(R.id.code_rl);
        mGetCode = (Button) findViewById(R.id.get_bind_code);
        mCode = (EditText) findViewById(R.id.code);
        mFinish = (Button) findViewById(R.id.finish);

        mClose.setOnClickListener(this);
        mCountry.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mFinish.setOnClickListener(this);

        setCode();
        // When CommonUtils.isZh(this) is true the country picker is hidden, and the default 86
        // code is used.
        if (CommonUtils.isZh(this)) {
            mCountry.setVisibility(View.GONE);
        } else {
            mCountry.setVisibility(View.VISIBLE);
        }

        // In the withdrawal flow the given number is shown and cannot be focused for editing.
        if (isGetCashPhone != null) {
            mPhoneNum.setText(isGetCashPhone);
            mPhoneNum.setFocusable(false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only the matching instance clears the static field, so destroying an older screen does
        // not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closeUi();
                break;
            case R.id.finish:
                // The dialog opened here is closed by the code 24 and 25 handlers once a bind
                // result arrives.
                showProgressDialog("");
                if (isGetCashPhone != null) {
                    // The withdrawal bind sends the full social profile from mRegisterInfo
                    // (nickname, avatar, app id, token), while the plain bind sends only platform,
                    // openId and unionID; both need mRegisterInfo to be set.
                    mDataEngineContext.requestGetCashSocialBind(mCountryCode, mPhoneNum.getText().toString(), mCode.getText().toString(),
                            mRegisterInfo.getPlatform(), mRegisterInfo.getOpenId(),
                            unionID, mRegisterInfo.getNickName(), mRegisterInfo.getAvatar(), mRegisterInfo.getAppId(),
                            mRegisterInfo.getToken());
                } else {
                    requestBindPhoneNumber();
                }
                break;
            case R.id.get_bind_code:
                // Rapid repeat taps are filtered out by CommonUtils.isFastDoubleClick.
                if (!CommonUtils.isFastDoubleClick()) {
                    sendSmsBind();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeUi();
    }

    /**
     * Hides the keyboard, then leaves with a slide-right exit animation; closeThisUi does the same
     * with a slide-down exit.
     */
    public void closeUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Subscribe
    public void onEvent(CountryCodeEvent event) {
        if (event != null) {
            // Updates both the code used in requests and the label shown, then refreshes the
            // country row.
            mCountryCode = event.getCountryCode();
            mCountryStr = event.getCountry();
            setCode();
        }
    }

    private void setCode() {
        // The label is updated only when both code and country name are non-empty, so a partial
        // event leaves the old text in place.
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountryStr)) {
            mCountryInfo.setText(mCountryStr + "(+" + mCountryCode + ")");
        }
    }

    @Override
    public void onMessage(Message msg) {

        switch (msg.what) {

            // Codes 24 and 25 are handled the same way: success posts a LoginSuccessEvent with the
            // engine's current user and closes the screen.
            case 24:
                hideProgressDialog();
                if (msg.obj != null) {
                    PostUserInfoRes userInfoLoginData = (PostUserInfoRes) msg.obj;

                    if (userInfoLoginData.isSuc()) {
                        EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                        showToast(getString(R.string.toast_bind_phone_success));
                        closeThisUi();
                    } else {
                        if (userInfoLoginData.getCode() == 2002) {
                            showToast("手机验证码不正确");
                        } else if (userInfoLoginData.getCode() == 1001) {
                            // Code 1001 opens role choice, passing the account info, the typed
                            // phone number and unionID; this screen stays open underneath.
                            Intent intent = new Intent(this, ChoseRoleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", mRegisterInfo);
                            bundle.putString("phone", mPhoneNum.getText().toString());
                            bundle.putString("unionID", unionID);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (userInfoLoginData.getMessage() != null) {
                            showToast(userInfoLoginData.getMessage());
                        } else {
                            showToast("绑定失败");
                        }
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            case 25:
                hideProgressDialog();
                if (msg.obj != null) {
                    PostUserInfoRes userInfoLoginData = (PostUserInfoRes) msg.obj;

                    if (userInfoLoginData.isSuc()) {
                        EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                        showToast(getString(R.string.toast_bind_phone_success));
                        closeThisUi();
                    } else {
                        if (userInfoLoginData.getCode() == 2002) {
                            showToast("手机验证码不正确");
                        } else if (userInfoLoginData.getCode() == 1001) {
                            Intent intent = new Intent(this, ChoseRoleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", mRegisterInfo);
                            bundle.putString("phone", mPhoneNum.getText().toString());
                            bundle.putString("unionID", unionID);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (userInfoLoginData.getMessage() != null) {
                            showToast(userInfoLoginData.getMessage());
                        } else {
                            showToast("绑定失败");
                        }
                    }
                } else {
                    showToast("服务器出错");
                }
                break;

            case 71:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;

                    if (!res.isIsSuc()) {
                        sendSmsBind();
                    } else {
                        sendSmsBind();
                    }
                } else {
                    showToast("服务器出错");
                }
                break;

            case 93:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        showToast("验证码发送成功");
                        // On a successful send, a TimerCount is started with 30000 ms total and
                        // 1000 ms steps on the get-code button.
                        TimerCount timer = new TimerCount(30000, 1000, mGetCode);
                        timer.start();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;


        }
    }

    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
    }


    private void sendSmsBind() {
        mCountryInfo.getText().toString().trim();
        String mobile = mPhoneNum.getText().toString().trim();
        // An empty or whitespace-only number shows a prompt instead of sending an SMS.
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else {
            // Sends with the selected country code and the fixed code type and flag this bind flow
            // uses.
            sendBindSms(mCountryCode, mobile, "4", "1");
        }
    }

    private void sendBindSms(String areaCode, String mobile, String codeType, String isLocal) {
        if (mRequestsendBindSmsId != -1) {
            mDataEngineContext.cancelRequest(mRequestsendBindSmsId);
        }
        mRequestsendBindSmsId = mDataEngineContext.requestSendSms(areaCode, mobile, codeType, isLocal);
    }


    /**
     * The typed number and code are sent untrimmed.
     */
    public void requestBindPhoneNumber() {
        if (mRequestBindPhoneNumberId != -1) {
            mDataEngineContext.cancelRequest(mRequestBindPhoneNumberId);
        }
        mRequestBindPhoneNumberId = mDataEngineContext.requestNewSocialBind(mCountryCode, mPhoneNum.getText().toString(), mCode.getText().toString(),
                mRegisterInfo.getPlatform(), mRegisterInfo.getOpenId(), unionID);
    }

    private void requestPhoneNumIsReg() {
        if (mRequestPhoneNumIsRegId != -1) {
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }

        mRequestPhoneNumIsRegId = mDataEngineContext.requestPhoneIsReg(mCountryCode, mPhoneNum.getText().toString().trim());
    }


}
