/*
 * LinearLayout that tells its listener, on every change of its own height after the first layout,
 * whether the new height is smaller than the old one.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports when its height shrinks (soft keyboard shown) or grows back.
 */
public class EditLinearLayout extends LinearLayout {
    private OnEditSizeChangeListener listener;

    public EditLinearLayout(Context context) {
        super(context);
    }

    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditSizeChangeListener(OnEditSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size pass has oldh 0 and is skipped, and width-only changes are ignored; a
        // drop from 1800 to 1000 reports true, and the return to 1800 reports false.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.OnEditSizeChange(h < oldh);
        }
    }

    public interface OnEditSizeChangeListener {
        void OnEditSizeChange(boolean isSmall);
    }
}
