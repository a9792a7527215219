/*
 * Makes an image view square by measuring its height under the same constraints as its width.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height equals its width.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width, e.g. 200 pixels, the height spec is exactly 200 as well.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
