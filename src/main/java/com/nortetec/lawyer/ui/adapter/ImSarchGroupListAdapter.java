/*
 * Shows group search results from an ArrayList of ImSearchGroupData.ImSearchGroupResult that the
 * constructor or setData supplies. Rows reuse the item_im_group_list layout through a ViewHolder
 * kept as the view's tag. Name, member count and description are written as text. The type and
 * project views are not filled with text. Instead each is shown or removed according to a
 * per-group flag, and the logo loads through Glide with new_grzx_icon7 as the error image.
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
import com.nortetec.lawyer.engine.data.ImSearchGroupData;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 描述：查找群组的适配器
 */
public class ImSarchGroupListAdapter extends BaseAdapter {
    protected ImageLoader mImageLoader;
    /**
     * Reassigned to the current row's result on every getView call; the instance created here is
     * replaced at the first bind.
     */
    private ImSearchGroupData.ImSearchGroupResult mResult = new ImSearchGroupData.ImSearchGroupResult();
    private ArrayList<ImSearchGroupData.ImSearchGroupResult> mList;

    private Context mContext;

    public ImSarchGroupListAdapter(Context context, ArrayList<ImSearchGroupData.ImSearchGroupResult> datas) {
        this.mList = datas;
        this.mContext = context;
    }

    /**
     * Replaces the list reference and redraws; passing null makes getCount return zero.
     */
    public void setData(ArrayList<ImSearchGroupData.ImSearchGroupResult> datas) {
        this.mList = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        // getItem and getView index this same list, so they stay within range only when the list
        // view asks for positions below this count.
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
        // Inflate and look up views only for a new row; a recycled row brings its holder back
        // through getTag.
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
        // Appending an empty string converts the count to text instead of letting setText treat a
        // number as a resource id.
        viewHolder.tex_person_count.setText(mResult.getUser_count()+"");     //群组人数
        viewHolder.im_group_content.setText(mResult.getDescription());                    //群组内容
        // Both branches set visibility explicitly because rows are recycled: a row reused after a
        // group whose flag was false would otherwise stay GONE. GONE also removes the view's space
        // from the layout.
        if (mResult.isOpen_business_fun()){
            viewHolder.tex_type.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tex_type.setVisibility(View.GONE);
        }                        //分类
        // The project view follows the same rule, using the open_blog_fun flag of the current
        // group.
        if (mResult.isOpen_blog_fun()){
            viewHolder.im_group_project.setVisibility(View.VISIBLE);
        }else {
            viewHolder.im_group_project.setVisibility(View.GONE);
        }                        //项目
        // Glide fetches the logo into the reused avatar view with a centre crop, showing
        // new_grzx_icon7 if the load fails.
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
