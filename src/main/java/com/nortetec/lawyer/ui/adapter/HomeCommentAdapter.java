/*
 * Binds comment rows for a home list. Each row shows the commenter's avatar, a display name, the
 * comment text, a star rating and a formatted date, and opens the related case detail when tapped.
 * getView inflates a row or reuses a tagged one, then calls bindView, which reads everything from
 * mDatas at the given position. Avatars load through the given fragment, so Glide ties each
 * request to that fragment's lifecycle.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.engine.data.HomeCommentData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;

public class HomeCommentAdapter extends CommonBaseAdapter<HomeCommentData.ResultBean> {
    private Fragment fragment;
    // 通用ViewHolder
    static class ViewHolder extends CommonViewHolder<HomeCommentData.ResultBean> {


        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.phone_num)
        TextView phoneNum;
        @Bind(R.id.comment_score)
        RatingBar commentScore;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.rl_comment)
        RelativeLayout rlComment;

        /**
         * Binds the annotated fields from the row view at construction, so the holder is ready as
         * soon as it exists.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public HomeCommentAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void bindView(CommonViewHolder<HomeCommentData.ResultBean> holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // If loading fails, the default avatar drawable is shown.
        Glide.with(fragment).load(mDatas.get(position).getUserInfo().getAvatar()).error(R.drawable.em_default_avatar).into(viewHolder.ivAvatar);
        // Anonymous comments get a fixed anonymous label. Otherwise the real name is preferred,
        // and the masked phone number is used only when the name is empty.
        if (!mDatas.get(position).isAnonymity()) {
            if (TextUtils.isEmpty(mDatas.get(position).getUserInfo().getTrueName())) {
                // With neither a name nor a phone number, the label is cleared.
                if (!TextUtils.isEmpty(mDatas.get(position).getUserInfo().getPhoneNum())) {
                    // Keeps the first three and last four digits, so 13812345678 becomes
                    // 138****5678. The number needs at least 11 characters or substring throws.
                    String phoneNum = mDatas.get(position).getUserInfo().getPhoneNum().substring(0, 3) + "****" + mDatas.get(position).getUserInfo().getPhoneNum().substring(7, 11);
                    viewHolder.phoneNum.setText(phoneNum);
                } else {
                    viewHolder.phoneNum.setText("");
                }
            } else {
                viewHolder.phoneNum.setText(mDatas.get(position).getUserInfo().getTrueName());
            }
        } else {
            viewHolder.phoneNum.setText("匿名用户");
        }
        if (!TextUtils.isEmpty(mDatas.get(position).getContent())) {
            viewHolder.tvComment.setText(mDatas.get(position).getContent());
        } else {
            // Empty content clears the field so a reused row does not keep the previous comment.
            viewHolder.tvComment.setText("");
        }
        viewHolder.commentScore.setRating(mDatas.get(position).getScore());
        viewHolder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(mDatas.get(position).getActionDate().toString(), "yyyy-MM-dd HH:mm"));
        viewHolder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CaseDetailActivity.class);
                // The row's refId travels to the detail screen under the key question_id.
                intent.putExtra("question_id", mDatas.get(position).getRefId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is discarded and a new one is inflated, so the cast only
        // ever sees holders made here.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(holder, position);
        return convertView;
    }
}
