/*
 * Wires the consultation form's views into the fragment's fields and sends clicks on the voice
 * icon, the pay button and the prompt text to one onViewClicked handler. bind runs for each newly
 * created view tree: it looks up each id in source and assigns the cast view to its field. unbind
 * later clears those same fields, so the fragment no longer holds the old views.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class BusinessConsultFragment$$ViewBinder<T extends BusinessConsultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, and
   * castView reports the same text when the view is not of the field's type. A layout change
   * therefore shows up here as an error that names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.tv_business_desc, "field 'tvBusinessDesc'");
    target.tvBusinessDesc = finder.castView(view, R.id.tv_business_desc, "field 'tvBusinessDesc'");
    view = finder.findRequiredView(source, R.id.rl_diy_business, "field 'rlDiyBusiness'");
    target.rlDiyBusiness = finder.castView(view, R.id.rl_diy_business, "field 'rlDiyBusiness'");
    view = finder.findRequiredView(source, R.id.et_consult_content, "field 'etConsultContent'");
    target.etConsultContent = finder.castView(view, R.id.et_consult_content, "field 'etConsultContent'");
    // The local view is reused: once the field is assigned, the listener is attached to this same
    // view before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. Each of the three listeners forwards the clicked view, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.ll_is_login, "field 'llIsLogin'");
    target.llIsLogin = finder.castView(view, R.id.ll_is_login, "field 'llIsLogin'");
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay'");
    target.rlWxPay = finder.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    view = finder.findRequiredView(source, R.id.rl_zfb_pay, "field 'rlZfbPay'");
    target.rlZfbPay = finder.castView(view, R.id.rl_zfb_pay, "field 'rlZfbPay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt' and method 'onViewClicked'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same fifteen fields that bind assigns. It runs from ButterKnife.unbind in
   * onDestroyView; after that, these fields must not be read until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.tvBusinessName = null;
    target.tvBusinessDesc = null;
    target.rlDiyBusiness = null;
    target.etConsultContent = null;
    target.ivVoice = null;
    target.gvPhotos = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.llIsLogin = null;
    target.cbWx = null;
    target.rlWxPay = null;
    target.cbZfb = null;
    target.rlZfbPay = null;
    target.btnPay = null;
    target.tvPrompt = null;
  }
}
