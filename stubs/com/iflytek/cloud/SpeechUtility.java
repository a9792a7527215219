// Stand-in for the iFlytek speech SDK's set-up (device and cloud service not here): nothing to connect to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sInstance;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sInstance == null) {
            sInstance = new SpeechUtility();
        }
        return sInstance;
    }
}
