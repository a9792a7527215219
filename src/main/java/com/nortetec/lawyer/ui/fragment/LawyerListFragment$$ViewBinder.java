/*
 * ButterKnife binder for LawyerListFragment: bind sets lvFirm from the lv_firm view, and unbind
 * clears it.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class LawyerListFragment$$ViewBinder<T extends LawyerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when lv_firm is missing from the layout. The field text is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.lv_firm, "field 'lvFirm'");
    target.lvFirm = finder.castView(view, R.id.lv_firm, "field 'lvFirm'");
  }

  @Override
  public void unbind(T target) {
    target.lvFirm = null;
  }
}
