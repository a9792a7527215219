/*
 * Shows blog posts as list rows, each with an icon, title, content, creation time, board label and
 * favorite and support counts. The list comes from the constructor or from setList, which replaces
 * it and redraws. getView reuses rows through a tag-held holder and binds the entry at that
 * position. The board label's colors depend on whether its text equals one fixed literal.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnImBlogListData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBlogAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The empty default is overwritten by the constructor argument, which may be null; getCount
     * then reports zero rows.
     */
    private List<ReturnImBlogListData.ImBlogListResult> mMainArticleBody = new ArrayList<>();

    public NewBlogAdapter(Context context, List<ReturnImBlogListData.ImBlogListResult> mMainArticleBody) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mMainArticleBody = mMainArticleBody;
    }

    /**
     * Keeps the given reference as is and notifies the list to rebind visible rows.
     */
    public void setList(List<ReturnImBlogListData.ImBlogListResult> mMainArticleBody) {
        this.mMainArticleBody = mMainArticleBody;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMainArticleBody == null ? 0 : mMainArticleBody.size();
    }

    @Override
    public Object getItem(int position) {
        return mMainArticleBody.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates with a null parent, so the row root's layout params from the XML are not
        // applied.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_new_blog, null);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_contant);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tvGood = (TextView) convertView.findViewById(R.id.tv_good);
            viewHolder.tvCollect = (TextView) convertView.findViewById(R.id.tv_collect);
            viewHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ReturnImBlogListData.ImBlogListResult blogListData = mMainArticleBody.get(position);

        viewHolder.tvContent.setText(blogListData.getContent());
        viewHolder.tv_title.setText(blogListData.getTitle());
        // Converts the server time string into a full date and time pattern via CommonUtils.
        viewHolder.tvCreateTime.setText(CommonUtils.changeServerStringToGMTDate(blogListData.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        // Glide shows default_pic if the load fails, and loading into a recycled ImageView
        // replaces its earlier request.
        Glide.with(mContext).load(blogListData.getIcon_url()).error(R.drawable.default_pic).into(viewHolder.ivIcon);
        // Both branches set text, background and color, so a recycled row never keeps the other
        // branch's styling.
        if (blogListData.getBoard_text().equals("律师专栏")) {
            viewHolder.tvType.setText(blogListData.getBoard_text());
            // View.setBackground exists only from API 16; on older devices only the text is set,
            // and the layout's styling stays.
            if(Build.VERSION.SDK_INT >= 16){
                viewHolder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.blue_ship));
                viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.science_blue));
            }
        } else {
            viewHolder.tvType.setText(blogListData.getBoard_text());
            if(Build.VERSION.SDK_INT >= 16) {
                viewHolder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.orange_line_rounded_corners));
                viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.new_text_orangecolor));
            }
        }
        // Concatenating with "" turns the count into a String; passing an int to setText would be
        // read as a resource id.
        viewHolder.tvCollect.setText(""+blogListData.getFavorite_count());
        viewHolder.tvGood.setText(""+blogListData.getSupport_count());
        return convertView;
    }

    class ViewHolder {
        private ImageView ivIcon;
        private TextView tvContent,tvCollect,tvGood,tvCreateTime,tvType,tv_title;
    }
}
