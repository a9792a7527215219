package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing solved cases of the case bank.
 */
public class ReturnImCaseBankData extends CommonData {
    private ArrayList<ImCaseBankResultData> result;

    public ArrayList<ImCaseBankResultData> getResult() {
        return result;
    }
}
