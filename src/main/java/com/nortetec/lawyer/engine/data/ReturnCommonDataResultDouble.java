package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply whose result is an amount.
 */
public class ReturnCommonDataResultDouble extends CommonData {
    private double result;

    public double getResult() {
        return result;
    }
}
