package com.nortetec.lawyer.engine.data;

/**
 * Reply whose result is a whole number.
 */
public class ReturnCommonDataResultInt extends CommonData {
    private int result;

    public int getResult() {
        return result;
    }
}
