package com.nortetec.lawyer.engine.data;

/**
 * Base of the server's JSON reply envelopes (JSON keys isSuc, message).
 */
public class CommonData {
    private boolean isSuc;
    private String message;

    public boolean isSuc() {
        return isSuc;
    }

    public boolean isIsSuc() {
        return isSuc;
    }

    public String getMessage() {
        return message;
    }
}
