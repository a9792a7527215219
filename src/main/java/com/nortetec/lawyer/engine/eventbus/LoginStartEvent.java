/*
 * Holds what is needed to open a screen after login: the screen it starts from, the screen class
 * to open, optional extras and two int animation values. All of these are fixed at construction
 * and only read through getters.
 */
package com.nortetec.lawyer.engine.eventbus;

import android.app.Activity;
import android.os.Bundle;

/** Open a screen that needs login. */
public class LoginStartEvent {
    private Activity sourceActivity;
    private Class<?> targetActivity;
    private Bundle bundle;
    private int inAnim;
    private int outAnim;

    /**
     * This constructor leaves bundle null, so getBundle returns null for events built this way and
     * receivers reading extras must allow for it.
     */
    public LoginStartEvent(Activity sourceActivity, Class<?> targetActivity, int inAnim, int outAnim) {
        this.sourceActivity = sourceActivity;
        this.targetActivity = targetActivity;
        this.inAnim = inAnim;
        this.outAnim = outAnim;
    }

    public LoginStartEvent(Activity sourceActivity, Class<?> targetActivity, Bundle bundle, int inAnim, int outAnim) {
        this.sourceActivity = sourceActivity;
        this.targetActivity = targetActivity;
        this.bundle = bundle;
        this.inAnim = inAnim;
        this.outAnim = outAnim;
    }

    public Activity getSourceActivity() {
        return sourceActivity;
    }

    public Class<?> getTargetActivity() {
        return targetActivity;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getInAnim() {
        return inAnim;
    }

    public int getOutAnim() {
        return outAnim;
    }
}
