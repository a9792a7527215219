/*
 * Binds ControversyActivity's views by id into its annotated fields for ButterKnife. These are the
 * close button, the title text, the top bar, the evidence list, the write-letter button and three
 * text views. Both buttons send their clicks to the activity's onClick(View), which tells them
 * apart by the clicked view's id. Each lookup is required, so a missing id stops binding with the
 * quoted field name in the error.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.ChildListView;

public class ControversyActivity$$ViewBinder<T extends ControversyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Debounced, so a second tap arriving before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.lv_evidence, "field 'lvEvidence'");
    target.lvEvidence = finder.castView(view, R.id.lv_evidence, "field 'lvEvidence'");
    view = finder.findRequiredView(source, R.id.btn_write_letter, "field 'btnWriteLetter' and method 'onClick'");
    target.btnWriteLetter = finder.castView(view, R.id.btn_write_letter, "field 'btnWriteLetter'");
    // Same routing as close; the click handler switches on view id to open the letter screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.lvEvidence = null;
    target.btnWriteLetter = null;
    target.tvDescription = null;
    target.tvUserName = null;
    target.tvLocation = null;
  }
}
