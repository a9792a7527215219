/*
 * Binds group rows from an ArrayList of ImMyGroupListResult that setData swaps in and refreshes
 * with notifyDataSetChanged. getCount treats a null list as empty. getView inflates
 * item_im_group_list only when no row can be reused, and caches its six child views in a
 * ViewHolder kept as the row's tag. Each bind copies the group's name, member count, description,
 * law type name and city into text views, and hands the logo URL to Glide.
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

public class ImLawyerGroupListAdapter extends BaseAdapter {
    protected ImageLoader mImageLoader;
    private Context mContext;

    /**
     * Reassigned to the row being bound on every getView call, so after a bind it refers to the
     * last row drawn, not to any chosen item.
     */
    private ImMyGroupListResult mResult = new ImMyGroupListResult();

    private ArrayList<ImMyGroupListResult> mList;

    /**
     * The list stays null until setData runs, so the list shows zero rows until then.
     */
    public ImLawyerGroupListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the given list by reference without copying it, then tells the attached view to call
     * getCount and getView again.
     */
    public void setData(Context context, ArrayList<ImMyGroupListResult> datas) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available; otherwise the holder saved in its
        // tag avoids repeating findViewById.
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
        // Appending an empty string turns the count into text; an int passed straight to setText
        // would be read as a string resource id.
        viewHolder.tex_person_count.setText(mResult.getUser_count() + "");     //群组人数
        viewHolder.im_group_content.setText(mResult.getDescription());                    //群组内容
        viewHolder.tex_type.setText(mResult.getLawTypeName());                         //业务分类
        viewHolder.im_group_project.setText(mResult.getCity());                         //项目
        // Glide loads the logo asynchronously into the reused image view, crops it to fill the
        // view, and shows zx_icon_8 if loading fails.
        Glide.with(mContext)
                .load(mResult.getLogo())
                .centerCrop()
                .error(R.drawable.zx_icon_8)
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
