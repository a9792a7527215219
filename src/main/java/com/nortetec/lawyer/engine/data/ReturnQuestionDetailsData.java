package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying the details of a consult.
 */
public class ReturnQuestionDetailsData extends CommonData {
    private ReturnQuestionDetailsDataResult result;

    public ReturnQuestionDetailsDataResult getResult() {
        return result;
    }
}
