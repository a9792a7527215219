/*
 * Contract for a payment channel: report its PayType, build an OrderInfo from order fields, get a
 * prepay id, register an app id, and start payment from an Activity, returning a result string.
 */
package com.nortetec.lawyer.engine.pay.factory;

import android.app.Activity;
import android.content.Context;

import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;

public interface IPayable {
    PayType getPayType();
    OrderInfo buildOrderInfo(String body, String invalidTime, String notifyUrl,
                             String tradeNo, String subject, String totalFee, String spbillCreateIp);
    String getPrepayId(OrderInfo orderInfo);
    void registerApp(Context context, String appId);
    String pay(Activity activity, OrderInfo orderInfo, String prepayId);
}
