/*
 * Adds a single QuestionDataBody result, kept private, to what CommonData provides.
 */
package com.nortetec.lawyer.engine.data;

public class QuestionAnswerResultData extends CommonData {

    private QuestionDataBody result;

    public QuestionDataBody getResult() {
        return result;
    }

    public void setResult(QuestionDataBody result) {
        this.result = result;
    }
}
