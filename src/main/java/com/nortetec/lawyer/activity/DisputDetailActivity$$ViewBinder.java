/*
 * Binds DisputDetailActivity's views by resource id into its fields, wires click handling, and
 * clears those fields again on unbind. bind looks up each required view in the source, casts it to
 * the field's type and stores it. Four of the views also get a debounced listener that forwards
 * clicks to the activity. unbind nulls the same ten fields that bind filled.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

// Generated code from Butter Knife. Do not modify!
public class DisputDetailActivity$$ViewBinder<T extends DisputDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain every id
   * used here. The description string only names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.tv_next_stip, "field 'tvNextStip' and method 'onClick'");
    target.tvNextStip = finder.castView(view, R.id.tv_next_stip, "field 'tvNextStip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.et_dispute_detail, "field 'etDisputeDetail'");
    target.etDisputeDetail = finder.castView(view, R.id.et_dispute_detail, "field 'etDisputeDetail'");
    view = finder.findRequiredView(source, R.id.ll_upload_enclosure, "field 'llUploadEnclosure' and method 'onClick'");
    target.llUploadEnclosure = finder.castView(view, R.id.ll_upload_enclosure, "field 'llUploadEnclosure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.lv_enclosure, "field 'lvEnclosure'");
    target.lvEnclosure = finder.castView(view, R.id.lv_enclosure, "field 'lvEnclosure'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The location icon forwards to the no-argument onClick overload rather than
          // onClick(View), so it bypasses the id switch in that method.
          target.onClick();
        }
      });
  }

  /**
   * Nulls every field set in bind so the activity holds no view references after unbinding. The
   * click listeners set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.centerMenu = null;
    target.tvNextStip = null;
    target.topLayout = null;
    target.tvLocation = null;
    target.etDisputeDetail = null;
    target.llUploadEnclosure = null;
    target.cbAgree = null;
    target.lvEnclosure = null;
    target.ivLocation = null;
  }
}
