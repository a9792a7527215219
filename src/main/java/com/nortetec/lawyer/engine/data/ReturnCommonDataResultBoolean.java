package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply whose result is a flag.
 */
public class ReturnCommonDataResultBoolean extends CommonData {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
