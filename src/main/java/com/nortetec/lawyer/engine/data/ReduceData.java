/*
 * Adds two string fields to CommonData; goldStr is public and also has accessors, while reduceStr
 * is private.
 */
package com.nortetec.lawyer.engine.data;

public class ReduceData extends CommonData {

    private String reduceStr ;//扣除金币数字符串
    public String goldStr;//剩余金币字符串

    public String getReduceStr() {
        return reduceStr;
    }

    public void setReduceStr(String reduceStr) {
        this.reduceStr = reduceStr;
    }

    public String getGoldStr() {
        return goldStr;
    }

    public void setGoldStr(String goldStr) {
        this.goldStr = goldStr;
    }
}
