/*
 * Passes each scroll offset change of a nested scroll view to one optional listener, with the new
 * and old positions and the view itself.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports every scroll change to a listener.
 */
public class MyNestedScrollView extends NestedScrollView {
    private ScrollViewListenner listenner;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting a listener replaces the previous one; passing null stops the reports.
     */
    public void setScrollViewListenner(ScrollViewListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first, so the listener sees the view after the parent class has handled the
        // change.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listenner != null) {
            listenner.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListenner {
        void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
