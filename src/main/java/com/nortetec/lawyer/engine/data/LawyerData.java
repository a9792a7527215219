/*
 * Adds a typed LawyerListDataResult payload, null until set, to the fields inherited from
 * CommonData.
 */
package com.nortetec.lawyer.engine.data;

public class LawyerData extends CommonData {
    private LawyerListDataResult result;

    public LawyerListDataResult getResult() {
        return result;
    }

    public void setResult(LawyerListDataResult result) {
        this.result = result;
    }
}
