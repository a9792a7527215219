/*
 * Adds a LawyerHallBody result, null until setResult is called, to the fields inherited from
 * CommonData.
 */
package com.nortetec.lawyer.engine.data;

public class HallDetailData extends CommonData{

    private LawyerHallBody result;

    public LawyerHallBody getResult() {
        return result;
    }

    public void setResult(LawyerHallBody result) {
        this.result = result;
    }

}
