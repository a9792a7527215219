/*
 * Binds PaySucFragment's five annotated view fields to the inflated layout and routes taps on the
 * order-detail button to the fragment's onViewClicked; unbind releases all five references.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PaySucFragment$$ViewBinder<T extends PaySucFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = null;
        // Each required lookup fails with an error naming the field if its id is absent, so a
        // layout missing any of these views fails here.
        view = finder.findRequiredView(source, R.id.suc_ask_money, "field 'sucAskMoney'");
        target.sucAskMoney = finder.castView(view, R.id.suc_ask_money, "field 'sucAskMoney'");
        view = finder.findRequiredView(source, R.id.succe_type, "field 'succeType'");
        target.succeType = finder.castView(view, R.id.succe_type, "field 'succeType'");
        view = finder.findRequiredView(source, R.id.succe_order, "field 'succeOrder'");
        target.succeOrder = finder.castView(view, R.id.succe_order, "field 'succeOrder'");
        view = finder.findRequiredView(source, R.id.succe_time, "field 'succeTime'");
        target.succeTime = finder.castView(view, R.id.succe_time, "field 'succeTime'");
        view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onViewClicked'");
        target.btnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'");
        // Debounced so a fast double tap starts the detail screen only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Cleared when the fragment's onDestroyView unbinds, so the fragment keeps no views after
        // its view is gone.
        target.sucAskMoney = null;
        target.succeType = null;
        target.succeOrder = null;
        target.succeTime = null;
        target.btnOrderDetail = null;
    }
}
