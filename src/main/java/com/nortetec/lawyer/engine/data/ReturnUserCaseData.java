package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the user's letters and cases.
 */
public class ReturnUserCaseData extends CommonData {
    private ArrayList<ReturnUserCaseDataResult> result;

    public ArrayList<ReturnUserCaseDataResult> getResult() {
        return result;
    }
}
