package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnImNoticeListData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

/**
 * A group's notices: title, text and date per row.
 */
public class ImGroupNoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReturnImNoticeListData.ImNoticeListResult> mList;

    public ImGroupNoticeAdapter(Context context, List<ReturnImNoticeListData.ImNoticeListResult> list) {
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
        ReturnImNoticeListData.ImNoticeListResult item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                CommonUtils.changeServerStringToGMTDate(item.getCreate_time(), "yyyy-MM-dd"));
        return convertView;
    }
}
