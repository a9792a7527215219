/*
 * Lists comments on a lawyer, with a name, avatar, rating, optional text and a relative date for
 * each. setData replaces the whole list, and addData appends a page to the current one; both
 * redraw. getView reuses rows through a tag-held holder and binds the entry at that position.
 * Anonymous entries ignore the user info and show a fixed name and the default avatar.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerCommentData;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class NewLawyerCommentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts empty, so addData before any setData appends to a real list.
     */
    private List<LawyerCommentData.ResultBean> dataList = new ArrayList<>();

    public NewLawyerCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<LawyerCommentData.ResultBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * A null page is skipped but the list is still notified.
     */
    public void addData(List<LawyerCommentData.ResultBean> dataList){
        if (dataList!=null){
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of indexing when no list is set.
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewLawyerCommentAdapter.ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_lawyerinfo_comment, parent, false);
            viewHolder = new NewLawyerCommentAdapter.ViewHolder();
            viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.civ_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_comment_date);
            viewHolder.commentScore = (RatingBar) convertView.findViewById(R.id.comment_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewLawyerCommentAdapter.ViewHolder) convertView.getTag();
        }

        // The visibility is set in both branches because a recycled row may still be hidden from
        // an earlier empty comment.
        if (!TextUtils.isEmpty(dataList.get(position).getContent())) {
            viewHolder.tvComment.setText(dataList.get(position).getContent());
            viewHolder.tvComment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvComment.setVisibility(View.GONE);
        }
        // myGetDate converts the action date, and getRelativeDate renders it relative to now,
        // shown after a fixed prefix.
        viewHolder.tvDate.setText("咨询悬赏 " + CommonUtils.getRelativeDate(context, CommonUtils.myGetDate(dataList.get(position).getActionDate())));
        // The score is cast to float because RatingBar takes a float rating.
        viewHolder.commentScore.setRating((float) dataList.get(position).getScore());

        // The anonymous branch loads a bundled drawable and never reads userInfo. Otherwise the
        // name and avatar URL come from userInfo, with the same default on load failure. Both
        // branches round the corners with radius 3.
        if (dataList.get(position).isAnonymity()) {
            viewHolder.tvName.setText("匿名用户");
            Glide.with(context).load(R.drawable.em_default_avatar).transform(new GlideRoundTransform(context, 3)).into(viewHolder.ivAvatar);
        } else {
            viewHolder.tvName.setText(dataList.get(position).getUserInfo().getTrueName());
            Glide.with(context).load(dataList.get(position).getUserInfo().getAvatar())
                    .error(R.drawable.em_default_avatar).transform(new GlideRoundTransform(context, 3)).into(viewHolder.ivAvatar);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivAvatar;
        TextView tvName, tvComment, tvDate;
        RatingBar commentScore;
    }
}
