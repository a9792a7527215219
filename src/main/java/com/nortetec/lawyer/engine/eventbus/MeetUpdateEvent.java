/*
 * Wraps one changed meeting's data, set at construction and returned as the same object by
 * getMeetBody.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.MeetBody;

/** A meeting changed. */
public class MeetUpdateEvent {
    private MeetBody meetBody;

    public MeetUpdateEvent(MeetBody meetBody) {
        this.meetBody = meetBody;
    }

    public MeetBody getMeetBody() {
        return meetBody;
    }
}
