/*
 * Draws a GIF decoded from a raw resource and moves its frame from the time elapsed since the
 * first draw, taken modulo the GIF's length. Each draw asks for the next frame while playing and
 * visible, which keeps it looping. Pausing keeps the current frame on screen, and a new resource
 * restarts timing from its first draw. The view takes the GIF's size when the parent allows it and
 * scales the GIF to fit its bounds.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw resource in a loop, until paused.
 */
public class GifView extends View {
    private Movie mMovie;
    private long mStart;
    private boolean mPaused;

    public GifView(Context context) {
        super(context);
        // Movie drawing is done through a software layer; the same call is in both constructors.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            // The stream is closed by try-with-resources once decoding is done.
            mMovie = Movie.decodeStream(in);
        } catch (IOException ignored) {
            // the movie is already decoded; a failed close changes nothing
        }
        // A start of 0 means unset, so the next draw takes its time as the new start.
        mStart = 0;
        // The measured size comes from the GIF, so a new GIF needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
                    resolveSize(mMovie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStart == 0) {
            mStart = now;
        }
        // A GIF that reports no duration uses 1000 ms, which keeps the modulo from dividing by
        // zero.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        if (!mPaused) {
            // Example: with a 1000 ms GIF and 2500 ms elapsed, the frame time is 500 ms.
            mMovie.setTime((int) ((now - mStart) % duration));
        }
        // Uses the smaller of the two ratios so the whole GIF fits; a 100 by 50 GIF in a 300 by
        // 300 view scales by min(3, 6) = 3. The max with 1 avoids dividing by a zero size.
        float scale = Math.min((float) getWidth() / Math.max(1, mMovie.width()),
                (float) getHeight() / Math.max(1, mMovie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // The next frame is asked for only while playing and visible, so a paused or hidden view
        // stops redrawing itself.
        if (!mPaused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
