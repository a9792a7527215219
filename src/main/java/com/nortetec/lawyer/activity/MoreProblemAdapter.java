/*
 * Lists the messages of one conversation using two row layouts. Items with a lawyer business
 * attached use the business layout, and all others use the plain text layout. getView picks the
 * layout through getItemViewType, reuses the holder tagged on a recycled view or inflates and tags
 * a new one, and then hands off to bindView. bindView fills the content, formatted date and a type
 * label. Plain rows are labelled as an answer or a follow-up by comparing the item's user id with
 * the id given to the constructor.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;

public class MoreProblemAdapter extends CommonBaseAdapter<FirstReplyInfoBean.AnswerBean.TalkListBean> {

    //0代表普通文本 1代表业务消息

    private static final int TEXT     = 0;
    private static final int BUSINESS = 1;
    /**
     * User id compared with each plain item's user id. A match gets the answer label in blue, and
     * any other id gets the follow-up label in black.
     */
    private int id;

    public MoreProblemAdapter( Context context ,int id) {
        super(context);
        this.id = id;
    }

    /**
     * Two view types match the two layouts, so ListView only passes back a convertView of the same
     * type. That keeps the holder casts in getView and bindView consistent.
     */
    @Override public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType( int position ) {
        // The type depends only on whether a lawyer business is attached, so bindView can read
        // getLawyerBussiness on business rows without a null check.
        return mDatas.get(position).getLawyerBussiness() != null ? BUSINESS:TEXT;
    }

    @Override
    public void bindView(final CommonViewHolder<FirstReplyInfoBean.AnswerBean.TalkListBean> holder,
                         final int position) {
        int type = getItemViewType(position);
        if (type == TEXT){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvContent.setText(" \u3000\u3000 \u3000\u3000"+ mDatas.get(position).getContent());
            // The server create time is formatted through changeServerStringToGMTDate with a
            // year-to-seconds pattern.
            viewHolder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(
                    mDatas.get(position).getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            if(mDatas.get(position).getUser_id() == id){
                ((ViewHolder)holder).tvType.setText("律师解答:");
                ((ViewHolder)holder).tvType.setTextColor(mContext.getResources().getColor(R.color.science_blue));
            }else{
                ((ViewHolder)holder).tvType.setText("用户追问:");
                ((ViewHolder)holder).tvType.setTextColor(mContext.getResources().getColor(R.color.new_text_blackcolor));
            }
        }else{
            BusinessViewHolder viewHolder = (BusinessViewHolder) holder;
            viewHolder.tvContent.setText(" \u3000\u3000 \u3000\u3000"+ mDatas.get(position).getContent());
            viewHolder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(
                    mDatas.get(position).getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            viewHolder.tvType.setText("系统提示:");
            viewHolder.tvType.setTextColor(mContext.getResources().getColor(R.color.new_red_orangecolor));
            viewHolder.tvBusinessName.setText(mDatas.get(position).getLawyerBussiness().getBussinessName());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TEXT){
            ViewHolder holder;
            // A view without a tag is treated like a new one and inflated, since there is no
            // holder to reuse.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_list_adapter,parent,false);
                holder = new ViewHolder();
                holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bindView(holder, position);
        }else{
            BusinessViewHolder holder;
            if(convertView != null && convertView.getTag() != null){
                holder = (BusinessViewHolder) convertView.getTag();
            }else{
                convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_business_list_adapter,parent,false);
                // The business holder binds its fields through ButterKnife in its constructor,
                // while the plain holder above is filled by hand with findViewById.
                holder = new BusinessViewHolder(convertView);
                convertView.setTag(holder);
            }
            bindView(holder, position);
        }
        return convertView;
    }

    static class ViewHolder extends CommonViewHolder<FirstReplyInfoBean.AnswerBean.TalkListBean> {
        TextView tvType;
        TextView tvContent;
        TextView tvDate;
    }

    /**
     * An inner, non-static class; its fields are set by the generated
     * MoreProblemAdapter$BusinessViewHolder$$ViewBinder.
     */
    class BusinessViewHolder extends CommonViewHolder<FirstReplyInfoBean.AnswerBean.TalkListBean> {
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_business_name)
        TextView tvBusinessName;

        BusinessViewHolder(View view) { ButterKnife.bind(this, view);
        }
    }
}
