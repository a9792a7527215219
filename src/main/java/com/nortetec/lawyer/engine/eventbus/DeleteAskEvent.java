/*
 * Carries the long id of the deleted question, fixed at construction.
 */
package com.nortetec.lawyer.engine.eventbus;

/** A question was deleted. */
public class DeleteAskEvent {
    private long questionId;

    public DeleteAskEvent(long questionId) {
        this.questionId = questionId;
    }

    public long getQuestionId() {
        return questionId;
    }
}
