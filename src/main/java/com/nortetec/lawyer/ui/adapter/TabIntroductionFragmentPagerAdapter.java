/*
 * Adds nothing to TabFragmentPagerAdapter: fragments and titles pass straight through, so paging
 * and titles follow its rules.
 */
package com.nortetec.lawyer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Titled fragment pages; same as TabFragmentPagerAdapter.
 */
public class TabIntroductionFragmentPagerAdapter extends TabFragmentPagerAdapter {

    public TabIntroductionFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
