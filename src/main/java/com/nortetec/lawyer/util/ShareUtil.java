/*
 * Opens a share board for a web link. The entry method stops at once on an empty URL, then runs
 * platform setup, then builds images and a link card. Each platform gets its own group of text,
 * title and image arguments. Only the WeChat title, text and image end up on the card, which is
 * handed to NewUmengShareUtils.oPenShareUI.
 */
package com.nortetec.lawyer.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {
    /**
     * Arguments come in per-platform groups: content, a need-title flag, a title, a
     * local-or-remote image flag, an image URL and an int resource id. The SMS group has no title
     * pair.
     */
    public static void configAndOpenShare(Activity context, String url, String weiXinContent,
                                          boolean weiXinNeedTitle, String weiXinTitle, boolean isLocalImgWeiXin,
                                          String imgUrlWeiXin, int localImgWeiXin, String circleContent,
                                          boolean circleNeedTitle, String circleTitle, boolean isLocalImgCircle,
                                          String imgUrlCircle, int localImgCircle, String weiBoContent,
                                          boolean weiBoNeedTitle, String weiBoTitle,
                                          boolean isLocalImgWeiBo, String imgUrlWeiBo, int localImgWeiBo,
                                          String smsContent, boolean isLocalImgSms, String imgUrlSms,
                                          int localImgSms) {
        // TextUtils.isEmpty is true for both null and "", so with no link nothing is set up and no
        // board opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Setup comes before content building, and content building ends by opening the board, so
        // the board opens only after both steps.
        configPlatforms(context);
        setShareContent(
                context, url,
                weiXinContent, weiXinNeedTitle, weiXinTitle, isLocalImgWeiXin, imgUrlWeiXin, localImgWeiXin,
                circleContent, circleNeedTitle, circleTitle, isLocalImgCircle, imgUrlCircle, localImgCircle,
                weiBoContent, weiBoNeedTitle, weiBoTitle, isLocalImgWeiBo, imgUrlWeiBo, localImgWeiBo,
                smsContent, isLocalImgSms, imgUrlSms, localImgSms);
    }

    private static void configPlatforms(Activity context) {
        // 添加微信平台
        addWXPlatform(context);
        // 添加短信
        addSMS();
        // 添加腾讯微博
        addTencent(context);
    }

    private static void addWXPlatform(Activity context) {
    }

    private static void addSMS() {
    }

    private static void addTencent(Activity context) {
    }

    /**
     * Takes the same argument groups as configAndOpenShare. It turns each group's image choice
     * into a UMImage and ends by opening the share UI.
     */
    private static void setShareContent(
            Activity context, String url,
            String weiXinContent, boolean weiXinNeedTitle, String weiXinTitle, boolean isLocalImgWeiXin,
            String imgUrlWeiXin, int localImgWeiXin,
            String circleContent, boolean circleNeedTitle, String circleTitle, boolean isLocalImgCircle,
            String imgUrlCircle, int localImgCircle,
            String weiBoContent, boolean weiBoNeedTitle, String weiBoTitle, boolean isLocalImgWeiBo,
            String imgUrlWeiBo, int localImgWeiBo,
            String smsContent, boolean isLocalImgSms, String imgUrlSms, int localImgSms){
        // Images are built for each platform; the WeChat one goes with the shared link
        UMImage weiXinImage;
        // The flag picks the constructor. When it is true, the int resource id localImgWeiXin is
        // used and imgUrlWeiXin is ignored. When it is false, the URL string is used and the id is
        // ignored.
        if (isLocalImgWeiXin) {
            weiXinImage = new UMImage(context, localImgWeiXin);
        } else {
            weiXinImage = new UMImage(context, imgUrlWeiXin);
        }
        UMImage circleImage;
        if (isLocalImgCircle) {
            circleImage = new UMImage(context, localImgCircle);
        } else {
            circleImage = new UMImage(context, imgUrlCircle);
        }
        if (isLocalImgSms) {
            new UMImage(context, localImgSms);
        } else {
            new UMImage(context, imgUrlSms);
        }
        UMImage weiBoImage;
        if (isLocalImgWeiBo) {
            weiBoImage = new UMImage(context, localImgWeiBo);
        } else {
            weiBoImage = new UMImage(context, imgUrlWeiBo);
        }
        UMImage weiXinImageCopy;
        if (isLocalImgWeiXin) {
            weiXinImageCopy = new UMImage(context, localImgWeiXin);
        } else {
            weiXinImageCopy = new UMImage(context, imgUrlWeiXin);
        }
        // The share board opens with the WeChat text and image as a link card.
        UMWeb web = new UMWeb(url);
        web.setTitle(weiXinTitle);
        web.setDescription(weiXinContent);
        web.setThumb(weiXinImage);
        NewUmengShareUtils.oPenShareUI(context, web);
    }

}
