/*
 * ViewPager that only forwards its constructor arguments to NoScrollViewPager and adds nothing of
 * its own, so all behaviour comes from that parent.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nortetec.lawyer.ui.widget.viewpager.NoScrollViewPager;

/**
 * ViewPager without swiping; same as NoScrollViewPager.
 */
public class BanSlidingViewPage extends NoScrollViewPager {

    public BanSlidingViewPage(Context context) {
        super(context);
    }

    public BanSlidingViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
