/*
 * Wires MainActivity's bottom tab bar to its views. Each of the fourteen annotated fields is
 * looked up by id in the source and cast into the target. The four row layouts also get click
 * listeners that forward to onViewClicked, and unbind clears every field so the views are no
 * longer referenced.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.viewpager.NoScrollViewPager;

/**
 * Each findRequiredView call throws if the id is absent from the inflated layout; the description
 * string names the field in that error.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
    target.rlHome = finder.castView(view, R.id.rl_home, "field 'rlHome'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the row is
    // dispatched only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_lawyer, "field 'rbLawyer'");
    target.rbLawyer = finder.castView(view, R.id.rb_lawyer, "field 'rbLawyer'");
    view = finder.findRequiredView(source, R.id.tv_lawyer, "field 'tvLawyer'");
    target.tvLawyer = finder.castView(view, R.id.tv_lawyer, "field 'tvLawyer'");
    view = finder.findRequiredView(source, R.id.rl_lawyer, "field 'rlLawyer' and method 'onViewClicked'");
    target.rlLawyer = finder.castView(view, R.id.rl_lawyer, "field 'rlLawyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_find, "field 'rbFind'");
    target.rbFind = finder.castView(view, R.id.rb_find, "field 'rbFind'");
    view = finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'");
    target.tvFind = finder.castView(view, R.id.tv_find, "field 'tvFind'");
    view = finder.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = finder.castView(view, R.id.rl_find, "field 'rlFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.tv_me, "field 'tvMe'");
    target.tvMe = finder.castView(view, R.id.tv_me, "field 'tvMe'");
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rlMe' and method 'onViewClicked'");
    target.rlMe = finder.castView(view, R.id.rl_me, "field 'rlMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The bottom container and the pager take no listeners; the pager's tab switching is driven
    // from MainActivity.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, in the same order; the views themselves are not
    // changed.
    target.rbHome = null;
    target.tvHome = null;
    target.rlHome = null;
    target.rbLawyer = null;
    target.tvLawyer = null;
    target.rlLawyer = null;
    target.rbFind = null;
    target.tvFind = null;
    target.rlFind = null;
    target.rbMe = null;
    target.tvMe = null;
    target.rlMe = null;
    target.llBottom = null;
    target.vpMain = null;
  }
}
