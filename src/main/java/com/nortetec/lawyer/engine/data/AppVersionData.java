/*
 * Response wrapper whose result field holds an AppVersionDataBody, next to the fields inherited
 * from CommonData.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Description: APP更新
 */

public class AppVersionData extends CommonData {
    private AppVersionDataBody result;

    public AppVersionDataBody getResult() {
        return result;
    }

    public void setResult(AppVersionDataBody result) {
        this.result = result;
    }
}
