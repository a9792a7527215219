/*
 * Draws one dot per page of a ViewPager and keeps the current page's dot selected. setViewPager
 * makes this view the pager's page-change listener, stores the starting page and builds the dots.
 * After that, onPageSelected and setCurrentItem move the selection, and every pager callback is
 * passed on to the listener given to setOnPageChangeListener. setViewPager must come before
 * setCurrentItem or notifyDataSetChanged, which read mViewPager without a null check.
 */
package com.nortetec.lawyer.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortetec.lawyer.R;

/**
 * Row of dots, one per page of the bound ViewPager, with the current page's dot selected.
 */
public class ImagePageIndicator extends LinearLayout implements PageIndicator {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrent;

    public ImagePageIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ImagePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        mViewPager = view;
        // This takes the pager's single listener slot, so other code should listen through
        // setOnPageChangeListener here; registering on the pager directly would stop the dots
        // following.
        mViewPager.setOnPageChangeListener(this);
        mCurrent = initialPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        mCurrent = item;
        updateDots();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        // A pager without an adapter gets no dots, and rebuilding from scratch keeps the dot count
        // equal to the page count after the adapter changes.
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // This is 3 dp per side in pixels: at density 2 that is 6 px, so neighbouring dots sit 12
        // px apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(new ImageView(getContext()), lp);
        }
        updateDots();
    }

    /**
     * Only the child at mCurrent gets the selected image, so a position outside the children
     * leaves every dot unselected.
     */
    private void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == mCurrent
                    ? R.drawable.ad_point_select : R.drawable.ad_point_unselect);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        updateDots();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
