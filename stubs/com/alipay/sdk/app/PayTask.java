// Stand-in for the AliPay SDK's payment (a billing service that can't be had here): answers unpaid; only test code may make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Test code only: set true to play a provider that takes the payment. */
    public static volatile boolean sTestAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** The provider's answer: resultStatus 6001 (not paid) or, in a test, 9000 (paid) with the order echoed. */
    public String pay(String orderInfo) {
        if (sTestAnswerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={payment service not available};result={}";
    }
}
