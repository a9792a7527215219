package com.nortetec.lawyer.engine.eventbus;

/** An engagement was cancelled or given up. */
public class EngageCancelEvent {
    private long legalWorkId;

    public EngageCancelEvent(long legalWorkId) {
        this.legalWorkId = legalWorkId;
    }

    public long getLegalWorkId() {
        return legalWorkId;
    }
}
