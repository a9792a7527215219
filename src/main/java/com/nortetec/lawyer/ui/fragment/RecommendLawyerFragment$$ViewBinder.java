/*
 * Attaches the recommended lawyer fragment's RecyclerView. bind finds R.id.rv_recommend_lawyer in
 * the source, failing when it is absent, and casts it into the target field; unbind sets that
 * field back to null.
 */
package com.nortetec.lawyer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class RecommendLawyerFragment$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.RecommendLawyerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recommend_lawyer, "field 'rvRecommendLawyer'");
    target.rvRecommendLawyer = finder.castView(view, R.id.rv_recommend_lawyer, "field 'rvRecommendLawyer'");
  }

  @Override public void unbind(T target) {
    target.rvRecommendLawyer = null;
  }
}
