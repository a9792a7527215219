/*
 * Adapter for message rows built from item_msg_adapter, each with content, nickname, send time,
 * unread count and avatar views. The constructor keeps the given list by reference. getCount
 * reports a fixed ten rows whatever that list holds. getView inflates a row once, caches its views
 * in a ViewHolder set as the tag, and reuses that holder for recycled rows.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MessageItemData;
import com.nortetec.lawyer.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImMyMessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list set here is replaced by the constructor's argument.
     */
    private List<MessageItemData> dataList = new ArrayList<>();

    public ImMyMessageAdapter(Context context, List<MessageItemData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public Object getItem(int position) {
        // Reads the stored list directly, so a position at or past its size throws
        // IndexOutOfBoundsException.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A row without a recycled view gets a fresh inflate and holder; otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_adapter, null);
            holder = new ViewHolder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvNickName = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.tvUnReadNum = (TextView) convertView.findViewById(R.id.tv_unread_num);
            holder.civAvatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Nothing is written to the holder's views here, so a row shows what the layout or its
        // previous use left in them.
        return convertView;
    }

    class ViewHolder {
        public TextView tvContent;
        public TextView tvNickName;
        public TextView tvSendTime;
        public TextView tvUnReadNum;
        public CircleImageView civAvatar;
    }
}
