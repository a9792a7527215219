// Stand-in for the Umeng share SDK's sign-in (service not rebuilt): answers as each platform would for one fixed stand-in account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action reported with a profile answer. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * The config is ignored in this stub.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Nothing is waiting for a platform's screen here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** onStart, then onComplete with the stand-in account's profile, on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // No platform app or sign-in screen is opened, unlike the real SDK;
                        // WEIXIN, QQ and SINA get the fixed account below, and any other platform
                        // gets onError.
                        Map<String, String> profile = profile(platform);
                        if (profile == null) {
                            listener.onError(platform, ACTION_GET_PROFILE,
                                    new UnsupportedOperationException("no sign-in on " + platform));
                        } else {
                            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                        }
                    }
                });
            }
        });
    }

    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String key;
        String name;
        switch (platform) {
            case WEIXIN:
                key = "wx";
                name = "微信用户";
                break;
            case QQ:
                key = "qq";
                name = "QQ用户";
                break;
            case SINA:
                key = "sina";
                name = "微博用户";
                break;
            default:
                return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", key + "-standin-uid-0001");
        map.put("openid", key + "-standin-uid-0001");
        if (platform != SHARE_MEDIA.SINA) {
            map.put("unionid", key + "-standin-union-0001");
        }
        map.put("accessToken", key + "-standin-token-0001");
        map.put("access_token", key + "-standin-token-0001");
        // Expiry is in epoch seconds, two hours (7200 s) past now.
        map.put("expiration", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
        map.put("name", name);
        map.put("iconurl", "");
        map.put("gender", "男");
        return map;
    }
}
