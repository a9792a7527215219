/*
 * Runs the phone-number sign-up screen: the user picks a role, enters phone, SMS code, nickname
 * and password twice, and accepts the agreement. A country picker is shown only when
 * CommonUtils.isZh is false; otherwise the default +86 stays in effect. Tapping get code sends a
 * phone check through DataEngineContext; its reply (what 71) triggers sendSms and a 30-second
 * TimerCount on the button. doRegister validates the form and compares the phone and country code
 * with the ones the code was requested for, then sends requestNewRegister; a reply of "ok" (what
 * 96) opens NewMainActivity and closes this screen. Country changes and register-success notices
 * arrive through EventBus.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 登陆注册
 */
public class RegisterTestActivity extends BaseActivity implements View.OnClickListener,DataEngineContext.OnMessageListener{
    private Button leftButton;

    private ImageView mUserNormal;
    private ImageView mUserLawyer;
    private ImageView mUserLawyerLegalWorker;
    private RelativeLayout mCountryRl;
    private TextView mCountryInfo;
    private EditText mPhoneNum;
    private EditText mMessageCode;
    private Button mGetCode;
    private EditText mNickName;
    private EditText mPsw;
    private EditText mPswConfirm;
    private CheckBox mUserAnnounceCheck;
    private Button mBtnConfirm;

    /**
     * 0 means no role chosen, and doRegister refuses it; onClick sets 1 for a normal user and 3
     * for both lawyer options.
     */
    private int userRole = 0;
    private String countryInfo;
    private String phoneNum;
    private String messageCode;
    private String nickname;
    private String password;
    private String confirmPassword;

    private String mCountryCode;
    private String mCountry;

    /**
     * Set to 1 only by the legal-worker option, which is what tells it apart from the lawyer
     * option since both use role 3.
     */
    private int isLegalWorker;
    private EventHandler mEventHandler;
    /**
     * Each request id is the value returned by DataEngineContext, kept so that a repeated request
     * can cancel the earlier one.
     */
    private int mRequestRegisterId;
    private int mRequestsendRegisterSmsId;

    /**
     * Snapshot of the country code and phone number taken when a code was requested; doRegister
     * rejects a form whose values no longer match it.
     */
    private String checkCountryCode;
    private String checkPhoneNum;

    /**
     * Compared with the "id" in login replies (what 18) so that only replies to these requests are
     * handled here.
     */
    private int mRequestLoginId;
    private int mRequestSocialLoginId;

    /**
     * Filled by setRegisterInfo and passed to BindPhonenumberActivity when a social login returns
     * no user info.
     */
    private UserInfoDataBody mRegisterInfo;
    /**
     * When present, its source, target, bundle and animations are forwarded in the
     * LoginSuccessEvent after a normal login.
     */
    private LoginStartEvent mLoginStartEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 86 with the China label, so the label and the code request have a value even
        // while the country row is hidden.
        mCountryCode = "86";
        mCountry = getString(R.string.china);

        // Needed for the CountryCodeEvent and RegisterSuccessEvent handlers to be called; balanced
        // by unregister in onDestroy.
        EventBus.getDefault().register(this);
        mDataEngineContext = DataEngineContext.getInstance();

        mRegisterInfo = new UserInfoDataBody();
        mLoginStartEvent = GlobalAccountListen.getInstance().getLoginStartEvent();
        initView();
        // Must run after initView because it writes into mCountryInfo.
        setCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataEngineContext != null){
            // Registers this screen as the message listener on every resume so that request
            // replies reach onMessage.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化
     */
    public void initView(){
        setContentView(R.layout.activity_register_test);
        leftButton = (Button)findViewById(R.id.close);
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

        // On a Chinese locale the country row is hidden, so the user cannot change the default
        // +86.
        if (CommonUtils.isZh(this)){
            mCountryRl.setVisibility(View.GONE);
        } else {
            mCountryRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the label as country plus code, e.g. "China" and "86" give "China(+86)"; if either is
     * empty the label keeps its previous text.
     */
    private void setCode() {
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mCountry)) {
            mCountryInfo.setText(mCountry + "(+" + mCountryCode + ")");
        }
    }

    /**
     * 国家编号数据变化接收
     * @param event
     */
    @Subscribe
    public void onEvent(CountryCodeEvent event) {
        // Replaces both values from the picker. If a code was already requested, changing the
        // country makes doRegister ask for a new code because mCountryCode no longer equals
        // checkCountryCode.
        if (event != null) {
            mCountryCode = event.getCountryCode();
            mCountry = event.getCountry();
            setCode();
        }
    }

    /**
     * 注册成功
     * @param event
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event){
        // Closes only when the event carries a user body; an event with a null body is ignored.
        if (event != null){
            UserInfoDataBody userInfoDataBody = event.getUserInfoDataBody();
            if (userInfoDataBody != null){
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close button is checked before the switch; the keyboard is hidden before finishing
        // so it does not stay on screen.
        if (leftButton.getId() == v.getId()) {
            CommonUtils.toggleKeyboard(this, null, false);
            finish();
            overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);

        } else {
            // This blank intent is used only by the agreement case; the country case replaces it
            // with its own.
            Intent intent = new Intent();

            switch (v.getId()) {
                case R.id.country:  //选择国家、地区号码
                    intent = new Intent(this, SelectionIndexListActivity.class);
                    intent.putExtra("data_type", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
                    break;
                // Each role option sets its own image to the 02 variant and the other two to 01,
                // so exactly one option looks selected.
                case R.id.user_normal: //一般用户
                    mUserNormal.setImageResource(R.drawable.rg_consult02);
                    mUserLawyer.setImageResource(R.drawable.rg_lawyer01);
                    mUserLawyerLegalWorker.setImageResource(R.drawable.rg_law01);
                    isLegalWorker = 0;
                    userRole = 1;
                    break;
                case R.id.user_lawyer: //律师
                    mUserNormal.setImageResource(R.drawable.rg_consult01);
                    mUserLawyer.setImageResource(R.drawable.rg_lawyer02);
                    mUserLawyerLegalWorker.setImageResource(R.drawable.rg_law01);
                    isLegalWorker = 0;
                    userRole = 3;
                    break;
                case R.id.user_lawyer_justice: //法律工作者
                    mUserNormal.setImageResource(R.drawable.rg_consult01);
                    mUserLawyer.setImageResource(R.drawable.rg_lawyer01);
                    mUserLawyerLegalWorker.setImageResource(R.drawable.rg_law02);
                    isLegalWorker = 1;
                    userRole = 3;
                    break;
                case R.id.get_code: //获取短信验证码
                    // The country code is checked before the phone; either empty value returns
                    // early without sending anything.
                    if (TextUtils.isEmpty(mCountryCode)){
                        showToast(getString(R.string.toast_please_select_region));
                        return;
                    }
                    String countryCode = mCountryCode;
                    String phoneNum = mPhoneNum.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)){
                        showToast(getString(R.string.toast_enter_phone_number));
                        return;
                    }
                    // Records what the code is being requested for, e.g. "86" and the typed
                    // number, so that doRegister can detect later edits.
                    checkCountryCode = countryCode;
                    checkPhoneNum = phoneNum;
                    justCheck = true;
                    requestPhoneNumIsReg();
                    break;
                case R.id.reg:  //注册
                    doRegister();
                    break;
                case R.id.user_announce: //服务协议
                    intent.setClass(this,ServiceAnnounceActivity.class);
                    intent.putExtra("service_announce",false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeThisUi();
    }

    private boolean justCheck = false;

    private void doRegister() {
        // Every field is re-read and trimmed on each attempt, so the values sent are always the
        // current ones on screen.
        countryInfo = mCountryInfo.getText().toString().trim();
        phoneNum = mPhoneNum.getText().toString().trim();
        messageCode = mMessageCode.getText().toString().trim();
        nickname = mNickName.getText().toString().trim();
        password = mPsw.getText().toString().trim();
        confirmPassword = mPswConfirm.getText().toString().trim();

        // Checks run in this order and only the first failure is shown, e.g. an empty nickname
        // together with mismatched passwords only produces the nickname message.
        if (userRole == 0){
            showToast(getString(R.string.toast_please_select_user_type));
        }else if (TextUtils.isEmpty(countryInfo)){
            showToast(getString(R.string.toast_please_select_country_and_region));
        }else if (TextUtils.isEmpty(phoneNum)){
            showToast(getString(R.string.toast_enter_phone_number));
        }else if (!CommonUtils.isMobileNum(phoneNum)){
            showToast(getString(R.string.toast_enter_phone_number_Invalid));
        }else if (TextUtils.isEmpty(messageCode)){
            showToast(getString(R.string.toast_please_enter_verify_code));
        } else if (TextUtils.isEmpty(nickname)){
            showToast(getString(R.string.toast_please_enter_nickname));
        }else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)){
            showToast(getString(R.string.toast_please_enter_psw));
        }else if (!TextUtils.equals(password,confirmPassword)){
            showToast(getString(R.string.toast_please_confirm_psw));
        }else if (!mUserAnnounceCheck.isChecked()){
            showToast(getString(R.string.toast_please_select_confirm_user_agreement));
        }else{
            // If no code was ever requested (checkPhoneNum null) this check is skipped; otherwise
            // an edited phone or country since the request is treated as a missing code.
            if (checkPhoneNum != null && (!TextUtils.equals(mCountryCode, checkCountryCode)
                    || !TextUtils.equals(phoneNum, checkPhoneNum))){
                showToast(getString(R.string.toast_please_enter_verify_code));
                return;
            }
            // The nickname is stored as trueName in the body.
            setRegisterInfo(isLegalWorker, userRole, mCountry, mCountryCode, phoneNum,
                    messageCode, nickname, password, confirmPassword, true);
            // Any open dialog is closed here; requestNewRegister then shows its own.
            hideProgressDialog();
            justCheck = false;
            requestNewRegister(mCountryCode, phoneNum, password, nickname, userRole, messageCode);
        }
    }

    private int mRequestPhoneNumIsRegId = -1;

    private void requestPhoneNumIsReg() {
        // -1 means no check is pending; otherwise the earlier check is cancelled so that only the
        // latest one's reply matters.
        if (mRequestPhoneNumIsRegId != -1){
            mDataEngineContext.cancelRequest(mRequestPhoneNumIsRegId);
        }
        // The dialog is closed again in every branch of the what 71 reply.
        showProgressDialog("", false);
        mRequestPhoneNumIsRegId = mDataEngineContext.
                requestPhoneIsReg(mCountryCode, mPhoneNum.getText().toString().trim());
    }

    /**
     * 发送注册请求
     * @param areaCode
     * @param mobile
     * @param password
     * @param nickName
     * @param role
     * @param smsCode
     */
    private void requestNewRegister(String areaCode, String mobile, String password, String nickName, int role, String smsCode) {
        showProgressDialog(getString(R.string.login_ing), false);
        if (mRequestRegisterId != -1){
            mDataEngineContext.cancelRequest(mRequestRegisterId);
        }
        // This form has no invite code or channel, so none and the default source 100 are sent.
        mRequestRegisterId = mDataEngineContext.requestNewRegister(areaCode, mobile, password, nickName, role, smsCode, "", 100);
    }

    /**
     * 封装注册信息
     * @param isLegalWorker
     * @param userRole
     * @param country
     * @param countryCode
     * @param phoneNum
     * @param checkCode
     * @param trueName
     * @param password
     * @param passwordConfirm
     * @param isAgreedUserAnnounce
     */
    private void setRegisterInfo(int isLegalWorker,int userRole,String country,String countryCode,String phoneNum,String checkCode,
                                 String trueName,String password,String passwordConfirm,boolean isAgreedUserAnnounce){

        // A fresh body for each attempt, so values from an earlier attempt cannot remain.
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
        // For each reply type, arg1 == 1 with a non-null obj means a result came back; anything
        // else is shown as an error.
        switch (msg.what){

            /**
             * 手机唯一性，通过后发送短信
             */
            case 71:

                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData)msg.obj;
                    if (res.isIsSuc()){
                        hideProgressDialog();
                        sendSms();
                        // The timer gets 30000 ms in total with 1000 ms ticks (30 ticks) and
                        // drives mGetCode; it starts only after the phone check succeeds.
                        TimerCount timer = new TimerCount(30000, 1000, mGetCode);
                        timer.start();
                    }else {
                        hideProgressDialog();
                        showToast(res.getMessage());
                    }
                }else {
                    hideProgressDialog();
                    showToast("出错");
                }

                break;
            /**
             * 接收短信发送返回
             */
            case 93:
                // Only a failed SMS send is reported; a successful send shows nothing.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData res = (ReturnCommonData)msg.obj;
                    if (!res.isIsSuc()) {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast("出错");
                }
                break;
            case 18:
                // Replies whose id matches neither login request are ignored here, but the dialog
                // is still closed below.
                if (msg.arg1 == 1 && msg.obj != null) {
                    //接收请求之前先判断
                    if ((msg.getData().getInt("id") == mRequestLoginId)
                            || (msg.getData().getInt("id") == mRequestSocialLoginId)){

                        hideProgressDialog();
                        // arg2 == 1 marks a successful login; on failure obj, if present, is shown
                        // as the message.
                        if (msg.arg2 == 1){
                            if (msg.getData().getInt("id") == mRequestSocialLoginId){
                                UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
                                // A social login without stored user info sends the user to bind a
                                // phone number and passes the collected register info along.
                                if (userInfoDataBody == null){

                                    Intent intent = new Intent(this,BindPhonenumberActivity.class);
                                    intent.putExtra("info", mRegisterInfo);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
                                } else {
                                    EventBus.getDefault().post(new LoginSuccessEvent(userInfoDataBody));
                                    setResult(RESULT_OK);
                                    showToast("登陆成功");
                                }
                            } else{
                                // Without a start event a plain success event is posted; otherwise
                                // the event also carries where to go next and which animations to
                                // use.
                                if (mLoginStartEvent == null) {
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                                } else {
                                    EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody(),
                                            mLoginStartEvent.getSourceActivity(), mLoginStartEvent.getTargetActivity(), mLoginStartEvent.getBundle()
                                            , mLoginStartEvent.getInAnim(), mLoginStartEvent.getOutAnim()));
                                }
                                setResult(RESULT_OK);
                                showToast("登陆成功");
                            }
                            closeThisUi();
                        } else {
                            if (msg.obj != null){
                                showToast((String) msg.obj);
                            } else {
                                showToast("登陆失败");
                            }
                        }
                    }
                } else {
                    showToast("登陆失败");
                }
                // Runs for every what 18 reply, including ignored ones, so the dialog never stays
                // open.
                hideProgressDialog();
                break;
            case 96:

                if (msg.arg1 == 1 && msg.obj != null) {
                    String message = (String)msg.obj;
                    // The reply is a string, and only exactly "ok" counts as success; any other
                    // text is shown to the user as is.
                    if (message.equals("ok")){
                        hideProgressDialog();
                        
                        showToast("注册成功");
                        Intent intent = new Intent(RegisterTestActivity.this,NewMainActivity.class);
                        startActivity(intent);
                        closeThisUi();
                        
                    }else{
                        hideProgressDialog();
                        showToast(message);
                    }
                }else {
                    hideProgressDialog();
                    showToast("注册失败");
                }

                break;
        }
    }


    private void sendSms() {
        String countryInfo = mCountryInfo.getText().toString().trim();
        String phoneNum = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)){
            showToast(getString(R.string.toast_enter_phone_number));
        }else{
            // Uses the current field text and mCountryCode rather than the snapshot; type "1" and
            // code "0" are passed to requestSendSms unchanged.
            sendRegisterSms(mCountryCode,phoneNum,"1","0");
        }
    }

    private void sendRegisterSms(String areaCode,String mobileNum,String type,String code) {
        // Cancels any SMS request still pending before a new one is issued.
        if (mRequestsendRegisterSmsId != -1){
            mDataEngineContext.cancelRequest(mRequestsendRegisterSmsId);
        }
        mRequestsendRegisterSmsId = mDataEngineContext.
                requestSendSms(areaCode,mobileNum,type,code);
    }

    /**
     * 关闭本界面
     */
    public void closeThisUi(){
        // Hides the keyboard before finishing, then plays the slide-right exit animation.
        CommonUtils.toggleKeyboard(this, null, false);

        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
