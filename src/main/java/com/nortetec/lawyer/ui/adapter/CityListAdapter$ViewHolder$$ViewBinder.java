/*
 * Looks up the required text view with id tv_content and stores it in the holder's tvContent when
 * binding, failing if it is absent, then nulls that field again on unbind.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class CityListAdapter$ViewHolder$$ViewBinder<T extends CityListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
