package com.nortetec.lawyer.engine.data;

/**
 * Reply of creating or updating a text consult.
 */
public class AddAskReturnData extends CommonData {
    private AddAskReturnDataResult result;

    public AddAskReturnDataResult getResult() {
        return result;
    }
}
