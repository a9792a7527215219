/*
 * Connects NewSearchCaseActivity's fields and click handling to its inflated views. Each required
 * view is looked up by id, cast to the field's widget type and stored on the target. The cancel
 * text and the consult button also get a click listener that forwards to the target's
 * onViewClicked. unbind clears the same five fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class NewSearchCaseActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.NewSearchCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error that findRequiredView or castView raises when
    // the id is missing from the layout or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = (View) finder.findRequiredView(source, R.id.lv_lawyer, "field 'lvLawyer'");
    target.lvLawyer = (PullToRefreshListView) finder.castView(view, R.id.lv_lawyer, "field 'lvLawyer'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share one handler, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'onViewClicked'");
    target.btnConsult = (Button) finder.castView(view, R.id.btn_consult, "field 'btnConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_null, "field 'llNull'");
    target.llNull = (LinearLayout) finder.castView(view, R.id.ll_null, "field 'llNull'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.etSearch = null;
    target.lvLawyer = null;
    target.tvCancle = null;
    target.btnConsult = null;
    target.llNull = null;
  }
}
