/*
 * Binds PaySucActivity's views by looking up each R.id in the source and storing the result in the
 * activity's package-visible fields. It also wires two clickable views to onViewClicked.
 * ButterKnife.bind(this) in the activity reaches this bind, so the layout must already be set, and
 * unbind clears the same twelve fields. Both click listeners are debouncing, so a click that
 * follows another too quickly is dropped.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PaySucActivity$$ViewBinder<T extends PaySucActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is absent from the source, so binding stops at the
   * first missing view. The description string only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.succe_backhome, "field 'succeBackhome' and method 'onViewClicked'");
    target.succeBackhome = finder.castView(view, R.id.succe_backhome, "field 'succeBackhome'");
    // The listener goes on the found view and passes the clicked view along, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.succe_look, "field 'succeLook' and method 'onViewClicked'");
    target.succeLook = finder.castView(view, R.id.succe_look, "field 'succeLook'");
    // This is the same handler as the back-home view; onViewClicked tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.zhong, "field 'zhong'");
    target.zhong = finder.castView(view, R.id.zhong, "field 'zhong'");
    view = finder.findRequiredView(source, R.id.suc_ask_money, "field 'sucAskMoney'");
    target.sucAskMoney = finder.castView(view, R.id.suc_ask_money, "field 'sucAskMoney'");
    view = finder.findRequiredView(source, R.id.succe_type, "field 'succeType'");
    target.succeType = finder.castView(view, R.id.succe_type, "field 'succeType'");
    view = finder.findRequiredView(source, R.id.succe_order, "field 'succeOrder'");
    target.succeOrder = finder.castView(view, R.id.succe_order, "field 'succeOrder'");
    view = finder.findRequiredView(source, R.id.succe_time, "field 'succeTime'");
    target.succeTime = finder.castView(view, R.id.succe_time, "field 'succeTime'");
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout_2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.pay_succe, "field 'paySucce'");
    target.paySucce = finder.castView(view, R.id.pay_succe, "field 'paySucce'");
  }

  /**
   * Drops the view references held by the target; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.succeBackhome = null;
    target.centerMenu = null;
    target.succeLook = null;
    target.topLayout = null;
    target.view = null;
    target.zhong = null;
    target.sucAskMoney = null;
    target.succeType = null;
    target.succeOrder = null;
    target.succeTime = null;
    target.layout2 = null;
    target.paySucce = null;
  }
}
