/*
 * Shows business offerings as rows of lawyer_bussiness_adapter, each with an icon, a name, a price
 * suffixed 元 and a type badge. getView builds a ViewHolder or reuses it through the view tag, then
 * copies the item at the position into the shared data field. It picks the badge image and label
 * from bussinessType 0, 1 or 2, and then rotates the label by 315 degrees. The list comes from the
 * constructor or from addDatas, and addDatas replaces the list reference without notifying the
 * ListView.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BussinessInfosBean;
import com.nortetec.lawyer.ui.widget.RotateTextView;

import java.util.ArrayList;
import java.util.List;

public class LawyerBusinessAdapter extends BaseAdapter{

    private List<BussinessInfosBean> mDatas = new ArrayList<>();
    /**
     * Scratch slot that each getView call overwrites; after a call it holds the last item bound,
     * and nothing reads it outside getView.
     */
    private BussinessInfosBean data = new BussinessInfosBean();
    private Context mContext;

    public LawyerBusinessAdapter(Context c, List<BussinessInfosBean> datas) {
        mContext = c;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing on size().
        return  mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(final int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Replaces the whole list reference rather than appending. The ListView only picks up the
     * change after notifyDataSetChanged is called.
     */
    public void addDatas(List<BussinessInfosBean> datas) {
        mDatas = datas;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lawyer_bussiness_adapter,null);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvYwTitle = (TextView) convertView.findViewById(R.id.tv_yw_name);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.ivMark = (ImageView) convertView.findViewById(R.id.iv_mark);
            viewHolder.tvTypeName = (RotateTextView) convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        data = mDatas.get(i);
        // The price is concatenated with 元, so a price of 50 shows as "50元".
        viewHolder.tvPrice.setText(data.getPrice()+"元");
        viewHolder.tvYwTitle.setText(data.getBussinessName());
        Glide.with(mContext).load(data.getIcon()).into(viewHolder.ivIcon);
        // A type other than 0, 1 or 2 leaves the badge image and label as they were, for example
        // from a recycled row.
        if (data.getBussinessType() == 0) {
            Glide.with(mContext).load(R.drawable.send_icon_38).into(viewHolder.ivMark);
            viewHolder.tvTypeName.setText("图文");
        } else if (data.getBussinessType() == 1) {
            Glide.with(mContext).load(R.drawable.yewu_icon_39).into(viewHolder.ivMark);
            viewHolder.tvTypeName.setText("电话");
        } else if (data.getBussinessType() == 2) {
            Glide.with(mContext).load(R.drawable.yewu_icon_40).into(viewHolder.ivMark);
            viewHolder.tvTypeName.setText("事务");
        }

        // The rotation is applied on every bind, after the text is set, so each row's label is
        // drawn at 315 degrees.
        viewHolder.tvTypeName.setmDegrees(315);
        return convertView;
    }

    class ViewHolder {
        private TextView tvYwTitle;
        private TextView tvPrice;
        private ImageView ivIcon;
        private ImageView ivMark;
        private RotateTextView tvTypeName;
    }
}
