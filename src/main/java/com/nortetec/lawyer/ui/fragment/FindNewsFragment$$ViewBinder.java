/*
 * Binds the pull-to-refresh list in FindNewsFragment's layout to its contentListview field, and
 * clears that field on unbind.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

/**
 * Finds fields and methods for {@link FindNewsFragment}.
 *
 */
@SuppressWarnings("unchecked")
public class FindNewsFragment$$ViewBinder<T extends FindNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
    target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
  }

  /**
   * Called via ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.contentListview = null;
  }
}
