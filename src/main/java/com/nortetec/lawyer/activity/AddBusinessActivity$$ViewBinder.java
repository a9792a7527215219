/*
 * Wires AddBusinessActivity's widgets from a layout source into the activity's fields. Each id is
 * looked up as a required view and cast into its field. The close, ivIcon and btnSure views also
 * get a click listener that forwards to target.onViewClicked. unbind clears the same ten fields,
 * so it must mirror every assignment made in bind.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class AddBusinessActivity$$ViewBinder<T extends AddBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error, carrying this description string, when the id is not in
    // the layout, so a renamed or removed id fails at bind time rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener ignores a repeat click until the current one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topLayout is bound only as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.tv_title_length, "field 'tvTitleLength'");
    target.tvTitleLength = finder.castView(view, R.id.tv_title_length, "field 'tvTitleLength'");
    view = finder.findRequiredView(source, R.id.tv_content_length, "field 'tvContentLength'");
    target.tvContentLength = finder.castView(view, R.id.tv_content_length, "field 'tvContentLength'");
  }

  /**
   * Nulling every bound field drops the activity's references to the views; a field added in bind
   * must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.topLayout = null;
    target.ivIcon = null;
    target.etTitle = null;
    target.etContent = null;
    target.etPrice = null;
    target.btnSure = null;
    target.centerMenu = null;
    target.tvTitleLength = null;
    target.tvContentLength = null;
  }
}
