package com.nortetec.lawyer.engine.data;

/**
 * Reply whose result is a flag.
 */
public class ReturnCommonDataResultBoolean extends CommonData {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
