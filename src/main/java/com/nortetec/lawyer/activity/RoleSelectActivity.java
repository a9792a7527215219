/*
 * Collects the details still missing after sign-up: it receives a UserInfoDataBody as the "info"
 * extra, prefills the nickname from its trueName, and lets the user choose a role and accept the
 * agreement. doRegister writes the role, legal-worker flag, nickname and agreement into that body,
 * forwards it to ImproveUserInfoActivity as "check_register_info", and closes.
 * requestUserInfoUpdate sends the nickname and role as JSON through DataEngineContext. Its reply
 * (what 19), matched by request id, posts a RegisterSuccessEvent and opens the same next screen.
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

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充信息
 */
public class RoleSelectActivity extends BaseActivity implements View.OnClickListener,DataEngineContext.OnMessageListener{
    private Button leftButton;

    private ImageView mUserNormal;
    private ImageView mUserLawyer;
    private ImageView mUserLawyerLegalWorker;
    private EditText mNickName;
    private CheckBox mUserAnnounceCheck;
    private Button mBtnConfirm;

    /**
     * 0 means no role chosen and blocks doRegister; the options set 1 for a normal user and 3 for
     * both lawyer choices.
     */
    private int userRole = 0;

    /**
     * 1 only for the legal-worker option, which separates it from the lawyer option that shares
     * role 3.
     */
    private int isLegalWorker;
    /**
     * -1 means no update is pending; otherwise it holds the id used to match and cancel the
     * request.
     */
    private int mRequestRegId = -1;

    /**
     * Comes from the launching intent and may be null, in which case nothing is prefilled and
     * nothing is forwarded.
     */
    private UserInfoDataBody mRegisterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataEngineContext = DataEngineContext.getInstance();
        initView();

        if (getIntent() != null) {
            mRegisterInfo = (UserInfoDataBody) getIntent().getSerializableExtra("info");
        }
        // Prefill happens after initView so that mNickName exists.
        if (mRegisterInfo != null) {
            mNickName.setText(mRegisterInfo.getTrueName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on each resume so that replies to requestUserInfoUpdate reach onMessage.
        if (mDataEngineContext != null){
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
    }

    /**
     * 初始化
     */
    public void initView(){
        setContentView(R.layout.activity_role_select);
        leftButton = (Button)findViewById(R.id.close);
        mUserNormal = (ImageView) findViewById(R.id.user_normal);
        mUserLawyer = (ImageView) findViewById(R.id.user_lawyer);
        mUserLawyerLegalWorker = (ImageView) findViewById(R.id.user_lawyer_justice);
        mNickName = (EditText) findViewById(R.id.nick_name);
        mUserAnnounceCheck = (CheckBox) findViewById(R.id.user_announce_check);
        mBtnConfirm = (Button) findViewById(R.id.reg);

        mUserNormal.setOnClickListener(this);
        mUserLawyer.setOnClickListener(this);
        mUserLawyerLegalWorker.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        findViewById(R.id.user_announce).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The close button is handled before the switch; the keyboard is hidden so it does not
        // outlive the screen.
        if (leftButton.getId() == v.getId()) {
            CommonUtils.toggleKeyboard(this, null, false);
            finish();
            overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);

        } else {
            Intent intent = new Intent();

            switch (v.getId()) {
                // The tapped option switches to its _f image and the others to _n, so exactly one
                // appears selected.
                case R.id.user_normal: //一般用户
                    mUserNormal.setImageResource(R.drawable.user_normal_f);
                    mUserLawyer.setImageResource(R.drawable.user_lawyer_n);
                    mUserLawyerLegalWorker.setImageResource(R.drawable.user_lawyer_legal_worker_n);
                    isLegalWorker = 0;
                    userRole = 1;
                    break;
                case R.id.user_lawyer: //律师
                    mUserNormal.setImageResource(R.drawable.user_normal_n);
                    mUserLawyer.setImageResource(R.drawable.user_lawyer_f);
                    mUserLawyerLegalWorker.setImageResource(R.drawable.user_lawyer_legal_worker_n);
                    isLegalWorker = 0;
                    userRole = 3;
                    break;
                case R.id.user_lawyer_justice: //法律工作者
                    mUserNormal.setImageResource(R.drawable.user_normal_n);
                    mUserLawyer.setImageResource(R.drawable.user_lawyer_n);
                    mUserLawyerLegalWorker.setImageResource(R.drawable.user_lawyer_legal_worker_f);
                    isLegalWorker = 1;
                    userRole = 3;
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

    private void doRegister() {
        String nickname = mNickName.getText().toString().trim();
        // Only the first failing check is reported: role, then nickname, then agreement.
        if (userRole == 0){
            showToast(getString(R.string.toast_please_select_user_type));
        } else if (TextUtils.isEmpty(nickname)){
            showToast(getString(R.string.toast_please_enter_nickname));
        }else if (!mUserAnnounceCheck.isChecked()){
            showToast(getString(R.string.toast_please_select_confirm_user_agreement));
        }else{
            Intent intent = new Intent(this,ImproveUserInfoActivity.class);
            // If no body was received, ImproveUserInfoActivity is still started, but without the
            // extra.
            if (mRegisterInfo != null) {
                mRegisterInfo.setIsLegalWorker(isLegalWorker);
                mRegisterInfo.setRole(userRole);
                mRegisterInfo.setTrueName(nickname);
                mRegisterInfo.setIsAgreedUserAnnounce(true);
                mRegisterInfo.setIsFromUserInfo(false);
                intent.putExtra("check_register_info", mRegisterInfo);
            }
            // The next screen is started before this one finishes, so it is already on the back
            // stack.
            startActivity(intent);
            closeThisUi();
        }
    }

    /**
     * 请求个人修改
     */
    private void requestUserInfoUpdate() {
        showProgressDialog(getString(R.string.content_upload_ing), false);
        // Cancels a still-pending update so that only the newest reply is matched.
        if (mRequestRegId != -1) {
            mDataEngineContext.cancelRequest(mRequestRegId);
        }

        // The body sent is nested, e.g. nickname "abc" and role 3 give
        // {"userInfo":{"trueName":"abc","role":3}}; trueName is left out when the field is empty,
        // but role is always sent.
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mNickName.getText().toString().trim())) {
                params.put("trueName", mNickName.getText().toString().trim());
            }
            params.put("role", userRole);
            param.put("userInfo", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestRegId = mDataEngineContext.requestUserInfoUpdate(param);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 19: //个人信息更改
                // Replies for other request ids are ignored; resetting to -1 stops a later call
                // from cancelling a request that has already finished.
                if (msg.getData().getInt("id") == mRequestRegId) {

                    mRequestRegId = -1;
                    hideProgressDialog();
                    // If arg1 is not 1 or obj is null, only the dialog is closed and no message is
                    // shown.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        if (msg.arg2 == 1){
                            // RegisterTestActivity closes itself on this event when the body it
                            // carries is non-null.
                            EventBus.getDefault().post(new RegisterSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            setResult(RESULT_OK);
                            showToast(getString(R.string.toast_modify_success));

                            Intent intent = new Intent(RoleSelectActivity.this,ImproveUserInfoActivity.class);
                            intent.putExtra("check_register_info", mRegisterInfo);
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);

                            closeThisUi();

                        }else{
                            if (msg.obj != null){
                                showToast((String) msg.obj);
                            }else{
                                showToast(getString(R.string.toast_modify_failed));
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * 关闭本界面
     */
    public void closeThisUi(){
        // Hides the keyboard, finishes, and plays the slide-right exit animation.
        CommonUtils.toggleKeyboard(this, null, false);

        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
