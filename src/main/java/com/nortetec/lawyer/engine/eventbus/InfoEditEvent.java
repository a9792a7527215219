package com.nortetec.lawyer.engine.eventbus;

/** Text edited in the info editor. */
public class InfoEditEvent {
    private String result;

    public InfoEditEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
