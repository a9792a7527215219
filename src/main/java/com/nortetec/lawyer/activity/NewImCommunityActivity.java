/*
 * Acts as an entry menu that sends the user to the IM group list, the login screen or the weekly
 * screen. The current user record is read from the data engine when the screen is created. It is
 * replaced whenever a login or registration success event is posted on the default EventBus.
 * Subscription starts in onCreate and ends in onDestroy, so events reach the screen only while it
 * exists. The IM entry checks that record: if it is null, the screen asks the user to log in.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class NewImCommunityActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {

    private Button close;
    private RelativeLayout lawyerIM;
    private RelativeLayout lawyerLuck;
    private Intent intent;

    private UserInfoDataBody mUserInfoDataBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_im_community);
        findViewById(R.id.close).setOnClickListener(this);
        EventBus.getDefault().register(this);
        // May be null when no user is logged in; the event handlers below fill it in later.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        this.lawyerIM = (RelativeLayout) findViewById(R.id.laweyer_im);
        this.lawyerLuck = (RelativeLayout) findViewById(R.id.lawyer_luck);
        this.close = (Button) findViewById(R.id.close);
        this.lawyerIM.setOnClickListener(this);
        this.lawyerLuck.setOnClickListener(this);
        this.close.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.laweyer_im:

                // Uses the cached record, not a fresh engine lookup, so it depends on the events
                // below to notice a login made after this screen was created.
                if (mUserInfoDataBody == null) {
                    showToast("请先登录");
                    intent = new Intent(this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, NewImGroupListActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.lawyer_luck:
                intent = new Intent(this, WeeklyActivity.class);
                startActivity(intent);
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    /**
     * This screen sends no engine requests, so it has no replies to handle.
     */
    @Override
    public void onMessage(Message msg) {

    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Replaces the cached user with the one from the event, so the next IM click opens the
        // group list and not the login screen.
        if (event != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
        }
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (event != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
        }
    }
}
