/*
 * Logs a user in with a phone number and SMS code, or through Weixin, Weibo or QQ via
 * UmengShareUtils, and announces success on EventBus. Clicks start requests on the shared data
 * engine and keep each request id in a field. onMessage sorts replies by message type and, for
 * logins, by the "id" stored in the message data. A phone login posts LoginSuccessEvent with the
 * redirect data of the LoginStartEvent taken in onCreate, if one was there. A social login whose
 * reply carries no user info goes to phone binding with the profile built in requestSocialLogin.
 * Country changes and finished registrations arrive as EventBus events.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.UmengShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {
    private Button mBtnBack;
    private EditText mEdtPhoneNum, mSms;
    private RelativeLayout mCountryRl, mBtnLoginPassword;
    private TextView mCountryInfo;
    private Button mBtnRegister, mBtnSmsLogin, mBtnLoginSenSms;
    private LinearLayout mBtnWeibo, mBtnWeixin, mBtnQq;
    private Intent intent;
    private String mCountryCode, mCountry;   //国家码、国家名
    private String phoneNum;  //手机号
    private String mRefer;
    /**
     * Ids of the latest login and SMS requests. They are used to cancel a pending request and, for
     * logins, to match replies. As int fields they start at 0.
     */
    private int mRequestLoginId, mRequestsendLoginSmsId;

    /**
     * Id of the latest social login request. onMessage uses it to take the social branch of a
     * login reply.
     */
    private int mRequestSocialLoginId;

    /**
     * Set together with openId in requestSocialLogin to the platform code and user id of the last
     * social attempt.
     */
    private String platform = "";
    private String openId = "";

    /**
     * Taken from GlobalAccountListen in onCreate. When not null, its source, target, bundle and
     * animations are added to the LoginSuccessEvent of a phone login.
     */
    private LoginStartEvent mLoginStartEvent;
    /**
     * Profile of the last social login, passed to BindPhonenumberNewActivity when the server
     * returns no user info.
     */
    private UserInfoDataBody mRegisterInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认是中国区，+86
        mCountryCode = "86";
        mCountry = getString(R.string.china);
        mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();
        // Clearing the singleton after reading it means only this instance gets that start event;
        // a later LoginActivity finds null.
        GlobalAccountListen.getInstance().setLoginStartEvent(null);
        // Registered here and unregistered in onDestroy, so country and registration events reach
        // this screen while other screens are on top.
        EventBus.getDefault().register(this);

        initView();
        // setCode writes to mCountryInfo, so it must run after initView has found that view.
        setCode();
    }

    public void initView() {
        // The layout is set here rather than in onCreate, so every findViewById below depends on
        // this line coming first.
        setContentView(R.layout.activity_login_test);
        mBtnBack = (Button) findViewById(R.id.close);
        mCountryRl = (RelativeLayout) findViewById(R.id.country);
        mCountryInfo = (TextView) findViewById(R.id.country_info);   //国家名字+号码
        mEdtPhoneNum = (EditText) findViewById(R.id.phone_num);
        mSms = (EditText) findViewById(R.id.sms);
        mBtnRegister = (Button) findViewById(R.id.lg_register);
        mBtnSmsLogin = (Button) findViewById(R.id.login);
        mBtnWeibo = (LinearLayout) findViewById(R.id.weibo);
        mBtnWeixin = (LinearLayout) findViewById(R.id.weixin);
        mBtnQq = (LinearLayout) findViewById(R.id.qq);
        mBtnLoginPassword = (RelativeLayout) findViewById(R.id.btn_passwordlogin);
        mBtnLoginSenSms = (Button) findViewById(R.id.btn_loginsendsms);   //获取验证码
        mBtnBack.setOnClickListener(this);
        mCountryRl.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnSmsLogin.setOnClickListener(this);
        mBtnWeixin.setOnClickListener(this);
        mBtnWeibo.setOnClickListener(this);
        mBtnQq.setOnClickListener(this);
        mBtnLoginPassword.setOnClickListener(this);
        mBtnLoginSenSms.setOnClickListener(this);

        // In a Chinese locale the country row is hidden and the code stays at "86" unless a
        // CountryCodeEvent changes it.
        if (CommonUtils.isZh(this) == true) {
            mCountryRl.setVisibility(View.GONE);
        } else mCountryRl.setVisibility(View.VISIBLE);


        // Pre-fills the phone field when the caller passed "phone_number"; an empty or missing
        // extra leaves the field as it is.
        phoneNum = getIntent().getStringExtra("phone_number");
        if (!TextUtils.isEmpty(phoneNum)) {
            mEdtPhoneNum.setText(phoneNum);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataEngineContext != null) {
            // Registers this activity with the data engine on every resume so its replies reach
            // onMessage; nothing is registered if the engine is null.
            mDataEngineContext.registerReceiver(this, this);
        }
        // Analytics session tracking, paired with onPause.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the trimmed inputs in order (country label and code, phone, code) and stops at the
     * first empty one with a toast. For example, an empty phone with a filled code shows only the
     * phone toast.
     */
    private void doLogin() {
        String countryName = mCountryInfo.getText().toString().trim();
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        String sms = mSms.getText().toString().trim();

        if (TextUtils.isEmpty(countryName) || TextUtils.isEmpty(mCountryCode)) {
            showToast(getString(R.string.toast_please_select_country_and_region));
            return;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            showToast("验证码不能为空");
            return;
        }
        // Uses the local phoneNum read above, which hides the field of the same name.
        requestLogin(mCountryCode, phoneNum, sms);
    }

    private void sendSms() {
        String countryName = mCountryInfo.getText().toString().trim();
        String phoneNum = mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
            return;
        } else {
            // The country code comes from mCountryCode, not from the text of mCountryInfo.
            sendLoginSms(mCountryCode, phoneNum, "2", "0");
            // The countdown is given 30000 and 1000 along with the send button. It starts as soon
            // as the request is issued, before any reply, so it runs even when sending later
            // fails.
            TimerCount count = new TimerCount(30000, 1000, mBtnLoginSenSms);
            count.start();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loginsendsms:
                sendSms();
                break;
            case R.id.close:
                closeThisUi();
                break;
            case R.id.country:
                // Opens the picker with data_type 1 without waiting for a result. This screen
                // takes the chosen country from CountryCodeEvent in onEvent.
                intent = new Intent(LoginActivity.this, SelectionIndexListActivity.class);
                intent.putExtra("data_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
                break;
            case R.id.lg_register:
                intent = new Intent(LoginActivity.this, RegisterTestActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
                break;
            case R.id.login:    //登录注册验证码登录
                // Hides the keyboard before validation, so its toasts are not covered.
                CommonUtils.toggleKeyboard(LoginActivity.this, getWindow().getDecorView(), false);
                doLogin();
                break;
            case R.id.weixin:
                // The dialog stays up during third-party authorization. OnLoginFailed hides it. On
                // success requestSocialLogin shows its own dialog, and onMessage hides it on
                // failure.
                showProgressDialog("登录中...");
                // The three social cases differ only in the SHARE_MEDIA value. requestSocialLogin
                // later maps its name to a platform code.
                UmengShareUtils.login(this, LoginActivity.this, SHARE_MEDIA.WEIXIN, new UmengShareUtils.OnLoginResultListener() {
                    @Override
                    public void OnLoginSuccess(String platformName, Map<String, Object> data, Bundle dataBundle) {
                        requestSocialLogin(platformName, data, dataBundle);
                    }

                    @Override
                    public void OnLoginFailed(String errMsg) {
                        hideProgressDialog();
                        // An empty error message closes the dialog without a toast.
                        if (!TextUtils.isEmpty(errMsg))
                            showToast(errMsg);
                    }
                });
                break;
            case R.id.weibo:
                showProgressDialog("登录中...");
                UmengShareUtils.login(this, LoginActivity.this, SHARE_MEDIA.SINA, new UmengShareUtils.OnLoginResultListener() {
                    @Override
                    public void OnLoginSuccess(String platformName, Map<String, Object> data, Bundle dataBundle) {
                        requestSocialLogin(platformName, data, dataBundle);
                    }

                    @Override
                    public void OnLoginFailed(String errMsg) {
                        hideProgressDialog();
                        if (!TextUtils.isEmpty(errMsg))
                            showToast(errMsg);
                    }
                });
                break;
            case R.id.qq:
                showProgressDialog("登录中...");
                UmengShareUtils.login(this, LoginActivity.this, SHARE_MEDIA.QQ, new UmengShareUtils.OnLoginResultListener() {
                    @Override
                    public void OnLoginSuccess(String platformName, Map<String, Object> data, Bundle dataBundle) {
                        requestSocialLogin(platformName, data, dataBundle);
                    }

                    @Override
                    public void OnLoginFailed(String errMsg) {
                        hideProgressDialog();
                        if (!TextUtils.isEmpty(errMsg))
                            showToast(errMsg);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes. closeThisUi adds the slide-down exit and hides the
        // keyboard and dialog.
        super.onBackPressed();
        closeThisUi();
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent registerSuccessEvent) {
        closeThisUi();
    }

    @Subscribe
    public void onEvent(CountryCodeEvent countryCodeEvent) {
        // Refreshes the label only for a non-null event; both the code and the name are replaced.
        if (countryCodeEvent != null) {
            mCountryCode = countryCodeEvent.getCountryCode();
            mCountry = countryCodeEvent.getCountry();
            setCode();
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Types 17 and 94 share the login reply handling and types 93 is the SMS send reply. Other
        // types are ignored.
        switch (msg.what) {
            case 17:
            case 94:
                // arg1 == 1 with an obj means a reply came back; arg2 == 1 then means the login
                // succeeded.
                if (msg.arg1 == 1 && msg.obj != null) {
                    // A reply whose id matches neither saved request id is dropped without hiding
                    // the dialog, so stale replies of cancelled requests do nothing.
                    if (msg.getData().getInt("id") == mRequestLoginId || msg.getData().getInt("id") == mRequestSocialLoginId) {
                        if (msg.arg2 == 1) {   //登录成功
                            if (msg.getData().getInt("id") == mRequestSocialLoginId) {      //第三方登录
                                // The engine's current user info decides whether the social
                                // account is already linked to a phone.
                                UserInfoDataBody infoDataBody = mDataEngineContext.getUserInfoDataBody();
                                if (infoDataBody == null) {   //需要绑定手机号
                                    Intent intent = new Intent(this, BindPhonenumberNewActivity.class);
                                    Bundle bundle = new Bundle();
                                    // mRegisterInfo is sent as the Serializable extra "info", so
                                    // the binding screen gets the platform, openId, token, avatar
                                    // and name of this attempt.
                                    bundle.putSerializable("info", mRegisterInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
                                } else {
                                    // The social path never adds mLoginStartEvent data; only the
                                    // phone path passes it on.
                                    EventBus.getDefault().post(new LoginSuccessEvent(infoDataBody));
                                    setResult(RESULT_OK);
                                    showToast(getString(R.string.toast_login_success));
                                    finish();
                                }
                            } else {
                                // With no LoginStartEvent the event carries just the user info;
                                // otherwise it also carries where to go next and with which
                                // animations.
                                if (mLoginStartEvent == null)
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                                else
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(), mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(), mLoginStartEvent.getBundle(), mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                                // RESULT_OK reaches a caller that started this screen for a
                                // result.
                                setResult(RESULT_OK);
                                showToast(getString(R.string.toast_login_success));
                                finish();
                            }
                        } else {
                            hideProgressDialog();
                            if (msg.obj != null) {
                                // Here obj is cast to String, while case 93 reads obj as
                                // ReturnCommonData.
                                showToast((String) msg.obj);
                            } else {
                                showToast(getString(R.string.toast_login_failed));
                            }
                        }
                    }
                } else {
                    hideProgressDialog();
                    showToast(getString(R.string.toast_login_failed));
                }
                break;
            // SMS replies are not matched by request id, so any reply of this type is shown.
            case 93:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        showToast("验证码发送成功");
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;
        }
    }

    private void requestLogin(String codeType, String phone, String sms) {
        // Each new login replaces the pending one, so only the latest id can match a reply in
        // onMessage.
        showProgressDialog(getString(R.string.login_ing), false);
        if (mRequestLoginId != -1) {
            mDataEngineContext.cancelRequest(mRequestLoginId);
        }

        mRequestLoginId = mDataEngineContext.requestSmsLogin(codeType, phone, sms);

    }

    //请求发送验证码
    private void sendLoginSms(String countryNumber, String phoneNum, String type, String isVoice) {
        if (mRequestsendLoginSmsId != -1) {
            mDataEngineContext.cancelRequest(mRequestsendLoginSmsId);
        }
        // The returned id replaces the old one, so the next send cancels this request if it is
        // still pending.
        mRequestsendLoginSmsId = mDataEngineContext.requestSendSms(countryNumber, phoneNum, type, isVoice);
    }

    private void requestSocialLogin(String platformName, Map<String, Object> data, Bundle dataBundle) {
        // Replaces the "登录中..." dialog shown by onClick with the authorizing text.
        showProgressDialog(getString(R.string.the_third_part_authorize_ing));
        if (mRequestSocialLoginId != -1) {
            mDataEngineContext.cancelRequest(mRequestSocialLoginId);
        }
        String platform = "";

        // Maps the SHARE_MEDIA name to a platform code: SINA gives "1", WEIXIN "4" and QQ "7". Any
        // other name leaves "".
        if (platformName.equals(SHARE_MEDIA.SINA.name())) {
            platform = "1";
        } else if (platformName.equals(SHARE_MEDIA.WEIXIN.name())) {
            platform = "4";
        } else if (platformName.equals(SHARE_MEDIA.QQ.name())) {
            platform = "7";
        }
        String userId = "";
        String token = "";
        String imageUrl = "";
        String userName = "";
        // Each value is taken from the bundle when present there and otherwise from the map.
        if (TextUtils.isEmpty(dataBundle.getString("uid"))) {
            // String.valueOf turns a missing map entry into the text "null", while the casts below
            // leave null.
            userId = String.valueOf(data.get("uid"));
        } else {
            userId = dataBundle.getString("uid");
        }

        if (TextUtils.isEmpty(dataBundle.getString("access_token"))) {
            token = (String) data.get("access_token");
        } else {
            token = dataBundle.getString("access_token");
        }

        if (TextUtils.isEmpty(dataBundle.getString("profile_image_url"))) {
            imageUrl = (String) data.get("profile_image_url");
        } else {
            imageUrl = dataBundle.getString("profile_image_url");
        }

        // Falls back to "headimgurl" only when neither source had "profile_image_url". For
        // example, with a bundle holding neither key and a map holding headimgurl "a.png",
        // imageUrl becomes "a.png".
        if (TextUtils.isEmpty(imageUrl)) {
            if (TextUtils.isEmpty(dataBundle.getString("headimgurl"))) {
                imageUrl = (String) data.get("headimgurl");
            } else {
                imageUrl = dataBundle.getString("headimgurl");
            }
        }

        if (TextUtils.isEmpty(dataBundle.getString("screen_name"))) {
            userName = (String) data.get("screen_name");
        } else {
            userName = dataBundle.getString("screen_name");
        }

        // Name falls back to "nickname" the same way when "screen_name" is empty in both sources.
        if (TextUtils.isEmpty(userName)) {
            if (TextUtils.isEmpty(dataBundle.getString("nickname"))) {
                userName = (String) data.get("nickname");
            } else {
                userName = dataBundle.getString("nickname");
            }
        }

        this.platform = platform;
        openId = userId;

        // Each social login refills mRegisterInfo with the profile of the current attempt.
        mRegisterInfo = null;
        if (mRegisterInfo == null) {
            mRegisterInfo = new UserInfoDataBody();
            mRegisterInfo.setIsThirdParty(true);
            mRegisterInfo.setPlatform(platform);
            mRegisterInfo.setOpenId(userId);
            mRegisterInfo.setToken(token);
            mRegisterInfo.setAvatar(imageUrl);
            mRegisterInfo.setAppId("");
            mRegisterInfo.setTrueName(userName);
        }
        // The same platform, userId, token, imageUrl and userName stored in mRegisterInfo are
        // sent. The returned id marks the reply as social in onMessage.
        mRequestSocialLoginId = mDataEngineContext.requestSocialUserLogin(platform, userId, token, imageUrl, (String) data.get(""), userName, "");
    }

    private void setCode() {
        // Updates the label only when both parts are set. For example, code "86" and country name
        // N give "N(+86)".
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountry)) {
            mCountryInfo.setText(mCountry + "(+" + mCountryCode + ")");
        }

    }

    public void closeThisUi() {
        // Hides the keyboard and any progress dialog before finishing, then plays the slide-down
        // exit with no enter animation.
        CommonUtils.toggleKeyboard(this, null, false);
        hideProgressDialog();
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
    }
}
