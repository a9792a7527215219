package com.nortetec.lawyer.engine.eventbus;

/** A meeting was created or edited. */
public class MeetEditAndUpdateEvent {
    private long lawyerId;

    public MeetEditAndUpdateEvent(long lawyerId) {
        this.lawyerId = lawyerId;
    }
}
