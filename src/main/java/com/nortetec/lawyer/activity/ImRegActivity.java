/*
 * Registration screen that reads the current user's info from the data engine, hides the lawyer
 * business section when the role is 1, and on click either opens the region picker or closes the
 * screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

public class ImRegActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {

    private Intent intent;
    private UserInfoDataBody mUserInfoDataBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_im_reg);
        // The user info must be loaded before initView, which reads its role to decide what to
        // show.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initView();
    }

    private void initView() {
        findViewById(R.id.country).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.reg).setOnClickListener(this);
        // Role 1 removes the lawyer business block with GONE, so it also takes no space in the
        // layout.
        if(mUserInfoDataBody.getRole() == 1){
            findViewById(R.id.lawyer_business).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.country:
                intent = new Intent(ImRegActivity.this, SelectionIndexListActivity.class);
                intent.putExtra("data_type", 2);
                startActivity(intent);
                break;
            case R.id.close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {

    }
}
