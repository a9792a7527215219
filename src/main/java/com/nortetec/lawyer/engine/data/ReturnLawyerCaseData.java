package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the letters and cases of a lawyer.
 */
public class ReturnLawyerCaseData extends CommonData {
    private ArrayList<ReturnLawyerCaseDataResult> result;

    public ArrayList<ReturnLawyerCaseDataResult> getResult() {
        return result;
    }
}
