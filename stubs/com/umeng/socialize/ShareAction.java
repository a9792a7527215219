// Stand-in for the Umeng share SDK's share (service not rebuilt): a share counts as done on the chosen platform.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;
    private ShareBoardlistener mBoardListener;
    private UMWeb mWeb;
    private UMImage mImage;
    private String mText;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /** Shares to the set platform: the listener hears onStart, then onResult, on the main thread. */
    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        // Without a listener nothing happens here, whereas the real SDK still opens the platform's
        // share screen; the text, web link and image set above are never sent anywhere in this
        // stub.
        if (listener == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (platform == null) {
                            listener.onError(null, new IllegalStateException("no platform chosen"));
                        } else {
                            // Success is reported without any platform being reached, unlike the
                            // real SDK, which reports onResult only after the platform app has
                            // taken the share.
                            listener.onResult(platform);
                        }
                    }
                });
            }
        });
    }

    /** Shows the share board; the platform picked goes to the board listener, or is shared to. */
    public void open() {
        String[] labels = new String[mDisplayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(mDisplayList[i]);
        }
        // A plain list dialog of the display list takes the place of the SDK's own share board
        // panel.
        new AlertDialog.Builder(mActivity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA platform = mDisplayList[which];
                if (mBoardListener != null) {
                    mBoardListener.onclick(new SnsPlatform(platform), platform);
                } else {
                    setPlatform(platform).share();
                }
            }
        }).show();
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case SINA:
                return "新浪微博";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case SMS:
                return "短信";
            default:
                return platform.name();
        }
    }
}
