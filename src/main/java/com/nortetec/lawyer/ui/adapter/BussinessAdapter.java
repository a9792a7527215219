/*
 * Feeds a list with three fixed service rows, one for each business type 0, 1 and 2, when the bean
 * list has any entries, and with no rows otherwise. Each row shows a fixed title, a bundled icon
 * and the price of the matching bean. The bean list is given at construction and later refilled in
 * place by addDatas, which then asks the list to redraw. getView and getItem both find a row's
 * bean by scanning for the bean whose type equals the row position, not by list index.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;

import java.util.ArrayList;
import java.util.List;

public class BussinessAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * After construction this is the caller's own list object, so addDatas clears and refills that
     * same object; it must not be null by the time addDatas runs.
     */
    private List<SysBussinessInfosBean> mDatas = new ArrayList<>();
    private SysBussinessInfosBean data = new SysBussinessInfosBean();
    public BussinessAdapter(Context context, List<SysBussinessInfosBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null or empty list shows as empty; otherwise the three fixed rows are shown.
        return mDatas != null && !mDatas.isEmpty() ? 3 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Scans the whole list and keeps the last bean whose type equals the position; with types
        // [0, 2, 2], position 2 yields the third bean and position 1 yields null.
        SysBussinessInfosBean found = null;
        for (SysBussinessInfosBean bean : mDatas) {
            if (bean.getBussinessType() == position) {
                found = bean;
            }
        }
        return found;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addDatas(List<SysBussinessInfosBean> datas) {
        // Clearing before addAll replaces the contents instead of appending to them; a null
        // argument makes addAll throw after the list has already been emptied.
        mDatas.clear();
        mDatas.addAll(datas);
        super.notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then reused; the holder kept in the tag saves the
        // findViewById lookups on later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bussiness_adapter, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvYwTitle = (TextView) convertView.findViewById(R.id.tv_yw_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.rlBusinessItem = (RelativeLayout) convertView.findViewById(R.id.rl_business_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row position picks its own title and icon, and takes its price from the bean whose
        // type equals that position; if several beans share a type, the last one's price stays on
        // screen, e.g. a type 1 bean priced 50 shows 50元 on the row at position 1.
        for (int j = 0; j < mDatas.size(); j++) {
            if (position == 0 && mDatas.get(j).getBussinessType() == 0) {
                holder.tvPrice.setText(mDatas.get(j).getPrice() + "元");
                holder.tvYwTitle.setText("图文快问");
                Glide.with(mContext).load(R.drawable.yw_icon28).into(holder.ivIcon);
            } else if (position == 1 && mDatas.get(j).getBussinessType() == 1) {
                holder.tvPrice.setText(mDatas.get(j).getPrice() + "元");
                holder.tvYwTitle.setText("电话咨询");
                Glide.with(mContext).load(R.drawable.yw_icon29).into(holder.ivIcon);
            } else if (position == 2 && mDatas.get(j).getBussinessType() == 2) {
                holder.tvPrice.setText(mDatas.get(j).getPrice() + "元");
                holder.tvYwTitle.setText("法律事务");
                Glide.with(mContext).load(R.drawable.yw_icon30).into(holder.ivIcon);
            }
        }

        return convertView;
    }

    class ViewHolder {
        private  ImageView ivIcon;
        private TextView tvPrice;
        private TextView tvYwTitle;
        private RelativeLayout rlBusinessItem;
    }

}
