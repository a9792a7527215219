/*
 * Backs a grid of member avatars. Each group_member_img_adapter cell has its image loaded by Glide
 * from the member's avatar, center-cropped, with the zx_icon_8 drawable shown when loading fails.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnGroupDetailsData;

import java.util.List;

/**
 * One avatar per group member.
 */
public class ImGroupMemberImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReturnGroupDetailsData.GroupDetailsResult.UserListBean> mList;

    public ImGroupMemberImgAdapter(Context context, List<ReturnGroupDetailsData.GroupDetailsResult.UserListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null member list shows no avatars.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_member_img_adapter, parent, false);
        }
        // Loading into the same ImageView replaces the Glide request made for the cell's previous
        // member. The error drawable covers an avatar that fails to load.
        Glide.with(mContext).load(mList.get(position).getAvatar()).centerCrop().error(R.drawable.zx_icon_8)
                .into((ImageView) convertView.findViewById(R.id.group_member_img));
        return convertView;
    }
}
