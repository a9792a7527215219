package com.nortetec.lawyer.engine.eventbus;

/** A meeting was cancelled or given up. */
public class MeetCancelEvent {
    private long meetId;

    public MeetCancelEvent(long meetId) {
        this.meetId = meetId;
    }

    public long getMeetId() {
        return meetId;
    }
}
