/*
 * Builds a signed Alipay order string and launches it through the Alipay SDK. buildOrderInfo joins
 * key=value pairs with &, each value wrapped in KeyLibs.mark. Partner and seller come from
 * KeyLibs, the other fields from its arguments, and service, payment type and charset are fixed
 * values. It signs that string with SignUtils and the stored private key, URL-encodes the
 * signature, and appends it with sign_type RSA, so the OrderInfo it returns is ready for pay. pay
 * hands that content to PayTask; registerApp does nothing and getPrepayId returns null, so pay
 * never uses prepayId.
 */
package com.nortetec.lawyer.engine.pay.factory.ali;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.security.ali.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPay implements IPayable {

    @Override
    public PayType getPayType() {
        return PayType.AliPay;
    }

    @Override
    public String pay(Activity activity, OrderInfo orderInfo, String prepayId) {
        PayTask payTask = new PayTask(activity);
        return payTask.pay(orderInfo.getContent());
    }

    @Override
    public OrderInfo buildOrderInfo(String body, String invalidTime, String notifyUrl,
                                    String tradeNo, String subject, String totalFee, String spbillCreateIp) {
        // A null or empty invalidTime falls back to "30m", which is sent as the it_b_pay value.
        invalidTime = TextUtils.isEmpty(invalidTime) ? "30m" : invalidTime;
        String orderInfo = "partner=" + KeyLibs.mark + KeyLibs.ali_partner + KeyLibs.mark;
        orderInfo += "&seller_id=" + KeyLibs.mark + KeyLibs.ali_sellerId + KeyLibs.mark;
        orderInfo += "&out_trade_no=" + KeyLibs.mark + tradeNo + KeyLibs.mark;
        orderInfo += "&subject=" + KeyLibs.mark + subject + KeyLibs.mark;
        orderInfo += "&body=" + KeyLibs.mark + body + KeyLibs.mark;
        orderInfo += "&total_fee=" + KeyLibs.mark + totalFee + KeyLibs.mark;
        orderInfo += "&notify_url=" + KeyLibs.mark + notifyUrl + KeyLibs.mark;
        orderInfo += "&service=" + KeyLibs.mark + "mobile.securitypay.pay" + KeyLibs.mark;
        orderInfo += "&payment_type=" + KeyLibs.mark + "1" + KeyLibs.mark;
        orderInfo += "&_input_charset=" + KeyLibs.mark + "utf-8" + KeyLibs.mark;
        orderInfo += "&it_b_pay=" + KeyLibs.mark + invalidTime + KeyLibs.mark;

        // The signature covers exactly the fields appended up to here, so sign and sign_type come
        // afterwards, and any new field must be added before this call to be signed.
        String sign = SignUtils.sign(orderInfo, KeyLibs.ali_privateKey);
        try {
            // If encoding throws, the unencoded signature is appended instead.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        orderInfo += "&sign=" + KeyLibs.mark + sign + KeyLibs.mark;
        orderInfo += "&sign_type=" + KeyLibs.mark + "RSA" + KeyLibs.mark;

        return new OrderInfo(orderInfo);
    }

    @Override
    public void registerApp(Context context, String appId) {

    }

    @Override
    public String getPrepayId(OrderInfo orderInfo) {
        return null;
    }

}
