package com.nortetec.lawyer.engine.data;

/**
 * The user's bound payout account (platform open id and nick name).
 */
public class UserPlatformInfoBody {
    private String OpenId;
    private String NickName;

    public String getOpenId() {
        return OpenId;
    }

    public String getNickName() {
        return NickName;
    }
}
