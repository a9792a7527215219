/*
 * Describes the user who asked a consult: a long id, a nick name, a real name and an avatar, all
 * read-only.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

/**
 * The asking user of a consult.
 */
public class UserInfoBean implements Serializable {
    private long user_id;
    /**
     * Nick name and real name are kept apart; either one may be null.
     */
    private String nick_name;
    private String real_name;
    private String avatar;

    public long getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
