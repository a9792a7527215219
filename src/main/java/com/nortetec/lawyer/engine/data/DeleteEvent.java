package com.nortetec.lawyer.engine.data;

/**
 * Event asking the collection tabs to delete (type 1 all, 2 the checked ones).
 */
public class DeleteEvent {
    private int type;

    public DeleteEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
