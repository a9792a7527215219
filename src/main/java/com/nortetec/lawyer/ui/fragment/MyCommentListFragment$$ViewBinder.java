/*
 * Binds the single pull-to-refresh list of MyCommentListFragment from source by resource id into
 * contentListview. unbind clears that field so the fragment drops its reference to the destroyed
 * view.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class MyCommentListFragment$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.MyCommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
    target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
  }

  @Override
  public void unbind(T target) {
    target.contentListview = null;
  }
}
