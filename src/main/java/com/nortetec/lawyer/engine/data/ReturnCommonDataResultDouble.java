package com.nortetec.lawyer.engine.data;

/**
 * Reply whose result is an amount.
 */
public class ReturnCommonDataResultDouble extends CommonData {
    private double result;

    public double getResult() {
        return result;
    }
}
