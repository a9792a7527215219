/*
 * Holds integer status codes as public constants. Several share a value: SUCCESS, OK and NONE are
 * all 1, FAILED and CANCEL are both 0, and UNKNOWN_ERROR equals ERROR_BASE at 100.
 */
package com.nortetec.lawyer.engine;

/**
 * An error codes of engine.
 */
public class ErrorCode {
    /**
     * Success.
     */
    public static final int SUCCESS = 1;

    /**
     * Error.
     */
    public static final int UNKNOWN_ERROR = 100;

    public static final int SYSTEM_ERROR = 101;

    public static final int INVALID_PARAMETER = 102;

    /**
     * Network failures sit in the 200 range, above the general errors in the 100 range.
     */
    public static final int NETWORK_ERROR = 200;
    public static final int NETWORK_TIMEOUT = 201;
    public static final int SERVER_EXCEPTION = 202;
    
    public static final int ERROR_BASE = 100;
    
    public static final int OK = 1;
    public static final int FAILED = 0;
    public static final int NONE = 1;
    public static final int CANCEL = 0;
}
