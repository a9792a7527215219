/*
 * Builds a column of text rows from a list of strings, with blank rows at both ends so the first
 * and last items can reach the middle. A lifted finger starts a poll that waits for scrolling to
 * stop, snaps to the nearest item and reports it. Call setOffset before setItems, and setItems
 * before setSeletion.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Vertical picker: shows offset rows above and below the selected one and snaps to a row when
 * scrolling stops, reporting it to the listener.
 */
public class WheelView extends ScrollView {
    private LinearLayout views;
    private List<String> items;
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = list;
        views.removeAllViews();
        // e.g. 5 items and offset 1 give 7 rows for indexes -1 to 5; the two end rows show empty
        // text.
        for (int i = 0; i < list.size() + offset * 2; i++) {
            int index = i - offset;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setText(index >= 0 && index < list.size() ? list.get(index) : "");
            views.addView(tv);
        }
        // measure(0, 0) measures with unspecified size; the first row's height is then used as
        // every row's height.
        tv0().measure(0, 0);
        itemHeight = tv0().getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Shows the middle row plus offset rows on each side, e.g. 3 rows; without layout
            // params the height stays as it is.
            lp.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(lp);
        }
        refreshColors();
    }

    private TextView tv0() {
        return (TextView) views.getChildAt(0);
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        // Posted so it runs after pending layout; the blank rows above make position * itemHeight
        // put that item in the middle.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                refreshColors();
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling keeps moving after the lift, which settle waits out by polling.
            postDelayed(settle, 100);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshColors();
    }

    /** Waits until scrolling stops, then snaps to the nearest row and reports it. */
    private final Runnable settle = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Re-checks every 50 ms until two runs see the same position; -1 forces at least one
            // re-check.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (itemHeight == 0 || items == null || items.isEmpty()) {
                return;
            }
            // Nearest row, clamped to the items: itemHeight 60 and y 95 give round(1.58) = 2,
            // snapped to 120.
            selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round((float) y / itemHeight)));
            smoothScrollTo(0, selectedIndex * itemHeight);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    private void refreshColors() {
        // Before rows are measured the stored selection is used; row i shows item i - offset, so
        // the matching row is black and the others light grey.
        int center = itemHeight == 0 ? selectedIndex : Math.round((float) getScrollY() / itemHeight);
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i - offset == center ? Color.BLACK : Color.LTGRAY);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
