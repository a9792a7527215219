/*
 * Binds six views of the fragment's layout to its fields; each view is looked up as required and
 * cast to the field's type. cv_search and rl_msg also get a click listener that forwards to
 * onViewClicked, where the fragment tells them apart by view id. unbind sets all six fields back
 * to null, so code running after the view is gone must check them for null before use.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class NewFindFragment$$ViewBinder<T extends NewFindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_search, "field 'cvSearch' and method 'onViewClicked'");
    target.cvSearch = finder.castView(view, R.id.cv_search, "field 'cvSearch'");
    // A DebouncingOnClickListener filters out rapid repeated taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.clv_quesstion, "field 'clvQuesstion'");
    target.clvQuesstion = finder.castView(view, R.id.clv_quesstion, "field 'clvQuesstion'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlImg only gets a field and no listener; the fragment changes its background in onResume.
    view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
    target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
  }

  @Override public void unbind(T target) {
    target.cvSearch = null;
    target.banner = null;
    target.clvQuesstion = null;
    target.progress = null;
    target.rlMsg = null;
    target.rlImg = null;
  }
}
