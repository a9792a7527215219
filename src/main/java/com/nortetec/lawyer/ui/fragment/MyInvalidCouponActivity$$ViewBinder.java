/*
 * Binds the four views of MyInvalidCouponActivity from source by resource id: the coupon list, the
 * empty-state icon, the empty-state text and their layout. unbind nulls each field so the fragment
 * holds no views after its hierarchy is destroyed.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class MyInvalidCouponActivity$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.MyInvalidCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing and names the quoted field in its message, so
    // the inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.iv_null_icon, "field 'ivNullIcon'");
    target.ivNullIcon = finder.castView(view, R.id.iv_null_icon, "field 'ivNullIcon'");
    view = finder.findRequiredView(source, R.id.tv_null_txt, "field 'tvNullTxt'");
    target.tvNullTxt = finder.castView(view, R.id.tv_null_txt, "field 'tvNullTxt'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvCoupon = null;
    target.ivNullIcon = null;
    target.tvNullTxt = null;
    target.llNullLayout = null;
  }
}
