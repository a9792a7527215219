/*
 * Carries a tapped state code, the row position and that row's meeting data. The state can be
 * rewritten after construction through setState, while the other two stay fixed.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.MeetBody;

/** A button of a meeting row was tapped. */
public class MeetStateClickEvent {
    private int state;
    private int position;
    private MeetBody meetBody;

    public MeetStateClickEvent(int state, int position, MeetBody meetBody) {
        this.state = state;
        this.position = position;
        this.meetBody = meetBody;
    }

    public int getState() {
        return state;
    }

    public MeetBody getMeetBody() {
        return meetBody;
    }

    public void setState(int state) {
        this.state = state;
    }
}
