/*
 * Shows the message centre: a pager of message fragments under a radio group that picks the page.
 * onCreate binds the views, fills the fragment list and attaches the adapter. It then maps each
 * checked radio id to a page index. The back button closes the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.adapter.ViewPagerAdapter;
import com.nortetec.lawyer.ui.fragment.SystemMessageFragment;
import com.nortetec.lawyer.ui.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 消息中心
 */
public class MyMessageActivity extends BaseActivity {


    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.rb_letter_detail)
    RadioButton rbLetterDetail;
    @Bind(R.id.rb_user_speak)
    RadioButton rbUserSpeak;
    @Bind(R.id.center_menu)
    RadioGroup centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.vp_letter)
    NoScrollViewPager vpLetter;

    private boolean isMySelf = true;
    private List<Fragment> list;
    private ViewPagerAdapter viewPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_center);
        ButterKnife.bind(this);

        //初始化Fragment
        list = new ArrayList<>();
        // The list holds a single SystemMessageFragment, at index 0.
        list.add(new SystemMessageFragment());

        //初始化viewPagerAdapter及适配
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        // On this screen the radio listener below drives page changes.
        vpLetter.setAdapter(viewPagerAdapter);

        //点击切换viewPager的页面
        centerMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Letter detail maps to page 0 and user speak to page 1. Any other checked id,
                // such as -1 when the group is cleared, leaves the page as it is.
                switch (checkedId) {
                    case R.id.rb_letter_detail:
                        vpLetter.setCurrentItem(0);
                        break;
                    case R.id.rb_user_speak:
                        vpLetter.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void onClick() {
        finish();
    }
}
