/*
 * Lists question entries for one user id. Each row shows the asker's name and description, the
 * asker's avatar, a relative creation date, and a reply text chosen by which reply belongs to that
 * user. getView inflates adapter_lawyerinfo_answer once per row, caches the views it finds in a
 * ViewHolder stored as the tag, and hands off to bindView. bindView compares userId first with the
 * lawyer of the first reply and then with the lawyer of the second. It shows that reply's
 * suggestion or evaluation text, and falls back to the answer content when that text is empty.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class LawyerAnswearAdapter extends CommonBaseAdapter<ReturnQuestionDetailsDataResult> {
    /**
     * Compared against reply lawyers' user ids to decide whose reply text a row shows.
     */
    private int userId;
    /**
     * Hides any inherited field of the same name; it holds the constructor's context, which
     * getView and bindView use.
     */
    private Context mContext;

    public LawyerAnswearAdapter(Context c, int userId) {
        super(c);
        this.userId = userId;
        mContext = c;
    }

    @Override
    public void bindView(CommonViewHolder<ReturnQuestionDetailsDataResult> holder,
                         int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // With user info present, the text is the asker's real name, then 咨询:, then the
        // description; without it, the description alone.
        if(mDatas.get(position).getUser_info()!=null){
            viewHolder.tvDesc.setText(mDatas.get(position).getUser_info().getReal_name()+"咨询:" + mDatas.get(position).getDescription());
        }else{
            viewHolder.tvDesc.setText(mDatas.get(position).getDescription());
        }
        // A null user info makes the avatar lookup throw here. The catch shows the default avatar
        // instead, so the rest of the row still binds.
        try {
            Glide
                    .with(mContext)
                    .load(mDatas.get(position).getUser_info().getAvatar())
                    .error(R.drawable.new_lscz_icon26)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .into(viewHolder.img);
        } catch (Exception e) {
            Glide.clear(viewHolder.img);
            viewHolder.img.setImageResource(R.drawable.new_lscz_icon26);
        }
        // The creation time is parsed by myGetDate and then formatted relative to the current date
        // by getRelativeDate.
        viewHolder.tvDate.setText(CommonUtils.getRelativeDate(mContext,CommonUtils.myGetDate(mDatas.get(position).getCreate_time())));
        // The first reply is checked before the second, so when both replies belong to userId, the
        // first reply's text is the one shown.
        if (mDatas.get(position).getFirst_reply_info().getLawyer_info() != null && (int)mDatas.get(position).getFirst_reply_info().getLawyer_info().getUser_id() == userId) {
            // A non-empty first-answer suggestion takes priority; otherwise the answer's content
            // is shown, or an empty string when there is no answer.
            if (!TextUtils.isEmpty(mDatas.get(position).getFirstAnswerSuggest())) {
                viewHolder.tvTitle.setText(mDatas.get(position).
                        getFirstAnswerSuggest());
            } else {
                viewHolder.tvTitle.setText(mDatas.get(position).getFirst_reply_info().getAnswer() == null ? "" :
                        mDatas.get(position).getFirst_reply_info().getAnswer().getContent());
            }
        } else if (mDatas.get(position).getSecond_reply_info()
                != null && mDatas.get(position).getSecond_reply_info().getLawyer_info() != null
                && mDatas.get(position).getSecond_reply_info().getLawyer_info().getUser_id() == userId) {
            // The same fallback applies to the second reply, with the evaluation content taking
            // priority over the answer's content.
            if (!TextUtils.isEmpty(mDatas.get(position).getEvaluateContent())) {
                viewHolder.tvTitle.setText(mDatas.get(position).getEvaluateContent());
            } else {
                viewHolder.tvTitle.setText(mDatas.get(position).getSecond_reply_info().getAnswer() == null ? "" :
                        mDatas.get(position).getSecond_reply_info().getAnswer().getContent());
            }
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view without a tag is treated as new, since the holder is only reachable
        // through the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_lawyerinfo_answer, viewGroup, false);

            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.img = (ImageView) convertView.findViewById(R.id.user_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, i);

        return convertView;
    }

    /**
     * The fields are filled by getView's findViewById calls rather than by annotation binding.
     */
    class ViewHolder extends CommonViewHolder<ReturnQuestionDetailsDataResult> {
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvDate;
        private ImageView img;
    }
}
