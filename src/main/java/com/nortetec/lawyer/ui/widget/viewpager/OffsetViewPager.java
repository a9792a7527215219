/*
 * A ViewPager that drops leftward drags on the next-to-last page. On ACTION_DOWN it saves the
 * touch x, and each later move or up event with a smaller x is refused, so the pager cannot page
 * forward. Every other page and event is dispatched as usual.
 */
package com.nortetec.lawyer.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在倒数第二页时拦截向左滑动的事件
 */
public class OffsetViewPager extends ViewPager {
	/**
	 * Only written on ACTION_DOWN while on the next-to-last page, so the comparison depends on the
	 * drag having started there.
	 */
	private float lastX;// 事件起始的x坐标

	public OffsetViewPager(Context context) {
		super(context);
	}

	public OffsetViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With 5 pages this applies on item 3.
		if (getCurrentItem() == getAdapter().getCount() - 2) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				lastX = ev.getX();
				return super.dispatchTouchEvent(ev);
			}

			if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
				// E.g. down at x=200 and move to 150 gives -50, so the event is not dispatched;
				// dragging right to 250 gives +50 and passes through.
				if (ev.getX() - lastX < 0) {
					return false;
				} else {
					return super.dispatchTouchEvent(ev);
				}
			}
		}
		// Other actions on that page, such as CANCEL, and every event on other pages go through
		// here.
		return super.dispatchTouchEvent(ev);
	}
}
