package com.nortetec.lawyer.ui.widget.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a swipe-back activity's content (referenced by SwipeBackActivityBase only).
 */
public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
