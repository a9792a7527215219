/*
 * Splits a raw result string into three fields at construction; a null string leaves all three
 * null.
 */
package com.nortetec.lawyer.engine.pay.model.ali;

/** The AliPay result string "resultStatus={..};memo={..};result={..}", split into its parts. */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus", false);
        memo = valueOf(rawResult, "memo", false);
        // the result is last and may itself hold braces
        result = valueOf(rawResult, "result", true);
    }

    /**
     * Returns the text between key={ and the next closing brace, or the last brace in the whole
     * string when toLastBrace is set. E.g. resultStatus={x};memo={};result={a={b}} gives x, an
     * empty memo and a={b}; a missing key gives null.
     */
    private static String valueOf(String raw, String key, boolean toLastBrace) {
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        int end = toLastBrace ? raw.lastIndexOf('}') : raw.indexOf('}', start);
        return end >= start ? raw.substring(start, end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
