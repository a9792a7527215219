/*
 * Converts pixels to dp by density and to sp by scaledDensity, adding 0.5 before the cast so the
 * result rounds: 15 px at density 2 gives 8.
 */
package com.nortetec.lawyer.util;

import android.content.Context;

/** Pixel conversions. */
public class DisplayUtil {

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
