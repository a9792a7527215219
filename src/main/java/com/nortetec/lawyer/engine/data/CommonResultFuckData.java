package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of the old phone check; result tells whether the phone is registered.
 */
public class CommonResultFuckData extends CommonData {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
