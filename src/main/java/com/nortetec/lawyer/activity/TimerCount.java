package com.nortetec.lawyer.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.nortetec.lawyer.R;

/**
 * Count-down on an SMS-code button: disabled and showing the seconds left, then enabled again with
 * its former text.
 */
public class TimerCount extends CountDownTimer {

    private Button mButton;
    private CharSequence mText;

    public TimerCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + mButton.getContext().getString(R.string.resend_sms_code));
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mText);
    }
}
