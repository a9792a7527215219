/*
 * Serves the held fragments to a ViewPager by position through FragmentPagerAdapter. A null
 * fragment list gives no pages, and titles are read from a second list that may be null or
 * shorter.
 */
package com.nortetec.lawyer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled from the parallel title list (no titles when it is null).
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list leaves the extra pages untitled. For
        // example, with 3 fragments and 2 titles, page 2 gets a null title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
