/*
 * Reports whether sharing a case succeeded and to which UMeng SHARE_MEDIA target. Both values are
 * fixed at construction, since there are no setters.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Result of sharing a case. */
public class CaseShareEvent {
    private boolean success;
    private SHARE_MEDIA media;

    public CaseShareEvent(boolean success, SHARE_MEDIA media) {
        this.success = success;
        this.media = media;
    }

    public boolean isSuccess() {
        return success;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }
}
