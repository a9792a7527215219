package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.SerachCaseReturnData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

/**
 * Case search results: type, description and date per row, like the history case rows.
 */
public class SearchCaseAdapter extends BaseAdapter {
    private Context mContext;
    private List<SerachCaseReturnData.ResultBean> mList;

    public SearchCaseAdapter(Context context, List<SerachCaseReturnData.ResultBean> list) {
        mContext = context;
        mList = list;
    }

    public List<SerachCaseReturnData.ResultBean> getDataList() {
        return mList;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_his_case_list, parent, false);
        }
        SerachCaseReturnData.ResultBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.my_title)).setText(item.getType());
        ((TextView) convertView.findViewById(R.id.my_desc)).setText(item.getDesc());
        ((TextView) convertView.findViewById(R.id.my_time)).setText(
                CommonUtils.changeServerStringToGMTDate(item.getCreate_time(), "yyyy-MM-dd"));
        return convertView;
    }
}
