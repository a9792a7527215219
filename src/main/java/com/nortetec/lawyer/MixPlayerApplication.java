/*
 * Sets up process-wide services once at start: the local database, an image loader with a disk
 * cache, the speech SDK, logging, a crash handler, the WeChat API and push. It then tracks open
 * activities through lifecycle callbacks. It registers itself with DataEngineContext as a message
 * listener and right away requests the server's page addresses. onMessage replaces the cached
 * URLCache only when a reply matches the stored request id; until then the URL getters read a
 * fresh URLCache. Other code reaches the single instance through getInstance, which onCreate sets.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import com.iflytek.cloud.SpeechUtility;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnGetURLData;
import com.nortetec.lawyer.engine.data.URLCache;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.umeng.push.UmengPushUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: start-up work of the SDKs and the engine, the open screens, the WeChat API,
 * the last WeChat pay result and the page addresses the server gives (request 137).
 */
public class MixPlayerApplication extends Application implements DataEngineContext.OnMessageListener {
    /**
     * Null until onCreate runs; getInstance and getScreenWidth read it.
     */
    private static MixPlayerApplication sInstance;

    /** WeChat pay result: BaseResp.ErrCode values; 100 while no result waits. */
    public int mWxPayResult = 100;

    /** Screens that are open, oldest first. */
    public List<Activity> listActivities = new ArrayList<Activity>();

    /**
     * Created and registered with the WeChat app id in onCreate, then handed out by getIWXAPI.
     */
    private IWXAPI mIWXAPI;

    /**
     * A fresh instance serves the URL getters until a matching request-137 reply replaces it
     * whole; values are never merged.
     */
    private URLCache mUrlCache = new URLCache();

    /**
     * Id returned by requestGetURL; onMessage uses it to ignore replies that belong to other
     * requests with the same code.
     */
    private int mGetUrlId;

    public static MixPlayerApplication getInstance() {
        return sInstance;
    }

    /**
     * Width in pixels from the current display metrics; it goes through sInstance, so it depends
     * on onCreate having run.
     */
    public static int getScreenWidth() {
        return sInstance.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on, getInstance returns this object to anything the later setup steps call.
        sInstance = this;
        LitePal.initialize(this);
        // Images are cached on disk without a size limit, in Common.IMAGE_CACHE_DIR under
        // Common.getBasePath().
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(Common.getBasePath() + Common.IMAGE_CACHE_DIR))).build());
        SpeechUtility.createUtility(this, "appid=" + KeyLibs.IFLYTEK_APP_ID);
        Mci3MLogUtil.configure();
        // Replaces the default uncaught-exception handler for every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(new MixCrashHandler());
        mIWXAPI = WXAPIFactory.createWXAPI(this, KeyLibs.WX_APP_ID, true);
        // Registering the same id makes this app known to WeChat before any share or pay call goes
        // through getIWXAPI.
        mIWXAPI.registerApp(KeyLibs.WX_APP_ID);
        GlobalAccountListen.getInstance();
        UmengPushUtil.getInstance().initUmengPush();
        UmengPushUtil.getInstance().startPush(this);
        // Activities are appended on creation and removed on destruction, so listActivities stays
        // ordered oldest first. PicGroupActivity reads its second-to-last entry to learn which
        // screen opened it. The other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                listActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                listActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Registration comes before the request so that the reply to it can reach onMessage.
        DataEngineContext.getInstance().registerReceiver(this, this);
        mGetUrlId = DataEngineContext.getInstance().requestGetURL(0);
    }

    @Override
    public void onMessage(Message msg) {
        // All four conditions must hold: code 137, a reply id equal to mGetUrlId, arg1 equal to 1,
        // and a payload. Anything else leaves the cache as it was.
        if (msg.what == 137 && msg.getData().getInt("id") == mGetUrlId && msg.arg1 == 1 && msg.obj != null) {
            ReturnGetURLData res = (ReturnGetURLData) msg.obj;
            // A null result keeps the previous cache, so the getters below never read a null
            // cache.
            if (res.getResult() != null) {
                mUrlCache = res.getResult();
            }
        }
    }

    public IWXAPI getIWXAPI() {
        return mIWXAPI;
    }

    /**
     * Each URL getter delegates to the current cache, so it returns what a fresh URLCache holds
     * before the reply and the server's value after it.
     */
    public String getHelpUrl() {
        return mUrlCache.getHelpUrl();
    }

    public String getLawyerCardUrl() {
        return mUrlCache.getLawyerCardUrl();
    }

    public String getShareLawyerUrl() {
        return mUrlCache.getShareLawyerUrl();
    }

    public String getCommentShareUrl() {
        return mUrlCache.getAcShare();
    }

    public String getAgreement() {
        return mUrlCache.getAgreement();
    }

    public String getAppRole() {
        return mUrlCache.getAppRole();
    }

    public String getH5invite() {
        return mUrlCache.getH5invite();
    }

    public String getCaseShow() {
        return mUrlCache.getCaseShow();
    }

    public String getShareToListenUrl() {
        return mUrlCache.getShareToListenUrl();
    }
}
