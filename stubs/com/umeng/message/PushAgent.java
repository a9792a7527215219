// Stand-in for the Umeng push SDK (service not rebuilt): registers nothing, delivers nothing; callbacks answer that the service is not there.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static final String NO_SERVICE_CODE = "-1";
    private static final String NO_SERVICE = "push service not available";
    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }

    public void register(final IUmengRegisterCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NO_SERVICE_CODE, NO_SERVICE);
            }
        });
    }

    public void addAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, NO_SERVICE);
            }
        });
    }

    public void enable(IUmengCallback callback) {
        fail(callback);
    }

    public void disable(IUmengCallback callback) {
        fail(callback);
    }

    private static void fail(final IUmengCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NO_SERVICE_CODE, NO_SERVICE);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
