/*
 * Binds twelve views of the payment-failure layout into PayFailActivity's fields and sends clicks
 * on the back area and the pay-again button to onViewClicked. unbind nulls the same twelve fields.
 * Every lookup is required, so binding fails with the quoted field name if any of these ids is
 * missing from the layout.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PayFailActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fail_backedit, "field 'failBackedit' and method 'onViewClicked'");
    target.failBackedit = finder.castView(view, R.id.fail_backedit, "field 'failBackedit'");
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a
    // quick double tap on the back area reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // This field is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.view = view;
    view = finder.findRequiredView(source, R.id.zhong, "field 'zhong'");
    target.zhong = finder.castView(view, R.id.zhong, "field 'zhong'");
    view = finder.findRequiredView(source, R.id.fail_type, "field 'failType'");
    target.failType = finder.castView(view, R.id.fail_type, "field 'failType'");
    view = finder.findRequiredView(source, R.id.fail_order, "field 'failOrder'");
    target.failOrder = finder.castView(view, R.id.fail_order, "field 'failOrder'");
    view = finder.findRequiredView(source, R.id.fail_time, "field 'failTime'");
    target.failTime = finder.castView(view, R.id.fail_time, "field 'failTime'");
    view = finder.findRequiredView(source, R.id.fail_payagain, "field 'failPayagain' and method 'onViewClicked'");
    target.failPayagain = finder.castView(view, R.id.fail_payagain, "field 'failPayagain'");
    // Pay-again is debounced in the same way, so a fast double tap does not start two payment
    // attempts from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are only bound for display and get no click listener.
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout_2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.pay_fail, "field 'payFail'");
    target.payFail = finder.castView(view, R.id.pay_fail, "field 'payFail'");
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.failBackedit = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.view = null;
    target.zhong = null;
    target.failType = null;
    target.failOrder = null;
    target.failTime = null;
    target.failPayagain = null;
    target.layout2 = null;
    target.hint = null;
    target.payFail = null;
  }
}
