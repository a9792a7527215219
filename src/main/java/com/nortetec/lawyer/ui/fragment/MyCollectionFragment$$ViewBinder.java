/*
 * Binds and releases the two views a MyCollectionFragment uses: bind looks up each required view
 * in source by resource id and casts it into the target's field. unbind nulls both fields so the
 * fragment no longer holds the destroyed view hierarchy.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class MyCollectionFragment$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.MyCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_null, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.iv_null, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.user_case, "field 'userCase'");
    target.userCase = finder.castView(view, R.id.user_case, "field 'userCase'");
  }

  @Override
  public void unbind(T target) {
    target.ivNull = null;
    target.userCase = null;
  }
}
