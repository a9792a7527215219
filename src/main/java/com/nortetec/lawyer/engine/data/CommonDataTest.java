package com.nortetec.lawyer.engine.data;

/**
 * Reply envelope of the account calls; adds the server's error code (JSON key code).
 */
public class CommonDataTest extends CommonData {
    private int code;

    public int getCode() {
        return code;
    }
}
