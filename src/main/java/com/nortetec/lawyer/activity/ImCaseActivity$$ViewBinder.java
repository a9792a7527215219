/*
 * Wires the views of ImCaseActivity once its layout is set. bind finds the back button, tab strip
 * and pager by id and stores them in the target's fields. It also gives the back button a
 * debounced click listener that calls target.onClick. unbind clears the same three fields.
 */
package com.nortetec.lawyer.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.BanSlidingViewPage;

public class ImCaseActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.ImCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that are reported in the error raised when
    // this id is not found in the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    target.tabFindFragmentTitle = finder.castView(view, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
    target.vpFindFragmentPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tabFindFragmentTitle = null;
    target.vpFindFragmentPager = null;
  }
}
