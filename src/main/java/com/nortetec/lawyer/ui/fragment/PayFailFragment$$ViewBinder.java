/*
 * Connects PayFailFragment's annotated fields to the views in its inflated layout and routes taps
 * on the re-pay button to the fragment's onViewClicked; unbind clears those fields again.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class PayFailFragment$$ViewBinder<T extends PayFailFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = null;
        // findRequiredView raises an error carrying this description if the layout lacks the id,
        // so a missing view fails at bind time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.succe_order, "field 'succeOrder'");
        target.succeOrder = finder.castView(view, R.id.succe_order, "field 'succeOrder'");
        view = finder.findRequiredView(source, R.id.succe_time, "field 'succeTime'");
        target.succeTime = finder.castView(view, R.id.succe_time, "field 'succeTime'");
        view = finder.findRequiredView(source, R.id.btn_re_pay, "field 'btnRePay' and method 'onViewClicked'");
        target.btnRePay = finder.castView(view, R.id.btn_re_pay, "field 'btnRePay'");
        // The debouncing listener drops rapid repeat taps, so one double tap does not open two
        // pay-type dialogs.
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
        target.succeOrder = null;
        target.succeTime = null;
        target.btnRePay = null;
    }
}
