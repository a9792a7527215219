package com.nortetec.lawyer.engine.eventbus;

/** Shows the question detail menu of a type. */
public class AskDetailShowMenu {
    private int type;

    public AskDetailShowMenu(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
