/*
 * Connects a TextConsultActivity instance to its inflated layout. bind looks up each view by
 * resource id and casts it into the matching field of the target. It also gives every clickable
 * view a debounced listener, and all of those listeners forward to the one target.onViewClicked
 * handler, which tells views apart by id. unbind later sets the same fields back to null. Every
 * lookup is required, so bind only succeeds once the activity's layout holds all of these ids.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The generic bound lets one binder serve TextConsultActivity or a subclass of it;
 * ButterKnife.bind(this) in the activity finds this class by its name suffix on the activity's
 * class name.
 */
public class TextConsultActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.TextConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener has to stay directly after
    // its own lookup; if it moved below the next lookup, the listener would land on the wrong
    // view.
    View view;
    // The description names both the field and onViewClicked because this view is stored and also
    // made clickable; the text is only used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // castView casts to the field's declared type, RelativeLayout here; if the layout element has
    // another type, the cast fails with an error naming the field.
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.et_consult_content, "field 'etConsultContent'");
    target.etConsultContent = finder.castView(view, R.id.et_consult_content, "field 'etConsultContent'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
    target.etIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
    view = finder.findRequiredView(source, R.id.tv_identify_code, "field 'tvIdentifyCode' and method 'onViewClicked'");
    target.tvIdentifyCode = finder.castView(view, R.id.tv_identify_code, "field 'tvIdentifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo'");
    target.llPersonInfo = finder.castView(view, R.id.ll_person_info, "field 'llPersonInfo'");
    view = finder.findRequiredView(source, R.id.tv_other_price, "field 'tvOtherPrice' and method 'onViewClicked'");
    target.tvOtherPrice = finder.castView(view, R.id.tv_other_price, "field 'tvOtherPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_1, "field 'number1'");
    target.number1 = finder.castView(view, R.id.number_1, "field 'number1'");
    view = finder.findRequiredView(source, R.id.number_2, "field 'number2'");
    target.number2 = finder.castView(view, R.id.number_2, "field 'number2'");
    view = finder.findRequiredView(source, R.id.number_3, "field 'number3'");
    target.number3 = finder.castView(view, R.id.number_3, "field 'number3'");
    view = finder.findRequiredView(source, R.id.number_chose, "field 'numberChose'");
    target.numberChose = finder.castView(view, R.id.number_chose, "field 'numberChose'");
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = finder.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    view = finder.findRequiredView(source, R.id.rl_zfb_pay, "field 'rlZfbPay' and method 'onViewClicked'");
    target.rlZfbPay = finder.castView(view, R.id.rl_zfb_pay, "field 'rlZfbPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing matters most on the pay button, because its handler starts an order request; a
    // second tap before the re-enable runs is ignored.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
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
    view = finder.findRequiredView(source, R.id.rl_lawyer_info, "field 'rlLawyerInfo'");
    target.rlLawyerInfo = finder.castView(view, R.id.rl_lawyer_info, "field 'rlLawyerInfo'");
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.tv_business_desc, "field 'tvBusinessDesc'");
    target.tvBusinessDesc = finder.castView(view, R.id.tv_business_desc, "field 'tvBusinessDesc'");
    view = finder.findRequiredView(source, R.id.rl_diy_business, "field 'rlDiyBusiness'");
    target.rlDiyBusiness = finder.castView(view, R.id.rl_diy_business, "field 'rlDiyBusiness'");
    view = finder.findRequiredView(source, R.id.rl_mark, "field 'rlMark'");
    target.rlMark = finder.castView(view, R.id.rl_mark, "field 'rlMark'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt' and method 'onViewClicked'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_active, "field 'ivActive'");
    target.ivActive = finder.castView(view, R.id.iv_active, "field 'ivActive'");
    // image and ivActive get no listener; the activity only hides them or swaps their drawables as
    // the price changes.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.etConsultContent = null;
    target.ivVoice = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.etIdentifyCode = null;
    target.tvIdentifyCode = null;
    target.llPersonInfo = null;
    target.tvOtherPrice = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.numberChose = null;
    target.cbWx = null;
    target.rlWxPay = null;
    target.cbZfb = null;
    target.rlZfbPay = null;
    target.btnPay = null;
    target.gvPhotos = null;
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvLocationAndExp = null;
    target.tvCompany = null;
    target.tvFirstProfession = null;
    target.tvSecondProfession = null;
    target.tvThirdProfession = null;
    target.rlLawyerInfo = null;
    target.tvBusinessName = null;
    target.tvBusinessDesc = null;
    target.rlDiyBusiness = null;
    target.rlMark = null;
    target.tvPrompt = null;
    target.ivHelp = null;
    target.ivActive = null;
    target.image = null;
  }
}
