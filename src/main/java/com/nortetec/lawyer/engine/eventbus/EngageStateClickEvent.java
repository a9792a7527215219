/*
 * Carries the state a tapped button asks for, the row's position and its LegalWorkBody.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.LegalWorkBody;

/** A button of an engagement row was tapped. */
public class EngageStateClickEvent {
    private int state;
    /**
     * position is stored, but no getter reads it.
     */
    private int position;
    private LegalWorkBody legalWorkBody;

    public EngageStateClickEvent(int state, int position, LegalWorkBody legalWorkBody) {
        this.state = state;
        this.position = position;
        this.legalWorkBody = legalWorkBody;
    }

    public int getState() {
        return state;
    }

    public LegalWorkBody getLegalWorkBody() {
        return legalWorkBody;
    }

    /**
     * setState changes this shared instance, so every holder of the event sees the new state.
     */
    public void setState(int state) {
        this.state = state;
    }
}
