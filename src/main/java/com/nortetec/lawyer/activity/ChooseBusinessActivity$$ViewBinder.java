/*
 * Wires ChooseBusinessActivity's fields to the views of its layout and routes clicks on close,
 * ll_add, btn_edit and btn_send to target.onViewClicked, which branches on the view id. bind
 * resolves each id through the Finder and casts it to the declared field type. unbind nulls the
 * same ten fields afterwards, so it assumes bind has already run.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseBusinessActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.ChooseBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every one of these ids. The returned View is both cast into the field and given the
    // listener.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Each clickable view gets its own DebouncingOnClickListener instance, and all of them pass
    // the clicked View. A click that arrives while another is still being dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerMenu = finder.castView(finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'"), R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three grid fields are cast to MyGridView, the type declared on the activity, so any
    // other widget under these ids would fail the cast.
    target.gvTextBussiness = finder.castView(finder.findRequiredView(source, R.id.gv_text_bussiness, "field 'gvTextBussiness'"), R.id.gv_text_bussiness, "field 'gvTextBussiness'");
    target.gvYwBussiness = finder.castView(finder.findRequiredView(source, R.id.gv_yw_bussiness, "field 'gvYwBussiness'"), R.id.gv_yw_bussiness, "field 'gvYwBussiness'");
    target.gvCallBussiness = finder.castView(finder.findRequiredView(source, R.id.gv_call_bussiness, "field 'gvCallBussiness'"), R.id.gv_call_bussiness, "field 'gvCallBussiness'");
    target.llBusiness = finder.castView(finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness'"), R.id.ll_business, "field 'llBusiness'");
    target.llAddBusiness = finder.castView(finder.findRequiredView(source, R.id.ll_add_business, "field 'llAddBusiness'"), R.id.ll_add_business, "field 'llAddBusiness'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.llAdd = null;
    target.gvTextBussiness = null;
    target.gvYwBussiness = null;
    target.gvCallBussiness = null;
    target.llBusiness = null;
    target.llAddBusiness = null;
    target.btnEdit = null;
    target.btnSend = null;
  }
}
