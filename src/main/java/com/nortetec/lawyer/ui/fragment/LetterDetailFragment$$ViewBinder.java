/*
 * ButterKnife binder for LetterDetailFragment. bind looks up each view id in source, casts it and
 * stores it in the matching fragment field, and attaches click listeners to the classification row
 * and the generate button. unbind nulls those same fields. The fragment calls ButterKnife.bind
 * after inflating and ButterKnife.unbind in onDestroyView, and the fields must be set before any
 * of its methods touch them.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class LetterDetailFragment$$ViewBinder<T extends LetterDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused as scratch for every lookup.
        View view;
        // The description string names the field and method, and ButterKnife puts it in its error
        // when a required id is missing.
        view = (View) finder.findRequiredView(source, R.id.ll_law_classification, "field 'llLawClassification' and method 'onClick'");
        target.llLawClassification = (LinearLayout) finder.castView(view, R.id.ll_law_classification, "field 'llLawClassification'");
        // The debouncing listener ignores further taps while one is being handled, so a double tap
        // does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward to the same onClick, which branches on the view id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_basic_fact, "field 'etBasicFact'");
        target.etBasicFact = (EditText) finder.castView(view, R.id.et_basic_fact, "field 'etBasicFact'");
        view = (View) finder.findRequiredView(source, R.id.et_legal_basis, "field 'etLegalBasis'");
        target.etLegalBasis = (EditText) finder.castView(view, R.id.et_legal_basis, "field 'etLegalBasis'");
        view = (View) finder.findRequiredView(source, R.id.et_law_comment, "field 'etLawComment'");
        target.etLawComment = (EditText) finder.castView(view, R.id.et_law_comment, "field 'etLawComment'");
        view = (View) finder.findRequiredView(source, R.id.et_requirement, "field 'etRequirement'");
        target.etRequirement = (EditText) finder.castView(view, R.id.et_requirement, "field 'etRequirement'");
        view = (View) finder.findRequiredView(source, R.id.btn_generate_law_letter, "field 'btnGenerateLawLetter' and method 'onClick'");
        target.btnGenerateLawLetter = (Button) finder.castView(view, R.id.btn_generate_law_letter, "field 'btnGenerateLawLetter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_law_type, "field 'tvLawType'");
        target.tvLawType = (TextView) finder.castView(view, R.id.tv_law_type, "field 'tvLawType'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields keeps the fragment from holding views after its view is destroyed.
        target.llLawClassification = null;
        target.etBasicFact = null;
        target.etLegalBasis = null;
        target.etLawComment = null;
        target.etRequirement = null;
        target.btnGenerateLawLetter = null;
        target.tvLawType = null;
    }
}
