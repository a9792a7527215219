/*
 * Shows at most the first five articles of a list as headline rows. Each row gets a summary,
 * title, icon, a board label styled by its text, and a comment count. getCount caps the row count,
 * so getView and getItem are only asked for positions 0 to 4 of a longer list. setList swaps in a
 * new list and refreshes the view.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MainArticleBody;

import java.util.ArrayList;
import java.util.List;

public class NewsTitleAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once in the constructor from the given context and reused for every row.
     */
    private LayoutInflater inflater;
    private List<MainArticleBody> mMainArticleBody = new ArrayList<MainArticleBody>();

    /**
     * Replaces the empty default list with the caller's reference; passing null gives zero rows.
     */
    public NewsTitleAdapter(Context context, List<MainArticleBody> lawyerInfo) {
        inflater = LayoutInflater.from(context);
        mContext = context;

        mMainArticleBody = lawyerInfo;
    }

    /**
     * 设置数据源
     *
     * @param lawyerInfo
     */
    public void setList(List<MainArticleBody> lawyerInfo) {
        mMainArticleBody = lawyerInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the count at five: null gives 0, 3 items give 3, and 8 items give 5.
        int count = 0;
        if (mMainArticleBody == null) {
            count = 0;
        } else if (mMainArticleBody.size() <= 5) {
            count = mMainArticleBody.size();
        } else if (mMainArticleBody.size() > 5) {
            count = 5;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return mMainArticleBody.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a tag is inflated afresh, so the cast in the else branch always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_news_title, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvGood = (TextView) convertView.findViewById(R.id.tv_good);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainArticleBody lawyerInfo = mMainArticleBody.get(position);

        // An empty summary is written as empty text so a reused row drops the previous summary.
        if (!TextUtils.isEmpty(lawyerInfo.getSummary())) {// 判断字符串是否为空
            holder.tvContent.setText(lawyerInfo.getSummary());
        } else {
            holder.tvContent.setText("");
        }

        holder.tvTitle.setText(lawyerInfo.getTitle());

        // Failed icon loads fall back to new_zjm_icon19.
        Glide.with(mContext).load(lawyerInfo.getIcon()).error(R.drawable.new_zjm_icon19).into(holder.ivIcon);

        // Only the exact text "律师专栏" gets the blue background and colour; every other board gets
        // the orange style.
        if (lawyerInfo.getBoard_text().equals("律师专栏")) {
            holder.tvType.setText(lawyerInfo.getBoard_text());
            // View.setBackground(Drawable) exists from API level 16, so older devices keep the
            // label's layout styling.
            if (Build.VERSION.SDK_INT >= 16) {

                holder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.blue_ship));
                holder.tvType.setTextColor(mContext.getResources().getColor(R.color.science_blue));
            }

        } else {
            holder.tvType.setText(lawyerInfo.getBoard_text());
            if (Build.VERSION.SDK_INT >= 16) {
                holder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.orange_line_rounded_corners));
                holder.tvType.setTextColor(mContext.getResources().getColor(R.color.new_text_orangecolor));
            }
        }

        // The comment sum is followed by the localized comment string from resources, so 12
        // becomes "12" plus that string.
        holder.tvGood.setText(lawyerInfo.getComment_sum() + mContext.getString(R.string.comment));


        return convertView;
    }

    class ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvType;
        private TextView tvGood;
        private TextView tvCreateTime;
    }

}
