package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one page of the wallet log.
 */
public class UserAccountLogData extends CommonData {
    private UserAccountLogListDataResult result;

    public UserAccountLogListDataResult getResult() {
        return result;
    }
}
