/*
 * Binds the pay screen's views into a PayActivity's fields and sends clicks on the back button,
 * both payment-method rows and the pay button to its single onClick method, and unbind clears
 * those same fields again. bind must run before the activity reads any of these fields, and after
 * unbind they are null.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PayActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // renamed layout id breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons get no listener of their own; onClick sets their checked state when the
    // row around them is tapped.
    view = finder.findRequiredView(source, R.id.rb_wx_pay, "field 'rbWxPay'");
    target.rbWxPay = finder.castView(view, R.id.rb_wx_pay, "field 'rbWxPay'");
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onClick'");
    target.rlWxPay = finder.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_zfb_pay, "field 'rbZfbPay'");
    target.rbZfbPay = finder.castView(view, R.id.rb_zfb_pay, "field 'rbZfbPay'");
    view = finder.findRequiredView(source, R.id.rl_zfb_pay, "field 'rlZfbPay' and method 'onClick'");
    target.rlZfbPay = finder.castView(view, R.id.rl_zfb_pay, "field 'rlZfbPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_immediately_pay, "field 'btnImmediatelyPay' and method 'onClick'");
    target.btnImmediatelyPay = finder.castView(view, R.id.btn_immediately_pay, "field 'btnImmediatelyPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the six fields that bind assigned, so the activity no longer holds these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.rbWxPay = null;
    target.rlWxPay = null;
    target.rbZfbPay = null;
    target.rlZfbPay = null;
    target.btnImmediatelyPay = null;
  }
}
