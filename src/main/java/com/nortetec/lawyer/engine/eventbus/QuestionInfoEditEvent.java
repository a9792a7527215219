/*
 * Carries one edited string for a question, fixed at construction and returned as given by
 * getResult.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Text edited for a question. */
public class QuestionInfoEditEvent {
    private String result;

    public QuestionInfoEditEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
