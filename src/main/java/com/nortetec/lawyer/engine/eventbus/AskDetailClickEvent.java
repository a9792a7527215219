package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.QuestionDataBody;

/** A menu item picked on the question detail screen: the state it asks for. */
public class AskDetailClickEvent {
    private int state;
    private QuestionDataBody questionDataBody;

    public AskDetailClickEvent(int state, QuestionDataBody questionDataBody) {
        this.state = state;
        this.questionDataBody = questionDataBody;
    }

    public int getState() {
        return state;
    }

    public QuestionDataBody getQuestionDataBody() {
        return questionDataBody;
    }
}
