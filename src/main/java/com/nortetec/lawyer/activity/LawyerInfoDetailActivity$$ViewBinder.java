/*
 * Looks up each of the detail activity's views by resource id and casts it into the matching
 * field. Clicks on the back button, the meet-lawyer row, the collect checkbox and the export
 * button all go to the activity's single onClick. Each lookup goes through findRequiredView, so a
 * layout that lacks one of these ids fails during bind instead of leaving a null field. unbind
 * clears all seven fields again.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

@SuppressWarnings("ALL")
public class LawyerInfoDetailActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.LawyerInfoDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener filters out rapid repeat taps, then forwards the view to
    // target.onClick. That method tells these views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lawyer_title_name, "field 'tvLawyerTitleName'");
    target.tvLawyerTitleName = finder.castView(view, R.id.tv_lawyer_title_name, "field 'tvLawyerTitleName'");
    view = finder.findRequiredView(source, R.id.meet_lawyer_ll, "field 'meetLawyerLl' and method 'onClick'");
    target.meetLawyerLl = finder.castView(view, R.id.meet_lawyer_ll, "field 'meetLawyerLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_collect, "field 'cbCollect' and method 'onClick'");
    target.cbCollect = finder.castView(view, R.id.cb_collect, "field 'cbCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onClick'");
    target.btnExport = finder.castView(view, R.id.btn_export, "field 'btnExport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.llTopBar = finder.castView(view, R.id.ll_top_bar, "field 'llTopBar'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvLawyerTitleName = null;
    target.meetLawyerLl = null;
    target.cbCollect = null;
    target.btnExport = null;
    target.llTopBar = null;
    target.llBottom = null;
  }
}
