// Stand-in for the iFlytek speech SDK's error (device and cloud service not here).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mErrorCode;

    public SpeechError(int errorCode) {
        super("speech service not available");
        mErrorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return "语音服务不可用" + (withCode ? "（错误码：" + mErrorCode + "）" : "");
    }
}
