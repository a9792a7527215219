/*
 * Carries the changed question. The reference is stored as given, so receivers see any later
 * change to that same object.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.QuestionDataBody;

/** A question changed. */
public class CaseDataUpdateEvent {
    private QuestionDataBody questionDataBody;

    public CaseDataUpdateEvent(QuestionDataBody questionDataBody) {
        this.questionDataBody = questionDataBody;
    }

    public QuestionDataBody getQuestionDataBody() {
        return questionDataBody;
    }
}
