package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Stand-in: reply listing the lawyers matched to a new consult.
 */
public class AskSuccessfulReturnData extends CommonData {
    private ArrayList<AskSuccessfulResult> result;

    public ArrayList<AskSuccessfulResult> getResult() {
        return result;
    }
}
