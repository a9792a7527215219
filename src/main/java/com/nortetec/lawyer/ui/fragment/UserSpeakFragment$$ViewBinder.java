/*
 * Binds the five views of the UserSpeakFragment layout to its fields. bind looks each one up by id
 * inside source, fails with the quoted field name if it is missing, and casts it to the field
 * type, including the ChildListView used for evidence. unbind nulls the same five fields, and no
 * click handlers are attached.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.ChildListView;

public class UserSpeakFragment$$ViewBinder<T extends UserSpeakFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    // The lookup is scoped to source, so an id such as tv_name that other layouts also use
    // resolves to this fragment's own view.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_additional, "field 'tvAdditional'");
    target.tvAdditional = finder.castView(view, R.id.tv_additional, "field 'tvAdditional'");
    view = finder.findRequiredView(source, R.id.lv_evidence, "field 'lvEvidence'");
    target.lvEvidence = finder.castView(view, R.id.lv_evidence, "field 'lvEvidence'");
  }

  @Override public void unbind(T target) {
    target.tvDescribe = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvAdditional = null;
    target.lvEvidence = null;
  }
}
