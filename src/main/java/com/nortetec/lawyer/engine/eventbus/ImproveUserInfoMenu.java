package com.nortetec.lawyer.engine.eventbus;

/** A profile menu item was picked. */
public class ImproveUserInfoMenu {
    private int type;

    public ImproveUserInfoMenu(int type) {
        this.type = type;
    }

    public int getmType() {
        return type;
    }
}
