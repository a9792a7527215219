/*
 * Shows two tabs over a ViewPager, with each page a fragment built in initTab. onCreate binds the
 * views, fills title in initData, then builds the tabs and pages from it, so initData must run
 * first. The back button only finishes the activity.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.adapter.TabFragmentPagerAdapter;
import com.nortetec.lawyer.ui.fragment.MyCommentListFragment;
import com.nortetec.lawyer.ui.fragment.MyReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCircleActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @Bind(R.id.tab_firm_title)
    TabLayout tabFirmTitle;
    @Bind(R.id.vp_firm)
    ViewPager vpFirm;

    /**
     * Tab captions. Each entry's index also chooses the fragment in initTab, so the order matters.
     */
    private List<String> title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        ButterKnife.bind(this);

        initData();
        initTab();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    private void initData() {
        title = new ArrayList<>();

        title.add("我的评论");
        title.add("回复我的");
    }

    private void initTab() {


        for (int i = 0; i < title.size(); i++) {
            tabFirmTitle.addTab(tabFirmTitle.newTab().setText(title.get(i)));
        }

        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle;
        // Each fragment gets its caption under "title" in a fresh Bundle. The switch covers
        // indices 0 and 1 only, so a third title without its own case would leave fragments one
        // entry shorter than title.
        for (int i = 0; i < title.size(); i++) {
            bundle = new Bundle();
            bundle.putString("title", title.get(i));
            switch (i) {
                case 0:
                    MyCommentListFragment caseFragment = new MyCommentListFragment();
                    caseFragment.setArguments(bundle);
                    fragments.add(caseFragment);
                    break;
                case 1:
                    MyReplyFragment replyFragment = new MyReplyFragment();
                    replyFragment.setArguments(bundle);
                    fragments.add(replyFragment);
                    break;
            }
        }

        // The adapter receives fragments and title in matching order, so page i is shown with
        // caption i.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, title);
        vpFirm.setAdapter(adapter);

        // Links the tab strip to the pager, so swiping and tapping a tab keep each other in step.
        tabFirmTitle.setupWithViewPager(vpFirm);
        tabFirmTitle.setTabsFromPagerAdapter(adapter);
    }
}
