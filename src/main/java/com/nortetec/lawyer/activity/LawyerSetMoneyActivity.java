/*
 * Displays the price the lawyer has set for picture-and-text consultation and leads to the screen
 * where it is set. onCreate reads the price from the "questionPrice" intent extra. Any value other
 * than "0" switches the status and price texts to the set state. OnClick closes the screen, or
 * opens SetPriceActionActivity with the same price and then closes this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;

public class LawyerSetMoneyActivity extends BaseActivity {

    @Bind(R.id.close)
    RelativeLayout close;//返回
    @Bind(R.id.center_menu)
    TextView centerMenu;//标题
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;//顶部布局
    @Bind(R.id.img)
    ImageView img;//图片
    @Bind(R.id.isset)
    TextView isset;//图文咨询是否已设置
    @Bind(R.id.set_price_tv)
    TextView setPriceTv;//设置图文咨询价格
    @Bind(R.id.go_set)
    RelativeLayout goSet;//去设置图文咨询
    @Bind(R.id.isset_phone)
    TextView issetPhone;//电话咨询是否已设置
    @Bind(R.id.set_price_phone_tv)
    TextView setPricePhoneTv;//设置电话咨询价格
    @Bind(R.id.go_phone_set)
    RelativeLayout goPhoneSet;//去设置电话咨询
    @Bind(R.id.isset_doc)
    TextView issetDoc;//上门服务是否以设置
    @Bind(R.id.set_price_doc_tv)
    TextView setPriceDocTv;//设置上门服务的价格
    @Bind(R.id.go_set_doc)
    RelativeLayout goSetDoc;//去设置上门服务的价格

    /**
     * The raw string from the launching intent. It is kept so that the go_set click can hand it on
     * unchanged.
     */
    private String questionPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_set_money_new);
        // Binding has to follow setContentView, because the required views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        //获取图文咨询设置的金额；
        questionPrice = getIntent().getStringExtra("questionPrice");
        // Only the exact string "0" leaves the layout's default texts. For example, "50" shows
        // "￥50/次" in orange next to a blue status label.
        if (!questionPrice.equals("0")) {
            isset.setText("已设置");
            isset.setTextColor(getResources().getColor(R.color.new_bluecolor));
            setPriceTv.setText("￥" + questionPrice + "/次");
            setPriceTv.setTextColor(getResources().getColor(R.color.new_orangecolor));
        }
    }

    /**
     * One handler serves all four click ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.close, R.id.go_set, R.id.go_set_doc, R.id.go_phone_set})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.go_set:
                // The stored price travels to the next screen under the same extra key it arrived
                // with.
                Intent mIntent = new Intent(LawyerSetMoneyActivity.this, SetPriceActionActivity.class);
                mIntent.putExtra("questionPrice", questionPrice);
                startActivity(mIntent);
                // The activity finishes right after starting the price screen, so Back from that
                // screen does not return here.
                finish();
                break;
            case R.id.go_phone_set:
                break;
            case R.id.go_set_doc:
                break;
        }
    }
}
