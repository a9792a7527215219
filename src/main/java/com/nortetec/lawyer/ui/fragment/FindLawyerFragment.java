/*
 * Shows the find-lawyer screen as a two-page pager with tabs: a recommended-lawyer page and an
 * other-lawyer page titled "热门咨询". The search field opens the lawyer search screen. The message
 * icon opens the message list only when user info is present, and otherwise shows a please-login
 * toast. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.NewSearchLawyerActivity;
import com.nortetec.lawyer.ui.adapter.ViewPagerAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找律师fragment
 */
public class FindLawyerFragment extends MyBaseFragment {
    /**
     * These four fields are filled by FindLawyerFragment$$ViewBinder.
     */
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.tab_lawyer)
    TabLayout tabLawyer;
    @Bind(R.id.vp_lawyer)
    ViewPager vpLawyer;
    private ViewPagerAdapter adapter;
    /**
     * Kept across view recreation, so the two page fragments are created once per instance while
     * the adapter is rebuilt with each view.
     */
    private List<Fragment> list = new ArrayList<Fragment>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_find_lawyer, null);
        ButterKnife.bind(this, view);
        // The size check keeps a recreated view from adding a second pair of pages.
        if (list != null && list.size() == 0) {
            list.add(new RecommendLawyerFragment());
            list.add(new OtherLawyerFragment());
        }
        adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        vpLawyer.setAdapter(adapter);
        // Tab titles are set by position after linking. getTabAt(0) and getTabAt(1) rely on the
        // list holding exactly these two pages.
        tabLawyer.setupWithViewPager(vpLawyer);
        tabLawyer.setTabsFromPagerAdapter(adapter);
        tabLawyer.getTabAt(0).setText("为您推荐");
        tabLawyer.getTabAt(1).setText("热门咨询");
        CommonUtils.reflex(tabLawyer);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.et_search, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                Intent intent = new Intent(getActivity(), NewSearchLawyerActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_msg:
                // Non-null user info is taken as logged in. mDataEngineContext comes from
                // MyBaseFragment.
                if (mDataEngineContext.getUserInfoDataBody() != null) {
                    //已经登录,跳转到消息列表
                    intent = new Intent(getActivity(), NewMessageActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
        }
    }
}
