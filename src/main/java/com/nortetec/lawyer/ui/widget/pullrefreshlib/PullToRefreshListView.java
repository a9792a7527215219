/*
 * Wraps a ListView so that during a refresh the loading indicator scrolls with the list items
 * instead of sitting outside them. createRefreshableView builds the inner list and adds hidden
 * loading rows as a header, a footer or both, depending on the mode. setRefreshingInternal hides
 * the base class's own loading layout and shows the matching in-list row, and resetHeader reverses
 * that swap. The label setters pass each text to the base class and to whichever rows exist. A
 * scroll listener saves the first visible position and its offset whenever scrolling stops, so
 * that restoreScrollPosition can return the list to that spot.
 */
package com.nortetec.lawyer.ui.widget.pullrefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.pullrefreshlib.internal.EmptyViewMethodAccessor;
import com.nortetec.lawyer.ui.widget.pullrefreshlib.internal.LoadingLayout;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	/**
	 * Loading row inside the list's header slot; it is created only when the mode is 1 or 3 and
	 * stays null otherwise, which is why every use is null-checked.
	 */
	private LoadingLayout headerLoadingView;
	private LoadingLayout footerLoadingView;
	/**
	 * Top edge of the first visible child in pixels, saved when scrolling stops; it is negative
	 * when that child is partly scrolled off, e.g. item 7 cut off by 40px gives index 7 and offset
	 * -40.
	 */
	private int mLastScrollY = 0;
	private int mFirstVisibleIndex = 0;

	public PullToRefreshListView(Context context) {
		super(context);
		// Each constructor makes the same two calls after super, so scrolling stays enabled during
		// a refresh and positions are tracked in every case.
		setDisableScrollingWhileRefreshing(false);
		initScrollListener();
	}

	public PullToRefreshListView(Context context, int mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
		initScrollListener();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
		initScrollListener();
	}

	public void restoreScrollPosition() {
		// 重置scroll view滚动位置
		if (getRefreshableView() != null) {
			// Before any scroll has come to rest, both saved values are 0, so this jumps to the
			// top of the list.
			getRefreshableView().setSelectionFromTop(mFirstVisibleIndex, mLastScrollY);
		}
	}

	/**
	 * 自定义滚动监听，用于纪录滚动位置
	 */
	private void initScrollListener() {
		// The listener is installed only if the inner list already exists at construction time;
		// otherwise positions are never saved.
		if (getRefreshableView() != null) {
			setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// state,当滚动状态改变时被调用
					// scrollState有三种状态，分别是SCROLL_STATE_IDLE、SCROLL_STATE_TOUCH_SCROLL、
					// SCROLL_STATE_FLING
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						// Saving only in the IDLE state skips the stream of positions during touch
						// scrolls and flings and keeps the final one.
						mFirstVisibleIndex = view.getFirstVisiblePosition();
						View child = view.getChildAt(0);
						// An empty list has no child at index 0, so the offset falls back to 0.
						mLastScrollY = child != null ? child.getTop() : 0;
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
				}
			});
		}
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast holds because createRefreshableView is final and always builds an
		// InternalListView.
		return ((InternalListView) getRefreshableView()).getContextMenuInfo();
	}

	@Override
	public void setReleaseLabel(String releaseLabel) {
		super.setReleaseLabel(releaseLabel);

		if (null != headerLoadingView) {
			headerLoadingView.setReleaseLabel(releaseLabel);
		}
		if (null != footerLoadingView) {
			footerLoadingView.setReleaseLabel(releaseLabel);
		}
	}

	@Override
	public void setPullLabel(String pullLabel) {
		super.setPullLabel(pullLabel);
		if (null != headerLoadingView) {
			headerLoadingView.setPullLabel(pullLabel);
		}
		if (null != footerLoadingView) {
			footerLoadingView.setPullLabel(pullLabel);
		}
	}

	@Override
	public void setRefreshingLabel(String refreshingLabel) {
		super.setRefreshingLabel(refreshingLabel);
		if (null != headerLoadingView) {
			headerLoadingView.setRefreshingLabel(refreshingLabel);
		}
		if (null != footerLoadingView) {
			footerLoadingView.setRefreshingLabel(refreshingLabel);
		}
	}

	@Override
	protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The label texts are read once here and passed to both rows, and the setters below can
		// replace them later.
		ListView lv = new InternalListView(context, attrs);

		final int mode = getMode();
		String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);

		// 1: pull down, 2: pull up, 3: both
		if (mode == 1 || mode == 3) {
			// The frame stays registered as the list header for good, so later code only toggles
			// the row's visibility and never adds or removes header views.
			FrameLayout frame = new FrameLayout(context);
			headerLoadingView = new LoadingLayout(context, 1, releaseLabel, pullLabel,
					refreshingLabel);
			frame.addView(headerLoadingView, FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			headerLoadingView.setVisibility(View.GONE);
			lv.addHeaderView(frame);
		}

		if (mode == 2 || mode == 3) {
			FrameLayout frame = new FrameLayout(context);
			footerLoadingView = new LoadingLayout(context, 2, releaseLabel, pullLabel,
					refreshingLabel);
			frame.addView(footerLoadingView, FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			footerLoadingView.setVisibility(View.GONE);
			lv.addFooterView(frame);
		}

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void setRefreshingInternal(final boolean doScroll) {
		// The base class is always told not to scroll, because this method does its own scrolling
		// below once the in-list row is shown.
		super.setRefreshingInternal(false);

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int selection, scrollToY;

		// Mode 2 takes the footer path; every other value, including 3, uses the header.
		switch (getCurrentMode()) {
		case 2:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLoadingView;
			// ListView's count includes header and footer rows, so the last position is the footer
			// row that holds the loading view.
			selection = refreshableView.getCount() - 1;
			// The offset shifts by one header height toward the in-list row; e.g. pulled down to
			// scrollY -60 with a 60px header gives 0 on the header path.
			scrollToY = getScrollY() - getHeaderHeight();
			break;
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLoadingView;
			selection = 0;
			scrollToY = getScrollY() + getHeaderHeight();
			break;
		}

		if (doScroll) {
			// We scroll slightly so that the list-view renders the
			// correct pixels for the list items
			setHeaderScroll(scrollToY);
		}

		// INVISIBLE keeps the outer layout's space in place while the in-list copy takes over.
		originalLoadingLayout.setVisibility(View.INVISIBLE);
		listViewLoadingLayout.setVisibility(View.VISIBLE);
		listViewLoadingLayout.refreshing();

		if (doScroll) {
			// Selecting the in-list loading row first and then animating the outer offset back to
			// 0 leaves that row visible where the pulled layout was.
			refreshableView.setSelection(selection);
			smoothScrollTo(0);
		}
	}

	@Override
	protected void resetHeader() {
		// The header height sets how far to shift: with a 60px header the footer path scrolls to
		// 60, while the header path negates it to -60.
		final int originalHeight = getHeaderHeight();
		int scrollToHeight = originalHeight;
		final boolean doScroll;

		final LoadingLayout originalLoadingLayout;
		final LoadingLayout listViewLoadingLayout;

		switch (getCurrentMode()) {
		case 2:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLoadingView;
			// 列表滚动到底端阻止底部刷新的弹动
			doScroll = isReadyForPullUp();
			break;
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLoadingView;
			scrollToHeight *= -1;
			// 列表滚动到顶端阻止顶部刷新的弹动
			doScroll = isReadyForPullDown();
			break;

		}

		// The outer layout is made visible again before the scroll so it is shown as soon as the
		// list is shifted.
		originalLoadingLayout.setVisibility(View.VISIBLE);

		if (doScroll) {
			// Set the current loading
			// header back to the correct height
			setHeaderScroll(scrollToHeight);
		}

		// The in-list row is hidden only after the offset is set, and before the base class
		// finishes its own reset.
		listViewLoadingLayout.setVisibility(View.GONE);

		super.resetHeader();
	}

	/**
	 * setEmptyView is redirected to the outer widget, while setEmptyViewInternal still reaches
	 * ListView's own version, so the outer widget can hand the view down.
	 */
	class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// replaced with own emptyview
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			// View declares this method protected; overriding it as public lets the outer class
			// call it.
			return super.getContextMenuInfo();
		}

	}

}
