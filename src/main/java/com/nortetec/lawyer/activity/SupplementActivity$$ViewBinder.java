/*
 * Connects SupplementActivity to its layout. bind looks up five views by id in source, stores each
 * in the target field of the same name, and gives the cancel and commit views a debouncing
 * listener that forwards to target.onClick. unbind sets the same five fields back to null so the
 * activity no longer holds the views.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class SupplementActivity$$ViewBinder<T extends SupplementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed layout id breaks binding at startup instead of leaving a null field for later.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // DebouncingOnClickListener swallows clicks that follow one another too quickly, so a rapid
    // double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.et_supplement, "field 'etSupplement'");
    target.etSupplement = finder.castView(view, R.id.et_supplement, "field 'etSupplement'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancle = null;
    target.centerMenu = null;
    target.tvCommit = null;
    target.topLayout = null;
    target.etSupplement = null;
  }
}
