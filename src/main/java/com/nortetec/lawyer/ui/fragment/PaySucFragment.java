/*
 * Shows the receipt for a completed payment, with its amount, channel, order number and time taken
 * from the PayInfoEvent in its arguments. It also opens the matching order detail screen on
 * request.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.DocAskDetailActivity;
import com.nortetec.lawyer.activity.NewAskDetailActivity;
import com.nortetec.lawyer.activity.PhoneAskDetailActivity;
import com.nortetec.lawyer.engine.eventbus.PayInfoEvent;

/**
 * @描述 支付成功的界面
 */
public class PaySucFragment extends MyBaseFragment {

    @Bind(R.id.suc_ask_money)
    TextView sucAskMoney;
    @Bind(R.id.succe_type)
    TextView succeType;
    @Bind(R.id.succe_order)
    TextView succeOrder;
    @Bind(R.id.succe_time)
    TextView succeTime;
    @Bind(R.id.btn_order_detail)
    Button btnOrderDetail;

    private PayInfoEvent payInfoEvent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pay_suc, null);
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        // Same "payInfo" argument contract as PayFailFragment; this runs after ButterKnife.bind
        // because it fills the bound views.
        payInfoEvent = (PayInfoEvent) getArguments().getSerializable("payInfo");
        // The price is appended as the double's text, so 12.5 shows as "12.5元".
        sucAskMoney.setText(payInfoEvent.getPrice() + "元");
        succeOrder.setText(payInfoEvent.getOrderNum());
        succeTime.setText(payInfoEvent.getCreateTime());
        // Code 0 shows Alipay; any other value, not only 1, shows WeChat.
        if (payInfoEvent.getPayType() == 0)
            succeType.setText("支付宝");
        else
            succeType.setText("微信");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.btn_order_detail)
    public void onViewClicked() {

        Intent intent = null;
        // The detail activity depends on the business type (0, 1 or 2), and whichever is chosen
        // receives the order's id under the "id" extra.
        if (payInfoEvent.getBusinessType() == 0) {
            intent = new Intent(getActivity(), NewAskDetailActivity.class);
        } else if (payInfoEvent.getBusinessType() == 1) {
            intent = new Intent(getActivity(), PhoneAskDetailActivity.class);
        } else if (payInfoEvent.getBusinessType() == 2) {
            intent = new Intent(getActivity(), DocAskDetailActivity.class);
        }
        intent.putExtra("id", payInfoEvent.getId());
        startActivity(intent);

    }
}
