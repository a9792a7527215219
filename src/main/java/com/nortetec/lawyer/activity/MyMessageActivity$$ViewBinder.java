/*
 * Connects MyMessageActivity's six annotated fields to views in its layout, and sends taps on the
 * back button to the activity's no-argument onClick. bind looks up and casts each id through the
 * Finder and throws when a required id is missing. unbind clears the same fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Only the back button gets a listener here; the radio buttons and the group are bound as
    // fields, and the activity handles their changes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no arguments, so the tapped view p0 is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_letter_detail, "field 'rbLetterDetail'");
    target.rbLetterDetail = finder.castView(view, R.id.rb_letter_detail, "field 'rbLetterDetail'");
    view = finder.findRequiredView(source, R.id.rb_user_speak, "field 'rbUserSpeak'");
    target.rbUserSpeak = finder.castView(view, R.id.rb_user_speak, "field 'rbUserSpeak'");
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.vp_letter, "field 'vpLetter'");
    target.vpLetter = finder.castView(view, R.id.vp_letter, "field 'vpLetter'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.rbLetterDetail = null;
    target.rbUserSpeak = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.vpLetter = null;
  }
}
