/*
 * Hosts the app's four top-level pages in a pager that does not scroll, switched by a bottom bar
 * of four radio buttons with labels. The buttons are not in a RadioGroup, so onCheckedChanged
 * enforces one selection by hand, and each row click only checks its button. On first launch a
 * preference flag makes a dialog appear once.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.adapter.ViewPagerAdapter;
import com.nortetec.lawyer.ui.fragment.ConsultFragment;
import com.nortetec.lawyer.ui.fragment.FindLawyerFragment;
import com.nortetec.lawyer.ui.fragment.NewFindFragment;
import com.nortetec.lawyer.ui.fragment.UserFragment;
import com.nortetec.lawyer.ui.widget.ConsultAdvantageDialog;
import com.nortetec.lawyer.ui.widget.viewpager.NoScrollViewPager;
import com.nortetec.lawyer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.rl_home)
    LinearLayout rlHome;
    @Bind(R.id.rb_lawyer)
    RadioButton rbLawyer;
    @Bind(R.id.tv_lawyer)
    TextView tvLawyer;
    @Bind(R.id.rl_lawyer)
    LinearLayout rlLawyer;
    @Bind(R.id.rb_find)
    RadioButton rbFind;
    @Bind(R.id.tv_find)
    TextView tvFind;
    @Bind(R.id.rl_find)
    LinearLayout rlFind;
    @Bind(R.id.rb_me)
    RadioButton rbMe;
    @Bind(R.id.tv_me)
    TextView tvMe;
    @Bind(R.id.rl_me)
    LinearLayout rlMe;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.vp_main)
    NoScrollViewPager vpMain;

    /**
     * Page order here fixes the pager indices used in onCheckedChanged: consult 0, find-lawyer 1,
     * find 2, user 3.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    private ConsultFragment consultFragment;

    private NewFindFragment findFragment;




    private FindLawyerFragment  lawyerFragment;

    private UserFragment meFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        rbHome.setOnCheckedChangeListener(this);
        rbFind.setOnCheckedChangeListener(this);
        rbLawyer.setOnCheckedChangeListener(this);
        rbMe.setOnCheckedChangeListener(this);
        consultFragment = new ConsultFragment();
        lawyerFragment=new FindLawyerFragment();
        findFragment=new NewFindFragment();
        meFragment=new UserFragment();
        fragments.add(consultFragment);
        fragments.add(lawyerFragment);
        fragments.add(findFragment);
        fragments.add(meFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 exceeds the three neighbours any page can have, so every fragment stays
        // alive when tabs switch.
        vpMain.setOffscreenPageLimit(4);
        vpMain.setAdapter(viewPagerAdapter);


        // The flag defaults to true when never stored, so the dialog shows on the first launch, is
        // then set to false, and does not return while the preferences persist.
        boolean isFirst= (Boolean) SharedPreferencesUtils.get(this,"isFirst",true);

        if(isFirst){
            new ConsultAdvantageDialog(this).show();
            SharedPreferencesUtils.put(this, "isFirst", false);
        }
    }


    /**
     * Checking an already checked button would change nothing, so each case only checks an
     * unchecked one and leaves the page switch to onCheckedChanged.
     */
    @OnClick({R.id.rl_home, R.id.rl_lawyer, R.id.rl_find, R.id.rl_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                if (!rbHome.isChecked()) {
                    rbHome.setChecked(true);
                }
                break;
            case R.id.rl_lawyer:
                if (!rbLawyer.isChecked()) {
                    rbLawyer.setChecked(true);
                }
                break;
            case R.id.rl_find:
                if (!rbFind.isChecked()) {
                    rbFind.setChecked(true);
                }
                break;
            case R.id.rl_me:
                if (!rbMe.isChecked()) {
                    rbMe.setChecked(true);
                }
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_home:
                if (isChecked) {
                    rbFind.setChecked(false);
                    rbLawyer.setChecked(false);
                    rbMe.setChecked(false);
                    tvHome.setTextColor(getResources().getColor(R.color.science_blue));
                    vpMain.setCurrentItem(0, false);
                } else {
                    tvHome.setTextColor(getResources().getColor(R.color.new_text_graycolor));
                }
                break;
            case R.id.rb_find:
                if (isChecked) {
                    rbLawyer.setChecked(false);
                    rbHome.setChecked(false);
                    rbMe.setChecked(false);
                    tvFind.setTextColor(getResources().getColor(R.color.science_blue));
                    // Find maps to index 2 even though its case is listed second; the index
                    // follows the fragments list, not the case order.
                    vpMain.setCurrentItem(2, false);
                } else {
                    tvFind.setTextColor(getResources().getColor(R.color.new_text_graycolor));
                }
                break;
            case R.id.rb_lawyer:
                if (isChecked) {
                    rbFind.setChecked(false);
                    rbHome.setChecked(false);
                    rbMe.setChecked(false);
                    tvLawyer.setTextColor(getResources().getColor(R.color.science_blue));
                    vpMain.setCurrentItem(1, false);
                } else {
                    tvLawyer.setTextColor(getResources().getColor(R.color.new_text_graycolor));
                }
                break;
            case R.id.rb_me:
                if (isChecked) {
                    rbLawyer.setChecked(false);
                    rbHome.setChecked(false);
                    rbFind.setChecked(false);
                    tvMe.setTextColor(getResources().getColor(R.color.science_blue));
                    vpMain.setCurrentItem(3, false);
                } else {
                    tvMe.setTextColor(getResources().getColor(R.color.new_text_graycolor));
                }
                break;
        }
    }
}
