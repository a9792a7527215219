// Stand-in for the iFlytek speech SDK's recognition result (none is ever made here: no service).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mJson;

    public RecognizerResult(String json) {
        mJson = json;
    }

    public String getResultString() {
        return mJson;
    }
}
