// Stand-in for PullToZoomScrollViewEx: a header (zoom view with a header view over it) above the content; pulling down at the top zooms the header.
package com.ecloud.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Declared in layouts without children: the views come from the set...View calls. */
public class PullToZoomScrollViewEx extends PullToZoomBase {
    private final LinearLayout mRoot;
    private final FrameLayout mHeaderContainer;
    private View mZoomView;
    private View mHeaderView;
    private View mContentView;
    private boolean mParallax = true;
    /** Resting header height from setHeaderLayoutParams; no zoom before it is known. */
    private int mHeaderHeight;
    private float mDownY;
    private boolean mZooming;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches ScrollView, so this stub reads no zoom, header or content
     * layouts from XML attributes, which the library does accept.
     */
    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRoot.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRoot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Whether the zoom view moves at half speed while the page scrolls. */
    public void setParallax(boolean parallax) {
        mParallax = parallax;
        if (!parallax && mZoomView != null) {
            mZoomView.setTranslationY(0);
        }
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRoot.removeView(mContentView);
        }
        mContentView = contentView;
        mRoot.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderHeight = layoutParams.height;
        mHeaderContainer.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && mHeaderHeight > 0 && getScrollY() == 0) {
            int pull = (int) ((ev.getY() - mDownY) / 2);
            if (pull > 0) {
                if (!mZooming) {
                    // The views below lose this gesture: it is the header's now.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    mZooming = true;
                }
                setHeaderHeight(mHeaderHeight + pull);
                return true;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mZooming) {
            mZooming = false;
            ValueAnimator back = ValueAnimator.ofInt(mHeaderContainer.getLayoutParams().height, mHeaderHeight);
            back.setDuration(200);
            back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderHeight((Integer) animation.getAnimatedValue());
                }
            });
            back.start();
            return true;
        }
        if (mZooming && action == MotionEvent.ACTION_MOVE) {
            setHeaderHeight(mHeaderHeight);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mParallax && mZoomView != null) {
            mZoomView.setTranslationY(Math.max(0, t) / 2f);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }
}
