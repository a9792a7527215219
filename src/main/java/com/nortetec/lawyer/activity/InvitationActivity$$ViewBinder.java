/*
 * Wires the views of InvitationActivity's layout into its fields and sends taps on six of them to
 * its single onClick. bind looks up each view by id, casts it into the matching field and attaches
 * a debouncing listener to the clickable ones. findRequiredView fails if an id is absent from
 * source. unbind clears every field that bind set, so the activity stops holding references to the
 * views.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if the id is missing from source. That is
    // why it names both the field and the method that depend on this view.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a rapid double tap reaches onClick once. The tapped view is passed through so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // centerMenu, topLayout, ivErweima, tvInvitationNum and tvCouponCode are bound as fields only,
    // so no listener is attached to them.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.iv_copy_url, "field 'ivCopyUrl' and method 'onClick'");
    target.ivCopyUrl = finder.castView(view, R.id.iv_copy_url, "field 'ivCopyUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rl_detail' and method 'onClick'");
    target.rl_detail = finder.castView(view, R.id.rl_detail, "field 'rl_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invitation_num, "field 'tvInvitationNum'");
    target.tvInvitationNum = finder.castView(view, R.id.tv_invitation_num, "field 'tvInvitationNum'");
    view = finder.findRequiredView(source, R.id.rl_erweima, "field 'rlErweima' and method 'onClick'");
    target.rlErweima = finder.castView(view, R.id.rl_erweima, "field 'rlErweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode'");
    target.tvCouponCode = finder.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'");
    view = finder.findRequiredView(source, R.id.tv_invitation_rule, "field 'tvInvitationRule' and method 'onClick'");
    target.tvInvitationRule = finder.castView(view, R.id.tv_invitation_rule, "field 'tvInvitationRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here; the listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.ivErweima = null;
    target.ivCopyUrl = null;
    target.rl_detail = null;
    target.tvInvitationNum = null;
    target.rlErweima = null;
    target.btnInvite = null;
    target.tvCouponCode = null;
    target.tvInvitationRule = null;
  }
}
