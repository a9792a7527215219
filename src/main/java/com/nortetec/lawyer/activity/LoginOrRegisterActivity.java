/*
 * Entry screen that offers login or registration, opening LoginActivity or RegisterTestActivity.
 * It subscribes to EventBus from onCreate to onDestroy and closes itself with a slide-down exit
 * when a LoginSuccessEvent or RegisterSuccessEvent arrives. Because it subscribes while still in
 * the back stack, a login or registration finished on the screen above also removes this one.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener{
	private Button mGoLogin,mGoRegister,mCloseBtn;
	private ImageView mImg;
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
        // Registered before the layout is set and unregistered in onDestroy, so events posted
        // while another screen is on top still reach this one.
        EventBus.getDefault().register(this);
    	setContentView(R.layout.activity_login_or_register);
    	mCloseBtn=(Button) findViewById(R.id.close);
    	mImg=(ImageView) findViewById(R.id.img);
    	mGoLogin=(Button) findViewById(R.id.go_login);
    	mGoRegister=(Button) findViewById(R.id.go_register);
    	
    	mCloseBtn.setOnClickListener(this);
    	mGoLogin.setOnClickListener(this);
    	mGoRegister.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(LoginSuccessEvent loginSuccessEvent){
        //登录成功，关闭界面
        if(loginSuccessEvent != null){
            closeThisUi();
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(RegisterSuccessEvent info){
        //注册成功，关闭界面
        if(info != null){
            closeThisUi();
        }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed already finishes; closeThisUi then only applies the exit animation.
        super.onBackPressed();
        closeThisUi();
    }

    /**
     * 关闭界面
     */
    public void closeThisUi(){
        // Used by the close button, Back and both success events, so each exit plays the same
        // slide-down animation.
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.close:
			closeThisUi();
			break;
		case R.id.go_login:
			intent=new Intent(LoginOrRegisterActivity.this,LoginActivity.class);
			startActivity(intent);
	    	// LoginActivity slides in over this screen, which gets no exit animation, while
	    	// registration slides this screen out to the left.
	    	overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;
		case R.id.go_register:
			intent=new Intent(LoginOrRegisterActivity.this,RegisterTestActivity.class);
			startActivity(intent);
	    	overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
			break;
		}
	}
}
