package com.nortetec.lawyer.engine.data;

/**
 * Reply of the upload services (image, avatar, audio).
 */
public class PostFileData {
    private String MediaUrl;
    private String ThumbUrl;
    private String ErrorMsg;

    public String getMediaUrl() {
        return MediaUrl;
    }

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }
}
