/*
 * Places visible children left to right and starts a new row when the next child, margins
 * included, would pass the inner width. onMeasure and onLayout walk the children with the same
 * wrapping rule, so both must change together or children will land outside the measured size. The
 * layout params methods make sure every child carries margins, since both passes cast its params
 * to MarginLayoutParams.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when one is full.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The space available for one row, inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against this layout's own specs, with padding and margins
            // taken into account by the helper.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wrapping only when x is above 0 puts a child wider than a row on a row of its own
            // instead of looping to empty rows. Example: with a row width of 300 and three
            // children 120 wide, the third gives 240 + 120 = 360 > 300 and starts the second row.
            if (x + cw > maxWidth && x > 0) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += cw;
            // The widest row seen so far, used as the width when the parent does not fix it.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, ch);
        }
        // An exact width from the parent wins; otherwise the widest row plus padding is used.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : width + getPaddingLeft() + getPaddingRight();
        // Total height is the rows above plus the last row's height plus vertical padding; with
        // rows 40 and 50 high and padding 8 at top and bottom, that is 40 + 50 + 16 = 106, limited
        // by the parent's height spec.
        setMeasuredDimension(w, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width comes from the bounds actually given, which can differ from the width seen
        // in onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + cw > maxWidth && x > 0) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // Each child sits inside its own left and top margins; the right and bottom margins
            // only advance x and the row height.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Attributes from XML become margin params, so margins written in layout files take
        // effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are replaced through generateLayoutParams, which keeps the
        // casts in both passes valid.
        return p instanceof MarginLayoutParams;
    }
}
