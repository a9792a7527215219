/*
 * Shows each city's name in a text row and passes the tapped city's bean to the
 * OnCityChooseListener given to the constructor. getView reuses the holder tagged on a recycled
 * view, or inflates item_content and binds a new one, and then calls bindView for the current
 * position.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CityListBean;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

public class CityListAdapter extends CommonBaseAdapter<CityListBean> {
    private OnCityChooseListener listener;

    public CityListAdapter(Context context, OnCityChooseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindView(final CommonViewHolder<CityListBean> holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvContent.setText(mDatas.get(position).getName());
        // The click handler is replaced on every bind, so a recycled row reports the city at its
        // new position rather than the one it showed before.
        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cityChoose(mDatas.get(position));
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A view without a tag holds no holder to reuse, so it is inflated afresh just like a null
        // one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_content, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder,position);
        return convertView;
    }

    public interface OnCityChooseListener {
        void cityChoose(CityListBean cityListBean);
    }

    static class ViewHolder extends CommonViewHolder {
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
