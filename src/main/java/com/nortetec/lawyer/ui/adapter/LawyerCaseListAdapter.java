/*
 * Shows a lawyer's case list as rows of adapter_new_lawyer_case. getView reuses a ViewHolder
 * through the view tag, copies the item at the position into mResult, and fills the row in fixed
 * steps. First it sets the title and either the body or the phone tag by case type, then the price
 * or 密 depending on is_public_price, and then the city. After that it styles a phone-price badge
 * from phonePrizeUser, the lawyer phone state and the case state. Last come the creation date as
 * yyyy-MM-dd and a status label chosen by type and state. setData swaps the list and asks the
 * ListView to redraw.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnLawyerCaseDataResult;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LawyerCaseListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ReturnLawyerCaseDataResult> mList;
    protected ImageLoader mImageLoader;

    /**
     * Holds the item currently being bound; each getView call overwrites it, so its value is only
     * meaningful within that call.
     */
    private ReturnLawyerCaseDataResult mResult = new ReturnLawyerCaseDataResult();

    public LawyerCaseListAdapter(Context ct, ArrayList<ReturnLawyerCaseDataResult> data) {
        mList = data;
        mContext = ct;
    }

    /**
     * After the swap, notifyDataSetChanged makes the ListView query getCount and getView again
     * against the new list.
     */
    public void setData(ArrayList<ReturnLawyerCaseDataResult> data) {
        mList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so an adapter built with null data shows an empty
        // list.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_new_lawyer_case, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.edit = (TextView) convertView.findViewById(R.id.edit);
            holder.delete = (TextView) convertView.findViewById(R.id.delete);
            holder.title_state = (TextView) convertView.findViewById(R.id.title_state);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.yuan = (TextView) convertView.findViewById(R.id.yuan);
            holder.city = (TextView) convertView.findViewById(R.id.city);
            holder.phone_price = (TextView) convertView.findViewById(R.id.phone_price);
            holder.phone_tag = (TextView) convertView.findViewById(R.id.phone_tag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        mResult = mList.get(position);
        // Types 1 and 19 show the brief info in content and hide phone_tag, while type 17 does the
        // reverse. Any other type leaves title, content and phone_tag as the recycled row had
        // them.
        if(mResult.getType()==1){
            holder.title.setText(mResult.getType_name());
            holder.content.setVisibility(View.VISIBLE);
            holder.phone_tag.setVisibility(View.GONE);
            holder.content.setText(mResult.getBrief_info());
        }else if(mResult.getType()==17){
            holder.title.setText(mResult.getType_name());
            holder.content.setVisibility(View.GONE);
            holder.phone_tag.setVisibility(View.VISIBLE);

            // A phone case without a business name shows its brief info in the tag instead.
            if(mResult.getBussinessName()==null){
                holder.phone_tag.setText(mResult.getBrief_info());
            }else{
                holder.phone_tag.setText(mResult.getBussinessName());
            }
        }else if(mResult.getType()==19){
            holder.title.setText(mResult.getType_name());
            holder.content.setVisibility(View.VISIBLE);
            holder.phone_tag.setVisibility(View.GONE);
            holder.content.setText(mResult.getBrief_info());
        }


        // When is_public_price is true, the amount is replaced by 密 and the 元 label is hidden;
        // otherwise the price is printed and the label shown again, which a recycled row needs.
        if (mResult.is_public_price()) {
            holder.money.setText("密");
            holder.yuan.setVisibility(View.GONE);
        } else {
            holder.yuan.setVisibility(View.VISIBLE);
            holder.money.setText(mResult.getPrice() + "");
        }
        holder.city.setText(mResult.getCity_name());

        // A phonePrizeUser of zero or more shows the badge with the orange background. A lawyer
        // phone state of 4, or a case state of 7 or 8, then overrides it with the gray one. For
        // example, phonePrizeUser 0.0 with state 7 ends gray, while -1.0 hides the badge whatever
        // the states are.
        if (mResult.getPhonePrizeUser() >= 0.0) {
            holder.phone_price.setVisibility(View.VISIBLE);
            holder.phone_price.setBackground(mContext.getResources().getDrawable(R.drawable.my_orange_button_bg));
            if(mResult.getLawyerPhoneState()==4){
                holder.phone_price.setVisibility(View.VISIBLE);
                holder.phone_price.setBackground(mContext.getResources().getDrawable(R.drawable.my_bg_gry_button));
            }
            if(mResult.getState()==7 ||mResult.getState()==8){
                holder.phone_price.setVisibility(View.VISIBLE);
                holder.phone_price.setBackground(mContext.getResources().getDrawable(R.drawable.my_bg_gry_button));
            }
        } else {
            holder.phone_price.setVisibility(View.GONE);
        }

        // The server's create_time string is converted by changeServerStringToGMTDate and shown in
        // the yyyy-MM-dd pattern.
        holder.time.setText(CommonUtils.changeServerStringToGMTDate(
                mResult.getCreate_time(), "yyyy-MM-dd"));
        // The status text depends on both type and state. Type 3 uses its own numbering, from 0
        // through 5, then 10 and 99, while the other branches share one scale from -1 to 8.
        if (mResult.getType() == 1) {
            switch (mResult.getState()) {
                case -1:
                    holder.title_state.setText("已撤单");
                    break;
                case 1:
                    holder.title_state.setText("未付款");
                    break;
                case 2:
                    holder.title_state.setText("未接单");
                    break;
                case 3:
                    holder.title_state.setText("待解决");
                    break;
                case 4:
                    holder.title_state.setText("已解答");
                    break;
                case 5:
                    holder.title_state.setText("待评价");
                    break;
                case 6:
                    holder.title_state.setText("未分配");
                    break;
                case 7:
                    holder.title_state.setText("已解决");
                    break;

                // State 8 sets the same label as 7 and then continues into default, which only
                // breaks.
                case 8:
                    holder.title_state.setText("已解决");

                default:
                    break;
            }
        } else if (mResult.getType() == 3) {
            switch (mResult.getState()) {
                case 0:
                    holder.title_state.setText("未付款");
                    break;
                case 1:
                    holder.title_state.setText("已支付未接单");
                    break;
                case 2:
                    holder.title_state.setText("已接单");
                    break;
                case 3:
                    holder.title_state.setText("律师处理中");
                    break;
                case 4:
                    holder.title_state.setText("等待用户确认");
                    break;
                case 5:
                    holder.title_state.setText("已确认");
                    break;
                case 10:
                    holder.title_state.setText("完成");
                    break;
                case 99:
                    holder.title_state.setText("撤单");
                    break;
                // A state that is not listed leaves title_state as the recycled row had it.
                default:
                    break;
            }
        } else if (mResult.getType() == 17) {
            switch (mResult.getState()) {
                case -1:
                    holder.title_state.setText("已撤单");
                    break;
                case 1:
                    holder.title_state.setText("未付款");
                    break;
                case 2:
                    holder.title_state.setText("未接单");
                    break;
                case 3:
                    holder.title_state.setText("待解决");
                    break;
                case 4:
                    holder.title_state.setText("已解答");
                    break;
                case 5:
                    holder.title_state.setText("待评价");
                    break;
                case 6:
                    holder.title_state.setText("未分配");
                    break;
                case 7:
                    holder.title_state.setText("已解决");
                    break;

                case 8:
                    holder.title_state.setText("已解决");

                default:
                    break;
            }
        } else if (mResult.getType() == 17 || mResult.getType() == 19) {
            switch (mResult.getState()) {
                case -1:
                    holder.title_state.setText("已撤单");
                    break;
                case 1:
                    holder.title_state.setText("未付款");
                    break;
                case 2:
                    holder.title_state.setText("未接单");
                    break;
                case 3:
                    holder.title_state.setText("待解决");
                    break;
                case 4:
                    holder.title_state.setText("已解答");
                    break;
                case 5:
                    holder.title_state.setText("待评价");
                    break;
                case 6:
                    holder.title_state.setText("未分配");
                    break;
                case 7:
                    holder.title_state.setText("已解决");
                    break;

                case 8:
                    holder.title_state.setText("已解决");

                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * The views are found once in getView and then reached through the row's tag on later binds.
     */
    class ViewHolder {
        public TextView title;
        public TextView content;
        public TextView money;
        public TextView city;
        public TextView edit;
        public TextView delete;
        public TextView title_state;
        public TextView time;
        public TextView yuan;
        public TextView phone_price;
        public TextView phone_tag;
    }
}
