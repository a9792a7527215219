/*
 * Two-tab screen: a ViewPager holding BusinessTransferFragment and InterestFragment, with a
 * TabLayout bound to it. Close finishes the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.adapter.TabFragmentPagerAdapter;
import com.nortetec.lawyer.ui.fragment.BusinessTransferFragment;
import com.nortetec.lawyer.ui.fragment.InterestFragment;

import java.util.ArrayList;
import java.util.List;

/** Lawyers' business transfers: tabs for my transfers (accept/reject) and those I am interested in. */
public class BusinessTransferActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_transfer_tabs);
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        List<String> titles = new ArrayList<String>();
        titles.add("我的转接");
        titles.add("我感兴趣的");
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new BusinessTransferFragment());
        fragments.add(new InterestFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.vp_transfer);
        pager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_transfer)).setupWithViewPager(pager);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
