/*
 * Lists comments with avatar, name, date, score and text, and reports the action id of a tapped
 * reply button to the OnClickListener passed in. getView reuses the holder tagged on a recycled
 * view, or inflates comment_list_adapter and looks up its views, then bindView fills them for the
 * position. Name and avatar come from the nested user info when it is present, otherwise from the
 * comment's own author fields.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommentData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

public class CommentListAdapter extends CommonBaseAdapter<CommentData.ResultBean> {
    private OnClickListener listener;

    public CommentListAdapter(Context context,OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindView(final CommonViewHolder<CommentData.ResultBean> holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvComment.setText(mDatas.get(position).getContent());
        viewHolder.tvDate.setText(CommonUtils.changeServerStringToDate(mDatas.get(position).getActionDate(),
                "yyyy-MM-dd"));
        // Concatenating with an empty string converts the score to its text form before it reaches
        // setText.
        viewHolder.tvSupportNum.setText("" + mDatas.get(position).getScore());
        // With user info present, its true name and avatar are used; without it, the author name
        // and head URL are used instead. In either case a failed image load shows default_pic.
        if(mDatas.get(position).getUserInfo()!=null){
            viewHolder.tvName.setText(mDatas.get(position).getUserInfo().getTrueName());
            Glide.with(mContext).load(mDatas.get(position).getUserInfo().getAvatar())
                    .error(R.drawable.default_pic)
                    .into(((ViewHolder) holder).civAvatar);
        }else {
            viewHolder.tvName.setText(mDatas.get(position).getAuthorName());
            Glide.with(mContext).load(mDatas.get(position).getHeadUrl())
                    .error(R.drawable.default_pic)
                    .into(((ViewHolder) holder).civAvatar);
        }

        ((ViewHolder) holder).btnRepley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is set again on each bind, so a reused row reports the action id of
                // its current position.
                listener.onReplyClick(mDatas.get(position).getActionId());
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is treated like a new one and inflated again.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_adapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rlTitle = (RelativeLayout) convertView.findViewById(R.id.rl_title);
            viewHolder.tvFlag = (TextView) convertView.findViewById(R.id.tv_flag);
            viewHolder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tvSupportNum = (TextView) convertView.findViewById(R.id.tv_support_num);
            viewHolder.btnRepley = (Button) convertView.findViewById(R.id.btn_repley);
            viewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(viewHolder);
        }
        bindView(viewHolder, position);
        return convertView;
    }

    /**
     * Caches the views found once per inflated row; bindView reaches them through this holder.
     */
    class ViewHolder extends CommonViewHolder<CommentData.ResultBean> {
        private RelativeLayout rlTitle;
        private TextView tvFlag;
        private CircleImageView civAvatar;
        private TextView tvName;
        private TextView tvDate;
        private TextView tvSupportNum;
        private Button btnRepley;
        private TextView tvComment;
    }

    /**
     * Receives the action id of the comment whose reply button was tapped.
     */
    public interface OnClickListener {
        void onReplyClick(int id);
    }
}
