/*
 * Turns the pager one page forward on a fixed delay using a runnable posted on the view itself,
 * and wraps from the last page to the first. Touches pause the timer: a touch down removes the
 * pending turn, and a touch up or cancel starts it again. A touch up close to its touch down
 * counts as a tap on the current page and goes to the listener. Leaving the window, or calling
 * destory, removes the pending turn.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager that turns to the next page (wrapping to the first) every few seconds and reports
 * taps on the current page.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 4000;
    private OnADClickListner onADClickListner;
    private float downX;
    private float downY;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps the index; with 3 pages, page 2 becomes (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            // It reposts even when there are 0 or 1 pages, so turning starts on its own once an
            // adapter with more pages is set.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing the pending turn first means repeated calls keep a single timer, not several
        // that would turn pages faster.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void destory() {
        removeCallbacks(next);
    }

    public void setOnADClickListner(OnADClickListner listner) {
        onADClickListner = listner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the timer so the page does not turn under the finger while it is down.
                removeCallbacks(next);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A tap is an up within touch slop of the down point on both axes; a swipe moves
                // farther and reports nothing.
                if (onADClickListner != null && Math.abs(ev.getX() - downX) < slop
                        && Math.abs(ev.getY() - downY) < slop) {
                    onADClickListner.onADClick(getCurrentItem());
                }
                startAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        // Every event still reaches the ViewPager, so swiping keeps working alongside tap
        // detection.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnADClickListner {
        void onADClick(int pos);
    }
}
