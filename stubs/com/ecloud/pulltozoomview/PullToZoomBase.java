// Stand-in for PullToZoomView's base (the served 1.0.0 lacks the scroll listener): a scroll view that reports its scrolling.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Here the base is the ScrollView itself; the library's base is a LinearLayout around one.
 */
public abstract class PullToZoomBase extends ScrollView {

    public interface OnPTZScrollViewChangedListener {
        void onPTZScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnPTZScrollViewChangedListener mScrollListener;

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPTZScrollViewChangedListener(OnPTZScrollViewChangedListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onPTZScrollChanged(l, t, oldl, oldt);
        }
    }
}
