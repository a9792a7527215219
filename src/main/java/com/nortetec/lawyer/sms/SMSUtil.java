package com.nortetec.lawyer.sms;

import android.os.Handler;

import cn.smssdk.SMSSDK;

/**
 * SMS codes for mainland (+86) numbers, sent and checked through SMSSDK. Its answers reach the
 * screen's SMSSDK event handler, as for other countries; the registered handler only gets
 * 3 (check failed) for a check without a code sent first.
 */
public class SMSUtil {
    private static final String COUNTRY_CODE = "86";

    private Handler mHandler;
    private String mPhone;

    public static SMSUtil init() {
        return new SMSUtil();
    }

    public void registerHandler(Handler handler) {
        mHandler = handler;
    }

    public void unregisterHandler() {
        mHandler = null;
    }

    public void sendSmsCode(String phone) {
        mPhone = phone;
        SMSSDK.getVerificationCode(COUNTRY_CODE, phone);
    }

    /** Checks the code against the one sent to the last number. */
    public void verificationCode(String code) {
        if (mPhone == null) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
            return;
        }
        SMSSDK.submitVerificationCode(COUNTRY_CODE, mPhone, code);
    }
}
