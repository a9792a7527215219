/*
 * Registration screen where a user picks a role, enters a phone number and an SMS code, a
 * nickname, a password and an optional invite code, then registers. Pressing get-code first asks
 * the data engine whether the number may be used (message 71); when the answer succeeds, it
 * requests the SMS (message 93), which starts a countdown on the button. Submitting checks the
 * fields, maps the install channel to a numeric source and sends the registration (message 96).
 * onMessage matches each response by message type, and on success a LoginSuccessEvent is posted
 * and this screen and the login screen are closed. EventBus registration spans onCreate to
 * onDestroy.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class NewRegisterActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, IEditAndPicHelper {
    private Button leftButton;
    private RadioButton mUserNormal;
    private RadioButton mUserLawyer;
    private EditText mPhoneNum;
    private EditText mMessageCode;
    private Button mGetCode;
    private EditText mNickName;
    private EditText mPsw;
    private CheckBox mUserAnnounceCheck;
    private Button mBtnConfirm;
    private EditText inviteCode;
    private String mCountryCode;
    private String mCountry;
    /**
     * 0 means no role chosen yet; doRegister sets 1 for the normal-user radio or 3 for the lawyer
     * radio, and message 96 uses it to choose between closing and offering the profile dialog.
     */
    private int userRole = 0;
    /**
     * Never changed in this class, so it is copied into the register info as 0.
     */
    private int isLegalWorker = 0;
    /**
     * Channel name from the manifest meta-data key UMENG_CHANNEL, read once in onCreate; null when
     * the key or the meta-data is absent.
     */
    private String appMetaData;
    private UserInfoDataBody mRegisterInfo;
    /**
     * Ids returned by the data engine for pending requests; onMessage compares the login ids with
     * the id in the message data, and the register and SMS ids are used to cancel a pending
     * request before a new one is issued.
     */
    private int mRequestLoginId, mRequestRegisterId, mRequestSocialLoginId, mRequestsendRegisterSmsId;
    /**
     * Captured at creation; when present, its source, target, bundle and animations are forwarded
     * inside every LoginSuccessEvent this screen posts.
     */
    private LoginStartEvent mLoginStartEvent;
    private boolean justCheck = false;
    /**
     * Region code and phone number as they were when get-code was pressed; doRegister rejects a
     * submission whose region or number no longer matches these.
     */
    private String checkCountryCode;
    private String checkPhoneNum;
    /**
     * -1 means no availability check has been issued yet, so nothing is cancelled on the first
     * request.
     */
    private int mRequestPhoneNumIsRegId = -1;
    /**
     * Registration source sent with the register request; computed from appMetaData in doRegister.
     */
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        // Region defaults to China with calling code 86; nothing in this screen changes it, and
        // get-code refuses to proceed if the code is empty.
        mCountryCode = "86";
        mCountry = getString(R.string.china);
        // Needed to receive RegisterSuccessEvent through onEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mDataEngineContext = DataEngineContext.getInstance();
        mRegisterInfo = new UserInfoDataBody();
        mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();
        initView();
        // Read after the views exist; doRegister turns this value into the source code.
        appMetaData = getChannelName(this);

    }


    private void initView() {
        mUserNormal = (RadioButton) this.findViewById(R.id.user_normal);
        mUserLawyer = (RadioButton) this.findViewById(R.id.user_lawyer);
        leftButton = (Button) this.findViewById(R.id.close);
        mPhoneNum = (EditText) this.findViewById(R.id.phone_num);
        mMessageCode = (EditText) this.findViewById(R.id.code);
        mGetCode = (Button) this.findViewById(R.id.get_code);
        mNickName = (EditText) this.findViewById(R.id.nick_name);
        mPsw = (EditText) this.findViewById(R.id.psw);
        mUserAnnounceCheck = (CheckBox) this.findViewById(R.id.user_announce_check);
        mBtnConfirm = (Button) this.findViewById(R.id.reg);
        inviteCode = (EditText) this.findViewById(R.id.yqm_edt);


        leftButton.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // The agreement text view is clickable and opens the service announcement screen.
        this.findViewById(R.id.user_announce).setOnClickListener(this);
    }

    /**
     * Closes this screen when a RegisterSuccessEvent carrying user info is posted; a null event or
     * a null body is ignored.
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (event != null) {
            UserInfoDataBody userInfoDataBody = event.getUserInfoDataBody();
            if (userInfoDataBody != null) {
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close button is matched before the switch, so it finishes with its own slide-out
        // animation and never reaches the id dispatch.
        if (leftButton.getId() == v.getId()) {
            CommonUtils.toggleKeyboard(this, null, false);
            finish();
            overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);
        } else {
            Intent intent = new Intent();
            switch (v.getId()) {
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
                    // The snapshot ties the SMS code to this exact number: if the user later edits
                    // the number or region, doRegister shows the verify-code toast and does not
                    // send the request.
                    checkCountryCode = mCountryCode;
                    checkPhoneNum = phoneNum;
                    justCheck = true;
                    // Only the availability check starts here; the SMS itself is requested from
                    // onMessage case 71 after the check reports success.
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
    }

    private void doRegister() {
        // Map the install channel to the registration source code
        if (TextUtils.isEmpty(appMetaData)) {
            // An empty or missing channel gives 100, and each listed channel name gives a fixed
            // code from 101 to 124, for example "huawei" gives 109. An unlisted name leaves source
            // at its previous value, which starts at 0.
            source = 100;
        } else if (appMetaData.equals("QQ")) {
            source = 101;

        } else if (appMetaData.equals("QQ_QD")) {
            source = 102;

        } else if (appMetaData.equals("_360")) {
            source = 103;

        } else if (appMetaData.equals("wandoujia")) {
            source = 104;

        } else if (appMetaData.equals("baidu")) {
            source = 105;

        } else if (appMetaData.equals("android")) {
            source = 106;

        } else if (appMetaData.equals("mi")) {
            source = 107;

        } else if (appMetaData.equals("anzhi")) {
            source = 108;

        } else if (appMetaData.equals("huawei")) {
            source = 109;

        } else if (appMetaData.equals("meizu")) {
            source = 110;

        } else if (appMetaData.equals("lenovo")) {
            source = 111;

        } else if (appMetaData.equals("_91")) {
            source = 112;

        } else if (appMetaData.equals("oppo")) {
            source = 113;

        } else if (appMetaData.equals("vivo")) {
            source = 114;

        } else if (appMetaData.equals("appchina")) {
            source = 115;

        } else if (appMetaData.equals("taobao")) {
            source = 116;

        } else if (appMetaData.equals("gfan")) {
            source = 117;

        } else if (appMetaData.equals("souhu")) {
            source = 118;

        } else if (appMetaData.equals("ifly")) {
            source = 119;

        } else if (appMetaData.equals("lawyerSayWeb")) {
            source = 120;

        } else if (appMetaData.equals("other")) {
            source = 121;

        } else if (appMetaData.equals("ubk")) {
            source = 122;

        } else if (appMetaData.equals("baofeng")) {
            source = 123;

        } else if (appMetaData.equals("zhihuitui")) {
            source = 124;

        }
        String phoneNum = mPhoneNum.getText().toString().trim();
        String messageCode = mMessageCode.getText().toString().trim();
        String nickname = mNickName.getText().toString().trim();
        String password = mPsw.getText().toString().trim();
        String inviteCodeStr = "";
        // The lawyer radio is tested second, so it wins if both report checked. If neither is
        // checked, userRole keeps its value from an earlier attempt, or stays 0.
        if (mUserNormal.isChecked()) {
            userRole = 1;
        }
        if (mUserLawyer.isChecked()) {
            userRole = 3;
        }

        // Checks run in order and only the first failure is shown; for example, a valid phone and
        // code with an empty nickname shows only the nickname toast.
        if (userRole == 0) {
            showToast(getString(R.string.toast_please_select_user_type));
        } else if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
        } else if (!CommonUtils.isMobileNum(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number_Invalid));
        } else if (TextUtils.isEmpty(messageCode)) {
            showToast(getString(R.string.toast_please_enter_verify_code));
        } else if (TextUtils.isEmpty(nickname)) {
            showToast(getString(R.string.toast_please_enter_nickname));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.toast_please_enter_psw));
        } else if (!mUserAnnounceCheck.isChecked()) {
            showToast(getString(R.string.toast_please_select_confirm_user_agreement));
        } else {
            // The invite code is optional and is sent as an empty string when the field is blank.
            if (!TextUtils.isEmpty(inviteCode.getText().toString().trim())) {
                inviteCodeStr = inviteCode.getText().toString().trim();
            }
            // Applied only if get-code was pressed on this screen (checkPhoneNum is non-null). A
            // changed region or number since then aborts with the verify-code toast.
            if (checkPhoneNum != null && (!TextUtils.equals(mCountryCode, checkCountryCode)
                    || !TextUtils.equals(phoneNum, checkPhoneNum))) {
                showToast(getString(R.string.toast_please_enter_verify_code));
                return;
            }
            // mRegisterInfo keeps the submitted details; the social-login branch of onMessage
            // passes it to the bind-phone screen.
            setRegisterInfo(isLegalWorker, userRole, mCountry, mCountryCode, phoneNum, messageCode, nickname, password, true);
            hideProgressDialog();
            justCheck = false;
            // The response arrives in onMessage as message 96.
            requestNewRegister(mCountryCode, phoneNum, password, nickname, userRole, messageCode, inviteCodeStr, source);
        }
    }

    /**
     * Any earlier pending check is cancelled first, so only the latest request's id is kept. The
     * progress dialog is not cancelable and is hidden in case 71.
     */
    private void requestPhoneNumIsReg() {
        if (mRequestPhoneNumIsRegId != -1) {
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }
        showProgressDialog("", false);
        mRequestPhoneNumIsRegId = mDataEngineContext.requestPhoneIsReg(mCountryCode, mPhoneNum.getText().toString().trim());
    }

    /**
     * The invite code is passed in the CouponCode parameter. The progress dialog stays until case
     * 96 hides it.
     */
    private void requestNewRegister(String areaCode, String mobile, String password, String nickName, int role, String smsCode, String CouponCode, int Source) {
        showProgressDialog("注册中", false);
        if (mRequestRegisterId != -1) {
            mDataEngineContext.cancelRequest(mRequestRegisterId);
        }
        mRequestRegisterId = mDataEngineContext.requestNewRegister(areaCode, mobile, password, nickName, role, smsCode, CouponCode, Source);
    }

    /**
     * A new object is built each time, so details from an earlier attempt are never mixed into the
     * current one.
     */
    private void setRegisterInfo(int isLegalWorker, int userRole, String country, String countryCode, String phoneNum, String checkCode, String trueName, String password, boolean isAgreedUserAnnounce) {
        mRegisterInfo = new UserInfoDataBody();
        mRegisterInfo.setIsLegalWorker(isLegalWorker);
        mRegisterInfo.setRole(userRole);
        mRegisterInfo.setArea(country);
        mRegisterInfo.setAreaCode(countryCode);
        mRegisterInfo.setPhoneNum(phoneNum);
        mRegisterInfo.setCheckCode(checkCode);
        mRegisterInfo.setTrueName(trueName);
        mRegisterInfo.setPassword(password);
        mRegisterInfo.setIsAgreedUserAnnounce(isAgreedUserAnnounce);
    }

    /**
     * Dispatches on msg.what. In each handled case, arg1 == 1 with a non-null obj means a response
     * arrived; anything else falls to the generic failure toast.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 18:
                if (msg.arg1 == 1 && msg.obj != null) {
                    // Login responses are acted on only when the id in the message data matches
                    // one of this screen's login request ids.
                    if (msg.getData().getInt("id") == mRequestLoginId || msg.getData().getInt("id") == mRequestSocialLoginId) {
                        hideProgressDialog();
                        if (msg.arg2 == 1) {
                            // Social login with no user info from the engine opens the bind-phone
                            // screen with the stored register info. Otherwise the login is
                            // reported through LoginSuccessEvent, and the screen closes in both
                            // cases.
                            if (msg.getData().getInt("id") == mRequestSocialLoginId) {
                                UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
                                if (userInfoDataBody == null) {
                                    Intent intent = new Intent(this, NewBindPhonenumberActivity.class);
                                    intent.putExtra("info", mRegisterInfo);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
                                } else {
                                    EventBus.getDefault().post(new LoginSuccessEvent(userInfoDataBody));
                                    setResult(Activity.RESULT_OK);
                                }
                            } else {
                                if (mLoginStartEvent == null) {
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                                } else {
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(),
                                            mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(), mLoginStartEvent.getBundle(), mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                                }
                                setResult(Activity.RESULT_OK);
                            }
                            closeThisUi();
                        } else {
                            // obj was already checked non-null above, so the failure text comes
                            // from the server message here.
                            if (msg.obj != null) {
                                showToast((String) msg.obj);
                            } else {
                                showToast("登陆失败");
                            }
                        }
                    }
                } else {
                    showToast("登陆失败");
                }
                hideProgressDialog();
                break;

            case 71:
                // Availability check result, matched by type only. On success the SMS is requested
                // at once; on failure the server message is shown.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        hideProgressDialog();
                        sendSms();
                    } else {
                        hideProgressDialog();
                        showToast(res.getMessage());
                    }
                } else {
                    hideProgressDialog();
                    showToast("出错");
                }
                break;

            case 93:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    if (res.isIsSuc()) {
                        // The countdown is driven by mGetCode with a 30000 ms total and 1000 ms
                        // ticks.
                        TimerCount timer = new TimerCount(30000, 1000, mGetCode);
                        timer.start();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("发送验证码失败");
                }
                break;

            case 96:
                if (msg.arg1 == 1 && msg.obj != null) {
                    // The registration reply is a plain string, and only "ok" counts as success;
                    // any other text is shown to the user as the error.
                    String message = (String) msg.obj;
                    if (message.equals("ok")) {
                        hideProgressDialog();
                        if (mLoginStartEvent == null) {
                            EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                        } else {
                            EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(),
                                    mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(), mLoginStartEvent.getBundle(), mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                        }
                        setResult(Activity.RESULT_OK);
                        // A normal user (role 1) closes the login screen and this one at once; any
                        // other role first sees the dialog offering to fill in the profile.
                        if (userRole == 1) {
                            NewLoginActivity.instance.finish();
                            closeThisUi();
                        } else {
                            showCustomAlert(this);
                        }
                    } else {
                        hideProgressDialog();
                        showToast(message);
                    }
                } else {
                    hideProgressDialog();
                    showToast("注册失败");
                }
                break;
        }
    }

    /**
     * Reads the phone field again rather than the snapshot, then sends with the fixed codeType "1"
     * and isLocal "0".
     */
    private void sendSms() {
        String phoneNum = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.toast_enter_phone_number));
            return;
        }
        sendRegisterSms(mCountryCode, phoneNum, "1", "0");
    }

    /**
     * A pending SMS request is cancelled before the new one, so a single send stays tracked by id.
     */
    private void sendRegisterSms(String areaCode, String mobile, String codeType, String isLocal) {
        if (mRequestsendRegisterSmsId != -1) {
            mDataEngineContext.cancelRequest(mRequestsendRegisterSmsId);
        }
        mRequestsendRegisterSmsId = mDataEngineContext.requestSendSms(areaCode, mobile, codeType, isLocal);
    }

    /**
     * Hides the soft keyboard before finishing so it does not stay open over the previous screen.
     */
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen with the data engine on every resume, which is how onMessage
        // receives results. The null check guards a resume without an engine.
        if (mDataEngineContext != null) {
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
        // Paired with the register in onCreate, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Non-cancelable dialog with its layout set after show(). The ok button opens the lawyer
     * profile editor before closing; both buttons dismiss the dialog and finish the login screen
     * and this one.
     */
    public void showCustomAlert(Context context) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_go_userinfo);
        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(NewRegisterActivity.this, LawyerEditDataActivity.class);
                startActivity(intent);
                dlg.dismiss();
                NewLoginActivity.instance.finish();
                closeThisUi();
            }
        });
        Button no = (Button) window.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dlg.dismiss();
                NewLoginActivity.instance.finish();
                closeThisUi();
            }
        });
    }


    /**
     * Static helper that returns the UMENG_CHANNEL meta-data value, or null when the context is
     * null, the package manager or meta-data is missing, or the package lookup fails. The failure
     * stack trace is printed rather than thrown.
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

}
