/*
 * Builds on CommonBaseAdapter with one extra cell at the end. getCount adds one to the base count.
 * bindView loads each picture with Glide, center-cropped, and puts the zx_icon_58 drawable in the
 * last cell. setData passes the list on to the base class's setList. Every cell, the add cell
 * included, posts its position, so a subscriber recognises the add cell when the position equals
 * the picture count.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.LawyerCompetencePicEvent;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Licence pictures (URLs or local paths) plus a last "add" cell. A tap posts a
 * LawyerCompetencePicEvent with the cell's position.
 */
public class LawyerCompetencePicAdapter extends CommonBaseAdapter<String> {

    public LawyerCompetencePicAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> datas) {
        setList(datas);
    }

    @Override
    public int getCount() {
        // With 2 pictures there are 3 cells: positions 0 and 1 show pictures and position 2 shows
        // the add icon. An empty list leaves only the add cell.
        return super.getCount() + 1;
    }

    @Override
    public void bindView(CommonViewHolder<String> holder, final int position) {
        ImageView pic = ((ViewHolder) holder).pic;
        // getCount() - 1 equals the picture count, so this test accepts exactly the valid list
        // indexes.
        if (position < getCount() - 1) {
            Glide.with(mContext).load(mDatas.get(position)).centerCrop().into(pic);
        } else {
            Glide.with(mContext).load(R.drawable.zx_icon_58).into(pic);
        }
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LawyerCompetencePicEvent(position));
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lawyer_pic, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    static class ViewHolder extends CommonViewHolder<String> {
        ImageView pic;
    }
}
