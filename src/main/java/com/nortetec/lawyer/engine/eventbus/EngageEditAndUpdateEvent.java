package com.nortetec.lawyer.engine.eventbus;

/** An engagement was created or edited. */
public class EngageEditAndUpdateEvent {
    private long lawyerId;

    public EngageEditAndUpdateEvent(long lawyerId) {
        this.lawyerId = lawyerId;
    }
}
