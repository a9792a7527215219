/*
 * Extends CommonData with one result field holding a UserInfoDataBody, read and written through a
 * plain getter and setter.
 */
package com.nortetec.lawyer.engine.data;

public class LawyerResultData extends CommonData {

    private UserInfoDataBody result;

    public UserInfoDataBody getResult() {
        return result;
    }

    public void setResult(UserInfoDataBody result) {
        this.result = result;
    }


}
