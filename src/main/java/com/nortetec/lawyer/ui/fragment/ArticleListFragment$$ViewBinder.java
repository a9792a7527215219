/*
 * Binds the `lv_firm` list view from a layout into `ArticleListFragment.lvFirm` and clears that
 * field on unbind, so the fragment can use the view only between the two calls.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class ArticleListFragment$$ViewBinder<T extends ArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` is the required lookup, so `lvFirm` is set only when the id is found.
    view = finder.findRequiredView(source, R.id.lv_firm, "field 'lvFirm'");
    target.lvFirm = finder.castView(view, R.id.lv_firm, "field 'lvFirm'");
  }

  @Override public void unbind(T target) {
    target.lvFirm = null;
  }
}
