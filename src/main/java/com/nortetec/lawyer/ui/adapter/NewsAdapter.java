/*
 * Lists article rows from the MainArticleBody items kept by CommonBaseAdapter. getView inflates a
 * row or reuses one, then bindView fills the summary, icon, board label, comment count and title.
 * The board label is styled blue for one exact board text and orange for any other.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewsAdapter extends CommonBaseAdapter<MainArticleBody> {
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
            .build();

    public NewsAdapter(Context context) {
        super(context);

    }

    public NewsAdapter(Context context, ArrayList<MainArticleBody> datas) {
        super(context, datas);
        setList(datas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view without a tag is inflated afresh, so the cast in the else branch always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_news, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_contant);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tvGood = (TextView) convertView.findViewById(R.id.tv_good);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(viewHolder, position);
        return convertView;
    }

    @Override
    public void bindView(CommonBaseAdapter.CommonViewHolder viewHolder, int position) {
        ViewHolder vh = (ViewHolder) viewHolder;
        MainArticleBody lawyerInfo = mDatas.get(position);
        // An empty summary is written as empty text so a reused row drops the previous summary.
        if (!TextUtils.isEmpty(lawyerInfo.getSummary())) {// 判断字符串是否为空
            vh.tvContent.setText(lawyerInfo.getSummary());
        } else {
            vh.tvContent.setText("");
        }


        // Glide loads the article icon into the reused view and shows default_pic if the load
        // fails.
        Glide.with(mContext).load(lawyerInfo.getIcon()).error(R.drawable.default_pic).into(vh.ivIcon);

        // Only the exact text "律师专栏" gets the blue style; the label text itself is set the same
        // way in both branches.
        if (lawyerInfo.getBoard_text().equals("律师专栏")) {
            vh.tvType.setText(lawyerInfo.getBoard_text());
            // View.setBackground(Drawable) exists from API level 16, so on older devices the label
            // keeps the styling from its layout.
            if (Build.VERSION.SDK_INT >= 16) {

                vh.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.blue_ship));
                vh.tvType.setTextColor(mContext.getResources().getColor(R.color.btn_blue_pressed));
            }

        } else {
            vh.tvType.setText(lawyerInfo.getBoard_text());
            if (Build.VERSION.SDK_INT >= 16) {
                vh.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.orange_line_rounded_corners));
                vh.tvType.setTextColor(mContext.getResources().getColor(R.color.red_orange));
            }
        }
        // A comment sum of 12 is shown as "12评论".
        vh.tvGood.setText(lawyerInfo.getComment_sum()+"评论");

        vh.tvTitle.setText(lawyerInfo.getTitle());

    }

    protected class ViewHolder extends CommonBaseAdapter.CommonViewHolder {
        private ImageView ivIcon;
        private TextView tvContent;
        private TextView tvType;
        private TextView tvGood;
        private TextView tvTitle;
    }
}
