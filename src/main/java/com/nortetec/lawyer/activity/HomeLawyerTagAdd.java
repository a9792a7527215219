/*
 * Shows an overlay over a blurred background and turns each tap into navigation. The jd entry
 * opens LawyerRobCaseListActivity and the tag_user_add button opens NewMainActivity, and each of
 * these finishes this screen. The what entry only shows a toast. The intent field is reused by
 * each branch that navigates.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.gaussianblur.BlurBehind;

public class HomeLawyerTagAdd extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mJd;
    private RelativeLayout mWhat;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homme_lawyerjd);
        // Background is a blur tinted with #F0F0F2 at alpha 50.
        BlurBehind.getInstance().withAlpha(50)
                .withFilterColor(Color.parseColor("#F0F0F2"))
                .setBackground(this);
        mJd = (RelativeLayout)findViewById(R.id.home_lawyer_jd);
        mWhat = (RelativeLayout)findViewById(R.id.home_lawyer_what);
        mJd.setOnClickListener(this);
        mWhat.setOnClickListener(this);
        findViewById(R.id.tag_user_add).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tag_user_add:
                closeThisUi();
                break;
            case R.id.home_lawyer_what:
                // Only shows a toast; the screen stays open.
                showToast("这是啥，待规划");
                break;
            case R.id.home_lawyer_jd:
                intent = new Intent();
                intent.setClass(HomeLawyerTagAdd.this, LawyerRobCaseListActivity.class);
                startActivity(intent);
                // Finishing keeps this overlay out of the back stack.
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first; closeThisUi then still starts NewMainActivity, so
        // back leads there.
        super.onBackPressed();
        closeThisUi();
    }
    public void closeThisUi(){
        intent = new Intent();
        intent.setClass(HomeLawyerTagAdd.this, NewMainActivity.class);
        startActivity(intent);
        finish();
    }
}
