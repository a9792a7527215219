/*
 * Carries the logged-in user's info and, optionally, the same navigation values as a login start:
 * source screen, target screen class, extras and two int animation values. Each is set once by a
 * constructor and read through getters.
 */
package com.nortetec.lawyer.engine.eventbus;

import android.app.Activity;
import android.os.Bundle;

import com.nortetec.lawyer.engine.data.UserInfoDataBody;

/** The user logged in, with the screen to open next if any. */
public class LoginSuccessEvent {
    private UserInfoDataBody userInfoDataBody;
    private Activity sourceActivity;
    private Class<?> targetActivity;
    private Bundle bundle;
    private int inAnim;
    private int outAnim;

    /**
     * Only the user info is set here, so source, target and bundle stay null and both ints stay 0;
     * a receiver must check the target before opening anything.
     */
    public LoginSuccessEvent(UserInfoDataBody userInfoDataBody) {
        this.userInfoDataBody = userInfoDataBody;
    }

    public LoginSuccessEvent(UserInfoDataBody userInfoDataBody, Activity sourceActivity, Class<?> targetActivity, Bundle bundle, int inAnim, int outAnim) {
        this.userInfoDataBody = userInfoDataBody;
        this.sourceActivity = sourceActivity;
        this.targetActivity = targetActivity;
        this.bundle = bundle;
        this.inAnim = inAnim;
        this.outAnim = outAnim;
    }

    public UserInfoDataBody getUserInfoDataBody() {
        return userInfoDataBody;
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
