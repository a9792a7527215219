/*
 * Binds NewMessageActivity's layout views to its fields and connects two of them to its click
 * handler. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. For close and is_read it also attaches a listener that forwards to target.onViewClicked.
 * unbind clears the same seven fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class NewMessageActivity$$ViewBinder<T extends NewMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string when the id is not in
    // the layout, so a renamed or missing id shows up at bind time, not later.
    view = finder.findRequiredView(source, R.id.content_listview, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.content_listview, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'");
    target.mProgressBarLayout = (RelativeLayout) finder.castView(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'");
    view = finder.findRequiredView(source, R.id.error_info, "field 'mErrorInfo'");
    target.mErrorInfo = (TextView) finder.castView(view, R.id.error_info, "field 'mErrorInfo'");
    view = finder.findRequiredView(source, R.id.error_rl, "field 'mErrorRl'");
    target.mErrorRl = (RelativeLayout) finder.castView(view, R.id.error_rl, "field 'mErrorRl'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = (RelativeLayout) finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.is_read, "field 'isRead' and method 'onViewClicked'");
    target.isRead = (TextView) finder.castView(view, R.id.is_read, "field 'isRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.mProgressBarLayout = null;
    target.mErrorInfo = null;
    target.mErrorRl = null;
    target.rootLayout = null;
    target.close = null;
    target.isRead = null;
  }
}
