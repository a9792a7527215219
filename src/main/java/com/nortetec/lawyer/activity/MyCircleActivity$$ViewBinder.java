/*
 * Wires MyCircleActivity's back button, top bar, tab strip and pager into its fields. Only the
 * back button gets a listener, which calls the activity's no-argument onClick, and unbind sets all
 * four fields back to null.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class MyCircleActivity$$ViewBinder<T extends MyCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if btn_back is missing from the layout.
    // The debouncing listener ignores the clicked view, since onClick takes no argument.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.llTopBar = finder.castView(view, R.id.ll_top_bar, "field 'llTopBar'");
    view = finder.findRequiredView(source, R.id.tab_firm_title, "field 'tabFirmTitle'");
    target.tabFirmTitle = finder.castView(view, R.id.tab_firm_title, "field 'tabFirmTitle'");
    view = finder.findRequiredView(source, R.id.vp_firm, "field 'vpFirm'");
    target.vpFirm = finder.castView(view, R.id.vp_firm, "field 'vpFirm'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.llTopBar = null;
    target.tabFirmTitle = null;
    target.vpFirm = null;
  }
}
