/*
 * Shows coupon rows whose background depends on whether the adapter was built for normal or
 * invalid coupons. The type is fixed for each adapter, so getView picks the background once at
 * inflation and recycled rows keep it; bindView is then called for the position.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CouponData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

public class CouponListAdapter extends CommonBaseAdapter<CouponData> {
    /**
     * Values for the type argument; they are static but not final.
     */
    public static  int NORMAL_COUPON = 1;
    public static int INVALID_COUPON = 2;
    private int type;

    public CouponListAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void bindView(CommonViewHolder<CouponData> holder, int position) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_list_adapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            // Any type other than these two constants leaves the layout's own background in place.
            if(type==NORMAL_COUPON){
                // View.setBackground exists from API 16 on, so older devices keep the layout's own
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.new_grzx_icon48));
                }
            }else if(type==INVALID_COUPON){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.new_grzx_icon49));
                }
            }

            convertView.setTag(viewHolder);
        }
        bindView(viewHolder, position);
        return convertView;
    }

    /**
     * Holds the row's root layout, whose background is set once at inflation.
     */
    class ViewHolder extends CommonViewHolder<CouponData> {
        private RelativeLayout itemLayout;
    }

}
