/*
 * Wires three views of ImMyMessageActivity into its annotated fields and routes back-button clicks
 * to its onClick. It uses ButterKnife's finder, so a missing view fails at bind time with the
 * quoted field description. unbind clears the same three fields so the activity no longer holds
 * the views.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class ImMyMessageActivity$$ViewBinder<T extends ImMyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // post, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.llTopBar = finder.castView(view, R.id.ll_top_bar, "field 'llTopBar'");
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'");
    target.lvMsg = finder.castView(view, R.id.lv_msg, "field 'lvMsg'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.llTopBar = null;
    target.lvMsg = null;
  }
}
