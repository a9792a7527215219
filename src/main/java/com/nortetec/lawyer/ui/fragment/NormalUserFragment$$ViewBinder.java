package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * Connects NormalUserFragment's twelve view fields to the views found in the given source and
 * routes clicks on ten of them to the fragment's onClick. bind looks up each id with
 * findRequiredView, casts the view into the matching field, and attaches a debouncing click
 * listener to every view except the name and number text views. unbind sets all twelve fields back
 * to null, so bind must have run first and the fields must not be used after unbind.
 */
public class NormalUserFragment$$ViewBinder<T extends NormalUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each listener captures target, not this variable.
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and number views are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    target.tvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList' and method 'onClick'");
    target.llOrderList = finder.castView(view, R.id.ll_order_list, "field 'llOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedBack' and method 'onClick'");
    target.llFeedBack = finder.castView(view, R.id.ll_feedback, "field 'llFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_circle, "field 'llMyCircle' and method 'onClick'");
    target.llMyCircle = finder.castView(view, R.id.ll_my_circle, "field 'llMyCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = finder.castView(view, R.id.ll_my_collection, "field 'llMyCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitation_friend, "field 'llInvitationFriend' and method 'onClick'");
    target.llInvitationFriend = finder.castView(view, R.id.ll_invitation_friend, "field 'llInvitationFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onClick'");
    target.llMyWallet = finder.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView, which drops the
   * fragment's references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvNum = null;
    target.llOrderList = null;
    target.llAboutUs = null;
    target.llFeedBack = null;
    target.ivSetting = null;
    target.llMyCircle = null;
    target.llMyCollection = null;
    target.llHelp = null;
    target.llInvitationFriend = null;
    target.llMyWallet = null;
  }
}
