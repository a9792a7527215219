/*
 * Logs a user in with a phone number and a texted verification code. The send-code and login
 * buttons call the shared DataEngineContext, and this fragment gets the replies in onMessage. A
 * login reply counts only if its id matches the last request. On success it posts a
 * LoginSuccessEvent on EventBus, sets RESULT_OK, opens a main screen chosen by the user's role and
 * closes the host. Both the EventBus and engine registrations made in onCreateView must be undone
 * in onDestroyView.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.TimerCount;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class SmsLoginFragment extends MyBaseFragment implements View.OnClickListener, DataEngineContext.OnMessageListener {
    private Button mBtnSmsLogin;
    private EditText mSms, mEdtPhoneNum;
    private Button mBtnLoginSenSms;
    private Button mBtnRegister;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against a container.
        view = inflater.inflate(R.layout.fragment_smslogin, null);
        // The pending LoginStartEvent is read from the shared holder (the host screen clears it
        // when it closes). Its source, target, bundle and animations are forwarded in the
        // success event.
        mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();


        // Registered here and unregistered in onDestroyView, so the fragment only receives events
        // while its view exists.
        EventBus.getDefault().register(this);
        // When no engine was assigned, the shared singleton is used, so mDataEngineContext is
        // non-null for the rest of the fragment's life.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mDataEngineContext.unregisterReceiver(this);
    }

    /**
     * A successful registration closes the whole host activity, not just this fragment.
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        getActivity().finish();
    }

    /**
     * Only the send-code and login buttons get this fragment as their click listener.
     */
    private void initView() {
        mEdtPhoneNum = (EditText) view.findViewById(R.id.phone_num);
        mSms = (EditText) view.findViewById(R.id.sms);
        mBtnSmsLogin = (Button) view.findViewById(R.id.login);
        mBtnLoginSenSms = (Button) view.findViewById(R.id.btn_loginsendsms);
        mBtnSmsLogin = (Button) view.findViewById(R.id.login);
        mBtnSmsLogin.setOnClickListener(this);
        mBtnLoginSenSms.setOnClickListener(this);

    }

    /**
     * Checks the phone number before the code, so an empty form shows the phone-number toast
     * first. The progress dialog opened here is hidden by onMessage.
     */
    private void doLogin() {
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        String sms = mSms.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else if (TextUtils.isEmpty(sms)) {
            showToast("验证码不能为空");
        } else {
            showProgressDialog("登陆中");
            // The country code is fixed to "86"; the login reply arrives later in onMessage.
            requestLogin("86", phoneNum, sms);
        }

    }

    private void sendSms() {
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else {
            // A send-code request uses the same fixed country code and passes "2" and "0" as the
            // code type and local flag.
            sendLoginSms("86", phoneNum, "2", "0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.btn_loginsendsms:
                sendSms();
                break;
            case R.id.login:
                doLogin();//登陆
                break;
            default:
                break;
        }
    }

    /**
     * These ids come from the engine and identify the newest login and send-code requests; the
     * login id is compared with incoming replies.
     */
    private int mRequestLoginId;
    private int mRequestsendLoginSmsId;
    protected DataEngineContext mDataEngineContext;
    private Intent intent;
    private LoginStartEvent mLoginStartEvent;

    @Override
    public void onMessage(Message msg) {
        // Runs for every engine message, so any reply hides a login progress dialog that is
        // showing.
        hideProgressDialog();
        switch (msg.what) {

            case 94:
                if (msg.arg1 == 1 && msg.obj != null) {
                    // A reply from an older, cancelled login attempt has a different id and is
                    // ignored here.
                    if (msg.getData().getInt("id") == mRequestLoginId) {
                        if (msg.arg2 == 1) {
                            if (mLoginStartEvent == null) {
                                // When no start event was stored, the success event carries only
                                // the user info; otherwise the pending navigation details go with
                                // it.
                                EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            } else {
                                EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(), mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(), mLoginStartEvent.getBundle(), mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                            }
                            getActivity().setResult(Activity.RESULT_OK);
                            showToast(getString(R.string.toast_login_success));
                            // Users whose role is 2 or 3 go to NewMainActivity; all other roles go
                            // to MainActivity.
                            if (mDataEngineContext.getUserInfoDataBody().getRole() == 3 || mDataEngineContext.getUserInfoDataBody().getRole() == 2) {
                                intent = new Intent(getActivity(), NewMainActivity.class);
                            } else {
                                intent = new Intent(getActivity(), MainActivity.class);
                            }
                            // CLEAR_TOP removes activities above an existing instance of the
                            // target, so going back does not return to the login flow.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                            //隐藏输入法
                            CommonUtils.toggleKeyboard(getActivity(), getActivity().getWindow().getDecorView(), false);
                        } else {
                            if (msg.obj != null) {
                                // On a rejected login, the server's text in msg.obj is shown as
                                // the toast.
                                showToast((String) msg.obj);
                            } else {
                                showToast(getString(R.string.toast_login_failed));
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.toast_login_failed));
                }
                break;
            case 93://发送短信
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        // Starts a TimerCount on the send button with 30000 ms in total and 1000
                        // ms steps, only after the server reports the code was sent.
                        TimerCount timer = new TimerCount(30000, 1000, mBtnLoginSenSms);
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


    /**
     * Cancels the earlier login request before a new one starts, so only the newest id is kept for
     * matching replies.
     */
    private void requestLogin(String countryCode, String phoneNum, String smsCode) {
        if (mRequestLoginId != -1) {
            mDataEngineContext.cancelRequest(mRequestLoginId);
        }
        mRequestLoginId = mDataEngineContext.requestSmsLogin(countryCode, phoneNum, smsCode);
    }

    /**
     * Cancels any earlier send-code request before it stores the new id.
     */
    private void sendLoginSms(String areaCode, String mobile, String codeType, String isLocal) {
        if (mRequestsendLoginSmsId != -1) {
            mDataEngineContext.cancelRequest(mRequestsendLoginSmsId);
        }
        mRequestsendLoginSmsId = mDataEngineContext.requestSendSms(areaCode, mobile, codeType, isLocal);
    }
}
