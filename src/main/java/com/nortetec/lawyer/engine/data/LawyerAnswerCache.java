/*
 * Stores a lawyer's answer to one question as a LitePal DataSupport model: the question id, plus
 * the law type, overview, the lawyer's idea and the cited law as strings.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class LawyerAnswerCache extends DataSupport{
    /**
     * No uniqueness constraint is declared here, so two cached rows can share a questionId and a
     * lookup by it may return more than one.
     */
    private long questionId;
    private String lawType;
    private String overview;
    private String lawyerIdea;
    private String citeLaw;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getLawType() {
        return lawType;
    }

    public void setLawType(String lawType) {
        this.lawType = lawType;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getLawyerIdea() {
        return lawyerIdea;
    }

    public void setLawyerIdea(String lawyerIdea) {
        this.lawyerIdea = lawyerIdea;
    }

    public String getCiteLaw() {
        return citeLaw;
    }

    public void setCiteLaw(String citeLaw) {
        this.citeLaw = citeLaw;
    }
}
