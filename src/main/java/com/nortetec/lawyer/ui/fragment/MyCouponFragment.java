/*
 * Shows a list of coupons, or an empty-state layout when there is nothing to show. onCreateView
 * binds the views and attaches a CouponListAdapter built in NORMAL_COUPON mode. It then picks
 * between the list and the empty layout from couponDatas, and onDestroyView unbinds the views.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CouponData;
import com.nortetec.lawyer.ui.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ${可以优惠券列表}
 */
public class MyCouponFragment extends MyBaseFragment {


    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.iv_null_icon)
    ImageView ivNullIcon;
    @Bind(R.id.tv_null_txt)
    TextView tvNullTxt;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    private CouponListAdapter couponListAdapter;

    /**
     * Decides list versus empty state in onCreateView; it starts as an empty list, so a fresh
     * fragment shows the empty layout.
     */
    private List<CouponData> couponDatas = new ArrayList<CouponData>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon, null);
        ButterKnife.bind(this, view);


        couponListAdapter = new CouponListAdapter(getActivity(), CouponListAdapter.NORMAL_COUPON);
        lvCoupon.setAdapter(couponListAdapter);

        /**
         * 数据为空时
         */
        if (couponDatas != null && couponDatas.size() > 0) {
            llNullLayout.setVisibility(View.GONE);
            lvCoupon.setVisibility(View.VISIBLE);
        } else {
            // Empty or null data hides the list and fills the empty layout with a fixed message
            // and icon.
            llNullLayout.setVisibility(View.VISIBLE);
            lvCoupon.setVisibility(View.GONE);
            tvNullTxt.setText("目前还没有任何可用的优惠券");
            ivNullIcon.setImageDrawable(getResources().getDrawable(R.drawable.new_grzx_icon50));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
