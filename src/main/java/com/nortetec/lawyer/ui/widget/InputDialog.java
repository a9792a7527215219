/*
 * Bottom dialog that checks an entered amount against a lower limit before handing it on. The Sure
 * click parses the text as a decimal and refuses it with a toast when it is empty, not a number,
 * or below the limit, leaving the dialog open to try again. A valid amount closes the dialog and
 * goes to the listener as the trimmed text, not as the parsed number. The shaded area outside only
 * closes it.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.nortetec.lawyer.R;

/**
 * Bottom sheet to enter a custom price; amounts below the low price are refused, others go to
 * the InputListener.
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    private InputListener inputListener;
    /**
     * Stays 0 until setLowPrice is called, so by default any number that is not negative passes.
     */
    private double lowPrice;
    private EditText etMoney;

    public InputDialog(Context context) {
        super(context);
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_input_price_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etMoney = (EditText) findViewById(R.id.et_money);
        // Limits the keyboard to digits and a decimal point.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.view_shadow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click but Sure, here the shaded area, closes the dialog without checking.
        if (v.getId() != R.id.tv_sure) {
            dismiss();
            return;
        }
        String text = etMoney.getText().toString().trim();
        double money;
        try {
            // Empty text fails to parse and shows the same toast as any other text that is not a
            // number.
            money = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with a low price of 50, the text "30" is refused and the dialog stays open,
        // while "50" is accepted.
        if (money < lowPrice) {
            Toast.makeText(getContext(), "金额不能低于" + lowPrice + "元", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (inputListener != null) {
            // The trimmed text is passed as typed, so "50.0" arrives as "50.0" and not as "50".
            inputListener.commit(text);
        }
    }

    public interface InputListener {
        void commit(String text);
    }
}
