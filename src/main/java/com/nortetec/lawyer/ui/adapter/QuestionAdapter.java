/*
 * Shows ImCaseBankResultData answers as rows with an avatar, a name followed by a fixed suffix, a
 * type tag and the description text. getView inflates adapter_question or reuses a tagged row,
 * then calls bindView to fill it. Avatars load through Glide, tied to the fragment when one was
 * passed to the constructor and to the context otherwise, and icon_04 is shown when a load fails.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

public class QuestionAdapter extends CommonBaseAdapter<ImCaseBankResultData> {
    /**
     * Null when the adapter is built with the single-argument constructor; bindView then loads
     * avatars through mContext instead.
     */
    private Fragment fragment;

    public QuestionAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(CommonViewHolder<ImCaseBankResultData> holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImCaseBankResultData item = mDatas.get(position);
        if (fragment != null) {
            // Binding to the fragment ties the load to the fragment's lifecycle. The context
            // branch below is used only when no fragment was given.
            Glide.with(fragment).load(item.getAvatar()).error(R.drawable.icon_04).into(viewHolder.ivAvatar);
        } else {
            Glide.with(mContext).load(item.getAvatar()).error(R.drawable.icon_04).into(viewHolder.ivAvatar);
        }
        viewHolder.tvContent.setText(item.getDesc());
        // The answerer's name comes first, then the fixed suffix.
        viewHolder.tvName.setText(item.getU_names() + "的解答");
        viewHolder.tvTag.setText(item.getType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated anew, so the cast below only reads
        // holders this method stored.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_question, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }

    static class ViewHolder extends CommonViewHolder<ImCaseBankResultData> {
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
