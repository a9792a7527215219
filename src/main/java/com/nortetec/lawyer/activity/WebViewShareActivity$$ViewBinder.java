/*
 * Connects the views of the share page's layout to the activity's fields and sends their clicks to
 * one handler. bind looks up each view by ID with findRequiredView, casts it with castView to the
 * field's type and stores it on the target. Nine of the fifteen views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, which switches on the view ID. unbind
 * sets all fifteen fields back to null, so the activity can read its fields only between bind and
 * unbind.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The binder is in the activity's package, so it can assign the package-private fields directly; T
 * lets it bind WebViewShareActivity or a subclass.
 */
public class WebViewShareActivity$$ViewBinder<T extends WebViewShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener captures target rather than view, so
    // reusing it does not change which handler runs.
    View view;
    // findRequiredView throws when the ID is absent from the inflated source, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView casts to the declared field type, so a layout element of another class fails here
    // rather than at first use.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same method with the clicked view, and onViewClicked picks
          // the action from that view's ID.
          target.onViewClicked(p0);
        }
      });
    // centerMenu, topLayout, progressBar, webView, share_ui and container are bound as fields
    // only, with no click handling.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onViewClicked'");
    target.shareWx = finder.castView(view, R.id.share_wx, "field 'shareWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_wxq, "field 'shareWxq' and method 'onViewClicked'");
    target.shareWxq = finder.castView(view, R.id.share_wxq, "field 'shareWxq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onViewClicked'");
    target.shareSina = finder.castView(view, R.id.share_sina, "field 'shareSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_copy, "field 'shareCopy' and method 'onViewClicked'");
    target.shareCopy = finder.castView(view, R.id.share_copy, "field 'shareCopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_meseg, "field 'shareMeseg' and method 'onViewClicked'");
    target.shareMeseg = finder.castView(view, R.id.share_meseg, "field 'shareMeseg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_close, "field 'shareClose' and method 'onViewClicked'");
    target.shareClose = finder.castView(view, R.id.share_close, "field 'shareClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_ui, "field 'shareUi'");
    target.shareUi = finder.castView(view, R.id.share_ui, "field 'shareUi'");
    // This container is the parent that the activity removes the WebView from before destroying
    // it.
    view = finder.findRequiredView(source, R.id.container, "field 'mRootContainer'");
    target.mRootContainer = finder.castView(view, R.id.container, "field 'mRootContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops these references to the views, while the listeners set in bind
    // stay attached to the views.
    target.back = null;
    target.centerMenu = null;
    target.share = null;
    target.topLayout = null;
    target.progressBar = null;
    target.mWebView = null;
    target.shareWx = null;
    target.shareWxq = null;
    target.shareQq = null;
    target.shareSina = null;
    target.shareCopy = null;
    target.shareMeseg = null;
    target.shareClose = null;
    target.shareUi = null;
    target.mRootContainer = null;
  }
}
