/*
 * Binds the fragment's lvFirm field to the ListView with id lv_firm in the given view, failing if
 * the view lacks it, and clears the field on unbind.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class CaseListFragment$$ViewBinder<T extends CaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_firm, "field 'lvFirm'");
    target.lvFirm = finder.castView(view, R.id.lv_firm, "field 'lvFirm'");
  }

  @Override public void unbind(T target) {
    target.lvFirm = null;
  }
}
