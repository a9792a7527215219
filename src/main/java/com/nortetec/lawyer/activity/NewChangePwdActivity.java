/*
 * Changes the signed-in user's password using an SMS code sent to the phone number stored for that
 * user. Both the code request and the password request use the fixed country code 86. onMessage
 * handles code 93, the SMS send result, which starts a resend countdown. It also handles code 95,
 * the password result, which closes the screen only when the server reports success with a true
 * result.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

public class NewChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mClose;
    private TextView mPhoneNum;
    private Button mGetCode;
    private EditText mCode;
    private Button mFinish;
    private EditText pwdNum;

    private UserInfoDataBody mUserInfoDataBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_change_pwd);

        // The user info must exist before initView runs, because its phone number is read straight
        // into the read-only number field.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initView();
    }

    private void initView() {
        mClose = (ImageView) findViewById(R.id.close);
        mPhoneNum = (TextView) findViewById(R.id.phone_num);
        mGetCode = (Button) findViewById(R.id.get_code);
        mCode = (EditText) findViewById(R.id.code);
        mFinish = (Button) findViewById(R.id.finish);
        pwdNum = (EditText) findViewById(R.id.pwd_num);


        mPhoneNum.setText(mUserInfoDataBody.getPhoneNum());


        mClose.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;

            case R.id.get_code:
                sendSms();
                break;

            case R.id.finish:

                // Finish sends the shown number, the new password and the code without checking
                // them here; the outcome arrives as message 95.
                mDataEngineContext.requestSetPassword("86", mPhoneNum.getText().toString(), pwdNum.getText().toString(),
                        mCode.getText().toString());
                break;
        }
    }

    private void sendSms() {
        String mobile = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else {
            // Nothing is sent when the number is empty or only whitespace.
            mDataEngineContext.requestSendSms("86", mobile, "3", "0");
        }
    }

    @Override
    public void onMessage(Message msg) {

        switch (msg.what) {

            case 93:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        showToast("验证码发送成功");
                        // A TimerCount is started with 30000 ms total and 1000 ms steps on the
                        // get-code button.
                        TimerCount timer = new TimerCount(30000, 1000, mGetCode);
                        timer.start();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;

            case 95:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) msg.obj;
                    if (res.isIsSuc()) {
                        // A successful reply whose result is false shows nothing and leaves the
                        // screen open.
                        if (res.isResult()) {
                            showToast("修改密码成功");
                            finish();
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("修改密码失败");
                }
                break;


        }
    }

}
