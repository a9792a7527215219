package com.nortetec.lawyer.engine.eventbus;

/** Hides the question detail menu. */
public class AskDetailDisMenu {
    private int type;

    public AskDetailDisMenu(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
