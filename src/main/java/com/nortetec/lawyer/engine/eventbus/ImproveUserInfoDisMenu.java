package com.nortetec.lawyer.engine.eventbus;

/** Hides the profile menu. */
public class ImproveUserInfoDisMenu {
    private int type;

    public ImproveUserInfoDisMenu(int type) {
        this.type = type;
    }
}
