/*
 * Adds a QuestionListDataResult result, reachable only through its accessors, to CommonData.
 */
package com.nortetec.lawyer.engine.data;

public class QuestionData extends CommonData {

    private QuestionListDataResult result;

    public QuestionListDataResult getResult() {
        return result;
    }

    public void setResult(QuestionListDataResult result) {
        this.result = result;
    }
}
