/*
 * Builds the "find case" screen: it asks the server once for the lawyer type list and turns it
 * into tabs. The first tab is a fixed "推荐" tab, followed by one tab per child category, each
 * backed by a FindCaseFragment given that child's code. mRequestTypeListId holds the id of the
 * outstanding list request, and -1 means none is pending. onMessage only accepts a reply carrying
 * that id while the fragment is showing. A reply that succeeds fills caseFragments and lawCode
 * together and then calls initTab.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.SearchCaseActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.ui.adapter.TabCaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找案件页面
 */
public class FindFragment extends LazyLoadFragment implements DataEngineContext.OnMessageListener {

    /**
     * Maps a tab position (as a string) to its law code, so children with the same name keep
     * their own codes.
     */
    private Map<String, String> lawCode = new HashMap<>();
    /**
     * Tab titles in display order. The title at index i pairs with the lawCode entry under key
     * String.valueOf(i).
     */
    private List<String> caseFragments = new ArrayList<>();

    private RelativeLayout mLoadingRl;
    private DataEngineContext mDataEngineContext;
    private boolean isMySelf;
    /**
     * -1 means no type-list request is outstanding. onResume asks again only in that state.
     */
    private int mRequestTypeListId = -1;
    private TabLayout tabFindFragmentTitle;
    private ViewPager vpFind;
    private RelativeLayout topLayout;

    @Override
    protected int setContentView() {
        return R.layout.fragment_find;
    }

    @Override
    protected void lazyLoad() {
        if (isInit) {
            // onMessage acts only while this is true. onPause clears it and onResume sets it
            // again, asking for the list anew if no tabs were built.
            isMySelf = true;
            topLayout = (RelativeLayout) findViewById(R.id.top_layout);

            tabFindFragmentTitle = (TabLayout) findViewById(R.id.tab_FindFragment_title);

            vpFind = (ViewPager) findViewById(R.id.vp_find);

            mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);

            findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchCaseActivity.class);
                    startActivity(intent);
                }
            });
            if (mDataEngineContext != null) {
                mDataEngineContext.registerReceiver(this, this);
            } else {
                mDataEngineContext = DataEngineContext.getInstance();
                mDataEngineContext.registerReceiver(this, this);
            }
            showLoading();
            // The returned id is what onMessage matches replies against.
            mRequestTypeListId = mDataEngineContext.requestLawyerTypeList();
            // Cleared so this setup runs once, and so onResume's retry check can pass afterwards.
            isInit = false;
        }

    }

    /**
     * Expects caseFragments and lawCode to be filled already. It makes one page per title, each
     * fed the code stored under that title's index.
     */
    private void initTab() {
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < caseFragments.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(caseFragments.get(i)));
        }
        List<FindCaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < caseFragments.size(); i++) {
            Bundle bundle = new Bundle();
            // For example, titles ["推荐", "A", "B"] give keys "0", "1" and "2", so the page for "B"
            // receives B's code. The first page receives "0".
            bundle.putString("title", lawCode.get(String.valueOf(i)));
            FindCaseFragment caseFragment = new FindCaseFragment();
            caseFragment.setArguments(bundle);
            fragments.add(caseFragment);
        }
        TabCaseFragmentPagerAdapter adapter = new TabCaseFragmentPagerAdapter(getChildFragmentManager(), fragments, caseFragments);
        vpFind.setAdapter(adapter);
        tabFindFragmentTitle.setupWithViewPager(vpFind);
        tabFindFragmentTitle.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        isMySelf = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until lazyLoad has run, because mDataEngineContext and isInit are only set up
        // there.
        if (!isInit && mDataEngineContext != null) {
            isMySelf = true;
            // After a failed reply the id stays set, so this branch does not ask again until a
            // paused reply resets it to -1.
            if (caseFragments.isEmpty() && mRequestTypeListId == -1) {
                showLoading();
                mRequestTypeListId = mDataEngineContext.requestLawyerTypeList();
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 154:
                // A reply that arrives while paused is dropped; onResume asks again.
                if (!isMySelf && msg.getData().getInt("id") == mRequestTypeListId) {
                    mRequestTypeListId = -1;
                }
                if (isMySelf && msg.getData().getInt("id") == mRequestTypeListId) {
                    showContent();
                    // arg1 == 1 with a data object counts as success. Anything else shows a
                    // server-error toast.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        LawyerTypeListData lawyerTypeListData = (LawyerTypeListData) msg.obj;
                        List<LawyerTypeListData.ResultBean> myData = lawyerTypeListData.getResult();
                        caseFragments.clear();
                        caseFragments.add("推荐");
                        // The recommended tab always sits at index 0 with code "0".
                        lawCode.put("0", "0");
                        for (int i = 0; i < myData.size(); i++) {
                            for (int j = 0; j < myData.get(i).getChildren().size(); j++) {
                                // The key is the list size before the title is added, so code and
                                // title share an index. Only children become tabs, and their
                                // parent entries do not.
                                lawCode.put(String.valueOf(caseFragments.size()), myData.get(i).getChildren().get(j).getCode());
                                caseFragments.add(myData.get(i).getChildren().get(j).getName());
                            }
                        }
                        initTab();
                    } else {
                        showToast("服务器出错");
                    }
                }
                break;
        }

    }

    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }

}
