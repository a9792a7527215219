package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying a lawyer's letter order.
 */
public class LetterBasicData extends CommonData {
    private LetterBasicResult result;

    public LetterBasicResult getResult() {
        return result;
    }
}
