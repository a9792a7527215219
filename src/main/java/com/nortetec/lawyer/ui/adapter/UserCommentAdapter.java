/*
 * Shows a list of user comments, each with its text, the kind of service it rates, the commenter's
 * avatar, a star score, the date and the name. getView inflates a row only when no tagged view can
 * be reused, caches the row's child views in a ViewHolder tag, and hands off to bindView. bindView
 * reads the item from the base class list and fills the holder. Avatars load through the shared
 * ImageLoader with memory and disk caching, so scrolling back does not fetch them again.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserCommentBody;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserCommentAdapter extends CommonBaseAdapter<UserCommentBody> {

    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions mOptions = new DisplayImageOptions.Builder().
            cacheInMemory(true)
            .cacheOnDisc(true).build();

    public UserCommentAdapter(Context context) {
        super(context);
    }

    public UserCommentAdapter(Context context, ArrayList<UserCommentBody> datas) {
        super(context, datas);

        setList(datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A view without a tag is treated like no view, so only rows built here are reused.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating against parent without attaching keeps the row's layout parameters from
            // the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_comment, parent, false);

            holder = new ViewHolder();

            holder.mContent = (TextView) convertView.findViewById(R.id.content);
            holder.mType = (TextView) convertView.findViewById(R.id.type);
            holder.mUserAvatar = (CircleImageView) convertView.findViewById(R.id.user_avatar);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mUserName = (TextView) convertView.findViewById(R.id.user_name);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        return convertView;
    }

    @Override
    public void bindView(CommonViewHolder holder, int position) {
        // The cast holds because getView only ever passes holders created in this class.
        ViewHolder viewHolder = (ViewHolder) holder;
        UserCommentBody data = mDatas.get(position);

        viewHolder.mContent.setText(data.getContent());

        // Action types 1, 2 and 5 insert a service name into the user_comment_type format string.
        // Any other type fills the placeholder with an empty string rather than leaving it
        // unformatted.
        switch (data.getActionType()) {
            case 1:
                viewHolder.mType.setText(String.format(mContext.getString(R.string.user_comment_type), mContext.getString(R.string.title_ask_lawyer)));
                break;
            case 2:
                viewHolder.mType.setText(String.format(mContext.getString(R.string.user_comment_type), mContext.getString(R.string.meet_lawyer)));
                break;
            case 5:
                viewHolder.mType.setText(String.format(mContext.getString(R.string.user_comment_type), mContext.getString(R.string.title_analysis_lawyer)));
                break;
            default:
                viewHolder.mType.setText(String.format(mContext.getString(R.string.user_comment_type), ""));
                break;
        }

        mImageLoader.displayImage(data.getAvatar(), viewHolder.mUserAvatar, mOptions);

        viewHolder.mRatingBar.setRating(data.getScore());
        // The server date is reduced to year-month-day by the same CommonUtils helper the case
        // list uses.
        viewHolder.mDate.setText(CommonUtils.changeServerStringToGMTDate(data.getActionDate(), "yyyy-MM-dd"));
        viewHolder.mUserName.setText(data.getTrueName());
    }

    protected class ViewHolder extends CommonViewHolder {
        public TextView mContent;
        public TextView mType;
        public CircleImageView mUserAvatar;
        public RatingBar mRatingBar;
        public TextView mDate;
        public TextView mUserName;
    }
}
