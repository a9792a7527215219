/*
 * Wraps the newly registered user's info object, fixed at construction and returned as the same
 * reference.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.UserInfoDataBody;

/** The user registered. */
public class RegisterSuccessEvent {
    private UserInfoDataBody userInfoDataBody;

    public RegisterSuccessEvent(UserInfoDataBody userInfoDataBody) {
        this.userInfoDataBody = userInfoDataBody;
    }

    public UserInfoDataBody getUserInfoDataBody() {
        return userInfoDataBody;
    }
}
