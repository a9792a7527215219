/*
 * Carries one edited text string, set at construction and read back unchanged through getResult.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Text edited for a meeting. */
public class MeetInfoEditEvent {
    private String result;

    public MeetInfoEditEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
