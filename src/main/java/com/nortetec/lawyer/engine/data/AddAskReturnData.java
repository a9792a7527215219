package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of creating or updating a text consult.
 */
public class AddAskReturnData extends CommonData {
    private AddAskReturnDataResult result;

    public AddAskReturnDataResult getResult() {
        return result;
    }
}
