/*
 * Adds a typed LawyerHallListDataResult payload, null until set, to the fields inherited from
 * CommonData.
 */
package com.nortetec.lawyer.engine.data;

public class LawyerHallData extends CommonData {
    private LawyerHallListDataResult result;

    public LawyerHallListDataResult getResult() {
        return result;
    }

    public void setResult(LawyerHallListDataResult result) {
        this.result = result;
    }

}
