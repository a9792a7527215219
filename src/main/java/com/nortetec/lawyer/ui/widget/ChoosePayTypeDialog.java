/*
 * Bottom dialog with two payment rows; a click first dismisses it and then calls the matching
 * listener method. The listener is given in the constructor and is called without a null check, so
 * it must not be null.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nortetec.lawyer.R;

/**
 * Bottom sheet to pick WeChat or Alipay; the choice goes to the OnPayListener.
 */
public class ChoosePayTypeDialog extends Dialog implements View.OnClickListener {
    private OnPayListener listener;

    public ChoosePayTypeDialog(Context context, OnPayListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_bottom_pay_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.ll_wx_pay).setOnClickListener(this);
        findViewById(R.id.ll_zfb_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes before calling out, so a payment screen opened by the listener is not covered by
        // this dialog.
        dismiss();
        if (v.getId() == R.id.ll_wx_pay) {
            listener.WXPay();
        } else {
            listener.zfbPay();
        }
    }

    public interface OnPayListener {
        void zfbPay();

        void WXPay();
    }
}
