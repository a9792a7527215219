package com.nortetec.lawyer.engine.data;

/**
 * Reply of the legacy calls; result is a plain value read as text.
 */
public class CommonResultData extends CommonData {
    private String result;

    public String getResult() {
        return result;
    }
}
