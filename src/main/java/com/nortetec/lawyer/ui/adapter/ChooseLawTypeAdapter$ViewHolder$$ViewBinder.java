/*
 * Copies the required radio button with id exception_selector into the holder's exceptionSelector
 * field when binding, failing if the layout lacks it, and sets that field back to null on unbind.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class ChooseLawTypeAdapter$ViewHolder$$ViewBinder<T extends ChooseLawTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.exception_selector, "field 'exceptionSelector'");
    target.exceptionSelector = (RadioButton) finder.castView(view, R.id.exception_selector, "field 'exceptionSelector'");
  }

  @Override public void unbind(T target) {
    target.exceptionSelector = null;
  }
}
