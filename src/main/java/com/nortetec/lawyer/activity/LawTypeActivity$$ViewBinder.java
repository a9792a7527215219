/*
 * Wires LawTypeActivity's five annotated fields to their views by id when ButterKnife.bind runs,
 * and clears them in unbind. Only close gets a click listener, and it forwards to onViewClicked,
 * which takes no view argument.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class LawTypeActivity$$ViewBinder<T extends LawTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, and the error message carries the quoted field and method names.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
    target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
    view = finder.findRequiredView(source, R.id.loading_pb, "field 'loadingPb'");
    target.loadingPb = finder.castView(view, R.id.loading_pb, "field 'loadingPb'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer references the views.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.contentListview = null;
    target.loadingPb = null;
  }
}
