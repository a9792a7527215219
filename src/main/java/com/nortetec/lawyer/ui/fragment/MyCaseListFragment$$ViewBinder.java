/*
 * Looks up the empty-state image and the pull-to-refresh case list in MyCaseListFragment's
 * inflated layout and assigns them to its fields, failing if either id is missing. unbind sets
 * both fields back to null, and no click listeners are attached.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class MyCaseListFragment$$ViewBinder<T extends MyCaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_null, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.iv_null, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.user_case, "field 'userCase'");
    target.userCase = finder.castView(view, R.id.user_case, "field 'userCase'");
  }

  @Override public void unbind(T target) {
    target.ivNull = null;
    target.userCase = null;
  }
}
