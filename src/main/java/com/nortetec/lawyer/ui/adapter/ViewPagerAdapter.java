package com.nortetec.lawyer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Untitled fragment pages; callers set tab texts themselves.
 */
public class ViewPagerAdapter extends TabFragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments, null);
    }
}
