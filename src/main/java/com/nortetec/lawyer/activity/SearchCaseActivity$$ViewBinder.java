/*
 * Connects the case search screen's views to the activity. bind looks up each required view by id
 * and casts it into the matching field of the target. It also gives the cancel view a debounced
 * click handler that forwards to the activity's onClick. unbind clears the same three fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class SearchCaseActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.SearchCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The debouncing wrapper ignores repeat clicks that arrive in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.llTopBar = finder.castView(view, R.id.ll_top_bar, "field 'llTopBar'");
  }

  /**
   * Only the view fields are cleared; the click listener set in bind stays on the cancel view.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvCancle = null;
    target.llTopBar = null;
  }
}
