/*
 * Wraps a list view created by the subclass between optional header and footer loading rows that
 * negative padding hides. Touches are taken from the list only when it sits at an end its mode
 * allows and the finger moves mostly vertically past the touch slop; this view then scrolls itself
 * by half the finger travel to reveal a row. Releasing past the row height starts a refresh and
 * keeps the row shown until onRefreshComplete; otherwise the view animates back to zero. It also
 * listens to the list's scrolling and forwards it to an outside listener.
 */
package com.nortetec.lawyer.ui.widget.pullrefreshlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.pullrefreshlib.internal.EmptyViewMethodAccessor;
import com.nortetec.lawyer.ui.widget.pullrefreshlib.internal.LoadingLayout;

/**
 * Pull-to-refresh container of a list: loading layouts above and below the list, hidden by
 * negative padding and revealed by scrolling this view while the list is pulled at its top
 * (mode 1), bottom (mode 2) or either end (mode 3).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends LinearLayout
        implements AbsListView.OnScrollListener {
    /**
     * Divides finger travel, so a loading row moves at half the finger's speed.
     */
    static final float FRICTION = 2.0f;
    /**
     * Pull states kept in state; REFRESHING lasts from a release past the row height until
     * onRefreshComplete.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    /**
     * Modes are bit flags: MODE_BOTH is 1 | 2, tested with & throughout.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 1;
    public static final int MODE_PULL_UP_TO_REFRESH = 2;
    public static final int MODE_BOTH = 3;

    protected T refreshableView;
    private int mode = MODE_PULL_DOWN_TO_REFRESH;
    /**
     * The end being pulled, 1 or 2; set when a drag starts and used to pick the row and the scroll
     * direction.
     */
    private int currentMode;
    private int state = PULL_TO_REFRESH;
    private int touchSlop;
    /**
     * Y of the touch-down; pullEvent measures the pull from here, not from the previous move.
     */
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;
    private boolean isBeingDragged;
    private boolean disableScrollingWhileRefreshing = true;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * Height of one loading row and the release threshold; when both rows exist it holds the
     * footer's measurement, used for both ends.
     */
    private int headerHeight;
    private FrameLayout refreshableViewHolder;
    private View emptyView;
    private ValueAnimator scrollAnimator;
    private OnRefreshListener onRefreshListener;
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setOnScrollListener(this);
        refreshableViewHolder = new FrameLayout(context);
        refreshableViewHolder.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The list's holder takes zero height with weight 1, so it fills whatever the loading rows
        // leave.
        addView(refreshableViewHolder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        // The header is inserted at index 0, above the holder; the footer is appended after it.
        if ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0) {
            headerLayout = new LoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH, releaseLabel, pullLabel,
                    refreshingLabel);
            addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerHeight = measuredHeight(headerLayout);
        }
        if ((mode & MODE_PULL_UP_TO_REFRESH) != 0) {
            footerLayout = new LoadingLayout(context, MODE_PULL_UP_TO_REFRESH, releaseLabel, pullLabel,
                    refreshingLabel);
            addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerHeight = measuredHeight(footerLayout);
        }
        // Negative padding pushes each existing row outside the view's bounds, e.g. headerHeight
        // 60 gives top padding -60, and scrolling to -60 brings it back into view.
        int top = headerLayout != null ? -headerHeight : 0;
        int bottom = footerLayout != null ? -headerHeight : 0;
        setPadding(0, top, 0, bottom);
        // With both ends enabled the view starts in pull-down mode until a drag picks one.
        currentMode = mode != MODE_BOTH ? mode : MODE_PULL_DOWN_TO_REFRESH;
    }

    private static int measuredHeight(View view) {
        // Measured with no limits before any layout, so the height is known for the padding and
        // the threshold.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final int getMode() {
        return mode;
    }

    protected final int getCurrentMode() {
        return currentMode;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    protected final int getHeaderHeight() {
        return headerHeight;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setPullLabel(String pullLabel) {
        if (headerLayout != null) {
            headerLayout.setPullLabel(pullLabel);
        }
        if (footerLayout != null) {
            footerLayout.setPullLabel(pullLabel);
        }
    }

    public void setRefreshingLabel(String refreshingLabel) {
        if (headerLayout != null) {
            headerLayout.setRefreshingLabel(refreshingLabel);
        }
        if (footerLayout != null) {
            footerLayout.setRefreshingLabel(refreshingLabel);
        }
    }

    public void setReleaseLabel(String releaseLabel) {
        if (headerLayout != null) {
            headerLayout.setReleaseLabel(releaseLabel);
        }
        if (footerLayout != null) {
            footerLayout.setReleaseLabel(releaseLabel);
        }
    }

    /** Ends a refresh started by a pull, hiding the loading layouts again. */
    public final void onRefreshComplete() {
        // Runs for both REFRESHING and RELEASE_TO_REFRESH; in the pull state it does nothing.
        if (state != PULL_TO_REFRESH) {
            resetHeader();
        }
    }

    /**
     * Shows the empty view over the list (in the same frame), or removes it when null.
     */
    public final void setEmptyView(View newEmptyView) {
        if (emptyView != null) {
            refreshableViewHolder.removeView(emptyView);
        }
        if (newEmptyView != null) {
            // A view can have only one parent, so it is detached from its old one before being
            // added over the list in the same frame.
            if (newEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
            }
            refreshableViewHolder.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Lists implementing EmptyViewMethodAccessor get the view through setEmptyViewInternal
        // instead of AbsListView.setEmptyView.
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            refreshableView.setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    protected void setRefreshingInternal(boolean doScroll) {
        state = REFRESHING;
        if (headerLayout != null) {
            headerLayout.refreshing();
        }
        if (footerLayout != null) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            // Scrolls exactly one row height toward the pulled end, e.g. -60 for the header, so
            // the row stays fully visible during the refresh.
            smoothScrollTo(currentMode == MODE_PULL_DOWN_TO_REFRESH ? -headerHeight : headerHeight);
        }
    }

    protected void resetHeader() {
        state = PULL_TO_REFRESH;
        isBeingDragged = false;
        if (headerLayout != null) {
            headerLayout.reset();
        }
        if (footerLayout != null) {
            footerLayout.reset();
        }
        smoothScrollTo(0);
    }

    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    protected final void smoothScrollTo(int y) {
        // Cancelling first stops an earlier animation from fighting this one; nothing runs when
        // already at the target.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        // Animates the scroll position over 190 ms through setHeaderScroll.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y).setDuration(190);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    protected boolean isReadyForPullDown() {
        Adapter adapter = refreshableView.getAdapter();
        // A missing or empty adapter counts as ready, so an empty list can still be pulled.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View first = refreshableView.getChildAt(0);
        // Ready only when the first item is showing and its top is not cut off.
        return refreshableView.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= 0;
    }

    protected boolean isReadyForPullUp() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = refreshableView.getLastVisiblePosition();
        // getChildAt takes an index among visible children, hence the subtraction: with positions
        // 10 to 15 visible, the last one is child 5.
        View lastChild = refreshableView.getChildAt(last - refreshableView.getFirstVisiblePosition());
        return last == adapter.getCount() - 1 && lastChild != null
                && lastChild.getBottom() <= refreshableView.getHeight();
    }

    private boolean isReadyForPull() {
        return ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown())
                || ((mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes every touch away from the list while refreshing, when that option
        // is on, as it is by default.
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        int action = event.getAction();
        // A gesture that ends without a drag leaves all its touches to the list.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPull()) {
                lastMotionY = initialMotionY = event.getY();
                lastMotionX = event.getX();
                isBeingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged && isReadyForPull()) {
            float y = event.getY();
            float dy = y - lastMotionY;
            // A drag needs movement beyond the touch slop and more vertical than horizontal, so
            // sideways swipes still reach the list.
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - lastMotionX)) {
                // Downward moves (dy positive) pull the header and upward ones the footer;
                // lastMotionY resets here while initialMotionY keeps the touch-down point.
                if ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && dy >= 1 && isReadyForPullDown()) {
                    currentMode = MODE_PULL_DOWN_TO_REFRESH;
                    lastMotionY = y;
                    isBeingDragged = true;
                } else if ((mode & MODE_PULL_UP_TO_REFRESH) != 0 && dy <= -1 && isReadyForPullUp()) {
                    currentMode = MODE_PULL_UP_TO_REFRESH;
                    lastMotionY = y;
                    isBeingDragged = true;
                }
            }
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event here, when no child took it, makes the later moves of
                // that gesture arrive at this method.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Released past the threshold with a listener: the row stays open and the
                    // listener starts the work; otherwise the view slides back.
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setRefreshingInternal(true);
                        onRefreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Follows the finger at half speed and flips between "pull" and "release" past the height. */
    private void pullEvent() {
        // Pull-down gives zero or negative scroll and pull-up zero or positive; a finger 150
        // pixels below its start gives -75.
        int newHeight = currentMode == MODE_PULL_UP_TO_REFRESH
                ? Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION)
                : Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(newHeight);
        LoadingLayout layout = currentMode == MODE_PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
        if (newHeight == 0 || layout == null) {
            return;
        }
        // With headerHeight 60, passing 60 pixels of scroll flips to release and coming back to 60
        // or less flips to pull, updating the row's label each time.
        if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
            state = RELEASE_TO_REFRESH;
            layout.releaseToRefresh();
        } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
            state = PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This view is the list's own scroll listener, so an outside listener set through
        // setOnScrollListener gets each call forwarded here.
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
