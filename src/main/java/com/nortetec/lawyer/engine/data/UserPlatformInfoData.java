/*
 * Pairs the fields inherited from CommonData with one UserPlatformInfoBody result, which is public
 * and starts null.
 */
package com.nortetec.lawyer.engine.data;

public class UserPlatformInfoData extends CommonData {
    public UserPlatformInfoBody result;

    public UserPlatformInfoBody getResult() {
        return result;
    }

    public void setResult(UserPlatformInfoBody result) {
        this.result = result;
    }
}
