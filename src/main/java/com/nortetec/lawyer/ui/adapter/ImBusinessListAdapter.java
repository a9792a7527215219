package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnImBusinessListData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

/**
 * A group's business posts: title, description and date per row.
 */
public class ImBusinessListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReturnImBusinessListData.ImBusinessListResult> mList;

    public ImBusinessListAdapter(Context context, List<ReturnImBusinessListData.ImBusinessListResult> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_im_text_item, parent, false);
        }
        ReturnImBusinessListData.ImBusinessListResult item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getDesc());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                CommonUtils.changeServerStringToGMTDate(item.getCreate_time(), "yyyy-MM-dd"));
        return convertView;
    }
}
