/*
 * Binds five widget fields of OtherLawyerFragment from a view source through ButterKnife's Finder,
 * and clears them again. bind looks up each required id and casts the found view to the field's
 * declared type. unbind nulls the same five fields, so the fragment keeps no view references once
 * its view is gone.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

@SuppressWarnings("unchecked")
public class OtherLawyerFragment$$ViewBinder<T extends com.nortetec.lawyer.ui.fragment.OtherLawyerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without this id fails the bind; the quoted string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.rb_area, "field 'rbArea'");
        target.rbArea = finder.castView(view, R.id.rb_area, "field 'rbArea'");
        view = finder.findRequiredView(source, R.id.rb_cate, "field 'rbCate'");
        target.rbCate = finder.castView(view, R.id.rb_cate, "field 'rbCate'");
        view = finder.findRequiredView(source, R.id.rb_hot_lawyer, "field 'rbHotLawyer'");
        target.rbHotLawyer = finder.castView(view, R.id.rb_hot_lawyer, "field 'rbHotLawyer'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.lv_lawyer, "field 'lvLawyer'");
        target.lvLawyer = finder.castView(view, R.id.lv_lawyer, "field 'lvLawyer'");
    }

    @Override
    public void unbind(T target) {
        // The fragment checks rbArea and lvLawyer for null in callbacks that can run after this.
        target.rbArea = null;
        target.rbCate = null;
        target.rbHotLawyer = null;
        target.ll = null;
        target.lvLawyer = null;
    }
}
