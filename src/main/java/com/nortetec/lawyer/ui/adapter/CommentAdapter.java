/*
 * Lists comments with avatar, author name, date and text, dimming hidden ones and offering a hide
 * button only on comments addressed to the adapter's user. Avatars load through the shared
 * ImageLoader with memory and disk caching. getView inflates or reuses a tagged holder and
 * bindView fills it; tapping the hide button posts a HideCommentEvent holding that comment on the
 * default EventBus.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommentBody;
import com.nortetec.lawyer.engine.eventbus.HideCommentEvent;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Description : 评论列表的Adapter
 */
public class CommentAdapter extends CommonBaseAdapter<CommentBody> {

    private long mUserId;//这个Adapter绑定的用户ID

    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mOptions;

    public CommentAdapter(Context context) {
        super(context);
        // -1 marks that no user is bound, so bindView then never shows the hide button.
        mUserId = -1;
        mImageLoader = ImageLoader.getInstance();
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    public CommentAdapter(Context context,  long userId, ArrayList<CommentBody> datas) {
        super(context, datas);
        mUserId = userId;
        mImageLoader = ImageLoader.getInstance();
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        setList(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 处理布局；
        ViewHolder viewHolder;
        // Only views that carry a holder tag are reused; any other view gets a fresh inflate along
        // with its lookups.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.content);
            viewHolder.mUserAvatar = (CircleImageView) convertView.findViewById(R.id.user_avatar);
            viewHolder.mHideComment = (TextView) convertView.findViewById(R.id.hide_comment);
            viewHolder.mUserName = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.mDate = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        }
        bindView(viewHolder, position);
        return convertView;
    }

    @Override
    public void bindView(CommentAdapter.CommonViewHolder holder, int position) {
        // The holder and the comment are final so the click handler below can capture them.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final CommentBody data = mDatas.get(position);
        viewHolder.mContent.setText(data.getCommentContent());
        viewHolder.mHideComment.setText(mContext.getString(R.string.title_hide_comment));
        mImageLoader.displayImage(data.getUserAvatar(), viewHolder.mUserAvatar, mOptions);
        viewHolder.mUserName.setText(data.getUserTrueName());
        viewHolder.mDate.setText(CommonUtils.changeServerStringToGMTDate(data.getCreateDate(), "yyyy/MM/dd"));
        //如果是  ：视图模式  0：灰色 此时不管设置显示隐藏按钮状态，该按钮都不显示
        if (data.getVisible() == 0) {
            // Hidden comments get grey text and a half-transparent avatar; the hide button is made
            // invisible and its listener removed, so a reused row cannot post an event for an
            // earlier comment.
            viewHolder.mContent.setTextColor(mContext.getResources().getColor(R.color.nobel));
            viewHolder.mUserName.setTextColor(mContext.getResources().getColor(R.color.nobel));
            viewHolder.mUserAvatar.setAlpha(0.5f);
            viewHolder.mHideComment.setVisibility(View.INVISIBLE);
            viewHolder.mHideComment.setOnClickListener(null);
        }// 如果是 视图模式  1：正常
        else if (data.getVisible() == 1) {
            // Visible comments restore full colour and opacity, undoing any dimming a reused row
            // kept. A visible value other than 0 or 1 matches neither branch and leaves the row as
            // it was.
            viewHolder.mContent.setTextColor(mContext.getResources().getColor(R.color.davys_grey));
            viewHolder.mUserName.setTextColor(mContext.getResources().getColor(R.color.davys_grey));
            viewHolder.mUserAvatar.setAlpha(1f);
            //判断当前客户端登录用户的id  与 被评论人的id（即下面的隐藏按钮，是不是你的评论的隐藏评论按钮）是否一致
            if (mUserId != -1 && mUserId == data.getToUserId()) {
                // The -1 test keeps an adapter without a user from ever matching; only when the
                // comment's target user equals mUserId is the button shown and made to post on
                // click.
                viewHolder.mHideComment.setVisibility(View.VISIBLE);
                viewHolder.mHideComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new HideCommentEvent(data));
                    }
                });
            } else {
                // Otherwise the button is hidden and its old listener dropped, so a reused row
                // cannot fire for another comment.
                viewHolder.mHideComment.setVisibility(View.INVISIBLE);
                viewHolder.mHideComment.setOnClickListener(null);
            }
        }
    }

    /**
     * Caches the five views found once per inflated row.
     */
    protected class ViewHolder extends CommonViewHolder {
        public TextView mContent;
        public CircleImageView mUserAvatar;
        public TextView mHideComment;
        public TextView mUserName;
        public TextView mDate;
    }
}
