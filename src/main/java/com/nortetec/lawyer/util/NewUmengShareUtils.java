/*
 * Wraps the Umeng social share SDK to share a web link, text or image to Sina Weibo, QQ, WeChat
 * and WeChat Moments, either through a share board or straight to one platform. Every share path
 * uses the listener from getListener. On success or failure that listener shows a toast and posts
 * ShareEvent and CaseShareEvent on the default EventBus for subscribers elsewhere.
 */
package com.nortetec.lawyer.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.nortetec.lawyer.engine.eventbus.CaseShareEvent;
import com.nortetec.lawyer.engine.eventbus.ShareEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.greenrobot.event.EventBus;

/**
 *  openMy UmengShareUtils
 */
public class NewUmengShareUtils {


    /**
     * Opens the board with the four platforms, and the SDK shares the same web link to whichever
     * one the user picks.
     */
    public static void oPenShareUI(final Activity context, UMWeb   web) {

      new com.umeng.socialize.ShareAction(context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(getListener(context)).open();


    }

    //自定义平台分享内容
    public static void  oPenMyShareWebUI(final Activity context, SHARE_MEDIA share_media, UMWeb  web) {

        // Skips the board and shares the link directly to the given platform.
        new com.umeng.socialize.ShareAction(context).withMedia(web)
                .setPlatform(share_media)
                .setCallback(getListener(context)).share();

    }

    public static void  oPenMyShareTextUI(final Activity context,UMImage umImage,SHARE_MEDIA share_media,
                                          String shareContent,String shareTitle) {

        // With an image, shareContent goes out as text plus the image. Without one, only
        // shareTitle is sent as text and shareContent is unused.
        if(umImage!=null) {
            new com.umeng.socialize.ShareAction(context).withText(shareContent)
                    .setPlatform(share_media)
                    .setCallback(getListener(context)).withMedia(umImage).share();
        }else{
            new com.umeng.socialize.ShareAction(context).withText(shareTitle)
                    .setPlatform(share_media)
                    .setCallback(getListener(context)).share();
        }


    }
    @NonNull
    private static UMShareListener getListener(final Activity context) {
        // onStart does nothing, and cancelling only shows a toast without posting an event, so
        // subscribers see success and failure only.
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ShareEvent(true));
                // CaseShareEvent also carries the platform the share went to.
                EventBus.getDefault().post(new CaseShareEvent(true,share_media));

            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The throwable's message is appended to the failure toast text.
                Toast.makeText(context,"分享失败"+t.getMessage(),Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ShareEvent(false));
                EventBus.getDefault().post(new CaseShareEvent(false,platform));

            }
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(context,"分享取消",Toast.LENGTH_SHORT).show();

            }
        };
    }

    public static void oPenOneShareUI(final Activity context, final UMWeb web, final UMImage   image, final String sinaContents) {

        // The board click callback replaces the board's default share. Sina Weibo gets
        // sinaContents with the image, and the other platforms get the web link.
        new ShareAction(context).withMedia(web)
                .setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.SINA,
                        com.umeng.socialize.bean.SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        if(share_media == SHARE_MEDIA.SINA){
                            new ShareAction(context).setPlatform(share_media)
                                    .setCallback(getListener(context))
                                    .withText(sinaContents)
                                    .withMedia(image)
                                    .share();

                        }else{
                            new ShareAction(context).setPlatform(share_media)
                                    .setCallback(getListener(context)).withMedia(web)
                                    .share();

                        }

                    }
                })
                .open();
    }
}
