/*
 * Feeds a list view with business rows, each showing a Glide-loaded icon, a name in a fixed dark
 * text color, and a price followed by the yuan character. Rows appear only after setData, which
 * refills the held list and redraws the list; clear empties it the same way. getView reuses rows
 * through a ViewHolder kept in the view's tag.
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
import com.nortetec.lawyer.engine.data.BussinessInfosBean;

import java.util.ArrayList;
import java.util.List;

public class DiyBusinessAdapter extends BaseAdapter {
    /**
     * This list starts empty and is never replaced, so setData and clear always work on this same
     * object.
     */
    private List<BussinessInfosBean> mDatas=new ArrayList<>();
    private Context mContext;
    /**
     * Scratch field that each getView call overwrites with the row being drawn, so it holds no
     * state between rows.
     */
    private BussinessInfosBean data=new BussinessInfosBean();
    private int businessType;

    /**
     * The list argument is not kept, so nothing shows until setData is called.
     */
    public DiyBusinessAdapter(Context context, List<BussinessInfosBean> datas,int businessType) {
        mContext = context;
        this.businessType = businessType;
    }
    @Override
    public int getCount() {
        return mDatas!=null?mDatas.size():1;
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setData(List<BussinessInfosBean> datas){
        // Copies the caller's items into the held list, so later changes to the caller's list stay
        // hidden until setData runs again.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bussiness_adapter, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tvYwTitle = (TextView) view.findViewById(R.id.tv_yw_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.rlBusinessItem =(RelativeLayout) view.findViewById(R.id.rl_business_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reads the row fresh on every call, so a reused view always shows the item for the
        // current position.
        data=mDatas.get(position);
        holder.tvPrice.setText(data.getPrice()+"元");
        holder.tvYwTitle.setText(data.getBussinessName());
        holder.tvYwTitle.setTextColor(mContext.getResources().getColor(R.color.new_text_blackcolor));
        Glide.with(mContext).load(data.getIcon()).into(holder.ivIcon);

        return view;

    }



    class ViewHolder {
        private ImageView ivIcon;
        private TextView tvYwTitle,tvPrice;
        private RelativeLayout rlBusinessItem;
    }
}
