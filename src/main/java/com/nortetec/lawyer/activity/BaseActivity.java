/*
 * Base activity that locks every screen to portrait, starts push, connects to the shared data
 * engine so subclasses get request results in onMessage, and listens for a network-state
 * broadcast. It also offers one reusable progress dialog, one toast shared by all screens, and an
 * app version check. A subclass calls getAppVersion. The engine answers through onMessage, which
 * matches the request id and passes the body to checkAppVersion. That method shows a forced or
 * optional upgrade dialog, or posts VersionNewestEvent. Dialog work is posted to mHandler, and
 * onCreate must run before the dialog or toast helpers because they use mContext.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.AppVersionDataBody;
import com.nortetec.lawyer.engine.eventbus.VersionNewestEvent;
import com.nortetec.lawyer.engine.utils.GsonUtils;
import com.nortetec.lawyer.ui.widget.CustomHoloLightDialog;
import com.nortetec.lawyer.util.AppUpgradeService;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.FileUtils;
import com.nortetec.lawyer.util.LocationUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

/**
 * App基类
 */
public class BaseActivity extends AppCompatActivity implements DataEngineContext.OnMessageListener, NetworkStateChangedListener {

    /**
     * Id of the outstanding version request, or -1 when none is pending. getAppVersion sets it and
     * onMessage resets it, so only one reply per request is acted on.
     */
    protected int mRequestAppVersionId = -1;
    private ProgressDialog mProgressDialog = null;
    /**
     * Placeholder only; checkAppVersion overwrites it with the installed version name before
     * comparing.
     */
    private String versionName = "1.0.0.0";
    protected DataEngineContext mDataEngineContext;

    /**
     * Set in onCreate; showProgressDialog and showToast read it, so calling them earlier would use
     * null.
     */
    private Context mContext;// 上下文
    /**
     * The single progress dialog used by both showProgressDialog overloads and hideProgressDialog.
     * It is created lazily inside the first posted show task.
     */
    private ProgressDialog mShareDialog;
    /**
     * Static, so all activities reuse one toast and a new message replaces the current text
     * instead of stacking toasts.
     */
    private static Toast mToast;

    /**
     * 定位工具
     */
    private LocationUtils mLocationUtils;
    /**
     * 主线程处理对象
     */
    protected Handler mHandler = new Handler();
    /**
     * 网络图片加载工具
     */
    protected ImageLoader mImageLoader;
    /**
     * 图片显示参数
     */
    protected DisplayImageOptions mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /**
         * 友盟推送
         */
        // 初始化本地化推送
        PushAgent.getInstance(this).onAppStart();

        mContext = this;
        // Singleton engine; this activity registers as a listener in onResume and unregisters in
        // onDestroy.
        mDataEngineContext = DataEngineContext.getInstance();
        mImageLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disk, and the target view is reset before loading so
        // a recycled view doesn't keep showing its previous image.
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        IntentFilter netStateChangeIntentFilter = new IntentFilter();
        netStateChangeIntentFilter.addAction("com.nortetec.lawyer.ACTION_NETWORK_STATE_CHANGE");
        // Registered for the whole lifetime, from onCreate to onDestroy, so network changes arrive
        // even while the activity is paused.
        registerReceiver(mNetStateChangeReceiver, netStateChangeIntentFilter);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mDataEngineContext != null) {
            // Registration repeats on every resume, while removal happens only in onDestroy, so
            // paused activities stay registered.
            mDataEngineContext.registerReceiver(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDataEngineContext != null) {
            mDataEngineContext.unregisterReceiver(this);
        }
        if (mNetStateChangeReceiver != null) {
            unregisterReceiver(mNetStateChangeReceiver);
        }

        // hide dialog
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mShareDialog) {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // hide dialog
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mShareDialog) {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                }
            }
        });

        // Hides the soft keyboard, using the decor view as the anchor.
        CommonUtils.toggleKeyboard(BaseActivity.this, getWindow().getDecorView(), false);
    }

    /**
     * 接收数据接口返回的结果信息，子类一般需要重写此方法
     * 
     * @param msg
     */
    @Override
    public void onMessage(Message msg) {
        // Only a successful reply (what 0, arg1 1, non-null obj) whose "id" matches the pending
        // request is handled. For example, with request 7 pending, a reply carrying id 7 triggers
        // the check and one carrying id 5 is ignored. Subclasses that override this must call
        // super to keep the version check.
        if (msg.what == 0 && msg.getData().getInt("id") == mRequestAppVersionId && msg.arg1 == 1 && msg.obj != null) {
            // Cleared before checking, so a repeated reply with the same id is ignored.
            mRequestAppVersionId = -1;
            checkAppVersion((AppVersionDataBody) msg.obj);
        }
    }

    /**
     * 请求APP版本信息
     */
    protected void getAppVersion() {
        // Cancels any earlier request, so only the reply for the newest id can pass the match in
        // onMessage.
        if (mRequestAppVersionId != -1) {
            mDataEngineContext.cancelRequest(mRequestAppVersionId);
            mRequestAppVersionId = -1;
        }
        mRequestAppVersionId = mDataEngineContext.requestAppVersion();
    }

    /**
     * 检查服务器APP的最新版本信息
     * 
     * @param resBody app的版本信息返回
     * @return 始终为false
     */
    private boolean checkAppVersion(final AppVersionDataBody resBody) {
        try {
            versionName = CommonUtils.getVersionName(BaseActivity.this);
            // When Common.compareVersion returns true for the installed version and the server
            // version, the user is prompted. Otherwise VersionNewestEvent is posted.
            if (Common.compareVersion(versionName, resBody.getVersion())) {
                // A null or empty message is shown as an empty string.
                String tips = getString(R.string.str_update_version_message_info, resBody.getVersion(), ((resBody.getMessage() == null || resBody.getMessage().equals("")) ? "" : resBody.getMessage()));
                // Forced branch: the dialog has only a confirm button and cannot be cancelled, so
                // the user has to start the download.
                if (1 == resBody.getForce()) // 当强制更新为真时
                {
                    CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(BaseActivity.this);
                    builder.setTitle2(R.string.app_upgrade_title);
                    builder.setMessage(tips);

                    builder.setPositiveButton(this.getResources().getString(R.string.app_upgrade_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 开始下载
                            Intent startDownTentent = new Intent(BaseActivity.this, AppUpgradeService.class);// 准备压入队列当中
                            startDownTentent.putExtra("version_name", resBody.getVersion());
                            // Always true here, because this branch runs only when force is 1.
                            startDownTentent.putExtra("force_update", (1 == resBody.getForce() ? true : false));// 强制是否更新
                            // 启动压入队列当中
                            startService(startDownTentent);

                            // 存储更新的json
                            String updateAppJsonStr = GsonUtils.createGson().toJson(resBody);

                            // The common folder is created first so the JSON of the response can
                            // be written to a file named after the version.
                            CommonUtils.createNeedCommonFolder();
                            FileUtils.writeStrToFile(updateAppJsonStr, resBody.getVersion());

                            // 更新下载的版本号
                            Configs.setDownloadAppVersion(BaseActivity.this, resBody.getVersion());

                            // 调用退出
                            for (Activity activity : MixPlayerApplication.getInstance().listActivities) {
                                activity.finish();
                            }
                        }
                    });

                    builder.setCancelable(false);

                    final Dialog dialog1 = builder.create();
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.show();
                } else {
                    // Optional branch: confirm starts the same download as the forced branch, and
                    // cancel just closes the dialog.
                    CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(BaseActivity.this);
                    builder.setTitle2(R.string.app_upgrade_title);
                    builder.setMessage(tips);

                    builder.setPositiveButton(this.getResources().getString(R.string.app_upgrade_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 开始下载
                            Intent startDownTentent = new Intent(BaseActivity.this, AppUpgradeService.class);// 准备压入队列当中
                            startDownTentent.putExtra("version_name", resBody.getVersion());
                            // Evaluates to false in this branch, because force is not 1 here.
                            startDownTentent.putExtra("force_update", (1 == resBody.getForce() ? true : false));// 强制是否更新
                            // 启动压入队列当中
                            startService(startDownTentent);

                            // 存储更新的json
                            String updateAppJsonStr = GsonUtils.createGson().toJson(resBody);

                            CommonUtils.createNeedCommonFolder();
                            FileUtils.writeStrToFile(updateAppJsonStr, resBody.getVersion());

                            // 更新下载的版本号
                            Configs.setDownloadAppVersion(BaseActivity.this, resBody.getVersion());
                        }
                    });

                    builder.setNegativeButton(this.getResources().getString(R.string.app_upgrade_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (1 == resBody.getForce()) {
                                // 调用退出
                                for (Activity activity : MixPlayerApplication.getInstance().listActivities) {
                                    activity.finish();
                                }
                            }
                        }
                    });

                    builder.setCancelable(false);

                    final Dialog dialog1 = builder.create();
                    dialog1.setCanceledOnTouchOutside(false);
                    // setCancelable(false) blocks back, so this listener dismisses the dialog on
                    // the first back press. Repeats are ignored because of the repeat-count check.
                    dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                dialog.dismiss();
                            }
                            return false;
                        }
                    });

                    dialog1.show();
                }
            } else {
                EventBus.getDefault().post(new VersionNewestEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示ProgressDialog
     */
    protected ProgressDialog showProgressDialog(final String message) {
        // The returned reference is read before the posted task runs, so on the very first call it
        // is null. Callers shouldn't depend on it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == mShareDialog) {
                    mShareDialog = new ProgressDialog(mContext);
                    mShareDialog.setCancelable(true);
                }
                // If the dialog is already showing, the message is left unchanged. For example, a
                // call with "Saving" while "Loading" is shown keeps "Loading".
                if (!mShareDialog.isShowing()) {
                    mShareDialog.setMessage(message);
                    mShareDialog.show();
                }
            }
        });

        return mShareDialog;
    }

    protected ProgressDialog showProgressDialog(final String message, final boolean Cancelable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == mShareDialog) {
                    mShareDialog = new ProgressDialog(mContext);
                    mShareDialog.setCancelable(Cancelable);
                } else {
                    // Cancelability is updated on the existing dialog as well, so the latest call
                    // decides whether back can close it.
                    mShareDialog.setCancelable(Cancelable);
                }
                if (!mShareDialog.isShowing()) {
                    mShareDialog.setMessage(message);
                    mShareDialog.show();
                }
            }
        });

        return mShareDialog;
    }

    /**
     * 隐藏ProgressDialog
     */
    protected void hideProgressDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mShareDialog) {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 打印提示
     * 
     * @param text 提示内容
     */
    public void showToast(String text) {
        // Drops the pending hide, so each call gets a full 1000 ms from its own show.
        mHandler.removeCallbacks(hideToastTask);
        if (mToast != null) {
            mToast.setText(text);
        } else {
            mToast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        // The toast is cancelled after 1 second, earlier than the LENGTH_SHORT duration would end
        // it.
        mHandler.postDelayed(hideToastTask, 1000);
        mToast.show();
    }

    /**
     * 隐藏Toast
     */
    private Runnable hideToastTask = new Runnable() {
        public void run() {
            // Because mToast is static, this cancels whichever toast is currently shown, even one
            // started by another activity.
            mToast.cancel();
        }
    };

    protected void startLocation() {
        // Created once per activity and reused by later calls.
        if (mLocationUtils == null) {
            mLocationUtils = new LocationUtils(this, mLocationListener);
        }

        // Repeated calls don't restart a location run that is already active.
        if (!mLocationUtils.isStarted()) {
            mLocationUtils.startLocation();
        }
    }

    /**
     * All callbacks are empty, so location results are discarded at this level.
     */
    private LocationUtils.LocationListener mLocationListener = new LocationUtils.LocationListener() {

        @Override
        public void detecting() {}

        @Override
        public void succeed(String address, double latitude, double longitude) {}

        @Override
        public void failed() {}
    };

    /**
     * Hook for subclasses, called from mNetStateChangeReceiver. The default does nothing.
     */
    @Override
    public void networkChanged(boolean hasNetwork) {
    }

    /**
     * 网络监听
     */
    protected BroadcastReceiver mNetStateChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.nortetec.lawyer.ACTION_NETWORK_STATE_CHANGE".equals(intent.getAction())) {
                // A missing extra gives -1. State 0 means no network and shows a toast saying the
                // network is poor. States 1 and 2 report connected. Any other value, including -1,
                // is ignored.
                int state = intent.getIntExtra("network_state", -1);
                switch (state) {
                    case 0:
                        // 无网络连接
                        networkChanged(false);
                        showToast("网络状况不佳");
                        break;
                    case 1:
                    case 2:
                        // 网络连接
                        networkChanged(true);
                        break;
                }
            }
        }
    };
}
