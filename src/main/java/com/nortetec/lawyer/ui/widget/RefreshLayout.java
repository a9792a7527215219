/*
 * Supplies a pull-down refresh container with the two standard view constructors and no behaviour
 * beyond SwipeRefreshLayout's own.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down refresh container; a plain SwipeRefreshLayout.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
