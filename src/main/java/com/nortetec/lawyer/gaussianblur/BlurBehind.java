/*
 * One shared instance keeps the blurred bitmap, alpha and filter color between uses. execute must
 * therefore run before setBackground, and values set through withAlpha or withFilterColor stay for
 * later calls until changed. The blur averages the whole window capture over 17-pixel windows.
 */
package com.nortetec.lawyer.gaussianblur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurs what one screen shows, so that the next screen can show it as its background: execute
 * takes the picture of the current screen, setBackground puts it behind the next one.
 */
public class BlurBehind {
    /**
     * Each output pixel averages up to 2 × 8 + 1 = 17 neighbours per pass.
     */
    private static final int RADIUS = 8;
    private static BlurBehind sInstance;

    private Bitmap mBlurred;
    private int mAlpha = 255;
    /**
     * The value -1 means setBackground applies no color filter.
     */
    private int mFilterColor = -1;

    public static BlurBehind getInstance() {
        if (sInstance == null) {
            sInstance = new BlurBehind();
        }
        return sInstance;
    }

    public void execute(Activity activity, OnBlurCompleteListener listener) {
        View decor = activity.getWindow().getDecorView();
        // The capture is at least 1 by 1, since a bitmap of zero width or height cannot be
        // created, e.g. before the first layout.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        mBlurred = blur(bitmap);
        // The listener is called synchronously on this thread, once the blurred bitmap is stored.
        listener.onBlurComplete();
    }

    public BlurBehind withAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    public BlurBehind withFilterColor(int filterColor) {
        mFilterColor = filterColor;
        return this;
    }

    public void setBackground(Activity activity) {
        if (mBlurred == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), mBlurred);
        drawable.setAlpha(mAlpha);
        if (mFilterColor != -1) {
            drawable.setColorFilter(mFilterColor, android.graphics.PorterDuff.Mode.DST_ATOP);
        }
        activity.getWindow().setBackgroundDrawable(drawable);
    }

    /** Box blur, one horizontal and one vertical pass. */
    private static Bitmap blur(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The first pass walks each row (step 1, rows w apart) and the second each column (step w,
        // columns 1 apart), writing back into pixels.
        pass(pixels, tmp, w, h, 1, w);
        pass(tmp, pixels, h, w, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void pass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges, so n counts only real pixels: at i = 0 it
                // averages 9 pixels, and in the middle 17.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha from turning negative for opaque pixels.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
