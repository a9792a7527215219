/*
 * Connects PhoneConsultAdapter.ViewHolder to its row layout. bind looks up the required
 * exception_selector view in the source and casts it into the holder's field, and unbind sets that
 * field back to null.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class PhoneConsultAdapter$ViewHolder$$ViewBinder<T extends PhoneConsultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exception_selector, "field 'exceptionSelector'");
    target.exceptionSelector = finder.castView(view, R.id.exception_selector, "field 'exceptionSelector'");
  }

  @Override public void unbind(T target) {
    target.exceptionSelector = null;
  }
}
