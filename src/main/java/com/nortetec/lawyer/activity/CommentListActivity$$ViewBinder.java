/*
 * Binds CommentListActivity's back button and pull-to-refresh list by id into its fields for
 * ButterKnife, and sends back-button clicks to the activity's no-argument onClick. Each lookup is
 * required, so a missing id fails binding with the quoted field name in its message.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = finder.castView(view, R.id.btn_back, "field 'btnMessage'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps do not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
    target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
  }

  @Override public void unbind(T target) {
    // Clearing both fields releases the views once the activity is unbound.
    target.btnMessage = null;
    target.contentListview = null;
  }
}
