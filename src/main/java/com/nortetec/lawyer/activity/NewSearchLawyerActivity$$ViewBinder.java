/*
 * Connects NewSearchLawyerActivity's fields to its inflated views. Each of the five views is
 * looked up by id, cast to the field's type and stored on the target. Only the cancel text gets a
 * click listener, which forwards to the target's onClick. unbind nulls the same fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.FlowLayout;

public class NewSearchLawyerActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.NewSearchLawyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The description names both the field and the click method, so a missing view reports both.
    view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hot-label flow layout and the label text are bound without listeners.
    view = (View) finder.findRequiredView(source, R.id.fl_hot_label, "field 'flHotLabel'");
    target.flHotLabel = (FlowLayout) finder.castView(view, R.id.fl_hot_label, "field 'flHotLabel'");
    view = (View) finder.findRequiredView(source, R.id.lv_lawyer, "field 'lvLawyer'");
    target.lvLawyer = (PullToRefreshListView) finder.castView(view, R.id.lv_lawyer, "field 'lvLawyer'");
    view = (View) finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (TextView) finder.castView(view, R.id.tv_label, "field 'tvLabel'");
  }

  @Override
  public void unbind(T target) {
    // The listener on the cancel view is not removed here.
    target.etSearch = null;
    target.tvCancle = null;
    target.flHotLabel = null;
    target.lvLawyer = null;
    target.tvLabel = null;
  }
}
