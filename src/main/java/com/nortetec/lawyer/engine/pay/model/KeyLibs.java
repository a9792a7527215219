package com.nortetec.lawyer.engine.pay.model;

/** Merchant ids and keys of the pay and speech services: empty placeholders, to be filled for a real account. */
public class KeyLibs {
    /** Quote put around each AliPay order value. */
    public static final String mark = "\"";

    public static final String ali_partner = "";
    public static final String ali_sellerId = "";
    public static final String ali_privateKey = "";

    public static final String weixin_appId = "";
    public static final String weixin_mchId = "";
    public static final String weixin_apiKey = "";
    public static final String WX_APP_ID = weixin_appId;

    public static final String IFLYTEK_APP_ID = "";
}
