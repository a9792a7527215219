/*
 * Supplies lawyer rows to an AdapterView. Callers fill the backing list with setData, addData and
 * clearData, and getView binds one LawyerItemData per position into a recycled row. The avatar
 * loads through Glide, tied to the Fragment when one was given and to the Context otherwise. The
 * adapter never calls notifyDataSetChanged itself, so callers must call it after changing the
 * data.
 */
package com.nortetec.lawyer.ui.adapter.meet;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LawyerItemData;
import com.nortetec.lawyer.util.MyLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class LawyerListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so that addData and clearData work before any setData call.
     */
    private List<LawyerItemData> lawyerList = new ArrayList<>();
    private Context context;
    private Fragment fragment = null;

    public LawyerListAdapter(Context context) {
        this.context = context;
    }

    public LawyerListAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }


    /**
     * Keeps the caller's list by reference, not a copy, so later changes the caller makes to it
     * show in this adapter, and addData appends into that same list.
     */
    public void setData(List<LawyerItemData> list) {
        this.lawyerList = list;
    }

    public void addData(List<LawyerItemData> list) {
        // Null or empty input is ignored.
        if (list != null && list.size() > 0) {
            this.lawyerList.addAll(list);
        }
    }

    public void clearData() {
        this.lawyerList.clear();
    }

    @Override
    public int getCount() {
        // A null list, for example after setData(null), counts as zero rows.
        if (lawyerList != null) {
            return lawyerList.size();
        } else {
            return 0;
        }
    }

    @Override
    public LawyerItemData getItem(int position) {
        return lawyerList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row carries its ViewHolder as its tag. Inflation and the findViewById lookups
        // happen only when there is no tag, so each row's views are looked up once.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with no parent, so the inflater does not apply the layout params of the XML
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lawyer, null);
            holder = new ViewHolder();
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tvLawyerOffice = (TextView) convertView.findViewById(R.id.tv_lawyer_office);
            holder.tvGoodAtOne = (TextView) convertView.findViewById(R.id.tv_good_at_one);
            holder.tvGoodAtTwo = (TextView) convertView.findViewById(R.id.tv_good_at_two);
            holder.tvGoodAtThree = (TextView) convertView.findViewById(R.id.tv_good_at_three);
            holder.tvLawyerType = (TextView) convertView.findViewById(R.id.tv_lawyer_type);
            convertView.setTag(holder);
        }
        // Glide follows the Fragment's lifecycle when one was given, otherwise the Context's. The
        // default_pic drawable is shown when loading fails.
        if (fragment != null){
            Glide.with(fragment)
                    .load(lawyerList.get(position).getAvatar())
                    .error(R.drawable.default_pic)
                    .centerCrop()
                    .crossFade()
                    .into(holder.ivAvatar);
        }else {
            Glide.with(context)
                    .load(lawyerList.get(position).getAvatar())
                    .error(R.drawable.default_pic)
                    .centerCrop()
                    .crossFade()
                    .into(holder.ivAvatar);
        }

        holder.tvName.setText(lawyerList.get(position).getLawyer_name());
        holder.tvLawyerOffice.setText(lawyerList.get(position).getCompany_name());
        // Each of the three specialty labels shows only when its text is non-empty and is set GONE
        // otherwise, so a recycled row never keeps an older lawyer's specialty.
        if (!TextUtils.isEmpty(lawyerList.get(position).getFirst_profession())) {
            holder.tvGoodAtOne.setText(lawyerList.get(position).getFirst_profession());
            holder.tvGoodAtOne.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodAtOne.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(lawyerList.get(position).getSecond_profession())) {
            holder.tvGoodAtTwo.setText(lawyerList.get(position).getSecond_profession());
            holder.tvGoodAtTwo.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodAtTwo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(lawyerList.get(position).getProfession3())) {
            holder.tvGoodAtThree.setText(lawyerList.get(position).getProfession3());
            holder.tvGoodAtThree.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodAtThree.setVisibility(View.GONE);
        }


        // Appends the year suffix: an experience value of 5 shows as "5年".
        holder.tvYear.setText(lawyerList.get(position).getExperience_years() + "年");
        // The city code is turned into a display name through MyLocationUtils.
        holder.tvLocation.setText(MyLocationUtils.getCityNameByCode(context, lawyerList.get(position).getCity_code()));
        return convertView;
    }

    /**
     * The child views of one row, kept in the row's tag.
     */
    class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLawyerOffice;
        TextView tvLocation;
        TextView tvYear;
        TextView tvGoodAtOne;
        TextView tvGoodAtTwo;
        TextView tvGoodAtThree;
        TextView tvLawyerType;

    }
}
