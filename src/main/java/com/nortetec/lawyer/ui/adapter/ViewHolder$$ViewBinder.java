/*
 * Fills a ViewHolder's six view fields from a row view and clears them again. bind looks up each
 * id through the ButterKnife finder, which fails with the given field description when a required
 * view is missing, then casts the view to the field's type. unbind sets every field back to null
 * so the holder no longer keeps the views alive. bind must run before the fields are read, and
 * unbind must not be followed by reads without binding again.
 */
package com.nortetec.lawyer.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.RotateTextView;

public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.rtv_mark, "field 'rtvMark'");
        target.rtvMark = finder.castView(view, R.id.rtv_mark, "field 'rtvMark'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.lawyer_card, "field 'lawyerCard'");
        target.lawyerCard = finder.castView(view, R.id.lawyer_card, "field 'lawyerCard'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.tvScore = null;
        target.rtvMark = null;
        target.tvCity = null;
        target.lawyerCard = null;
    }
}
