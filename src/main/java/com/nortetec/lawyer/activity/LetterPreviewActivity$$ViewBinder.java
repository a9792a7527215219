/*
 * Connects the five view fields of LetterPreviewActivity to their views in the layout and sends
 * clicks on the back and send buttons to the activity's single onClick. bind looks up each id as a
 * required view and casts it to the field's type. unbind clears the same five fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class LetterPreviewActivity$$ViewBinder<T extends LetterPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the exception ButterKnife throws when the id is not in the
    // inflated layout, so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.wv_preview, "field 'wvPreview'");
    target.wvPreview = finder.castView(view, R.id.wv_preview, "field 'wvPreview'");
    // The send button shares the back button's onClick; the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_send_user, "field 'btnSendUser' and method 'onClick'");
    target.btnSendUser = finder.castView(view, R.id.btn_send_user, "field 'btnSendUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.wvPreview = null;
    target.btnSendUser = null;
  }
}
