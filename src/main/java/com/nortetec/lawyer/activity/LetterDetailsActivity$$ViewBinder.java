/*
 * Attaches LetterDetailsActivity's back button, its two radio buttons, its pager and its radio
 * group to the activity's fields, and sends back-button clicks to the activity's no-argument
 * onClick. unbind clears those five fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class LetterDetailsActivity$$ViewBinder<T extends LetterDetailsActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required and fails with the given description when the id is missing from
   * source.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debounced listener drops the clicked view, because the target's onClick takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The radio buttons, the pager and the radio group are only assigned. The activity itself
    // wires up the radio selection.
    view = finder.findRequiredView(source, R.id.rb_letter_detail, "field 'rbLetterDetail'");
    target.rbLetterDetail = finder.castView(view, R.id.rb_letter_detail, "field 'rbLetterDetail'");
    view = finder.findRequiredView(source, R.id.rb_user_speak, "field 'rbUserSpeak'");
    target.rbUserSpeak = finder.castView(view, R.id.rb_user_speak, "field 'rbUserSpeak'");
    view = finder.findRequiredView(source, R.id.vp_letter, "field 'vpLetter'");
    target.vpLetter = finder.castView(view, R.id.vp_letter, "field 'vpLetter'");
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
  }

  /**
   * Nulls the five fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.rbLetterDetail = null;
    target.rbUserSpeak = null;
    target.vpLetter = null;
    target.centerMenu = null;
  }
}
