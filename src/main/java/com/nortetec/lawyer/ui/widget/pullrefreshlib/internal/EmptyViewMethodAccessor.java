/*
 * Lets a list keep its own empty-view setter reachable apart from the overridden public one.
 */
package com.nortetec.lawyer.ui.widget.pullrefreshlib.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);

	public void setEmptyView(View mEmptyView);

}
