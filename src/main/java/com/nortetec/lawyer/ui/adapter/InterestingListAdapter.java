/*
 * Lists business-transfer items of type BusinessTransferListData.ResultBean, with the list and
 * context held by CommonBaseAdapter as mDatas and mContext. getView inflates or reuses a row and
 * caches its views in a ViewHolder tag. It then calls bindView, which writes the user name,
 * description and a relative creation time and loads the avatar. The unread badge is hidden for
 * every row.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.BusinessTransferListData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

public class InterestingListAdapter extends CommonBaseAdapter<BusinessTransferListData.ResultBean> {


    public InterestingListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(CommonViewHolder<BusinessTransferListData.ResultBean> holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(mDatas.get(position).getUser_name());
        viewHolder.tvDesc.setText(mDatas.get(position).getDesc());
        // INVISIBLE hides the unread badge but keeps its space, so rows stay aligned.
        viewHolder.tvUnreadNum.setVisibility(View.INVISIBLE);
        // Converts create_time with CommonUtils.myGetDate, then formats it with getRelativeDate
        // against the context, and shows that text.
        viewHolder.tvTime.setText(CommonUtils.getRelativeDate(mContext, CommonUtils.myGetDate(mDatas.get(position).getCreate_time())));
        // No crop is applied; default_pic appears if the avatar fails to load.
        Glide.with(mContext)
                .load(mDatas.get(position).getUser_avatar())
                .error(R.drawable.default_pic)
                .into(((ViewHolder) holder).civAvatar);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view without a tag is inflated again as well, so the cast below only runs on rows that
        // carry a holder.
        if (convertView == null || convertView.getTag() == null) {
            // Passing parent with attachToRoot false applies the list's layout params without
            // adding the row, which the list view does itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.interesting_list_adapter, parent, false);
            holder = new ViewHolder();
            holder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvUnreadNum = (TextView) convertView.findViewById(R.id.tv_unread_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        return convertView;
    }

    class ViewHolder extends CommonBaseAdapter.CommonViewHolder<BusinessTransferListData.ResultBean> {
        CircleImageView civAvatar;
        TextView tvName;
        TextView tvDesc;
        TextView tvTime;
        TextView tvUnreadNum;

    }
}
