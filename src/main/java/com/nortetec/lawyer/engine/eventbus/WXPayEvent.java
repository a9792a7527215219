/*
 * Carries one success flag for a finished WeChat payment, fixed at construction.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Result of a WeChat payment. */
public class WXPayEvent {
    private boolean success;

    public WXPayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
