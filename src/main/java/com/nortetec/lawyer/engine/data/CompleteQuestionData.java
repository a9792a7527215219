package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the questions a lawyer answered.
 */
public class CompleteQuestionData extends CommonData {
    private List<ReturnQuestionDetailsDataResult> result;

    public List<ReturnQuestionDetailsDataResult> getResult() {
        return result;
    }
}
