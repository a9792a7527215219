package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying the page URLs the app links to.
 */
public class ReturnGetURLData extends CommonData {
    private URLCache result;

    public URLCache getResult() {
        return result;
    }
}
