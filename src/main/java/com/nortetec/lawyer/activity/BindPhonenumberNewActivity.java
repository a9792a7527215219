/*
 * Binds a phone number to a social-login account, with the server sending and checking the code.
 * Tapping get_bind_code first asks the data engine whether the number is registered. Depending on
 * the reply (what 71), it either requests a bind SMS or offers to open RegisterTestActivity. A
 * successful send reply (what 93) starts a TimerCount on the code button. Tapping finish sends the
 * area code, number, typed code and the account's platform and open id. A what-24 reply with arg2
 * == 1 posts a LoginSuccessEvent and closes the screen.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 两种情况
 * 1.手机号已注册过，发送绑定验证码后绑定
 * 2.手机号未注册过，提示跳转注册页
 */
public class BindPhonenumberNewActivity extends BaseActivity implements
        View.OnClickListener, DataEngineContext.OnMessageListener {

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
    private UserInfoDataBody mRegisterInfo;

    /**
     * Request ids for the registration check, the bind and the SMS send. Each request method
     * cancels the stored id when it is not -1 before storing the new one.
     */
    private int mRequestPhoneNumIsRegId = -1;
    private int mRequestBindPhoneNumberId;
    private int mRequestsendBindSmsId;

    private String checkCountryCode, checkPhoneNum;

    private boolean goBindPhone = false;
    private boolean goRoleChoice = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // 默认为中国86
        mCountryCode = "86";
        mCountryStr = getString(R.string.china);
        EventBus.getDefault().register(this);
        mDataEngineContext.registerReceiver(this, this);
        setContentView(R.layout.activity_bind_phonenumber);

        // Supplies the platform and open id used by requestBindPhoneNumber.
        mRegisterInfo = (UserInfoDataBody) getIntent().getSerializableExtra(
                "info");

        mClose = (Button) findViewById(R.id.close);
        mCountry = (RelativeLayout) findViewById(R.id.country);
        mCountryInfo = (TextView) findViewById(R.id.country_info);
        mPhoneNum = (EditText) findViewById(R.id.phone_num);
        mCodeRl = (RelativeLayout) findViewById(R.id.code_rl);
        // The code button here is get_bind_code, and onClick matches that id.
        mGetCode = (Button) findViewById(R.id.get_bind_code);
        mCode = (EditText) findViewById(R.id.code);
        mFinish = (Button) findViewById(R.id.finish);

        mClose.setOnClickListener(this);
        mCountry.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mFinish.setOnClickListener(this);

        // 根据国家代码、国家名称显示界面
        setCode();

        if (CommonUtils.isZh(this)) {
            // 如果是中文环境，则不显示选择国家功能
            mCountry.setVisibility(View.GONE);
        } else {
            // 不是中文环境，则显示选择国家功能
            mCountry.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // finish binds directly with whatever code is typed; get_bind_code only starts the
        // registration check, and the SMS goes out from the reply to that check.
        switch (v.getId()) {
            case R.id.close:
                closeUi();
                break;
            case R.id.finish:
                requestBindPhoneNumber();
                break;
            case R.id.get_bind_code:
                requestPhoneNumIsReg();
                break;

            default:
                break;
        }
    }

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
     * Stops country-code events from reaching this screen once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CountryCodeEvent event) {
        if (null != event) {
            mCountryCode = event.getCountryCode();
            mCountryStr = event.getCountry();
            setCode();
        }
    }

    private void setCode() {
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountryStr)) {
            mCountryInfo.setText(mCountryStr + "(+" + mCountryCode + ")");
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Bind reply: it is acted on only when successful, carrying a payload and matching the
            // stored id. A non-matching successful reply is ignored without a toast.
            case 24:
                if (msg.arg1 == 1 && null != msg.obj) {
                    // 数据请求成功
                    if (msg.getData().getInt("id") == mRequestBindPhoneNumberId) {
                        mRequestBindPhoneNumberId = -1;
                        // arg2 == 1 means the bind logged the user in, so the engine's user info
                        // goes out as a LoginSuccessEvent; any other value shows the payload text.
                        if (msg.arg2 == 1) {
                            EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            showToast(getString(R.string.toast_bind_phone_success));
                            closeThisUi();
                        } else {
                            if (null != msg.obj) {
                                showToast((String) msg.obj);
                            } else {
                                showToast(getString(R.string.toast_bind_phone_success));
                                closeThisUi();
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.toast_bind_phone_failed));
                }
                break;
            // 判断手机号是否注册
            case 71:
                // Registration check reply. Unlike the other branches it does not compare the
                // request id, so any what-71 reply is handled.
                if (msg.arg1 == 1 && null != msg.obj) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    // A false result means the number can be bound, so a bind SMS is requested.
                    if (!res.isIsSuc()) {
                        sendSmsBind();
                    } else {
                        // A true result opens a dialog; its positive button starts
                        // RegisterTestActivity and leaves this screen open underneath, and cancel
                        // just dismisses it.
                        new AlertDialog.Builder(this)
                                .setMessage("你的手机号还未注册，是否进行注册？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(BindPhonenumberNewActivity.this, RegisterTestActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setTitle("提示")
                                .show();
                    }
                } else {
                    showToast("出错");
                }
                break;
            case 93:
                // SMS send reply: on success the countdown is started on the code button; on
                // failure the server message, or a generic toast, is shown.
                if (msg.arg1 == 1 && null != msg.obj) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        showToast("验证码发送成功");
                        TimerCount timer = new TimerCount(30000, 1000, mGetCode);
                        timer.start();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;

            default:
                break;
        }
    }

    // 绑定手机号成功后关闭界面
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(BindPhonenumberNewActivity.this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_down_out);
    }

    /**
     * Checks the number again at send time and sends nothing if it is empty.
     */
    private void sendSmsBind() {
        mCountryInfo.getText().toString().trim();
        String phoneNum = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else {
            // Passes the fixed arguments "4" and "1" to requestSendSms with the current area code
            // and trimmed number.
            sendBindSms(mCountryCode, phoneNum, "4", "1");
        }
    }

    private void sendBindSms(String areaCode, String mobile, String codeType, String isLocal) {
        if (-1 != mRequestsendBindSmsId) {
            mDataEngineContext.cancelRequest(mRequestsendBindSmsId);
        }
        mRequestsendBindSmsId = mDataEngineContext.requestSendSms(areaCode, mobile, codeType, isLocal);
    }

    public void requestBindPhoneNumber() {
        if (-1 != mRequestBindPhoneNumberId) {
            mDataEngineContext.cancelRequest(mRequestBindPhoneNumberId);
        }
        mRequestBindPhoneNumberId = mDataEngineContext.requestNewSocialBind(mCountryCode, mPhoneNum.getText().toString(), mCode.getText().toString(), mRegisterInfo.getPlatform(), mRegisterInfo.getOpenId(), "");
    }

    // 请求手机号是否已注册
    private void requestPhoneNumIsReg() {
        if (-1 != mRequestPhoneNumIsRegId) {
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }
        mRequestPhoneNumIsRegId = mDataEngineContext.requestPhoneIsReg(mCountryCode, mPhoneNum.getText().toString().trim());
    }


}
