package com.nortetec.lawyer.engine.eventbus;

/** A previewed picture was deleted or kept. */
public class PreviewPicEvent {
    private boolean delete;

    public PreviewPicEvent(boolean delete) {
        this.delete = delete;
    }

    public boolean isDelete() {
        return delete;
    }
}
