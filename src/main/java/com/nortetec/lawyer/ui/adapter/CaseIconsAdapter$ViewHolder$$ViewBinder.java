/*
 * Binds the icon, case-name and container views of a CaseIconsAdapter.ViewHolder by resource id,
 * and clears them again on unbind. findRequiredView fails with the given field description if the
 * layout lacks one of the ids, and castView gives the found view the field's type.
 * ButterKnife.bind in the holder's constructor is what invokes bind.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class CaseIconsAdapter$ViewHolder$$ViewBinder<T extends CaseIconsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_case_name, "field 'tvCaseName'");
    target.tvCaseName = finder.castView(view, R.id.tv_case_name, "field 'tvCaseName'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
    target.rlIcon = finder.castView(view, R.id.rl_icon, "field 'rlIcon'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvCaseName = null;
    target.rlIcon = null;
  }
}
