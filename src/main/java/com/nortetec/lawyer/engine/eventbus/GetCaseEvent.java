/*
 * Carries a row position and a state. The constructor takes the position first and the state
 * second.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Grab the case of a row. */
public class GetCaseEvent {
    private int position;
    private int state;

    public GetCaseEvent(int position, int state) {
        this.position = position;
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }
}
