package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply whose result is a whole number.
 */
public class ReturnCommonDataResultInt extends CommonData {
    private int result;

    public int getResult() {
        return result;
    }
}
