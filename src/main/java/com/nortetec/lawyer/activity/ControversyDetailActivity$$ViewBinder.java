/*
 * Binds the views of ControversyDetailActivity to its fields and wires its click handlers. bind
 * looks up each required view by id, casts it to the field's type and assigns it. The close,
 * write-letter and pay views also get a debouncing listener that forwards to the activity's single
 * onClick. unbind clears the same fields, so bind must run before the fields are used.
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

/**
 * The generic bound lets one binder serve ControversyDetailActivity and any subclass, reaching its
 * package-visible fields directly.
 */
public class ControversyDetailActivity$$ViewBinder<T extends ControversyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the layout, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // A DebouncingOnClickListener drops further clicks that arrive right after one has been
    // handled, so fast double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.lv_evidence, "field 'lvEvidence'");
    target.lvEvidence = finder.castView(view, R.id.lv_evidence, "field 'lvEvidence'");
    view = finder.findRequiredView(source, R.id.btn_write_letter, "field 'btnWriteLetter' and method 'onClick'");
    target.btnWriteLetter = finder.castView(view, R.id.btn_write_letter, "field 'btnWriteLetter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.tvDescription = null;
    target.tvUserName = null;
    target.tvLocation = null;
    target.lvEvidence = null;
    target.btnWriteLetter = null;
    target.btnPay = null;
  }
}
