/*
 * Pays in three steps that must run in order. buildOrderInfo signs the order fields and turns them
 * into XML, getPrepayId posts that XML and extracts the prepay id, and pay signs a second
 * parameter set around that id and hands it to the WeChat API object. Both signatures come from
 * the shared sign helper over a key-sorted map. The API object is the only instance state, and pay
 * registers it lazily.
 */
package com.nortetec.lawyer.engine.pay.factory.wx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.util.Md5Helper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** WeChat payment: a unified order at WeChat Pay for the prepay id, then the pay request to the WeChat app. */
public class WeixinPay implements IPayable {
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    private IWXAPI mApi;

    @Override
    public PayType getPayType() {
        return PayType.WeixinPay;
    }

    /** The unified order as WeChat Pay's XML; totalFee is in fen. */
    @Override
    public OrderInfo buildOrderInfo(String body, String invalidTime, String notifyUrl,
                                    String tradeNo, String subject, String totalFee, String spbillCreateIp) {
        // A TreeMap keeps the keys in ascending order, and both the signature string and the XML
        // element order follow that order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", KeyLibs.weixin_appId);
        params.put("mch_id", KeyLibs.weixin_mchId);
        params.put("nonce_str", nonce());
        // An empty or null body is replaced by the subject.
        params.put("body", TextUtils.isEmpty(body) ? subject : body);
        params.put("out_trade_no", tradeNo);
        params.put("total_fee", totalFee);
        params.put("spbill_create_ip", spbillCreateIp);
        params.put("notify_url", notifyUrl);
        params.put("trade_type", "APP");
        // sign(params) is evaluated before put, so the signature covers every other field but not
        // itself.
        params.put("sign", sign(params));
        StringBuilder xml = new StringBuilder("<xml>");
        // Each entry becomes an element wrapping its value in CDATA, e.g. out_trade_no T1 gives
        // <out_trade_no><![CDATA[T1]]></out_trade_no>; sign lands in its alphabetical place.
        for (Map.Entry<String, String> e : params.entrySet()) {
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue())
                    .append("]]></").append(e.getKey()).append('>');
        }
        return new OrderInfo(xml.append("</xml>").toString());
    }

    /** Asks WeChat Pay for the prepay id; null without a merchant account or on failure. */
    @Override
    public String getPrepayId(OrderInfo orderInfo) {
        // Without a merchant id or API key, no request is made and the caller gets null.
        if (TextUtils.isEmpty(KeyLibs.weixin_mchId) || TextUtils.isEmpty(KeyLibs.weixin_apiKey)) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            OutputStream os = conn.getOutputStream();
            os.write(orderInfo.getContent().getBytes("UTF-8"));
            os.close();
            InputStream is = conn.getInputStream();
            // The \A delimiter makes the whole reply a single token, so next() returns the full
            // body; an empty reply throws, and the catch turns that into null.
            String reply = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            is.close();
            // The lazy group stops at the first ]]>, so only the id text is captured; a reply
            // without a prepay_id element yields null.
            Matcher m = Pattern.compile("<prepay_id><!\\[CDATA\\[(.*?)]]></prepay_id>").matcher(reply);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void registerApp(Context context, String appId) {
        mApi = WXAPIFactory.createWXAPI(context, null);
        mApi.registerApp(appId);
    }

    /** Hands the payment to the WeChat app; the result comes back to WXPayEntryActivity. */
    @Override
    public String pay(Activity activity, OrderInfo orderInfo, String prepayId) {
        // Registers with the KeyLibs app id when registerApp was never called on this instance.
        if (mApi == null) {
            registerApp(activity, KeyLibs.weixin_appId);
        }
        PayReq req = new PayReq();
        req.appId = KeyLibs.weixin_appId;
        req.partnerId = KeyLibs.weixin_mchId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce();
        // The timestamp is in seconds, not milliseconds, e.g. 123456789 ms becomes 123456.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // This signature uses its own lower-case keys; sorted, they run appid, noncestr, package,
        // partnerid, prepayid, timestamp.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", req.appId);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("package", req.packageValue);
        params.put("noncestr", req.nonceStr);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params);
        // sendReq returns at once, so this method has no payment result to give and returns null.
        mApi.sendReq(req);
        return null;
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** WeChat Pay's MD5 signature: the sorted non-empty params, the API key, upper-case hex. */
    private static String sign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            // Null or empty values are left out entirely, key and all.
            if (!TextUtils.isEmpty(e.getValue())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        // The API key always goes last, after the sorted pairs, e.g. appid=A and mch_id=M give
        // appid=A&mch_id=M&key=K before hashing.
        sb.append("key=").append(KeyLibs.weixin_apiKey);
        return Md5Helper.toMD5(sb.toString()).toUpperCase();
    }
}
