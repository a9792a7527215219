/*
 * Wires LawyerIndexActivity's layout to its fields. bind finds nine views by id and casts each
 * into the matching field. Three of them, the letter icon, the home tab and the test icon, get
 * debounced listeners that all call the same onClick with the tapped view, which then switches on
 * its id. unbind nulls all nine fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import com.nortetec.lawyer.R;

public class LawyerIndexActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.LawyerIndexActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error ButterKnife raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_lawyer_letter, "field 'ivLawyerLetter' and method 'onClick'");
    target.ivLawyerLetter = finder.castView(view, R.id.iv_lawyer_letter, "field 'ivLawyerLetter'");
    // Debouncing drops repeat taps that arrive before the previous one has been handled, so one
    // press starts one screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag_home, "field 'tagHome' and method 'onClick'");
    target.tagHome = finder.castView(view, R.id.tag_home, "field 'tagHome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining tabs and the bottom bar are only looked up and stored; they get no listener
    // here, so taps on them do nothing through this binder.
    view = finder.findRequiredView(source, R.id.tag_lawyer, "field 'tagLawyer'");
    target.tagLawyer = finder.castView(view, R.id.tag_lawyer, "field 'tagLawyer'");
    view = finder.findRequiredView(source, R.id.tag_user_add, "field 'tagUserAdd'");
    target.tagUserAdd = finder.castView(view, R.id.tag_user_add, "field 'tagUserAdd'");
    view = finder.findRequiredView(source, R.id.tag_lawyer_add, "field 'tagLawyerAdd'");
    target.tagLawyerAdd = finder.castView(view, R.id.tag_lawyer_add, "field 'tagLawyerAdd'");
    view = finder.findRequiredView(source, R.id.tag_find, "field 'tagFind'");
    target.tagFind = finder.castView(view, R.id.tag_find, "field 'tagFind'");
    view = finder.findRequiredView(source, R.id.tag_my, "field 'tagMy'");
    target.tagMy = finder.castView(view, R.id.tag_my, "field 'tagMy'");
    view = finder.findRequiredView(source, R.id.home_main_bottom, "field 'homeMainBottom'");
    target.homeMainBottom = finder.castView(view, R.id.home_main_bottom, "field 'homeMainBottom'");
    view = finder.findRequiredView(source, R.id.iv_test, "field 'ivTest' and method 'onClick'");
    target.ivTest = finder.castView(view, R.id.iv_test, "field 'ivTest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the activity drop its view references once unbound.
    target.ivLawyerLetter = null;
    target.tagHome = null;
    target.tagLawyer = null;
    target.tagUserAdd = null;
    target.tagLawyerAdd = null;
    target.tagFind = null;
    target.tagMy = null;
    target.homeMainBottom = null;
    target.ivTest = null;
  }
}
