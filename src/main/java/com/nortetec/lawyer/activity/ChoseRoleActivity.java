/*
 * Final step of a social-login registration: the user picks an ordinary or lawyer role, and
 * confirming sends a bind-and-register request built from the "info", "phone" and "unionID"
 * extras. The data engine answers through onMessage with a message whose what is 26 and that
 * carries a PostUserInfoRes; on success a LoginSuccessEvent is posted on the default EventBus. An
 * ordinary user then closes this screen and NewBindPhonenumberActivity at once. A lawyer first
 * sees a completion dialog offering either profile editing or the main screen.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;

import de.greenrobot.event.EventBus;

public class ChoseRoleActivity extends BaseActivity implements View.OnClickListener {
	
	private UserInfoDataBody mRegisterInfo;
	private RadioButton mUserNormal;
	private RadioButton mUserLawyer;
	/**
	 * Role code sent to the server: it stays 0 until a radio button is found checked on confirm,
	 * then becomes 1 for an ordinary user or 3 for a lawyer. It keeps its value between confirm
	 * clicks and later decides which success path onMessage takes.
	 */
	private int userRole = 0;
	private String phone;
	private int platform;
	private String openId;
	/**
	 * Defaults to empty, but onCreate overwrites it from the extras, so it becomes null when that
	 * extra is absent.
	 */
	private String unionID = "";
	private String nickName= "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_role);

		// The "info" extra supplies name, platform and open id; onClick reads it without a null
		// check, so it must be present.
		mRegisterInfo = (UserInfoDataBody) getIntent().getSerializableExtra("info");
		phone = getIntent().getExtras().getString("phone");
		unionID =  getIntent().getExtras().getString("unionID");
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.confirm_chose).setOnClickListener(this);
		mUserNormal = (RadioButton) findViewById(R.id.user_normal);
		mUserLawyer = (RadioButton) findViewById(R.id.user_lawyer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.confirm_chose:
			// The lawyer check runs second, so if both buttons read checked, role 3 wins.
			if (mUserNormal.isChecked()) {
				userRole = 1;
			}
			if (mUserLawyer.isChecked()) {
				 userRole = 3;
			}
			if (userRole == 0) {
				showToast(getString(R.string.toast_please_select_user_type));
				return;
			}
			if(!TextUtils.isEmpty(mRegisterInfo.getTrueName())){
			    nickName = mRegisterInfo.getTrueName();
			}
			// The platform arrives as text and is parsed here; a non-numeric value throws
			// NumberFormatException, and an empty one leaves platform at its default 0.
			if(!TextUtils.isEmpty(mRegisterInfo.getPlatform())){
				platform = Integer.valueOf(mRegisterInfo.getPlatform());
			}
			if(!TextUtils.isEmpty(mRegisterInfo.getOpenId())){
				openId = mRegisterInfo.getOpenId();
			}
			// The union id is forwarded only when it is set and is not the literal text "null"; in
			// every other case an empty string goes in its place, so neither null nor "null" is
			// sent.
			if(unionID!=null&&!unionID.equals("null")&&unionID!=""){
			mDataEngineContext.requestSocialBindAndReg(
					platform, openId, "86", phone, nickName, userRole, "", 1,unionID);
			}else{
				mDataEngineContext.requestSocialBindAndReg(
						platform, openId, "86", phone, nickName, userRole, "", 1,"");
			}
			break;

		}

	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 26:
			if (msg.obj != null) {
				PostUserInfoRes res = (PostUserInfoRes) msg.obj;
				if (res.isSuc()) {
					// Announces the login with the user info the data engine now holds, before any
					// screen closes.
					EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
					showToast(getString(R.string.toast_bind_phone_success));
					// Role 1 needs no further setup, so the earlier bind-phone screen and this one
					// close right away; role 3 goes through the dialog instead.
					if (userRole == 1) {
						NewBindPhonenumberActivity.instance.finish();
						finish();

					} else {
						showCustomAlertSucce(this);
					}
				} else {
					if (res.getMessage() != null) {
						showToast(res.getMessage());
					} else {
						showToast("绑定失败");
					}
				}
			} else {
				showToast("服务器出错");
			}
			break;
		}
	}
	 /*
	 * 律师注册完成dialog.
	 */
	   public void showCustomAlertSucce(Context context){
		   // Shown before its content is set, because an AlertDialog installs its own layout when
		   // first shown and would replace a view set earlier. Since it is not cancelable, it can
		   // be left only through one of its two buttons.
		   final AlertDialog dlg = new AlertDialog.Builder(context).create();
		   dlg.show();
		   dlg.setCancelable(false);
		   Window window = dlg.getWindow();
		   window.setContentView(R.layout.layout_lawyer_regsucce);
	        Button ok = (Button) window.findViewById(R.id.go_write);
	        ok.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					// Opens lawyer profile editing with the TAG_UI_1 tag, then closes the dialog
					// and both registration screens.
					Intent intent = new Intent(ChoseRoleActivity.this, LawyerEditDataActivity.class);
					intent.putExtra("tag", UserInfoActivity.TAG_UI_1);
					startActivity(intent);
					NewBindPhonenumberActivity.instance.finish();
					dlg.cancel();
					finish();
				}
			});
	        Button no = (Button) window.findViewById(R.id.layout_close);
	        no.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChoseRoleActivity.this, NewMainActivity.class);
					// If NewMainActivity is already in the task, CLEAR_TOP closes the activities
					// above it rather than stacking a new copy over them.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					NewBindPhonenumberActivity.instance.finish();
					dlg.cancel();
					finish();					
				}
			});
	   }
}
