/*
 * Attaches LawyerHelpActivity's views to its fields. bind looks up the back button, the
 * empty-state image and the pull-to-refresh list by id on the given source, casts each into the
 * target's field, and hooks the back button to onViewClicked; unbind clears the same three fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import com.nortetec.lawyer.R;

public class LawyerHelpActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.LawyerHelpActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method in the error ButterKnife raises if this id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debounced listener drops rapid repeat taps, so one press calls onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_null, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.iv_null, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.user_case, "field 'userCase'");
    target.userCase = finder.castView(view, R.id.user_case, "field 'userCase'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.ivNull = null;
    target.userCase = null;
  }
}
