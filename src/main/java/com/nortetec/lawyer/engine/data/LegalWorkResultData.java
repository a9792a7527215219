/*
 * Extends CommonData with one result field holding a LegalWorkBody, read and written through a
 * plain getter and setter.
 */
package com.nortetec.lawyer.engine.data;

public class LegalWorkResultData extends CommonData {

    private LegalWorkBody result;

    public LegalWorkBody getResult() {
        return result;
    }

    public void setResult(LegalWorkBody result) {
        this.result = result;
    }


}
