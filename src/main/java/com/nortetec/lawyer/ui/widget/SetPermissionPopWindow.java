/*
 * Builds a two-option pop-up of text rows in code, the public option first and the private one
 * second. Each row closes the window on tap and passes its fixed boolean, true for the first and
 * false for the second, to the listener. isOpen recolours the rows to mark the current state and
 * is meant to be called before showing.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small drop-down to make a case public or private; the current choice is highlighted and a tap
 * reports the new one.
 */
public class SetPermissionPopWindow extends PopupWindow {
    private TextView tvOpen;
    private TextView tvClose;
    private OnClickListener listener;

    public SetPermissionPopWindow(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        tvOpen = addOption(context, layout, "公开", true);
        tvClose = addOption(context, layout, "不公开", false);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable with a background set, so a tap outside the rows closes
        // the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView addOption(Context context, LinearLayout layout, String text, final boolean open) {
        TextView tv = new TextView(context);
        // Ten density-independent pixels: at density 2 this is 20 pixels, giving 40 left and right
        // and 20 top and bottom.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when tapped, so it may be set after construction; without
                // one a tap only closes the window.
                dismiss();
                if (listener != null) {
                    listener.onClick(open);
                }
            }
        });
        layout.addView(tv);
        return tv;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /** Highlights the option matching the case's current state. */
    public void isOpen(boolean open) {
        // Blue marks the chosen option and dark grey the other.
        tvOpen.setTextColor(open ? Color.BLUE : Color.DKGRAY);
        tvClose.setTextColor(open ? Color.DKGRAY : Color.BLUE);
    }

    public interface OnClickListener {
        void onClick(boolean isOpen);
    }
}
