package com.nortetec.lawyer.ui.widget.swipeback;

/**
 * Swipeback interface for Activity.
 * 
 */
public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置手势是否关闭
     * @param enable 是否允许
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 强制滚动关闭
     */
    void scrollToFinishActivity();
}
