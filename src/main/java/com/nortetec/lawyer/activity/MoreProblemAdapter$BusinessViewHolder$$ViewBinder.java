/*
 * Fills the four TextViews of MoreProblemAdapter.BusinessViewHolder from a business row view by
 * id. It runs through ButterKnife.bind(this, view) in the holder's constructor. Each view is
 * required and cast to TextView, and unbind clears the fields again.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class MoreProblemAdapter$BusinessViewHolder$$ViewBinder<T extends MoreProblemAdapter.BusinessViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvBusinessName = null;
  }
}
