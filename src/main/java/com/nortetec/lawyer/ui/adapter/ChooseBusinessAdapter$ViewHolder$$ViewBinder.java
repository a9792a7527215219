/*
 * Wires the price, icon, name, check box and row container of a ChooseBusinessAdapter.ViewHolder
 * to their ids in the inflated row, and sets them back to null on unbind. Every view is required:
 * findRequiredView raises an error naming the field when an id is absent, and castView gives the
 * view the field's type. The holder's ButterKnife.bind call is what invokes bind.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class ChooseBusinessAdapter$ViewHolder$$ViewBinder<T extends ChooseBusinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_yw_name, "field 'tvYwName'");
    target.tvYwName = finder.castView(view, R.id.tv_yw_name, "field 'tvYwName'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.rl_business_item, "field 'rlBusinessItem'");
    target.rlBusinessItem = finder.castView(view, R.id.rl_business_item, "field 'rlBusinessItem'");
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.ivIcon = null;
    target.tvYwName = null;
    target.checkBox = null;
    target.rlBusinessItem = null;
  }
}
