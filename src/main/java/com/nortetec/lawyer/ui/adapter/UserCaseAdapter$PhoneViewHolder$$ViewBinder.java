/*
 * Fills the seven view fields of UserCaseAdapter.PhoneViewHolder from an inflated phone-case row,
 * and clears them again, for ButterKnife's bind and unbind calls. Each id is looked up with
 * findRequiredView and cast to the field's declared type.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class UserCaseAdapter$PhoneViewHolder$$ViewBinder<T extends UserCaseAdapter.PhoneViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws, with the field's name in the message, so the user_phone_case_adapter
   * layout must contain all seven ids, including rl_phone and tv_business_name.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.tv_base_info, "field 'tvBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.iv_set_permission, "field 'ivSetPermission'");
    // ivSetPermission is cast to an ImageView, so the layout view with this id must be one.
    target.ivSetPermission = finder.castView(view, R.id.iv_set_permission, "field 'ivSetPermission'");
  }

  /**
   * Nulls every field so the holder no longer keeps the row's views alive; bind must run again
   * before the holder is used.
   */
  @Override public void unbind(T target) {
    target.tvTag = null;
    target.tvPrice = null;
    target.tvBusinessName = null;
    target.rlPhone = null;
    target.tvBaseInfo = null;
    target.tvState = null;
    target.ivSetPermission = null;
  }
}
