/*
 * Fills the six view fields of UserCaseAdapter.ViewHolder from an inflated text-case row, and
 * clears them again, for ButterKnife's bind and unbind calls. Each id is looked up with
 * findRequiredView and cast to the field's declared type.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class UserCaseAdapter$ViewHolder$$ViewBinder<T extends UserCaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws with the field's name, so the user_case_adapter layout must contain
   * tv_content and the five ids it shares with the phone row.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.tv_base_info, "field 'tvBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.iv_set_permission, "field 'ivSetPermission'");
    target.ivSetPermission = finder.castView(view, R.id.iv_set_permission, "field 'ivSetPermission'");
  }

  /**
   * Nulls each field so the holder stops holding the row's views; the fields need binding again
   * before use.
   */
  @Override public void unbind(T target) {
    target.tvTag = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.tvBaseInfo = null;
    target.tvState = null;
    target.ivSetPermission = null;
  }
}
