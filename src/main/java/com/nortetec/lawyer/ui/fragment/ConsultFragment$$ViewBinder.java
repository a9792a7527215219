/*
 * Connects ConsultFragment's view fields to the views of an inflated layout and routes clicks back
 * to it. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The five tappable row layouts (rl_text, rl_phone, rl_business,
 * rl_location, rl_msg) also get a click listener that calls target.onViewClicked. unbind later
 * clears every field that bind set, so the fragment must not use these views between unbind and
 * the next bind.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.ChildListView;

/**
 * Typed on T so the same binding serves ConsultFragment and any subclass of it. It writes the
 * fields directly, so they must stay at least package-visible in ConsultFragment.
 */
public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed order, and findRequiredView fails on the first id that is absent
   * from the source. Its description string names the field, and the method where there is one, so
   * a layout change surfaces here rather than as a later null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView or listener call below works on the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rl_text, "field 'rlText' and method 'onViewClicked'");
    target.rlText = finder.castView(view, R.id.rl_text, "field 'rlText'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not open the next screen twice. All five listeners share onViewClicked, which tells the rows
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    target.tvPhoneTitle = finder.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_business_icon, "field 'ivBusinessIcon'");
    target.ivBusinessIcon = finder.castView(view, R.id.iv_business_icon, "field 'ivBusinessIcon'");
    view = finder.findRequiredView(source, R.id.rl_business, "field 'rlBusiness' and method 'onViewClicked'");
    target.rlBusiness = finder.castView(view, R.id.rl_business, "field 'rlBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_recomm, "field 'rbRecomm'");
    target.rbRecomm = finder.castView(view, R.id.rb_recomm, "field 'rbRecomm'");
    view = finder.findRequiredView(source, R.id.rb_pro, "field 'rbPro'");
    target.rbPro = finder.castView(view, R.id.rb_pro, "field 'rbPro'");
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'");
    target.rbComment = finder.castView(view, R.id.rb_comment, "field 'rbComment'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_icon, "field 'msgIcon'");
    // Stored without castView because the field is declared as a plain View, so a view of any type
    // at this id is accepted.
    target.msgIcon = view;
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.iv_text_icon, "field 'ivTextIcon'");
    target.ivTextIcon = finder.castView(view, R.id.iv_text_icon, "field 'ivTextIcon'");
    view = finder.findRequiredView(source, R.id.tv_text_title, "field 'tvTextTitle'");
    target.tvTextTitle = finder.castView(view, R.id.tv_text_title, "field 'tvTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'");
    target.ivPhoneIcon = finder.castView(view, R.id.iv_phone_icon, "field 'ivPhoneIcon'");
    view = finder.findRequiredView(source, R.id.tv_business_title, "field 'tvBusinessTitle'");
    target.tvBusinessTitle = finder.castView(view, R.id.tv_business_title, "field 'tvBusinessTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tv_phone_price, "field 'tvPhonePrice'");
    target.tvPhonePrice = finder.castView(view, R.id.tv_phone_price, "field 'tvPhonePrice'");
    view = finder.findRequiredView(source, R.id.tv_business_price, "field 'tvBusinessPrice'");
    target.tvBusinessPrice = finder.castView(view, R.id.tv_business_price, "field 'tvBusinessPrice'");
  }

  /**
   * Sets each field bound above back to null, including msgIcon. Click listeners are not removed;
   * they stay on the detached views.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.rlText = null;
    target.tvPhoneTitle = null;
    target.rlPhone = null;
    target.ivBusinessIcon = null;
    target.rlBusiness = null;
    target.rbRecomm = null;
    target.rbPro = null;
    target.rbComment = null;
    target.list = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.msgIcon = null;
    target.rlMsg = null;
    target.radioGroup = null;
    target.ivTextIcon = null;
    target.tvTextTitle = null;
    target.ivPhoneIcon = null;
    target.tvBusinessTitle = null;
    target.tvPrice = null;
    target.tvMark = null;
    target.tvPhonePrice = null;
    target.tvBusinessPrice = null;
  }
}
