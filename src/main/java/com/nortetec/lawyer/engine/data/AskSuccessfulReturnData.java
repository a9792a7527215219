package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the lawyers matched to a new consult.
 */
public class AskSuccessfulReturnData extends CommonData {
    private ArrayList<AskSuccessfulResult> result;

    public ArrayList<AskSuccessfulResult> getResult() {
        return result;
    }
}
