/*
 * Binds the ten views of the WaitAnswearFragment layout to its fields and wires the order-detail
 * button. bind finds each required view by id within source, fails with the quoted field name when
 * it is absent, casts it to the field type and assigns it. For btn_order_detail it also sets a
 * listener that calls target.onViewClicked with no arguments, which matches the handler's empty
 * parameter list. unbind nulls all ten fields.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class WaitAnswearFragment$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.WaitAnswearFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the field's name, so the inflated layout must
    // contain all ten ids bound here.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    target.tvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_location_and_exp, "field 'tvLocationAndExp'");
    target.tvLocationAndExp = finder.castView(view, R.id.tv_location_and_exp, "field 'tvLocationAndExp'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_first_profession, "field 'tvFirstProfession'");
    target.tvFirstProfession = finder.castView(view, R.id.tv_first_profession, "field 'tvFirstProfession'");
    view = finder.findRequiredView(source, R.id.tv_second_profession, "field 'tvSecondProfession'");
    target.tvSecondProfession = finder.castView(view, R.id.tv_second_profession, "field 'tvSecondProfession'");
    view = finder.findRequiredView(source, R.id.tv_third_profession, "field 'tvThirdProfession'");
    target.tvThirdProfession = finder.castView(view, R.id.tv_third_profession, "field 'tvThirdProfession'");
    view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onViewClicked'");
    target.btnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'");
    // DebouncingOnClickListener filters rapid repeat clicks. The clicked view p0 is not passed on
    // because the handler takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
  }

  /**
   * Only the field references are dropped; the listener on btn_order_detail is not removed here.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvLocationAndExp = null;
    target.tvCompany = null;
    target.tvFirstProfession = null;
    target.tvSecondProfession = null;
    target.tvThirdProfession = null;
    target.btnOrderDetail = null;
    target.tvPhoneNum = null;
    target.tvPrompt = null;
  }
}
