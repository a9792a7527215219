package com.nortetec.lawyer.engine.data;

/**
 * Reply of buying a business card or adviser service; result is the order number.
 */
public class ReturnBuyBusinessCardData extends CommonData {
    private String result;

    public String getResult() {
        return result;
    }
}
