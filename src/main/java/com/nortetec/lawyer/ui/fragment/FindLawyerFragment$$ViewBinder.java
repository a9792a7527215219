/*
 * Binds FindLawyerFragment's four views by id. Clicks on the search field and the message icon are
 * routed to the fragment's onViewClicked, and unbind sets the same four fields back to null.
 */
package com.nortetec.lawyer.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * Finds fields and methods for {@link FindLawyerFragment}.
 *
 */
@SuppressWarnings("unchecked")
public class FindLawyerFragment$$ViewBinder<T extends FindLawyerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain all four ids. The error text names the
   * field and method that needed the view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_lawyer, "field 'tabLawyer'");
    target.tabLawyer = finder.castView(view, R.id.tab_lawyer, "field 'tabLawyer'");
    view = finder.findRequiredView(source, R.id.vp_lawyer, "field 'vpLawyer'");
    target.vpLawyer = finder.castView(view, R.id.vp_lawyer, "field 'vpLawyer'");
  }

  /**
   * Invoked through ButterKnife.unbind in the fragment's onDestroyView, so the fields are null
   * between views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.ivMsg = null;
    target.tabLawyer = null;
    target.vpLawyer = null;
  }
}
