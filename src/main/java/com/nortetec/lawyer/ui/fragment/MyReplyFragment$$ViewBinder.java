/*
 * Finds the required content_listview view in the source, casts it and stores it in the fragment's
 * contentListview field; unbind sets that field back to null.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class MyReplyFragment$$ViewBinder<T extends MyReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
    target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
  }

  @Override public void unbind(T target) {
    target.contentListview = null;
  }
}
