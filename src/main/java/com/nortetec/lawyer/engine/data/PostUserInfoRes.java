/*
 * Pairs a UserInfoDataBody result with whatever its base class CommonDataTest provides.
 */
package com.nortetec.lawyer.engine.data;

public class PostUserInfoRes extends CommonDataTest{

    public UserInfoDataBody result;


    public UserInfoDataBody getResult() {
        return result;
    }

    public void setResult(UserInfoDataBody result) {
        this.result = result;
    }
}
