/*
 * Feeds a list of lawyer review entries into a ListView, one row per entry. Each row shows the
 * comment text, a prefixed relative date, a star score, and the reviewer's name and avatar.
 * setData swaps in the list and triggers a redraw, and getView then reads each entry by position,
 * reusing row views through a tag-held holder. Anonymous entries get a fixed placeholder name and
 * an empty avatar instead of the user's own details.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class LawyerCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list so the counts work before setData is called; it is later replaced by
     * reference and may become null.
     */
    private List<LawyerInfoData.ResultBean.CommentListBean> dataList = new ArrayList<>();
    private Context context;

    public LawyerCommentAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear after the
     * next redraw; passing null gives zero rows.
     */
    public void setData(List<LawyerInfoData.ResultBean.CommentListBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a holder tag is treated like no view and inflated afresh, so the
        // cast in the else branch only ever sees views this adapter has tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.adapter_lawyerinfo_comment, parent, false);
            holder = new ViewHolder();
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.civ_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_comment_date);
            holder.commentScore = (RatingBar) convertView.findViewById(R.id.comment_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so visibility must be set in both branches; an empty or null comment
        // hides the text view instead of leaving the previous row's text on screen.
        if (!TextUtils.isEmpty(dataList.get(position).getContent())) {
            holder.tvComment.setText(dataList.get(position).getContent());
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }
        holder.tvDate.setText("咨询悬赏 " + CommonUtils.getRelativeDate(context, CommonUtils.myGetDate(dataList.get(position).getCreate_time())));
        holder.commentScore.setRating(dataList.get(position).getScore());
        if (dataList.get(position).isAnonymity()) {
            holder.tvName.setText("匿名用户");
            // Cancels any avatar load still pending for this reused ImageView, so an image
            // requested for an earlier row cannot arrive after the drawable is cleared.
            Glide.clear(holder.ivAvatar);
            holder.ivAvatar.setImageDrawable(null);
        } else {
            holder.tvName.setText(dataList.get(position).getU_name());
            // Falls back to a bundled drawable if the avatar fails to load, and applies the shared
            // rounding transform to the image.
            Glide.with(context).load(dataList.get(position).getU_avatar()).error(R.drawable.new_lscz_icon26).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 3)}).into(holder.ivAvatar);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvComment;
        TextView tvDate;
        RatingBar commentScore;
    }
}
