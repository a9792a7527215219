/*
 * Shows the user's coupons in a two-page pager under a pair of tab buttons. initView finds the
 * views and puts both fragments into mFragments before onCreate creates the adapter, which reads
 * that list for its count and its pages. A tap on a tab button stores the target index and moves
 * the pager. The page-change listener then recolours the buttons and underlines, so the tabs
 * follow both taps and swipes, and both paths write currentIndex.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.fragment.MyCouponFragment;
import com.nortetec.lawyer.ui.fragment.MyInvalidCouponActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    private Button lawyerBtn, userBtn;
    private View lawyerLine;
    private View userLine;
    private ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Index of the page to show: 0 for the lawyer button, 1 for the user button.
     */
    private int currentIndex;
    private LinearLayout role_chose_rl;

    private UserInfoDataBody mUserInfoDataBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_coupon);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initView();
        // getCount and getItem read mFragments directly, so the fragments must be in the list
        // before setAdapter runs.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // setOnPageChangeListener replaces any earlier listener, so this one alone keeps the tab
        // look in step with the pager.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * state滚动状态改变时调用
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            /**
             * position当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比
             * offsetPixels:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float offset,
                                       int offsetPixels) {

            }

            /**
             * 选中时调用
             */
            @Override
            public void onPageSelected(int position) {
                // Resetting first puts the tabs in the page-0 look and the switch then sets the
                // chosen page's look, so a position other than 0 or 1 keeps the page-0 look.
                resetTabBtn();

                switch (position) {
                    case 0:
                        lawyerBtn.setTextColor(getResources().getColor(
                                R.color.new_orangecolor));
                        userBtn.setTextColor(getResources().getColor(
                                R.color.new_text_graycolor));
                        lawyerLine.setVisibility(View.VISIBLE);
                        userLine.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        userLine.setVisibility(View.VISIBLE);
                        lawyerLine.setVisibility(View.INVISIBLE);
                        userBtn.setTextColor(getResources().getColor(
                                R.color.new_orangecolor));
                        lawyerBtn.setTextColor(getResources().getColor(
                                R.color.new_text_graycolor));
                        break;
                }
                // Storing the position here keeps currentIndex right after a swipe as well as
                // after a button tap.
                currentIndex = position;

            }

        });
    }

    private void initView() {
        role_chose_rl = (LinearLayout) findViewById(R.id.role_chose_rl);

        findViewById(R.id.close).setOnClickListener(this);
        userBtn = (Button) findViewById(R.id.user_btn);
        lawyerBtn = (Button) findViewById(R.id.lawyer_btn);

        lawyerLine = findViewById(R.id.lawyer_line);
        userLine = findViewById(R.id.user_line);
        userBtn.setOnClickListener(this);
        lawyerBtn.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.vp);

        MyCouponFragment tab01 = new MyCouponFragment();
        // Page order is fixed here: index 0 is MyCouponFragment and index 1 is
        // MyInvalidCouponActivity, matching the lawyer and user buttons.
        MyInvalidCouponActivity tab02 = new MyInvalidCouponActivity();
        mFragments.add(tab01);
        mFragments.add(tab02);
    }

    @Override
    public void onClick(View v) {
        // Each tab button only sets currentIndex; the shared setCurrentItem below moves the pager,
        // and the page listener updates the tab look when the page actually changes.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.user_btn:
                currentIndex = 1;
                break;
            case R.id.lawyer_btn:
                currentIndex = 0;
                break;
        }
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * 重置tab为初始状态
     */
    private void resetTabBtn() {
        // These are the same values the page-0 branch sets, so the reset state matches the first
        // tab.
        lawyerBtn.setTextColor(getResources().getColor(R.color.new_orangecolor));
        userBtn.setTextColor(getResources().getColor(R.color.new_text_graycolor));
        lawyerLine.setVisibility(View.VISIBLE);
        userLine.setVisibility(View.INVISIBLE);
    }
}
