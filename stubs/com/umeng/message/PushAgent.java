// Stand-in for the Umeng push SDK (service not rebuilt): registers nothing, delivers nothing; callbacks answer that the service is not there. What the app asks of it is logged under the tag "UmengPush".
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PushAgent {
    private static final String NO_SERVICE_CODE = "-1";
    private static final String NO_SERVICE = "push service not available";
    private static PushAgent sInstance;
    /** What the app asks of the service is written to the log under this tag. */
    private static final String TAG = "UmengPush";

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
        Log.i(TAG, "service " + serviceClass.getName());
    }

    public void register(final IUmengRegisterCallback callback) {
        Log.i(TAG, "register");
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NO_SERVICE_CODE, NO_SERVICE);
            }
        });
    }

    public void addAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        Log.i(TAG, "addAlias " + aliasType + " " + alias);
        answer(callback);
    }

    public void deleteAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        Log.i(TAG, "deleteAlias " + aliasType + " " + alias);
        answer(callback);
    }

    private static void answer(final UTrack.ICallBack callback) {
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
