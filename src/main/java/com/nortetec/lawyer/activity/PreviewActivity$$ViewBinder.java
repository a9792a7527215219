/*
 * Binds the fourteen view fields of PreviewActivity to views found by id in the given source, and
 * routes clicks on the back and complete buttons to the activity's onClick. bind and unbind work
 * as a pair over the same set of fields: bind fills them in and unbind sets them back to null.
 * Every lookup uses findRequiredView, so a layout lacking any of these ids fails during bind. The
 * quoted text in that case names the field that could not be bound.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, so each listener must be attached straight
   * after its cast and before the next lookup overwrites the variable. Otherwise the listener
   * lands on the wrong widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here, each view only gets its field assigned and no listener is attached. The order of
    // these lookups does not matter.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    target.tvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_content_two, "field 'tvContentTwo'");
    view = finder.findRequiredView(source, R.id.tv_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.tv_entrust_name, "field 'tvEntrustName'");
    target.tvEntrustName = finder.castView(view, R.id.tv_entrust_name, "field 'tvEntrustName'");
    view = finder.findRequiredView(source, R.id.tv_entrust_id_card, "field 'tvEntrustIdCard'");
    target.tvEntrustIdCard = finder.castView(view, R.id.tv_entrust_id_card, "field 'tvEntrustIdCard'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront'");
    target.ivIdCardFront = finder.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'");
    view = finder.findRequiredView(source, R.id.ll_upload_id_card_front, "field 'llUploadIdCardFront'");
    target.llUploadIdCardFront = finder.castView(view, R.id.ll_upload_id_card_front, "field 'llUploadIdCardFront'");
    view = finder.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack'");
    target.ivIdCardBack = finder.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'");
    view = finder.findRequiredView(source, R.id.ll_upload_id_card_back, "field 'llUploadIdCardBack'");
    target.llUploadIdCardBack = finder.castView(view, R.id.ll_upload_id_card_back, "field 'llUploadIdCardBack'");
    view = finder.findRequiredView(source, R.id.btn_compelete, "field 'btnCompelete' and method 'onClick'");
    target.btnCompelete = finder.castView(view, R.id.btn_compelete, "field 'btnCompelete'");
    // This uses the same debounced handler as back, so both buttons reach the single onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fourteen fields set in bind are cleared here. The click listeners attached to btnBack
   * and btnCompelete stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.centerMenu = null;
    target.tvLawyerName = null;
    target.tvContentOne = null;
    target.tvContentTwo = null;
    target.tvContentThree = null;
    target.tvEntrustName = null;
    target.tvEntrustIdCard = null;
    target.tvTime = null;
    target.ivIdCardFront = null;
    target.llUploadIdCardFront = null;
    target.ivIdCardBack = null;
    target.llUploadIdCardBack = null;
    target.btnCompelete = null;
  }
}
