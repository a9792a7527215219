/*
 * Shows case cards from a list of ReturnQuestionDataResult and styles each card by its type.
 * getView inflates a row only when none is recycled. It then writes the city of origin with a
 * relative creation time. For type 1 or type 17, it also sets the title, colours, icon, text and
 * card background. The constructor stores the caller's list without copying it. setData swaps in a
 * new list and calls notifyDataSetChanged.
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
import com.nortetec.lawyer.engine.data.ReturnQuestionDataResult;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewRobCaseListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ReturnQuestionDataResult> mList;

    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mOptions;

    /**
     * Overwritten at each getView with the item being bound, so it holds only the most recently
     * bound item.
     */
    private ReturnQuestionDataResult mResult = new ReturnQuestionDataResult();


    public NewRobCaseListAdapter(Context context, ArrayList<ReturnQuestionDataResult> lists) {
        mList = lists;
        this.mContext = context;


    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        ViewHolder viewHolder;
        // Only null is checked, so any recycled view is assumed to carry the ViewHolder tag set
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_case_new, null);
            viewHolder = new ViewHolder();
            viewHolder.city_and_time = (TextView) convertView.findViewById(R.id.city_and_time);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.img_packet = (ImageView) convertView.findViewById(R.id.img_packet);
            viewHolder.phone_tag = (TextView) convertView.findViewById(R.id.phone_tag);
            viewHolder.card_bg = (LinearLayout) convertView.findViewById(R.id.card_bg);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mResult = mList.get(position);
        // The creation time is parsed by myGetDate and then rendered relative to now. A city "X"
        // therefore yields "来自X | " followed by that relative date.
        viewHolder.city_and_time.setText("来自" + mResult.getCity_name() + " | " + CommonUtils.getRelativeDate(mContext, CommonUtils.myGetDate(mResult.getCreate_time())));

        // Type 1 gives a white card with a grey title chip, a red packet icon and visible content,
        // with the phone tag hidden. Type 17 gives a blue card with a white chip, white time text
        // and a white icon, and shows the brief info in the phone tag instead of the content. Any
        // other type gets only the city and time line set here.
        if (mResult.getType() == 1) {
            viewHolder.title.setText(mResult.getType_name());
            viewHolder.title.setBackground(mContext.getResources().getDrawable(R.drawable.my_bg_gry_robtitle_button));
            viewHolder.city_and_time.setTextColor(mContext.getResources().getColor(R.color.new_text_hintgraycolor));
            viewHolder.img_packet.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h5_phone_red_packet));
            viewHolder.phone_tag.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText(mResult.getBrief_info());
            viewHolder.card_bg.setBackground(mContext.getResources().getDrawable(R.color.white));
        } else if (mResult.getType() == 17) {
            viewHolder.title.setText(mResult.getType_name());
            viewHolder.title.setBackground(mContext.getResources().getDrawable(R.drawable.my_white_bg_button));
            viewHolder.city_and_time.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.img_packet.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h5_phone_white_packet));
            viewHolder.phone_tag.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.GONE);
            viewHolder.phone_tag.setText(mResult.getBrief_info());
            viewHolder.card_bg.setBackground(mContext.getResources().getDrawable(R.color.new_bluecolor));
        }


        return convertView;
    }

    class ViewHolder {


        public TextView title;
        public TextView city_and_time;
        public TextView content;
        public TextView phone_tag;
        public LinearLayout card_bg;
        public ImageView img_packet;


    }

    /**
     * Replaces the list reference and refreshes the view in one call.
     */
    public void setData(ArrayList<ReturnQuestionDataResult> lists) {
        mList = lists;
        notifyDataSetChanged();
    }


}
