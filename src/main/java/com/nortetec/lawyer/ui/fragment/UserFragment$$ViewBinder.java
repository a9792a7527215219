/*
 * Binds the views of the UserFragment layout to the fragment's fields and routes three of them to
 * its click handler. bind looks up each required view by resource id inside source, casts it to
 * the field's declared type and stores it on target. The login button, settings icon and message
 * icon each get a listener that forwards the clicked view to target.onViewClicked, which then
 * switches on the view id. unbind clears the same seven fields, so the fragment keeps no view
 * references once its view is torn down.
 */
package com.nortetec.lawyer.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class UserFragment$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source
    // view, so every id bound here must exist in the inflated layout; the description text only
    // shapes that error message.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tab_lawyer, "field 'tabLawyer'");
    target.tabLawyer = finder.castView(view, R.id.tab_lawyer, "field 'tabLawyer'");
    view = finder.findRequiredView(source, R.id.vp_user, "field 'vpUser'");
    target.vpUser = finder.castView(view, R.id.vp_user, "field 'vpUser'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The listener is set on the found view, which is the same object as the cast field.
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven field references are nulled; the click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tabLawyer = null;
    target.vpUser = null;
    target.btnLogin = null;
    target.ivSetting = null;
    target.ivMsg = null;
  }
}
