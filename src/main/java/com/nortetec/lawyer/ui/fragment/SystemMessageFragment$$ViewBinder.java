/*
 * Connects a SystemMessageFragment to its views. bind finds each required view by id in the
 * inflated layout, casts it and stores it in the matching field. unbind sets the same five fields
 * back to null.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.content_listview, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.content_listview, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'");
    target.mProgressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'");
    view = finder.findRequiredView(source, R.id.error_info, "field 'mErrorInfo'");
    target.mErrorInfo = finder.castView(view, R.id.error_info, "field 'mErrorInfo'");
    view = finder.findRequiredView(source, R.id.error_rl, "field 'mErrorRl'");
    target.mErrorRl = finder.castView(view, R.id.error_rl, "field 'mErrorRl'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no views after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.mProgressBarLayout = null;
    target.mErrorInfo = null;
    target.mErrorRl = null;
    target.rootLayout = null;
  }
}
