/*
 * Lets the user turn a paid-question price on or off and submit a price. onCreate asks the data
 * engine for the current lowest price, reads the incoming price and prepares the checkbox, input
 * and button to match. Unticking the checkbox sends a close request and locks the input. The
 * submit button sends the typed whole-number price. Replies come back through onMessage under
 * codes 118 (set price), 119 (close price) and 125 (lowest price), which update questionPrice and
 * the hints. Leaving by close or back opens LawyerSetMoneyActivity with the latest questionPrice
 * and finishes this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.AskPriceData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;

public class SetPriceActionActivity extends BaseActivity {
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.set_clsoe)
    CheckBox setClsoe;
    @Bind(R.id.input_price)
    EditText inputPrice;
    @Bind(R.id.put_btn)
    Button putBtn;
    @Bind(R.id.set_hint)
    TextView setHint;
    /**
     * Filled only from the code-125 reply and used only to build the hint texts.
     */
    private double lowestQuestionPrice;
    /**
     * The string "0" means no price is set. The value is updated after a successful set or close
     * and is passed back in goback.
     */
    private String questionPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_price_action);
        ButterKnife.bind(this);
        // The reply arrives asynchronously in onMessage under code 125.
        mDataEngineContext.requestGetAskPrice();
        questionPrice = getIntent().getStringExtra("questionPrice");
        // Any value other than "0" counts as a set price. For example, "50" ticks the box, turns
        // the button blue and shows 50 in the input.
        if (!questionPrice.equals("0")) {
            // setChecked runs before the listener is attached, so no close request or enabling
            // side effects fire here. The focus block below sets up the matching input state
            // instead.
            setClsoe.setChecked(true);
            putBtn.setBackground(getResources().getDrawable(R.drawable.my_blue_button_bg));
            inputPrice.setText(questionPrice);
        }
        setClsoe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Unticking sends the close request at once. The button and input are then
                    // locked and the keyboard is hidden.
                    mDataEngineContext.requestCloseMoney();
                    putBtn.setClickable(false);
                    putBtn.setBackground(getResources().getDrawable(R.drawable.my_bg_gry_button));
                    inputPrice.setFocusable(false);
                    inputPrice.setFocusableInTouchMode(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(SetPriceActionActivity.this.INPUT_METHOD_SERVICE);//InputMethodManager.isActive() 的时候查看有木有输入法的窗口显示
                    // isActive checks whether an input method is active before asking to hide it,
                    // using the checkbox's window token.
                    boolean isOpen = imm.isActive();
                    if (isOpen) {
                        imm.hideSoftInputFromWindow(setClsoe.getWindowToken(), 0);//隐藏键盘
                    }
                } else {
                    putBtn.setBackground(getResources().getDrawable(R.drawable.my_blue_button_bg));
                    putBtn.setClickable(true);
                    inputPrice.setFocusable(true);
                    inputPrice.setFocusableInTouchMode(true);
                    inputPrice.requestFocus();
                }
            }
        });
        //获得焦点
        if (setClsoe.isChecked()) {
            // Mirrors the listener's enabled or disabled input state for the checkbox state set
            // above, because the listener was not called for it.
            inputPrice.setFocusable(true);
            //触屏焦点
            inputPrice.setFocusableInTouchMode(true);
            inputPrice.requestFocus();
        } else {
            inputPrice.setFocusable(false);
            inputPrice.setFocusableInTouchMode(false);
            putBtn.setClickable(false);
        }
    }

    @OnClick({R.id.close, R.id.put_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                goback();
                break;
            case R.id.put_btn:
                // Empty input is ignored. Otherwise the text is parsed with Integer.valueOf, so
                // the price is sent as a whole number.
                if (!inputPrice.getText().toString().isEmpty()) {
                    mDataEngineContext.requestSetMoney(Integer.valueOf(inputPrice.getText().toString()));

                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Set-price reply: either success flag counts. On success the typed text becomes
            // questionPrice, so goback passes it on.
            case 118:
                if (msg.obj != null) {
                    ReturnCommonDataResultBoolean mData = (ReturnCommonDataResultBoolean) msg.obj;
                    if (mData.isIsSuc() || mData.isResult()) {
                        showToast("设置成功");
                       questionPrice = inputPrice.getText().toString();
                    } else {
                        showToast(mData.getMessage());
                    }
                } else {
                    hideProgressDialog();
                    showToast("设置失败");
                }
                break;
            case 119:
                if (msg.obj != null) {
                    ReturnCommonDataResultBoolean mData = (ReturnCommonDataResultBoolean) msg.obj;
                    if (mData.isIsSuc() || mData.isResult()) {
                        showToast("设置成功");
                        // Close reply: on success the price reverts to "0" and the input is
                        // cleared.
                        questionPrice = "0";
                        inputPrice.setText("");
                    } else {
                        showToast(mData.getMessage());
                    }
                } else {
                    hideProgressDialog();
                    showToast("设置失败");
                }
                break;
            case 125://询问当前价格
                if (msg.obj != null) {
                    AskPriceData result = (AskPriceData) msg.obj;
                    if (result.isIsSuc()) {
                        lowestQuestionPrice = result.getResult().getLowestQuestionPrice();
                        // The lowest price is a double, so a value of 10 shows as the hint
                        // "10.0-9999" and appears the same way in the explanatory text.
                        inputPrice.setHint(lowestQuestionPrice + "-9999");
                        setHint.setText("如未设置价格，用户可自愿支付" + lowestQuestionPrice + "以上的咨询费");
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super handles back, goback opens the price settings screen with the current
        // questionPrice.
        goback();
    }

    private void goback() {
        // Starts LawyerSetMoneyActivity with the latest price rather than returning a result, then
        // finishes this screen.
        Intent intent = new Intent(this, LawyerSetMoneyActivity.class);
        intent.putExtra("questionPrice", questionPrice);
        startActivity(intent);
        finish();
    }
}
