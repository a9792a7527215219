/*
 * Shows the lawyer home screen with a bottom tab bar and routes three taps to other screens. The
 * letter icon opens PublishDemandActivity with a slide-down animation, the test icon opens
 * LetterDetailsActivity, and the home tab opens MainActivityTest. The views are bound in onCreate
 * after setContentView, and the other tabs are held but given no action.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;

public class LawyerIndexActivity extends BaseActivity {

    @Bind(R.id.iv_lawyer_letter)
    ImageView ivLawyerLetter;
    @Bind(R.id.tag_home)
    RelativeLayout tagHome;
    @Bind(R.id.tag_lawyer)
    RelativeLayout tagLawyer;
    @Bind(R.id.tag_user_add)
    RelativeLayout tagUserAdd;
    @Bind(R.id.tag_lawyer_add)
    RelativeLayout tagLawyerAdd;
    @Bind(R.id.tag_find)
    RelativeLayout tagFind;
    @Bind(R.id.tag_my)
    RelativeLayout tagMy;
    @Bind(R.id.home_main_bottom)
    RelativeLayout homeMainBottom;
    @Bind(R.id.iv_test)
    ImageView ivTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_index);
        // Binding must follow setContentView, since the views are looked up in the layout it sets.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_lawyer_letter, R.id.iv_test, R.id.tag_home})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_lawyer_letter:
                Intent intent = new Intent(LawyerIndexActivity.this, PublishDemandActivity.class);
                startActivity(intent);
                // Called right after startActivity so the slide-down pair replaces the default
                // transition for this launch.
                LawyerIndexActivity.this.overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
                break;
            case R.id.iv_test:
                Intent intent1 = new Intent();
                intent1.setClass(this, LetterDetailsActivity.class);
                startActivity(intent1);
                break;
            case R.id.tag_home:
                Intent intent2 = new Intent();
                intent2.setClass(this, MainActivityTest.class);
                startActivity(intent2);
                break;
        }
    }
}
