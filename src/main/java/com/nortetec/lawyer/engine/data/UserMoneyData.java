package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying the wallet balance.
 */
public class UserMoneyData extends CommonData {
    private double result;

    public double getResult() {
        return result;
    }
}
