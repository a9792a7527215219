/*
 * Attaches the views of LawyerSetMoneyActivity's layout to the activity's fields and sends clicks
 * on four of them (close, goSet, goPhoneSet, goSetDoc) to the activity's OnClick method. bind
 * looks up each view by id in source, casts it to the field's type and assigns it. The activity
 * calls bind after setContentView, because every lookup is required and fails with the given
 * description when the id is absent. unbind later clears the same fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The type parameter lets a subclass of the activity use this binder, since it only needs the
 * fields and OnClick that LawyerSetMoneyActivity declares.
 */
public class LawyerSetMoneyActivity$$ViewBinder<T extends LawyerSetMoneyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // close is both a field and a click source, so the listener is attached to the same view that
    // has just been found.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'OnClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener filters out rapid repeat clicks and passes the clicked view on, so
    // OnClick can tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The views from centerMenu through setPriceTv are only assigned to fields and get no
    // listener.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.isset, "field 'isset'");
    target.isset = finder.castView(view, R.id.isset, "field 'isset'");
    view = finder.findRequiredView(source, R.id.set_price_tv, "field 'setPriceTv'");
    target.setPriceTv = finder.castView(view, R.id.set_price_tv, "field 'setPriceTv'");
    view = finder.findRequiredView(source, R.id.go_set, "field 'goSet' and method 'OnClick'");
    target.goSet = finder.castView(view, R.id.go_set, "field 'goSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The phone row follows the same pattern as the first price row: a status text, a price text
    // and a clickable layout.
    view = finder.findRequiredView(source, R.id.isset_phone, "field 'issetPhone'");
    target.issetPhone = finder.castView(view, R.id.isset_phone, "field 'issetPhone'");
    view = finder.findRequiredView(source, R.id.set_price_phone_tv, "field 'setPricePhoneTv'");
    target.setPricePhoneTv = finder.castView(view, R.id.set_price_phone_tv, "field 'setPricePhoneTv'");
    view = finder.findRequiredView(source, R.id.go_phone_set, "field 'goPhoneSet' and method 'OnClick'");
    target.goPhoneSet = finder.castView(view, R.id.go_phone_set, "field 'goPhoneSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The doc row repeats that pattern.
    view = finder.findRequiredView(source, R.id.isset_doc, "field 'issetDoc'");
    target.issetDoc = finder.castView(view, R.id.isset_doc, "field 'issetDoc'");
    view = finder.findRequiredView(source, R.id.set_price_doc_tv, "field 'setPriceDocTv'");
    target.setPriceDocTv = finder.castView(view, R.id.set_price_doc_tv, "field 'setPriceDocTv'");
    view = finder.findRequiredView(source, R.id.go_set_doc, "field 'goSetDoc' and method 'OnClick'");
    target.goSetDoc = finder.castView(view, R.id.go_set_doc, "field 'goSetDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets all thirteen fields assigned in bind back to null. The click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.img = null;
    target.isset = null;
    target.setPriceTv = null;
    target.goSet = null;
    target.issetPhone = null;
    target.setPricePhoneTv = null;
    target.goPhoneSet = null;
    target.issetDoc = null;
    target.setPriceDocTv = null;
    target.goSetDoc = null;
  }
}
