/*
 * Draws a fixed three-dot progress bar sized to the view; setStep sets how many steps count as
 * done and triggers a redraw.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nortetec.lawyer.R;

/**
 * Three-step progress bar: one dot per step joined by a line, coloured up to the current step.
 */
public class MyProgressView extends View {
    private static final int STEPS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStep;

    public MyProgressView(Context context) {
        super(context);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step) {
        mStep = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int done = getResources().getColor(R.color.new_bluecolor);
        int todo = getResources().getColor(R.color.new_text_graycolor);
        float cy = getHeight() / 2f;
        // Radius fits both half the height and a quarter of each step's share of the width: 300x40
        // gives radius min(20, 25) = 20, gap (300 - 40) / 2 = 130, centres at 20, 150, 280 and a
        // 10-pixel line.
        float radius = Math.min(cy, getWidth() / (STEPS * 4f));
        float gap = (getWidth() - 2 * radius) / (STEPS - 1);
        mPaint.setStrokeWidth(radius / 2);
        for (int i = 0; i < STEPS; i++) {
            float cx = radius + i * gap;
            if (i > 0) {
                mPaint.setColor(i < mStep ? done : todo);
                canvas.drawLine(cx - gap, cy, cx, cy, mPaint);
            }
            mPaint.setColor(i < mStep ? done : todo);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
