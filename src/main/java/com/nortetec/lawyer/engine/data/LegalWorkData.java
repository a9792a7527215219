/*
 * Extends CommonData with one result field holding a LegalWorkListDataResult, read and written
 * through a plain getter and setter.
 */
package com.nortetec.lawyer.engine.data;

public class LegalWorkData extends CommonData {

    private LegalWorkListDataResult result;

    public LegalWorkListDataResult getResult() {
        return result;
    }

    public void setResult(LegalWorkListDataResult result) {
        this.result = result;
    }


}
