/*
 * Lists business-transfer posts with city, description, relative creation time and
 * interested-people count. Each row shows either two action buttons or a status mark, depending on
 * the item's state. Pressing confirm or cancel passes the item id to the OnButtonClickListener
 * given to the constructor. It then sets the item's state locally to 10 or 99 and refreshes, so
 * the row switches to the mark without reloading the list. setList swaps the backing list.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MyBusinessListData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessTransferAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor argument; getCount treats a null list
     * as empty.
     */
    private List<MyBusinessListData.ResultBean> mDataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives the item id of every confirm or cancel press from getView's button listeners.
     */
    private OnButtonClickListener listener;

    public BusinessTransferAdapter(Context context, List<MyBusinessListData.ResultBean> mDataList, OnButtonClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the list by reference and refreshes, so the rows redraw from the new items.
     */
    public void setList(List<MyBusinessListData.ResultBean> mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a row only when it has a holder tag; a convertView without one gets a fresh
        // inflation.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_business_transfer, null);
            holder = new ViewHolder();
            holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);
            // The confirm button is the view with id btn_compelete.
            holder.btnSure = (Button) convertView.findViewById(R.id.btn_compelete);
            holder.ivMark = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.tvInterisingNum = (TextView) convertView.findViewById(R.id.tv_interisting_people);
            convertView.setTag(holder);
        }

        // The item's create_time is parsed by myGetDate, then shown relative to the current moment
        // by getRelativeDate.
        holder.tvCreateTime.setText(CommonUtils.getRelativeDate(context, CommonUtils.myGetDate(mDataList.get(position).getCreate_time())));
        holder.tvCity.setText(mDataList.get(position).getCity_name());
        holder.tvDescription.setText(mDataList.get(position).getDesc());
        // Appends the interested-people suffix, so a favourite count of 5 shows as "5人感兴趣".
        holder.tvInterisingNum.setText(mDataList.get(position).getFavorite_count() + "人感兴趣");


        // States 10 and 99 hide both buttons and show the mark with different drawables; every
        // other state shows the buttons and hides the mark. INVISIBLE keeps the buttons' space, so
        // the row height does not change. All three visibilities are set in each branch because
        // recycled rows arrive in either form.
        if (mDataList.get(position).getState() == 10) {//已完成
            holder.btnSure.setVisibility(View.INVISIBLE);
            holder.btnCancel.setVisibility(View.INVISIBLE);
            holder.ivMark.setVisibility(View.VISIBLE);
            holder.ivMark.setImageDrawable(context.getResources().getDrawable(R.drawable.grzx_icon_1));
        } else if (mDataList.get(position).getState() == 99) {//已取消
            holder.btnSure.setVisibility(View.INVISIBLE);
            holder.btnCancel.setVisibility(View.INVISIBLE);
            holder.ivMark.setVisibility(View.VISIBLE);
            holder.ivMark.setImageDrawable(context.getResources().getDrawable(R.drawable.grzx_icon));
        } else {
            holder.btnSure.setVisibility(View.VISIBLE);
            holder.btnCancel.setVisibility(View.VISIBLE);
            holder.ivMark.setVisibility(View.INVISIBLE);
        }

        // Calls the listener first, then sets state 10 locally. The refresh makes this row take
        // the first branch above and show the mark.
        holder.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSureClick(mDataList.get(position).getId());
                mDataList.get(position).setState(10);
                notifyDataSetChanged();
            }
        });
        // Same sequence as confirm, but sets state 99, so the row shows the other mark.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(mDataList.get(position).getId());
                mDataList.get(position).setState(99);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvCity, tvDescription, tvCreateTime, tvInterisingNum;
        Button btnSure, btnCancel;
        ImageView ivMark;
    }

    /**
     * Callbacks receive the id of the item whose button was pressed.
     */
    public interface OnButtonClickListener {

        void onSureClick(int id);

        void onCancelClick(int id);
    }
}
