/*
 * Returns a new payer on each call: WeChat only for PayType.WeixinPay, and AliPay for every other
 * value, null included.
 */
package com.nortetec.lawyer.engine.pay.factory;

import com.nortetec.lawyer.engine.pay.factory.ali.AliPay;
import com.nortetec.lawyer.engine.pay.factory.wx.WeixinPay;
import com.nortetec.lawyer.engine.pay.model.PayType;

/** Builds the payer of a pay type. */
public class PaysFactory {

    public static IPayable GetInstance(PayType type) {
        return type == PayType.WeixinPay ? new WeixinPay() : new AliPay();
    }
}
