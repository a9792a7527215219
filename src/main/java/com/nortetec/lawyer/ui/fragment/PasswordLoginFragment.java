/*
 * Runs the password login: it checks the phone and password fields, sends a login request through
 * the shared DataEngineContext, and handles the reply in onMessage. On success it posts
 * LoginSuccessEvent on EventBus, carrying the pending login-start details when one was captured at
 * view creation. It then sets RESULT_OK, opens a main screen chosen by the user's role, and
 * finishes the host activity. Registration with EventBus and the data engine happens in
 * onCreateView and is undone in onDestroyView. mRequestLoginId matches replies to the latest
 * request.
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
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 密码登录界面fragment
 */
public class PasswordLoginFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {
    private View view;
    protected DataEngineContext mDataEngineContext;
    private EditText mEdtPhoneNum, mEdtPassword;
    private LoginStartEvent mLoginStartEvent;
    /**
     * Holds the id returned by the latest requestUserLogin. It starts at the int default 0, and
     * requestLogin cancels any stored value other than -1 before sending.
     */
    private int mRequestLoginId;
    private Button mBtnLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_passwordlogin, null);
        // The pending login-start event is read from the global holder (the host screen clears it
        // when it closes). Its source, target, bundle and animations are passed on in
        // LoginSuccessEvent.
        mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();
        // This registration is paired with the unregister in onDestroyView, so a recreated view
        // can register again without a double registration.
        EventBus.getDefault().register(this);
        // Both branches register the same way; the singleton is fetched only when the field is
        // still null.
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mDataEngineContext.unregisterReceiver(this);
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        // A successful registration elsewhere also closes the host activity that holds this login
        // form.
        getActivity().finish();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mEdtPhoneNum = (EditText) view.findViewById(R.id.phone_num);
        mEdtPassword = (EditText) view.findViewById(R.id.password);
        mBtnLogin = (Button) view.findViewById(R.id.login);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }

    /**
     * 登陆
     */
    private void doLogin() {
        // Both inputs are trimmed, so whitespace-only input counts as empty and gets the matching
        // toast.
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.toast_please_enter_psw));
        } else {
            // The country code is fixed at "86" for every login from this form.
            requestLogin("86", phoneNum, password);
        }
    }

    /**
     * 登陆请求
     *
     * @param countryCode code
     * @param phoneNum    用户电话号码
     * @param password    用户密码
     */
    private void requestLogin(String countryCode, String phoneNum, String password) {
        // Pressing login again cancels the earlier request, and the stored id is replaced, so only
        // the newest reply passes the id check in onMessage.
        if (mRequestLoginId != -1) {
            mDataEngineContext.cancelRequest(mRequestLoginId);
        }
        mRequestLoginId = mDataEngineContext.requestUserLogin(countryCode, phoneNum, password);
        showProgressDialog("登陆中");
    }

    @Override
    public void onMessage(Message msg) {
        // The dialog is hidden for every message this receiver gets, not only login replies.
        hideProgressDialog();
        switch (msg.what) {
            case 18:
                if (msg.arg1 == 1 && msg.obj != null) {
                    // The request id travels in the message's data bundle under "id"; replies to
                    // any other request are ignored.
                    if (msg.getData().getInt("id") == mRequestLoginId) {
                        // arg2 == 1 marks a successful login; otherwise the payload is shown as
                        // the toast text.
                        if (msg.arg2 == 1) {
                            if (mLoginStartEvent == null) {
                                EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            } else {
                                EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(),
                                        mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(), mLoginStartEvent.getBundle(),
                                        mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                            }
                            // The result is set before finish so the caller receives RESULT_OK.
                            getActivity().setResult(Activity.RESULT_OK);
                            showToast(getString(R.string.toast_login_success));

                            // roles 3 and 2 open the new main screen
                            Intent intent;
                            if (mDataEngineContext.getUserInfoDataBody().getRole() == 3
                                    || mDataEngineContext.getUserInfoDataBody().getRole() == 2) {
                                intent = new Intent(getActivity(), NewMainActivity.class);
                            } else {
                                intent = new Intent(getActivity(), MainActivity.class);
                            }
                            // With CLEAR_TOP, if the chosen main screen is already in the task,
                            // the activities above it are closed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                            // finish() only schedules the close, so the activity and its window
                            // can still be reached here to hide the keyboard.
                            CommonUtils.toggleKeyboard(getActivity(),
                                    getActivity().getWindow().getDecorView(), false);
                        } else {
                            if (msg.obj != null) {
                                showToast((String) msg.obj);
                            }
                        }
                    }
                }
                break;
        }
    }
}
