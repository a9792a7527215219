/*
 * Connects the preview screen's layout to its activity: bind looks up each view by resource id
 * inside source, stores it in the matching field of target, and hooks the clickable ones to the
 * activity's single onViewClicked handler. unbind reverses only the field assignments, so it must
 * run after bind. The description strings passed with each id appear only in the error raised when
 * a view is missing or has the wrong type.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PreviewWebActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.PreviewWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached at once to the view found
    // just before it.
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source, so
    // every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.wv_preview, "field 'wvPreview'");
    target.wvPreview = finder.castView(view, R.id.wv_preview, "field 'wvPreview'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run the same action twice; the clicked view is passed on
    // so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is needed because the field is declared as a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = finder.castView(view, R.id.rl_wx, "field 'rlWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wx_pyq, "field 'rlWxPyq' and method 'onViewClicked'");
    target.rlWxPyq = finder.castView(view, R.id.rl_wx_pyq, "field 'rlWxPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onViewClicked'");
    target.rlQq = finder.castView(view, R.id.rl_qq, "field 'rlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sina, "field 'rlSina' and method 'onViewClicked'");
    target.rlSina = finder.castView(view, R.id.rl_sina, "field 'rlSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; the click listeners set in
   * bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.wvPreview = null;
    target.close = null;
    target.centerMenu = null;
    target.view = null;
    target.rlWx = null;
    target.rlWxPyq = null;
    target.rlQq = null;
    target.rlSina = null;
    target.btnCopy = null;
    target.btnMsg = null;
    target.llShare = null;
  }
}
