/*
 * Backs a list of follow-up messages, choosing a layout per row: a plain text layout, or a
 * business-offer layout when the item carries a lawyer business. Text rows label the speaker by
 * comparing the item's user id with the lawyer's user id from the FirstReplyInfoBean. Business
 * rows show offer details plus a state button. That button's text, background and click target
 * depend on role and on the item's order number and request state. Each layout keeps its holder in
 * the row's tag, so recycled rows skip inflation and lookups. setData swaps both inputs and
 * refreshes the list.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.LawyerRobCaseDetailActivity;
import com.nortetec.lawyer.activity.LawyerRobDocCaseDetailActivity;
import com.nortetec.lawyer.activity.LawyerRobPhoneCaseDetailActivity;
import com.nortetec.lawyer.activity.SendCaseDetailActivity;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class AskAgainListAdapter extends BaseAdapter {

    /**
     * TEXT and BUSINESS double as view type ids, so they must stay within 0 to
     * getViewTypeCount()-1, as ListView requires for recycling by type.
     */
    private static final int TEXT = 0;
    private static final int BUSINESS = 1;

    private ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> mList;
    private Context mContext;
    /**
     * Scratch slot overwritten on every getView call. It only ever holds the item of the row
     * currently being bound.
     */
    private FirstReplyInfoBean.AnswerBean.TalkListBean mResult = new FirstReplyInfoBean.AnswerBean.TalkListBean();
    /**
     * Picks the button behaviour in getView. 1 and 0 each have a branch; any other value leaves
     * the button's text and listener untouched.
     */
    private int role;
    /**
     * 显示图片的配置
     */
    protected DisplayImageOptions mOptions;
    /**
     * Supplies the lawyer's user id for speaker labels and the lawyer info sent with the role-1
     * intent. getView dereferences it, so it must be non-null whenever rows are shown.
     */
    private FirstReplyInfoBean lawyerben;

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * show after notifyDataSetChanged.
     */
    public AskAgainListAdapter(Context context, ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> datas, FirstReplyInfoBean lawyerdata, int role) {
        mList = datas;
        mContext = context;
        this.lawyerben = lawyerdata;
        this.role = role;
    }

    /**
     * Replaces both the messages and the lawyer data together, then notifies so the list re-reads
     * the count and rebinds the visible rows.
     */
    public void setData(ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> datas, FirstReplyInfoBean lawyerdata) {
        mList = datas;
        lawyerben = lawyerdata;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns. ListView then only
        // hands a convertView to getView for the same type, which keeps each tag cast matched to
        // its branch.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null lawyer business selects BUSINESS; everything else is TEXT. The business
        // branch in getView relies on this to dereference the business without a check.
        return mList.get(position).getLawyerBussiness() != null ? BUSINESS : TEXT;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so the other methods are only called when mList is non-null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay tied to an item across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type==TEXT){
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_list_adapter, null);
                holder = new ViewHolder();
                // Holder names differ from the ids: content holds the speaker label (tv_type),
                // date shows the message text (tv_content), and time shows the timestamp
                // (tv_date).
                holder.content = (TextView) convertView.findViewById(R.id.tv_type);
                holder.date = (TextView) convertView.findViewById(R.id.tv_content);
                holder.time = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            mResult = mList.get(position);

            // A matching user id gets the lawyer-answer label in new_bluecolor; anything else gets
            // the user follow-up label in new_text_blackcolor. Both branches set text and colour
            // because a recycled row may still carry the other style.
            if (mResult.getUser_id()==lawyerben.getLawyer_info().getUser_id()){
                holder.content.setText("律师回答:");
                holder.content.setTextColor(holder.content.getResources().getColor(R.color.new_bluecolor));
            }else{
                holder.content.setText("用户追问:");
                holder.content.setTextColor(holder.content.getResources().getColor(R.color.new_text_blackcolor));
            }
            // The leading run of ASCII and full-width spaces indents the message past the overlaid
            // label; trim strips the content's own surrounding whitespace first.
            holder.date.setText(" 　　 　　" + mResult.getContent().trim());
            holder.time.setText(CommonUtils.changeServerStringToGMTDate(mResult.getCreate_time(), "yyyy-MM-dd HH:mm"));
        }else{
            BusinessViewHolder businessViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.send_business_adapter, null);
                // The constructor runs ButterKnife.bind, filling the holder's annotated fields
                // from this row before it is stored in the tag.
                businessViewHolder = new BusinessViewHolder(convertView);
                convertView.setTag(businessViewHolder);
            }else{
                businessViewHolder = (BusinessViewHolder) convertView.getTag();
            }
            mResult = mList.get(position);
            // Final so the role-1 click listener can capture the business object as it was at bind
            // time.
            final FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean lawyerBussinessBean = mResult.getLawyerBussiness();
            businessViewHolder.tvBusinessName.setText(lawyerBussinessBean.getBussinessName());
            businessViewHolder.tvBusinessDesc.setText(lawyerBussinessBean.getContent());
            // Appends a per-use suffix to the price, so a price of 200 shows as "200/次".
            businessViewHolder.tvBusinessPrice.setText(lawyerBussinessBean.getPrice() + "/次");
            businessViewHolder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(mResult.getCreate_time(), "yyyy-MM-dd HH:mm"));
            businessViewHolder.tvContent.setText(" 　　 　　" + mResult.getContent());
            //业务类型
            if (role == 1) {
                // Role 1: without an order number the button invites filling in an order.
                // Otherwise the request state picks the text: 1 is waiting for payment, 2 to 4 in
                // progress, 5 awaiting a review, and any other value completed.
                if (mResult.getReOrderNum() == null) {
                    businessViewHolder.btnState.setText("填写订单");
                } else {
                    switch (mResult.getReQuestionState()) {
                        case 1:
                            businessViewHolder.btnState.setText("等待支付");
                            break;
                        case 2:
                        case 3:
                        case 4:
                            businessViewHolder.btnState.setText("处理中，点击查看");
                            break;
                        case 5:
                            businessViewHolder.btnState.setText("待评价");
                            break;
                        default:
                            businessViewHolder.btnState.setText("已完成,点击查看");
                            break;
                    }
                }
                // Opens SendCaseDetailActivity in every state. It rereads mList at click time for
                // state, ids, order number and the evaluate flag, but sends the captured business
                // object. Rebinding replaces the listener a recycled button held for its previous
                // row.
                businessViewHolder.btnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SendCaseDetailActivity.class);
                        intent.putExtra("caseState", mList.get(position).getReQuestionState());
                        intent.putExtra("caseId", mList.get(position).getQuestion_id());
                        intent.putExtra("businessInfo", lawyerBussinessBean);
                        intent.putExtra("order_info", mList.get(position).getReOrderNum());
                        intent.putExtra("order_id", mList.get(position).getReQuestionID());
                        intent.putExtra("lawyer_info", lawyerben.getLawyer_info());
                        intent.putExtra("is_comment",mList.get(position).isEvaluate());

                        mContext.startActivity(intent);
                    }
                });
            } else if (role==0){
                // Role 0: no order number or state 1 greys the button with the ccc colour; states
                // 2 to 4, 5 and any other value use blue_button. Every path sets a background,
                // because a recycled button keeps the one from its previous row.
                if (mResult.getReOrderNum() == null) {
                    businessViewHolder.btnState.setText("等待用户接受");
                    businessViewHolder.btnState.setBackground(mContext.getResources().getDrawable(R.color.ccc));
                } else {
                    switch (mResult.getReQuestionState()) {
                        case 1:
                            businessViewHolder.btnState.setText("已接受，等待用户支付");
                            businessViewHolder.btnState.setBackground(mContext.getResources().getDrawable(R.color.ccc));

                            break;
                        case 2:
                        case 3:
                        case 4:
                            businessViewHolder.btnState.setText("已支付，请前往处理");
                            businessViewHolder.btnState.setBackground(mContext.getResources().getDrawable(R.drawable.blue_button));

                            break;
                        case 5:
                            businessViewHolder.btnState.setText("已完成,点击查看");
                            businessViewHolder.btnState.setBackground(mContext.getResources().getDrawable(R.drawable.blue_button));

                            break;
                        default:
                            businessViewHolder.btnState.setText("已完成,点击查看");
                            businessViewHolder.btnState.setBackground(mContext.getResources().getDrawable(R.drawable.blue_button));
                            break;
                    }
                }
                // Only request states of 2 or more navigate. Request type 0, 1 or 2 picks the
                // plain, phone or document case detail activity, each given the request id as a
                // long under "id". Lower states or other types do nothing on click.
                businessViewHolder.btnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mList.get(position).getReQuestionState() >= 2) {
                            if (mList.get(position).getReQuestionType() == 0) {
                                Intent intent = new Intent(mContext, LawyerRobCaseDetailActivity.class);
                                long id = Long.valueOf(mList.get(position).getReQuestionID());
                                intent.putExtra("id", id);
                                mContext.startActivity(intent);
                            } else if (mList.get(position).getReQuestionType() == 1) {
                                Intent intent = new Intent(mContext, LawyerRobPhoneCaseDetailActivity.class);
                                long id = Long.valueOf(mList.get(position).getReQuestionID());
                                intent.putExtra("id", id);
                                mContext.startActivity(intent);
                            } else if (mList.get(position).getReQuestionType() == 2) {
                                Intent intent = new Intent(mContext, LawyerRobDocCaseDetailActivity.class);
                                long id = Long.valueOf(mList.get(position).getReQuestionID());
                                intent.putExtra("id", id);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holder for the text layout, created once per inflated row and reused through the tag.
     */
    static class ViewHolder {
        TextView time;
        TextView content;
        TextView date;
    }

    /**
     * Holder for the business layout whose fields ButterKnife fills; every id annotated here must
     * exist in send_business_adapter.
     */
    class BusinessViewHolder {
        @Bind(R.id.tv_business_name)
        TextView tvBusinessName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_business_desc)
        TextView tvBusinessDesc;
        @Bind(R.id.tv_business_price)
        TextView tvBusinessPrice;
        @Bind(R.id.btn_state)
        Button btnState;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.rl_diy_business)
        RelativeLayout rlDiyBusiness;

        /**
         * Binds through the ViewBinder class for this holder, which throws if any annotated id is
         * missing from the view.
         */
        BusinessViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
