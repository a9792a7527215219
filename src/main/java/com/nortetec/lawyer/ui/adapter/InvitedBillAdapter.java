/*
 * Builds on CommonBaseAdapter and reads its mDatas and mContext. getView inflates
 * adapter_invited_bill with a tagged ViewHolder, or reuses the tagged one. bindView then fills in
 * the name, the description, the create time as yyyy-MM-dd and the rebate amount with a plus sign
 * in front.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BillData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;

/**
 * Rebate bill rows: friend, description, date and rebate amount.
 */
public class InvitedBillAdapter extends CommonBaseAdapter<BillData.ResultBean> {

    public InvitedBillAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(CommonViewHolder<BillData.ResultBean> holder, int position) {
        // The cast relies on the holder coming from this class's getView.
        ViewHolder viewHolder = (ViewHolder) holder;
        BillData.ResultBean item = mDatas.get(position);
        viewHolder.tvName.setText(item.getTrueName());
        viewHolder.tvContent.setText(item.getDiscription());
        viewHolder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(item.getCreateTime(), "yyyy-MM-dd"));
        // The plus sign is put in front of whatever getRebateMoney returns, so a rebate of 12.5
        // shows as +12.5.
        viewHolder.tvMoney.setText("+" + item.getRebateMoney());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag cannot supply a holder, so it is inflated anew, just like a missing
        // view.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_invited_bill, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * Holds the four TextViews, found once per inflated row, so rebinding skips findViewById.
     */
    static class ViewHolder extends CommonViewHolder<BillData.ResultBean> {
        TextView tvName;
        TextView tvContent;
        TextView tvDate;
        TextView tvMoney;
    }
}
