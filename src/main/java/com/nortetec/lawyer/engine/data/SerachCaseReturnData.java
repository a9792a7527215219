package com.nortetec.lawyer.engine.data;

/**
 * Reply of the old case search; its rows are case bank entries.
 */
public class SerachCaseReturnData {
    public static class ResultBean extends ImCaseBankResultData {
    }
}
