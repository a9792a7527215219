package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of the old case search; its rows are case bank entries.
 */
public class SerachCaseReturnData {
    public static class ResultBean extends ImCaseBankResultData {
    }
}
