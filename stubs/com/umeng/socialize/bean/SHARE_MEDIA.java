// Stand-in for the Umeng share SDK's platforms (service not rebuilt): the ones the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE, SMS
}
