/*
 * Wires the views of the more-service screen into a MoreServiceActivity's fields and sends their
 * clicks to its single onClick handler. bind looks up each view by id in the source, casts it to
 * the field's type and stores it on the target. Six of those views (close, put, phone,
 * successClose, goCommentApp, succePhone) also get a click listener. unbind clears every field
 * that bind set, so it belongs after bind, when the screen is torn down.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The generic bound lets one binder serve MoreServiceActivity and any subclass of it;
 * ButterKnife.bind(this) in the activity finds this class by the name ending in $$ViewBinder.
 */
public class MoreServiceActivity$$ViewBinder<T extends MoreServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view. findRequiredView fails with the quoted description when the
   * layout lacks the id, so every id here must exist in the inflated layout. castView fails the
   * same way if the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // It then forwards the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a listener are only looked up and cast.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.lawyer1_avatar, "field 'lawyer1Avatar'");
    target.lawyer1Avatar = finder.castView(view, R.id.lawyer1_avatar, "field 'lawyer1Avatar'");
    view = finder.findRequiredView(source, R.id.lawyer1_name, "field 'lawyer1Name'");
    target.lawyer1Name = finder.castView(view, R.id.lawyer1_name, "field 'lawyer1Name'");
    view = finder.findRequiredView(source, R.id.lawyer2_avatar, "field 'lawyer2Avatar'");
    target.lawyer2Avatar = finder.castView(view, R.id.lawyer2_avatar, "field 'lawyer2Avatar'");
    view = finder.findRequiredView(source, R.id.lawyer2_name, "field 'lawyer2Name'");
    target.lawyer2Name = finder.castView(view, R.id.lawyer2_name, "field 'lawyer2Name'");
    view = finder.findRequiredView(source, R.id.case_detail, "field 'caseDetail'");
    target.caseDetail = finder.castView(view, R.id.case_detail, "field 'caseDetail'");
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.other_edt, "field 'otherEdt'");
    target.otherEdt = finder.castView(view, R.id.other_edt, "field 'otherEdt'");
    // put gets the same listener as close. The activity tells them apart only by view id, so each
    // listening view must keep its own id.
    view = finder.findRequiredView(source, R.id.put, "field 'put' and method 'onClick'");
    target.put = finder.castView(view, R.id.put, "field 'put'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
    target.tishi = finder.castView(view, R.id.tishi, "field 'tishi'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_lawyer2, "field 'layoutLawyer2'");
    target.layoutLawyer2 = finder.castView(view, R.id.layout_lawyer2, "field 'layoutLawyer2'");
    view = finder.findRequiredView(source, R.id.success_close, "field 'successClose' and method 'onClick'");
    target.successClose = finder.castView(view, R.id.success_close, "field 'successClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_comment_app, "field 'goCommentApp' and method 'onClick'");
    target.goCommentApp = finder.castView(view, R.id.go_comment_app, "field 'goCommentApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutMoreserviceSuccess and scview are the two containers the activity toggles between the
    // form and the submitted state.
    view = finder.findRequiredView(source, R.id.layout_moreservice_success, "field 'layoutMoreserviceSuccess'");
    target.layoutMoreserviceSuccess = finder.castView(view, R.id.layout_moreservice_success, "field 'layoutMoreserviceSuccess'");
    view = finder.findRequiredView(source, R.id.succe_phone, "field 'succePhone' and method 'onClick'");
    target.succePhone = finder.castView(view, R.id.succe_phone, "field 'succePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suc_tex, "field 'sucTex'");
    target.sucTex = finder.castView(view, R.id.suc_tex, "field 'sucTex'");
    view = finder.findRequiredView(source, R.id.scview, "field 'scview'");
    target.scview = finder.castView(view, R.id.scview, "field 'scview'");
  }

  /**
   * Sets each field that bind assigned back to null, so the target keeps no view references; the
   * listeners already set on the views are not removed.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.lawyer1Avatar = null;
    target.lawyer1Name = null;
    target.lawyer2Avatar = null;
    target.lawyer2Name = null;
    target.caseDetail = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.otherEdt = null;
    target.put = null;
    target.tishi = null;
    target.phone = null;
    target.layoutLawyer2 = null;
    target.successClose = null;
    target.goCommentApp = null;
    target.layoutMoreserviceSuccess = null;
    target.succePhone = null;
    target.sucTex = null;
    target.scview = null;
  }
}
