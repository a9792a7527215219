package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying the system prices.
 */
public class AskPriceData extends CommonData {
    private AskPriceBody result;

    public AskPriceBody getResult() {
        return result;
    }
}
