/*
 * Shows thumbnails of PostFileData items followed by one trailing cell. getCount reports one more
 * than the data size. bindView loads each item's thumbnail with Glide and shows its delete icon,
 * while the trailing cell gets a fixed drawable and no delete icon. Tapping delete removes that
 * item from mDatas and redraws, which shifts the later items down by one.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

public class PhotosAdapter extends CommonBaseAdapter<PostFileData> {
    public PhotosAdapter(Context context) {
        super(context);
    }

    // one extra cell at the end for the "add" button
    @Override
    public int getCount() {
        // With null data the count is 1, so only the trailing cell appears; three photos give 4
        // cells.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    @Override
    public void bindView(CommonViewHolder<PostFileData> holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions 0 to size-1 are photos and position size is the trailing cell. For example,
        // with 2 photos, positions 0 and 1 show thumbnails and position 2 shows the drawable.
        if (position < getCount() - 1) {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mDatas.get(position).getThumbUrl()).into(viewHolder.ivImg);
        } else {
            Glide.with(mContext).load(R.drawable.zx_icon_58).into(viewHolder.ivImg);
            viewHolder.ivDelete.setVisibility(View.GONE);
        }
        // The handler is set on every cell, including the trailing one, where the icon is GONE.
        // position is captured at bind time; after a removal the redraw rebinds each cell with its
        // new position.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_photos, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }

    static class ViewHolder extends CommonViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
