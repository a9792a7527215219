/*
 * Carries a tapped state code, the row position and that row's question data, all readable through
 * getters. Only the state can change later, through setState, so any holder of the event can
 * overwrite it.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.QuestionDataBody;

/** A button of a question row was tapped. */
public class MyCaseStateClickEvent {
    private int state;
    private int position;
    private QuestionDataBody questionDataBody;

    public MyCaseStateClickEvent(int state, int position, QuestionDataBody questionDataBody) {
        this.state = state;
        this.position = position;
        this.questionDataBody = questionDataBody;
    }

    public int getState() {
        return state;
    }

    public int getPosition() {
        return position;
    }

    public QuestionDataBody getQuestionDataBody() {
        return questionDataBody;
    }

    public void setState(int state) {
        this.state = state;
    }
}
