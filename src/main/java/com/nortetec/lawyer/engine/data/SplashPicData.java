/*
 * Extends CommonData with one result body, reachable both as a public field and through its
 * accessors.
 */
package com.nortetec.lawyer.engine.data;

public class SplashPicData extends CommonData {
    public SplashPicDataBody result;

    public SplashPicDataBody getResult() {
        return result;
    }

    public void setResult(SplashPicDataBody result) {
        this.result = result;
    }
}
