/*
 * Connects each of PublishDemandActivity's sixteen bound view fields to the view with the matching
 * id, and routes clicks on four of them to the activity's onClick. ButterKnife.bind on the
 * activity reaches bind, so setContentView must come first or the lookups fail. unbind later
 * clears the same sixteen fields. No state is kept here; everything is written straight onto the
 * target.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The type parameter accepts PublishDemandActivity or any subclass, so a subclass reuses these
 * bindings for the inherited fields.
 */
public class PublishDemandActivity$$ViewBinder<T extends PublishDemandActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view is fetched with findRequiredView, which fails with the description text when the
     * id is absent, and castView then checks the view's class before the field is assigned. A
     * layout without one of these ids, or with a different widget type under one, stops binding at
     * that step.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description names both the field and the method because this view also gets a click
        // listener below.
        View view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // released, so a fast double tap calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The center menu is bound as a field only and gets no listener.
        view = (View) finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
        target.centerMenu = (TextView) finder.castView(view, R.id.center_menu, "field 'centerMenu'");
        // The next-step view shares the activity's single onClick, which tells the views apart by
        // id.
        view = (View) finder.findRequiredView(source, R.id.tv_next_stip, "field 'tvNextStip' and method 'onClick'");
        target.tvNextStip = (TextView) finder.castView(view, R.id.tv_next_stip, "field 'tvNextStip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = (View) finder.findRequiredView(source, R.id.et_my_name, "field 'etMyName'");
        target.etMyName = (EditText) finder.castView(view, R.id.et_my_name, "field 'etMyName'");
        view = (View) finder.findRequiredView(source, R.id.et_id_card_num, "field 'etIdCardNum'");
        target.etIdCardNum = (EditText) finder.castView(view, R.id.et_id_card_num, "field 'etIdCardNum'");
        view = (View) finder.findRequiredView(source, R.id.et_dispute_content, "field 'etDisputeContent'");
        target.etDisputeContent = (EditText) finder.castView(view, R.id.et_dispute_content, "field 'etDisputeContent'");
        view = (View) finder.findRequiredView(source, R.id.et_other_party_name, "field 'etOtherPartyName'");
        target.etOtherPartyName = (EditText) finder.castView(view, R.id.et_other_party_name, "field 'etOtherPartyName'");
        view = (View) finder.findRequiredView(source, R.id.et_call_number, "field 'etCallNumber'");
        target.etCallNumber = (EditText) finder.castView(view, R.id.et_call_number, "field 'etCallNumber'");
        view = (View) finder.findRequiredView(source, R.id.et_email_address, "field 'etEmailAddress'");
        target.etEmailAddress = (EditText) finder.castView(view, R.id.et_email_address, "field 'etEmailAddress'");
        // Only the field is bound; the activity reads the box's checked state when the next-step
        // view is clicked.
        view = (View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = (CheckBox) finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        view = (View) finder.findRequiredView(source, R.id.et_other_id_card, "field 'etOtherIdCard'");
        target.etOtherIdCard = (EditText) finder.castView(view, R.id.et_other_id_card, "field 'etOtherIdCard'");
        // Both upload areas share onClick; the id decides which side the chosen photo is for.
        view = (View) finder.findRequiredView(source, R.id.ll_upload_id_card_front, "field 'llUploadIdCardFront' and method 'onClick'");
        target.llUploadIdCardFront = (LinearLayout) finder.castView(view, R.id.ll_upload_id_card_front, "field 'llUploadIdCardFront'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_upload_id_card_back, "field 'llUploadIdCardBack' and method 'onClick'");
        target.llUploadIdCardBack = (LinearLayout) finder.castView(view, R.id.ll_upload_id_card_back, "field 'llUploadIdCardBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two image views show previews of the front and back photos after one is picked or
        // taken.
        view = (View) finder.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront'");
        target.ivIdCardFront = (ImageView) finder.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'");
        view = (View) finder.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack'");
        target.ivIdCardBack = (ImageView) finder.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'");
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay on the views themselves.
     */
    public void unbind(T target) {
        target.btnBack = null;
        target.centerMenu = null;
        target.tvNextStip = null;
        target.topLayout = null;
        target.etMyName = null;
        target.etIdCardNum = null;
        target.etDisputeContent = null;
        target.etOtherPartyName = null;
        target.etCallNumber = null;
        target.etEmailAddress = null;
        target.cbAgree = null;
        target.etOtherIdCard = null;
        target.llUploadIdCardFront = null;
        target.llUploadIdCardBack = null;
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;
    }
}
