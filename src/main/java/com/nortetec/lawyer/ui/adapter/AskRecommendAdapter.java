/*
 * Shows up to three recommended lawyers, each with name, first profession, solved-question count,
 * an avatar loaded with Glide and a radio button. The selection lives in the states map, keyed by
 * position as a string. Clicking a radio clears every recorded entry, stores the clicked row's
 * checked state and refreshes. getView then re-applies the stored state to each row, so recycled
 * rows do not carry a stale check.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.AskSuccessfulResult;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class AskRecommendAdapter extends BaseAdapter {

    private ArrayList<AskSuccessfulResult> mList;
    private Context mContext;
    /**
     * Scratch slot reassigned in every getView call to the item of the row being bound.
     */
    private AskSuccessfulResult mResult = new AskSuccessfulResult();

    /**
     * 图片加载器
     */
    protected ImageLoader mImageLoader;
    /**
     * 显示图片的配置
     */
    protected DisplayImageOptions mOptions;

    public AskRecommendAdapter(Context context, ArrayList<AskSuccessfulResult> datas) {
        mList = datas;
        mContext = context;
    }

    /**
     * Position string to checked flag. A missing key counts as unchecked; getView adds false
     * entries as rows are bound.
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    @Override
    public int getCount() {
        // at most three recommendations are shown
        return mList == null ? 0 : Math.min(3, mList.size());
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_add_successful, null);
            holder = new ViewHolder();
            holder.lawyerName = (TextView) convertView.findViewById(R.id.ask_succeesful_portrait_tv);
            holder.lawyerGood = (TextView) convertView.findViewById(R.id.ask_succeesful_good_tv);
            holder.lawyerCount = (TextView) convertView.findViewById(R.id.ask_succeesful_count_tv);
            holder.lawyerPortrait = (CircleImageView) convertView.findViewById(R.id.ask_succeesful_portrait);
            holder.listRadioButton = (RadioButton) convertView.findViewById(R.id.ask_succeesful_list_rb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount caps rows at three, so only the first three items are ever read here.
        mResult = mList.get(position);
        holder.lawyerName.setText(mResult.getLawyer_name());
        holder.lawyerGood.setText(mResult.getFirst_profession());
        holder.lawyerCount.setText(mResult.getSolve_question_count()+"");
        // Loads the avatar into the holder's image view with centre crop, showing zx_icon_8 if the
        // load fails and cross-fading when it arrives.
        Glide.with(mContext).load(mResult.getAvatar()).centerCrop().error(R.drawable.zx_icon_8).crossFade().into(holder.lawyerPortrait);
        // Final copy so the click listener can read this row's radio button.
        final RadioButton radio = holder.listRadioButton;
        holder.listRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets every known key to false, then records the clicked row. Example: row 1 was
                // selected and row 2 is clicked, giving {0:false, 1:false, 2:true}. The refresh
                // then shows only row 2 checked.
                for (String key : states.keySet()) {
                    states.put(key, false);
                }
                states.put(String.valueOf(position), radio.isChecked());
                AskRecommendAdapter.this.notifyDataSetChanged();
            }
        });
        boolean res;
        // Null or false means unchecked, and false is stored so the key exists for the clearing
        // loop on later clicks.
        if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
            res = false;
            states.put(String.valueOf(position), false);
        } else {
            res = true;
        }
        // Applied on every bind because a recycled radio button keeps its previous checked state.
        holder.listRadioButton.setChecked(res);

        return convertView;
    }

    class ViewHolder {
        public TextView lawyerName, lawyerGood, lawyerCount;
        public RadioButton listRadioButton;
        public CircleImageView lawyerPortrait;
    }

}
