/*
 * Backs a ListView of collected cases in adapter_collect_item rows. getView reuses a tagged
 * ViewHolder or inflates a new row, then fills the title with the case type, the content with its
 * description and the date with the create time as yyyy-MM-dd. The checked state lives on each
 * item, so recycled rows show the right box. A user toggle updates the item and posts a CheckEvent
 * on the default EventBus.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CollectCaseListData;
import com.nortetec.lawyer.engine.eventbus.CheckEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Collected cases: type, description and date, with a checkbox in edit mode.
 * Checking writes back to the item and posts a CheckEvent.
 */
public class CaseListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CollectCaseListData.ResultBean> mDatas;

    public CaseListAdapter(Context context, List<CollectCaseListData.ResultBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Returns the held list itself, so callers can read the checked flags that toggles have
     * written into the items.
     */
    public List<CollectCaseListData.ResultBean> getmDatas() {
        return mDatas;
    }

    public void setData(List<CollectCaseListData.ResultBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CollectCaseListData.ResultBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // An untagged or missing view is inflated anew, so the holder cast never yields null.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_collect_item, parent, false);
            holder = new ViewHolder();
            holder.cbChecked = (CheckBox) convertView.findViewById(R.id.cb_checked);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CollectCaseListData.ResultBean item = mDatas.get(position);
        holder.tvTitle.setText(item.getType());
        holder.tvContent.setText(item.getDesc());
        holder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(item.getCreate_time(), "yyyy-MM-dd"));
        // Edit mode is decided per item: the item's visible flag sets whether this row shows its
        // box.
        holder.cbChecked.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        // Restore the state before listening, so rebinding posts no event.
        holder.cbChecked.setOnCheckedChangeListener(null);
        holder.cbChecked.setChecked(item.isChecked());
        holder.cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Storing the state on the item keeps it when the row view is reused for another
                // position.
                item.setChecked(isChecked);
                EventBus.getDefault().post(new CheckEvent(isChecked));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        CheckBox cbChecked;
        TextView tvTitle;
        TextView tvContent;
        TextView tvDate;
    }
}
