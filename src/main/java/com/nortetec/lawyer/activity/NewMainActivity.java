/*
 * Runs four tabs, each made of a radio button, a label and a clickable area looked up by index in
 * parallel arrays. Checking a button unchecks the others, colours the labels and switches the
 * non-swiping pager without animation. Clicks on an area and FlipEvents both go through
 * setChecked, so onCheckedChanged is the one place where tab switches happen. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.FlipEvent;
import com.nortetec.lawyer.ui.adapter.ViewPagerAdapter;
import com.nortetec.lawyer.ui.fragment.FindFragment;
import com.nortetec.lawyer.ui.fragment.HomeFragment;
import com.nortetec.lawyer.ui.fragment.LawyerFragment;
import com.nortetec.lawyer.ui.fragment.LawyerUserFragmentTest;
import com.nortetec.lawyer.ui.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Main screen of lawyers (roles 2 and 3): home, lawyers, cases and "me" tabs on the bottom bar of
 * MainActivity's layout. HomeFragment turns it to the lawyers or cases tab with a FlipEvent.
 */
public class NewMainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The four arrays are parallel: index i gives the button, label, area and title of tab i, and
     * it matches the fragment at index i.
     */
    private static final int[] TAB_BUTTONS = {R.id.rb_home, R.id.rb_lawyer, R.id.rb_find, R.id.rb_me};
    private static final int[] TAB_TEXTS = {R.id.tv_home, R.id.tv_lawyer, R.id.tv_find, R.id.tv_me};
    private static final int[] TAB_AREAS = {R.id.rl_home, R.id.rl_lawyer, R.id.rl_find, R.id.rl_me};
    private static final String[] TAB_NAMES = {"首页", "律师", "案例", "我的"};

    /**
     * Filled in onCreate in the same index order as the id arrays.
     */
    private RadioButton[] mTabButtons = new RadioButton[4];
    private TextView[] mTabTexts = new TextView[4];
    private NoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < 4; i++) {
            mTabButtons[i] = (RadioButton) findViewById(TAB_BUTTONS[i]);
            mTabButtons[i].setOnCheckedChangeListener(this);
            mTabTexts[i] = (TextView) findViewById(TAB_TEXTS[i]);
            mTabTexts[i].setText(TAB_NAMES[i]);
            findViewById(TAB_AREAS[i]).setOnClickListener(this);
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new LawyerFragment());
        fragments.add(new FindFragment());
        fragments.add(new LawyerUserFragmentTest());
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_main);
        // With four pages, a limit of 4 keeps every fragment alive across tab switches.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(FlipEvent event) {
        // The position indexes mTabButtons, so it must lie in 0 to 3. Checking the button lets
        // onCheckedChanged do the actual switch.
        mTabButtons[event.getPosition()].setChecked(true);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < 4; i++) {
            // A click on the tab that is already selected does nothing.
            if (view.getId() == TAB_AREAS[i] && !mTabButtons[i].isChecked()) {
                mTabButtons[i].setChecked(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        for (int i = 0; i < 4; i++) {
            // Matches the button that fired by identity to find its tab index.
            if (compoundButton == mTabButtons[i]) {
                if (isChecked) {
                    // The others are unchecked here by hand. Each of those calls re-enters this
                    // method with isChecked false, which greys that tab's label.
                    for (RadioButton other : mTabButtons) {
                        if (other != compoundButton) {
                            other.setChecked(false);
                        }
                    }
                    mTabTexts[i].setTextColor(getResources().getColor(R.color.science_blue));
                    // false jumps straight to the page with no scroll animation.
                    mViewPager.setCurrentItem(i, false);
                } else {
                    mTabTexts[i].setTextColor(getResources().getColor(R.color.new_text_graycolor));
                }
            }
        }
    }
}
