/*
 * Animates a text view from 0 to the given number over one second, showing two decimals on each
 * frame.
 */
package com.nortetec.lawyer.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/** Counts a number up from 0 in a text view. */
public class NumAnim {

    public static void startAnim(final TextView textView, float number) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Locale.US keeps a dot as the decimal separator, so 1234.5 ends as "1234.50",
                // with no grouping.
                textView.setText(String.format(Locale.US, "%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
