/*
 * Connects NewPhoneConsultActivity's view fields to its inflated layout and wires its clickable
 * views to one handler. bind looks up each id in the given source, casts the view to the field's
 * declared type and stores it on the target. Eight of those views also get a debounced click
 * listener that passes the clicked view to target.onViewClicked, which tells them apart by id.
 * unbind clears the same fields, so bind must run after the layout is set and before any field is
 * read, and the fields must not be used after unbind.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The type parameter lets the same binder serve NewPhoneConsultActivity or any subclass of it. It
 * writes the target's package-private fields directly, so it must stay in the activity's package.
 */
public class NewPhoneConsultActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.NewPhoneConsultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how. findRequiredView
   * throws with the description string when an id is missing, so a layout that lacks one of these
   * ids stops binding at that lookup and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view afterwards does not affect listeners that are already attached.
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type. A layout element of
    // another class fails here, with the field description in the message, before the listener
    // below is attached.
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap on this view or another bound view therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener in bind calls this same method with the tapped view, and the
        // activity's switch on view.getId() picks the action. A listener added here needs a
        // matching case there, or the tap does nothing.
        target.onViewClicked(p0);
      }
    });
    // Views that get no listener, from here down, are only stored for the activity to read and
    // update.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tv_choose_law_type, "field 'tvChooseLawType'");
    target.tvChooseLawType = finder.castView(view, R.id.tv_choose_law_type, "field 'tvChooseLawType'");
    view = finder.findRequiredView(source, R.id.tv_law_type, "field 'tvLawType'");
    target.tvLawType = finder.castView(view, R.id.tv_law_type, "field 'tvLawType'");
    view = finder.findRequiredView(source, R.id.rl_choose_law_type, "field 'rlChooseLawType' and method 'onViewClicked'");
    target.rlChooseLawType = finder.castView(view, R.id.rl_choose_law_type, "field 'rlChooseLawType'");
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
    view = finder.findRequiredView(source, R.id.ll_is_login, "field 'llIsLogin'");
    target.llIsLogin = finder.castView(view, R.id.ll_is_login, "field 'llIsLogin'");
    // The two payment check boxes are bound without click listeners. The activity attaches its own
    // OnCheckedChangeListener to them after binding.
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
    // A tap anywhere on the payment row goes to onViewClicked, which checks this row's box, so the
    // user does not have to hit the small check box itself.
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
    // Both rightDrawer and drawerLayout must be bound before the activity sets the drawer adapter
    // or opens the drawer.
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_other_price, "field 'tvOtherPrice' and method 'onViewClicked'");
    target.tvOtherPrice = finder.castView(view, R.id.tv_other_price, "field 'tvOtherPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button's clicks go through the same debounced path, so a fast double tap does not
    // send two order requests.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_identify, "field 'rlIdentify'");
    target.rlIdentify = finder.castView(view, R.id.rl_identify, "field 'rlIdentify'");
    view = finder.findRequiredView(source, R.id.tv_identify_code, "field 'tvIdentifyCode' and method 'onViewClicked'");
    target.tvIdentifyCode = finder.castView(view, R.id.tv_identify_code, "field 'tvIdentifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.rl_lawyer_info, "field 'rlLawyerInfo'");
    target.rlLawyerInfo = finder.castView(view, R.id.rl_lawyer_info, "field 'rlLawyerInfo'");
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.tv_business_desc, "field 'tvBusinessDesc'");
    target.tvBusinessDesc = finder.castView(view, R.id.tv_business_desc, "field 'tvBusinessDesc'");
    view = finder.findRequiredView(source, R.id.rl_diy_business, "field 'rlDiyBusiness'");
    target.rlDiyBusiness = finder.castView(view, R.id.rl_diy_business, "field 'rlDiyBusiness'");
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
   * Sets to null every field that bind assigned, in the same order, so the target no longer holds
   * the views. The click listeners stay on the views themselves. After this call, any use of these
   * fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.tvChooseLawType = null;
    target.tvLawType = null;
    target.rlChooseLawType = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.etIdentifyCode = null;
    target.llIsLogin = null;
    target.cbWx = null;
    target.rlWxPay = null;
    target.cbZfb = null;
    target.rlZfbPay = null;
    target.rightDrawer = null;
    target.drawerLayout = null;
    target.tvOtherPrice = null;
    target.btnPay = null;
    target.rlIdentify = null;
    target.tvIdentifyCode = null;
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
    target.tvPrompt = null;
  }
}
