/*
 * Connects each view field of AskAgainListAdapter.BusinessViewHolder to its view in an inflated
 * row, and clears those fields again. ButterKnife.bind, called from the holder's constructor,
 * finds this binder by its class name and calls bind. Later it calls unbind with the same holder.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class AskAgainListAdapter$BusinessViewHolder$$ViewBinder<T extends AskAgainListAdapter.BusinessViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Finds each of the eight ids in source, then casts the view to the field's declared type.
     * findRequiredView throws if an id is absent from the layout, and the quoted field name goes
     * into that error. So a layout lacking, for example, tv_state fails here at bind time instead
     * of leaving a null field for getView to hit.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
        target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_business_desc, "field 'tvBusinessDesc'");
        target.tvBusinessDesc = finder.castView(view, R.id.tv_business_desc, "field 'tvBusinessDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_business_price, "field 'tvBusinessPrice'");
        target.tvBusinessPrice = finder.castView(view, R.id.tv_business_price, "field 'tvBusinessPrice'");
        view = (View) finder.findRequiredView(source, R.id.btn_state, "field 'btnState'");
        target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = (View) finder.findRequiredView(source, R.id.rl_diy_business, "field 'rlDiyBusiness'");
        target.rlDiyBusiness = finder.castView(view, R.id.rl_diy_business, "field 'rlDiyBusiness'");
    }

    /**
     * Nulls the same eight fields so the holder no longer references the row's views. Any field
     * added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.tvBusinessName = null;
        target.tvContent = null;
        target.tvDate = null;
        target.tvBusinessDesc = null;
        target.tvBusinessPrice = null;
        target.btnState = null;
        target.tvState = null;
        target.rlDiyBusiness = null;
    }
}
