/*
 * Lists question entries, drawn from the mDatas list kept by CommonBaseAdapter. getView inflates a
 * row or reuses the holder in its tag, then hands the holder and position to bindView. bindView
 * fills in the asker line, a rounded avatar, the creation time and the description. When no user
 * info is present, a placeholder text and the error avatar are shown instead.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

public class NewLawyerAnswearAdapter extends CommonBaseAdapter<ReturnQuestionDetailsDataResult> {

    private int userId;
    private Context mContext;

    public NewLawyerAnswearAdapter(Context mContext,int userId) {
        super(mContext);
        this.userId = userId;
        this.mContext = mContext;
    }

    @Override
    public void bindView(CommonViewHolder<ReturnQuestionDetailsDataResult> holder, int position)
    {
        // The cast holds because getView only ever passes this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the asker's real name with a fixed suffix when user info exists, else a fixed
        // placeholder line.
        if (mDatas.get(position).getUser_info()!=null){
            viewHolder.tvDesc.setText(mDatas.get(position).getUser_info().getReal_name() + "的问题");
        }else {
            viewHolder.tvDesc.setText("***的咨询");
        }
        // If user info is null, a null model is loaded so the error image replaces any old avatar.
        // The empty catch ends the avatar load without a crash.
        try{
            Glide.with(mContext)
                    .load(mDatas.get(position).getUser_info() != null
                            ? mDatas.get(position).getUser_info().getAvatar() : null)
                    .error(R.drawable.new3_icon_12)
                    .transform(new GlideRoundTransform(mContext,3))
                    .into(viewHolder.img);
        }catch (Exception E){
        }

        // The time is formatted down to the minute, with no seconds.
        viewHolder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(mDatas.get(position).getCreate_time(),
                "yyyy-MM-dd HH:mm"));
        viewHolder.tvTitle.setText(mDatas.get(position).getDescription());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        // A view without a tag is treated as fresh and gets a new holder.
        if (convertView == null || convertView.getTag() == null)
        {
            // Passing parent with false applies the parent's layout params without attaching the
            // row.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_lawyerinfo_answer_new, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.img = (ImageView) convertView.findViewById(R.id.user_avatar);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);

        return convertView;
    }

    /**
     * Extends the base holder type so it can be passed to bindView.
     */
    class ViewHolder extends CommonBaseAdapter.CommonViewHolder<ReturnQuestionDetailsDataResult>
    {
        private TextView tvDate, tvDesc, tvTitle;
        private ImageView img;
    }

}
