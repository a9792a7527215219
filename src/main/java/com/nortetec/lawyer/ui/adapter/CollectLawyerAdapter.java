/*
 * Shows saved lawyers, one card per item, with avatar, name, firm, up to three specialties, years
 * of practice, location and a checkbox. The checkbox appears only when the item's visible flag is
 * set; ticking it stores the state on the item and posts a CheckEvent on the default EventBus.
 * Each item's checked flag drives the box on every bind, so the state survives scrolling and view
 * reuse.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.engine.eventbus.CheckEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectLawyerAdapter extends BaseAdapter {
    /**
     * The constructor and setData replace this list with the caller's own list, which the adapter
     * then reads and writes in place.
     */
    private List<CollectLawyerListData.ResultBean> mDatas = new ArrayList<>();
    private Context mContext;
    private Fragment mFragment;

    public CollectLawyerAdapter(Context mContext, List<CollectLawyerListData.ResultBean> mDatas, Fragment fragment) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mFragment = fragment;
    }

    public List<CollectLawyerListData.ResultBean> getmDatas() {
        return mDatas;
    }

    public void setData(List<CollectLawyerListData.ResultBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setData(null) shows no rows instead of failing.
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public CollectLawyerListData.ResultBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view carries its holder as its tag, so the findViewById lookups below run
        // only once per inflated card.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lawyer, null);
            viewHolder = new ViewHolder();
            viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            viewHolder.tvLawyerOffice = (TextView) convertView.findViewById(R.id.tv_lawyer_office);
            viewHolder.tvGoodAtOne = (TextView) convertView.findViewById(R.id.tv_good_at_one);
            viewHolder.tvGoodAtTwo = (TextView) convertView.findViewById(R.id.tv_good_at_two);
            viewHolder.tvGoodAtThree = (TextView) convertView.findViewById(R.id.tv_good_at_three);
            viewHolder.tvLawyerType = (TextView) convertView.findViewById(R.id.tv_lawyer_type);
            viewHolder.cbChecked = (CheckBox) convertView.findViewById(R.id.cb_checked);
            convertView.setTag(viewHolder);
        }
        // Passing the fragment ties the image load to that fragment's lifecycle in Glide; the
        // image is center-cropped and faded in.
        Glide.with(mFragment)
                .load(mDatas.get(position).getAvatar())
                .centerCrop()
                .crossFade()
                .into(viewHolder.ivAvatar);
        viewHolder.tvName.setText(mDatas.get(position).getLawyer_name());
        viewHolder.tvLawyerOffice.setText(mDatas.get(position).getCompany_name());
        // Each specialty slot is hidden when its value is null and shown otherwise; both branches
        // are needed because a reused card may still carry the previous item's visibility.
        if(mDatas.get(position).getFirst_profession()==null){
            viewHolder.tvGoodAtOne.setVisibility(View.GONE);
        }else {
            viewHolder.tvGoodAtOne.setVisibility(View.VISIBLE);
            viewHolder.tvGoodAtOne.setText(mDatas.get(position).getFirst_profession());
        }
        if(mDatas.get(position).getSecond_profession()==null){
            viewHolder.tvGoodAtTwo.setVisibility(View.GONE);
        }else {
            viewHolder.tvGoodAtTwo.setVisibility(View.VISIBLE);
            viewHolder.tvGoodAtTwo.setText(mDatas.get(position).getSecond_profession());
        }
        if(mDatas.get(position).getProfession3()==null){
            viewHolder.tvGoodAtThree.setVisibility(View.GONE);
        }else {
            viewHolder.tvGoodAtThree.setVisibility(View.VISIBLE);
            viewHolder.tvGoodAtThree.setText(mDatas.get(position).getProfession3());
        }
        // The suffix 年 is the year unit, so a value of 5 displays as "5年".
        viewHolder.tvYear.setText(mDatas.get(position).getExperience_years() + "年");
        // Province and city are joined by two spaces; a null name prints as the text null through
        // string concatenation.
        viewHolder.tvLocation.setText(mDatas.get(position).getProvince_name()+"  "+
                mDatas.get(position).getCity_name());
        if(mDatas.get(position).isVisible()){
            viewHolder.cbChecked.setVisibility(View.VISIBLE);
        }else {
            viewHolder.cbChecked.setVisibility(View.GONE);
        }
        // The listener is attached before setChecked below, so setChecked fires this row's
        // listener rather than the one left from the card's previous item. A change then writes
        // the same value back and posts a CheckEvent, whereas the old listener would have written
        // it into a different item.
        viewHolder.cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDatas.get(position).setChecked(isChecked);
                EventBus.getDefault().post(new CheckEvent(isChecked));
            }
        });
        if(mDatas.get(position).isChecked()){
            viewHolder.cbChecked.setChecked(true);
        }else {
            viewHolder.cbChecked.setChecked(false);
        }
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated card, so rebinding skips findViewById.
     */
    class ViewHolder {
        ImageView ivAvatar;
        TextView tvYear;
        TextView tvGoodAtOne;
        TextView tvGoodAtTwo;
        TextView tvGoodAtThree;
        TextView tvLawyerOffice;
        TextView tvName;
        TextView tvLawyerType;
        TextView tvLocation;
        CheckBox cbChecked;
    }
}
