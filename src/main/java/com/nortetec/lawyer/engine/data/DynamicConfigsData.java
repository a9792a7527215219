/*
 * Extends CommonData with one DynamicConfigsDataBody result field, which stays null until set.
 */
package com.nortetec.lawyer.engine.data;

public class DynamicConfigsData extends CommonData {


    private DynamicConfigsDataBody result;

    public DynamicConfigsDataBody getResult() {
        return result;
    }

    public void setResult(DynamicConfigsDataBody result) {
        this.result = result;
    }
}
