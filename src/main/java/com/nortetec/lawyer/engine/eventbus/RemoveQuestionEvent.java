/*
 * Carries the id of one question to drop from a list, fixed at construction.
 */
package com.nortetec.lawyer.engine.eventbus;

/** A question left the list. */
public class RemoveQuestionEvent {
    private long questionId;

    public RemoveQuestionEvent(long questionId) {
        this.questionId = questionId;
    }

    public long getQuestionId() {
        return questionId;
    }
}
