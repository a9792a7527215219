package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply carrying the consults a lawyer can grab and those grabbed but unanswered.
 */
public class ReturnQuestionData extends CommonData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ArrayList<ReturnQuestionDataResult> resGrabList;
        private ArrayList<ReturnQuestionDataResult> unAnswerList;

        public ArrayList<ReturnQuestionDataResult> getResGrabList() {
            return resGrabList;
        }

        public ArrayList<ReturnQuestionDataResult> getUnAnswerList() {
            return unAnswerList;
        }
    }
}
