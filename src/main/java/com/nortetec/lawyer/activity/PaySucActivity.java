/*
 * Shows a payment-success screen filled from extras in the starting intent: amount, payment method
 * label, order number and creation time. It offers two exits. One returns to a main screen chosen
 * by the user's role; the other opens a detail screen chosen by the order type and passes on the
 * order id. Both exits call finish, so Back does not return to this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

public class PaySucActivity extends BaseActivity {

    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.suc_ask_money)
    TextView sucAskMoney;
    @Bind(R.id.succe_type)
    TextView succeType;
    @Bind(R.id.succe_order)
    TextView succeOrder;
    @Bind(R.id.succe_time)
    TextView succeTime;
    @Bind(R.id.succe_backhome)
    LinearLayout succeBackhome;
    @Bind(R.id.succe_look)
    TextView succeLook;
    @Bind(R.id.pay_succe)
    RelativeLayout paySucce;
    @Bind(R.id.layout_2)
    LinearLayout layout2;
    @Bind(R.id.zhong)
    LinearLayout zhong;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.view)
    View view;

    /**
     * These defaults of 0 match the getIntExtra fallbacks, so a missing payType shows the first
     * label and a missing orderType opens the first detail screen.
     */
    private int payType = 0;
    private int orderType = 0;
    private int orderId;
    private String orderNum, price, createTime;
    private UserInfoDataBody userInfoDataBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife.bind looks up every bound id
        // in the content view.
        setContentView(R.layout.activity_pay_suc);
        ButterKnife.bind(this);
        payType = getIntent().getIntExtra("payType", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getIntExtra("id", 0);
        orderNum = getIntent().getStringExtra("orderNum");
        price = getIntent().getStringExtra("price");
        createTime = getIntent().getStringExtra("createTime");
        // A missing price extra is null and is shown as the text null followed by the unit.
        sucAskMoney.setText(price + "元");
        // Only 0 and 1 set a label; any other payType leaves the layout's own text in place.
        if (payType == 0) {
            succeType.setText("支付宝");

        } else if (payType == 1) {
            succeType.setText("微信");
        }
        succeOrder.setText(orderNum);
        succeTime.setText(createTime);
        // The user info is read once here, so a later role change is not seen by the back-home
        // click.
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
    }

    @OnClick({R.id.succe_backhome, R.id.succe_look})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.succe_backhome:
                // Role 3 goes to NewMainActivity; a null user info or any other role goes to
                // MainActivity.
                if (userInfoDataBody != null && userInfoDataBody.getRole() == 3) {
                    intent = new Intent(this, NewMainActivity.class);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.succe_look:
                if (orderType == 0) {
                    intent = new Intent(this, NewAskDetailActivity.class);
                } else if (orderType == 1) {
                    intent = new Intent(this, PhoneAskDetailActivity.class);
                } else if (orderType == 2) {
                    intent = new Intent(this, DocAskDetailActivity.class);
                }
                // The id arrives as an int extra with default 0 and is widened to long under the
                // same key for the detail screen.
                intent.putExtra("id", (long) orderId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
