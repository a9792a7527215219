// Stand-in for the Umeng share SDK's settings (service not rebuilt): there is no platform screen to configure.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
