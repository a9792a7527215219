/*
 * Extends the four attachment fields with what a screen needs to show the attachment: a Bitmap
 * kept in memory, a voice duration as text and a web address, each with a getter and a setter.
 */
package com.nortetec.lawyer.engine.data;

import android.graphics.Bitmap;

/**
 * One attachment (picture or voice) of a consult or letter on screen.
 */
public class EnclosureData extends LetterAttachInfo {
    private Bitmap bitmap;
    private String voiceTime;
    private String webUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
