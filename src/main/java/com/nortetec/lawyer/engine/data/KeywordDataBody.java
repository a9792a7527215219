/*
 * Pairs a keyword id and name with a question id, a remark and a cacheType number, as a LitePal
 * DataSupport model that can also go through Java serialization.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field stops older serialized copies from being read back.
 */
public class KeywordDataBody extends DataSupport implements Serializable {

    private long KeywordsId;
    private String KeywordsName;
    private long QuestionId;
    private String Remark;

    private int cacheType;

    public long getKeywordsId() {
        return KeywordsId;
    }

    public void setKeywordsId(long keywordsId) {
        KeywordsId = keywordsId;
    }

    public String getKeywordsName() {
        return KeywordsName;
    }

    public void setKeywordsName(String keywordsName) {
        KeywordsName = keywordsName;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }
}
