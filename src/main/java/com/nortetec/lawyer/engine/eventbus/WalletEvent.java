package com.nortetec.lawyer.engine.eventbus;

/** A wallet list action; type 0 asks for the next page. */
public class WalletEvent {
    private int type;
    private Object data;

    public WalletEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }
}
