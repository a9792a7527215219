// Stand-in for the iFlytek speech SDK's error codes (device and cloud service not here).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** What every recognition answers here: no speech service can be reached. */
    public static final int ERROR_NO_NETWORK = 20001;
}
