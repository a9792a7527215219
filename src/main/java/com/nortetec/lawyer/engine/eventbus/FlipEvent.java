package com.nortetec.lawyer.engine.eventbus;

/** Switch the main screen to a tab. */
public class FlipEvent {
    private int position;

    public FlipEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
