/*
 * Carries one success flag for a finished share, fixed at construction.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Result of a share. */
public class ShareEvent {
    private boolean success;

    public ShareEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
