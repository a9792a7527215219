/*
 * Wraps the paged ad list under result, next to the fields inherited from CommonData.
 */
package com.nortetec.lawyer.engine.data;

public class AdData extends CommonData {
    private AdListDataResult result;

    public AdListDataResult getResult() {
        return result;
    }

    public void setResult(AdListDataResult result) {
        this.result = result;
    }
}
