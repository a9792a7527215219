/*
 * Carries the edited engagement text, which is fixed at construction and can be read through
 * getResult.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Text edited for an engagement. */
public class EngageInfoEditEvent {
    private String result;

    public EngageInfoEditEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
