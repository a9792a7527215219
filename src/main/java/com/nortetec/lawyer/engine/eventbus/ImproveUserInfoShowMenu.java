package com.nortetec.lawyer.engine.eventbus;

/** Shows the profile menu of a type. */
public class ImproveUserInfoShowMenu {
    private int type;

    public ImproveUserInfoShowMenu(int type) {
        this.type = type;
    }

    public int getmType() {
        return type;
    }
}
