/*
 * Connects InvitedStateActivity's annotated fields and its click handler to views in the inflated
 * layout, and releases them again. ButterKnife.bind calls bind once the content view is set. For
 * each id, bind looks the view up in source, casts it to the field's declared type and stores it;
 * for the two clickable ids it also installs a listener. unbind clears the same eleven fields so
 * the activity stops holding view references.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class InvitedStateActivity$$ViewBinder<T extends InvitedStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then forwards
    // to the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clv_invited_friends, "field 'clvInvitedFriends'");
    target.clvInvitedFriends = finder.castView(view, R.id.clv_invited_friends, "field 'clvInvitedFriends'");
    view = finder.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll'");
    target.tvLookAll = finder.castView(view, R.id.tv_look_all, "field 'tvLookAll'");
    view = finder.findRequiredView(source, R.id.tv_money_sum, "field 'tvMoneySum'");
    target.tvMoneySum = finder.castView(view, R.id.tv_money_sum, "field 'tvMoneySum'");
    view = finder.findRequiredView(source, R.id.clv_invited_bill, "field 'clvInvitedBill'");
    target.clvInvitedBill = finder.castView(view, R.id.clv_invited_bill, "field 'clvInvitedBill'");
    view = finder.findRequiredView(source, R.id.sl_main, "field 'slMain'");
    target.slMain = finder.castView(view, R.id.sl_main, "field 'slMain'");
    view = finder.findRequiredView(source, R.id.iv_null_icon, "field 'ivNullIcon'");
    target.ivNullIcon = finder.castView(view, R.id.iv_null_icon, "field 'ivNullIcon'");
    view = finder.findRequiredView(source, R.id.tv_null_txt, "field 'tvNullTxt'");
    target.tvNullTxt = finder.castView(view, R.id.tv_null_txt, "field 'tvNullTxt'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
    // This is the second clickable view, and it shares onClick with close, so onClick has to
    // handle both ids.
    view = finder.findRequiredView(source, R.id.tv_look_all_reward, "field 'tvLookAllReward' and method 'onClick'");
    target.tvLookAllReward = finder.castView(view, R.id.tv_look_all_reward, "field 'tvLookAllReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invitation_num, "field 'tvInvitationNum'");
    target.tvInvitationNum = finder.castView(view, R.id.tv_invitation_num, "field 'tvInvitationNum'");
  }

  /**
   * This must list every field that bind sets; a field left out would keep its old view after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.clvInvitedFriends = null;
    target.tvLookAll = null;
    target.tvMoneySum = null;
    target.clvInvitedBill = null;
    target.slMain = null;
    target.ivNullIcon = null;
    target.tvNullTxt = null;
    target.llNullLayout = null;
    target.tvLookAllReward = null;
    target.tvInvitationNum = null;
  }
}
