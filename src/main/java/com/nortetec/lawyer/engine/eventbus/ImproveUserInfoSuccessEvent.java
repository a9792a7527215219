/*
 * With no constructor argument or setter, getUserInfoDataBody returns null for an instance built
 * with the default constructor.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.UserInfoDataBody;

/** The profile was completed. */
public class ImproveUserInfoSuccessEvent {
    private UserInfoDataBody userInfoDataBody;

    public UserInfoDataBody getUserInfoDataBody() {
        return userInfoDataBody;
    }
}
