/*
 * Renders a call log as a timeline list. Each YzxPhoneCallBean becomes a row that shows either the
 * lawyer-side or the user-side widgets, chosen by whether its position is even or odd. The row
 * shows the call length as minutes and seconds and the creation time formatted as yyyy-MM-dd
 * HH:mm. getView fills a ViewHolder by findViewById on first inflation and reuses it through the
 * view tag. getTime splits a second count into the minuteStr and sencondStr fields, which getView
 * reads right after each call.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;

public class PhoneListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> mList;
    /**
     * Scratch reference to the item being bound; getView overwrites it on every call.
     */
    private ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean mResult = new ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean();
    private ReturnPhoneQuestionDetailsData.ResultBean lawyerOrUserData;
    /**
     * Outputs of getTime. They are shared by all rows and only hold the values of the row bound
     * last, so each read must follow its own getTime call.
     */
    private int minuteStr,sencondStr;

    public PhoneListAdapter(Context context, ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> mList, ReturnPhoneQuestionDetailsData.ResultBean lawyerOrUserData) {
        this.mList = mList;
        this.mContext = context;
        this.lawyerOrUserData = lawyerOrUserData;
    }

    /**
     * Keeps the caller's list reference and redraws; passing null leaves the list showing zero
     * rows through getCount.
     */
    public void setData(ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_list_adapter, null);
            holder = new ViewHolder();
            holder.lawyer_tag = (LinearLayout) convertView.findViewById(R.id.lawyer_tag);
            holder.user_tag = (LinearLayout) convertView.findViewById(R.id.user_tag);
            holder.lawyer_call_time = (TextView) convertView.findViewById(R.id.lawyer_call_time);
            holder.user_call_time = (TextView) convertView.findViewById(R.id.user_call_time);
            holder.lawyer_creat_time = (TextView) convertView.findViewById(R.id.lawyer_creat_time);
            holder.user_creat_time = (TextView) convertView.findViewById(R.id.user_creat_time);
            holder.point_line = (ImageView) convertView.findViewById(R.id.point_line);
            holder.point_line1= (ImageView) convertView.findViewById(R.id.point_line1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        mResult = mList.get(position);
        // point_line is hidden at the last position and point_line1 at position 0. Both branches
        // set the visibility explicitly because a recycled row may still carry the other state.
        if (position==mList.size()-1){
            holder.point_line.setVisibility(View.GONE);
        }else {
            holder.point_line.setVisibility(View.VISIBLE);
        }
        if (position==0){
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            holder.point_line1.setVisibility(View.INVISIBLE);
        }else {
            holder.point_line1.setVisibility(View.VISIBLE);
        }

        // entries alternate between the lawyer side (even) and the user side (odd)
        if (position%2==0){
            holder.lawyer_tag.setVisibility(View.VISIBLE);
            holder.lawyer_creat_time.setVisibility(View.VISIBLE);
            holder.user_tag.setVisibility(View.GONE);
            holder.user_creat_time.setVisibility(View.GONE);
            // A length of 0 shows a fixed label instead of a duration.
            if (mResult.getLeng()==0){
                holder.lawyer_call_time.setText("未接通");
            }else {
                // Example: a length of 125 gives minuteStr 2 and sencondStr 5, shown as 2'5''.
                // Seconds are not zero-padded.
                getTime(mResult.getLeng());
                holder.lawyer_call_time.setText(minuteStr+"'"+sencondStr+"''");
            }
            // CommonUtils converts the server time string into the given pattern.
            holder.lawyer_creat_time.setText(CommonUtils.changeServerStringToGMTDate(mResult.getCreate_time(),"yyyy-MM-dd HH:mm"));
        }else {
            // Mirror of the even branch, showing the user-side widgets and hiding the lawyer-side
            // ones.
            holder.lawyer_tag.setVisibility(View.GONE);
            holder.lawyer_creat_time.setVisibility(View.GONE);
            holder.user_tag.setVisibility(View.VISIBLE);
            holder.user_creat_time.setVisibility(View.VISIBLE);
            if (mResult.getLeng()==0){
                holder.user_call_time.setText("未接通");
            }else {
                getTime(mResult.getLeng());
                holder.user_call_time.setText(minuteStr+"'"+sencondStr+"''");
            }
            holder.user_creat_time.setText(CommonUtils.changeServerStringToGMTDate(mResult.getCreate_time(),"yyyy-MM-dd HH:mm"));
        }
        return convertView;
    }

    class ViewHolder{
        private LinearLayout lawyer_tag,user_tag;
        private ImageView point_line,point_line1;
        private TextView lawyer_call_time,user_call_time,lawyer_creat_time,user_creat_time;
    }
    /**
     * Splits a second count into whole minutes and the seconds left over, writing them to fields
     * instead of returning them. Below 60 the minutes are 0, so 45 gives 0 and 45. At 60 and
     * above, 200 gives 3 minutes and 200 - 180 = 20 seconds. Negative input takes the first branch
     * and is kept as seconds.
     */
    public void getTime(int second){
        if (second<60){
            minuteStr=0;
            sencondStr=second;
        }else {
            minuteStr=second/60;
            sencondStr=second-minuteStr*60;
        }
    }
}
