/*
 * Binds the entrust screen's layout views into the activity's package-private fields and wires six
 * of them to its onViewClicked handler. bind looks each id up in the source, casts it to the
 * field's type and stores it, setting a click listener right after the lookups for close, btnPay,
 * tvOtherPrice, weixinPayBtn, zhifubPayBtn and cancel. unbind clears the same eighteen fields so
 * the activity no longer holds those views.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The bound on T lets bind write the activity's fields directly, which works because they have
 * package access and this class shares their package.
 */
public class LawCaseEntrustActivity$$ViewBinder<T extends LawCaseEntrustActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come straight
    // after the lookup of the view it belongs to; moving it would attach the listener to the wrong
    // view.
    View view;
    // findRequiredView fails with this description text if the id is absent from the source, so
    // the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type and reports the field name
    // when the view has another type.
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener drops clicks that come in rapid succession and hands the rest to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view forwards the clicked view itself, and onViewClicked tells them apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.et_require, "field 'etRequire'");
    target.etRequire = finder.castView(view, R.id.et_require, "field 'etRequire'");
    // btnPay starts order creation in onViewClicked, so debouncing here limits repeated order
    // requests from quick taps.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_other_price, "field 'tvOtherPrice' and method 'onViewClicked'");
    target.tvOtherPrice = finder.castView(view, R.id.tv_other_price, "field 'tvOtherPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // closeRl1, llCs1 and chosePayLl are bound as fields only; no click handling is attached to
    // them here.
    view = finder.findRequiredView(source, R.id.close_rl1, "field 'closeRl1'");
    target.closeRl1 = finder.castView(view, R.id.close_rl1, "field 'closeRl1'");
    view = finder.findRequiredView(source, R.id.weixin_pay_btn, "field 'weixinPayBtn' and method 'onViewClicked'");
    target.weixinPayBtn = finder.castView(view, R.id.weixin_pay_btn, "field 'weixinPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhifub_pay_btn, "field 'zhifubPayBtn' and method 'onViewClicked'");
    target.zhifubPayBtn = finder.castView(view, R.id.zhifub_pay_btn, "field 'zhifubPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cs1, "field 'llCs1'");
    target.llCs1 = finder.castView(view, R.id.ll_cs1, "field 'llCs1'");
    view = finder.findRequiredView(source, R.id.chose_pay_ll, "field 'chosePayLl'");
    target.chosePayLl = finder.castView(view, R.id.chose_pay_ll, "field 'chosePayLl'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners set in bind stay on the views themselves.
    target.close = null;
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvLocationAndExp = null;
    target.tvCompany = null;
    target.tvFirstProfession = null;
    target.tvSecondProfession = null;
    target.tvThirdProfession = null;
    target.etRequire = null;
    target.btnPay = null;
    target.tvPrice = null;
    target.tvOtherPrice = null;
    target.closeRl1 = null;
    target.weixinPayBtn = null;
    target.zhifubPayBtn = null;
    target.cancel = null;
    target.llCs1 = null;
    target.chosePayLl = null;
  }
}
