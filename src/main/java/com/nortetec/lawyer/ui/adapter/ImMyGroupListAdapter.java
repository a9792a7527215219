/*
 * Shows the user's own groups from an ArrayList of ImMyGroupListResult given to the constructor or
 * replaced later through setData, which also refreshes the list. getView reuses recycled rows
 * through a ViewHolder stored as the view's tag and inflates item_im_group_list only when none is
 * offered. For each position it writes name, member count, description, law type name and city
 * into the cached text views. It loads the logo with Glide, falling back to new_grzx_icon7 on
 * error.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ImMyGroupListResult;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 描述：我的群组的适配器
 */
public class ImMyGroupListAdapter extends BaseAdapter {
    protected ImageLoader mImageLoader;
    /**
     * Overwritten with the current row's item on each getView call, so it only ever holds the most
     * recently bound group.
     */
    private ImMyGroupListResult mResult = new ImMyGroupListResult();
    private ArrayList<ImMyGroupListResult> mList;

    private Context mContext;

    /**
     * The list may be null here; getCount then reports zero rows.
     */
    public ImMyGroupListAdapter(Context context, ArrayList<ImMyGroupListResult> datas) {
        this.mList = datas;
        this.mContext = context;
    }

    /**
     * Swaps the backing list reference and triggers a redraw; later changes made to the passed
     * list show only after another notify.
     */
    public void setData(ArrayList<ImMyGroupListResult> datas) {
        this.mList = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not tied to a particular group.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so only a fresh inflate needs
        // the findViewById lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_im_group_list, null);
            viewHolder = new ViewHolder();
            viewHolder.im_group_title = (TextView) convertView.findViewById(R.id.im_group_title);
            viewHolder.tex_person_count = (TextView) convertView.findViewById(R.id.tex_person_count);
            viewHolder.tex_type = (TextView) convertView.findViewById(R.id.tex_type);
            viewHolder.im_group_project = (TextView) convertView.findViewById(R.id.im_group_project);
            viewHolder.im_group_content = (TextView) convertView.findViewById(R.id.im_group_content);
            viewHolder.iv_group_avatar = (CircleImageView) convertView.findViewById(R.id.iv_group_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mResult = mList.get(position);
        viewHolder.im_group_title.setText(mResult.getName());                          //群组标题
        // Appending an empty string makes the count a String; an int given to setText would be
        // read as a resource id.
        viewHolder.tex_person_count.setText(mResult.getUser_count() + "");     //群组人数
        viewHolder.im_group_content.setText(mResult.getDescription());                    //群组内容
        viewHolder.tex_type.setText(mResult.getLawTypeName());                         //业务分类
        viewHolder.im_group_project.setText(mResult.getCity());                         //项目
        // Glide loads the logo into the reused avatar view, cropping to fill it, with
        // new_grzx_icon7 shown when loading fails.
        Glide.with(mContext)
                .load(mResult.getLogo())
                .centerCrop()
                .error(R.drawable.new_grzx_icon7)
                .crossFade()
                .into(viewHolder.iv_group_avatar);
        return convertView;
    }

    class ViewHolder {
        public CircleImageView iv_group_avatar;
        public TextView im_group_title;
        public TextView tex_person_count;
        public TextView im_group_content;
        public TextView tex_type;
        public TextView im_group_project;
    }
}
