/*
 * Holds one RecyclerView row's views. The constructor calls ButterKnife.bind, which fills the
 * @Bind fields through ViewHolder$$ViewBinder; the fields are package-private so that binder, in
 * the same package, can assign them.
 */
package com.nortetec.lawyer.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.RotateTextView;

class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.rtv_mark)
    RotateTextView rtvMark;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.lawyer_card)
    CardView lawyerCard;
    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
