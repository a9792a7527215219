/*
 * Connects the lawyer search screen's views to the activity. Each field is filled from a required
 * view found by id. The cancel view gets a debounced click handler that calls the activity's
 * onClick. unbind nulls all five fields again.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class SearchLawyerActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.SearchLawyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The description names both the field and the method, since this view feeds the tvCancle
    // field and the click binding below.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, so the cancel
    // handler runs once per tap burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_hot_label, "field 'flHotLabel'");
    target.flHotLabel = finder.castView(view, R.id.fl_hot_label, "field 'flHotLabel'");
    // The pull-to-refresh list is cast straight into its field. The activity then takes the inner
    // ListView from it in initListView.
    view = finder.findRequiredView(source, R.id.lv_lawyer, "field 'lvLawyer'");
    target.lvLawyer = finder.castView(view, R.id.lv_lawyer, "field 'lvLawyer'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
  }

  /**
   * Only the fields are cleared; the listener attached in bind remains on the cancel view.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvCancle = null;
    target.flHotLabel = null;
    target.lvLawyer = null;
    target.tvLabel = null;
  }
}
