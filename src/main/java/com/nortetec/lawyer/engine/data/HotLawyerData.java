/*
 * Holds one recommended-lawyer row as a LitePal model. Extending DataSupport lets LitePal store
 * and load its private fields as table columns, while the getters and setters expose them to the
 * app. Every value starts at Java's default (null, 0 or 0.0f) until a setter or a database load
 * fills it.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class HotLawyerData extends DataSupport {

    /**
     * Setters assign without a this. prefix. This works because Java is case-sensitive, so
     * CityName and the parameter cityName are different names.
     */
    private String CityName	;
    private String ProfessionFieldName1	;
    private String ProfessionFieldName2	;
    private String ProfessionFieldName3	;
    private String CompanyName	;
    private int LawyerId 	;
    private int CompleteOrderCount;
    /**
     * An int here, while the UserInfoBean in HomeCommentData holds its LimitLife as a String.
     */
    private int LimitLife	;
    private float Score	;
    private String Avatar;
    private int RecommendUserId	;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProfessionFieldName1() {
        return ProfessionFieldName1;
    }

    public void setProfessionFieldName1(String professionFieldName1) {
        ProfessionFieldName1 = professionFieldName1;
    }

    public String getProfessionFieldName2() {
        return ProfessionFieldName2;
    }

    public void setProfessionFieldName2(String professionFieldName2) {
        ProfessionFieldName2 = professionFieldName2;
    }

    public String getProfessionFieldName3() {
        return ProfessionFieldName3;
    }

    public void setProfessionFieldName3(String professionFieldName3) {
        ProfessionFieldName3 = professionFieldName3;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public int getLawyerId() {
        return LawyerId;
    }

    public void setLawyerId(int lawyerId) {
        LawyerId = lawyerId;
    }

    public int getCompleteOrderCount() {
        return CompleteOrderCount;
    }

    public void setCompleteOrderCount(int completeOrderCount) {
        CompleteOrderCount = completeOrderCount;
    }

    public int getLimitLife() {
        return LimitLife;
    }

    public void setLimitLife(int limitLife) {
        LimitLife = limitLife;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        Score = score;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getRecommendUserId() {
        return RecommendUserId;
    }

    public void setRecommendUserId(int recommendUserId) {
        RecommendUserId = recommendUserId;
    }

    public String getRelationName() {
        return RelationName;
    }

    public void setRelationName(String relationName) {
        RelationName = relationName;
    }

    public int getSortNum() {
        return SortNum;
    }

    public void setSortNum(int sortNum) {
        SortNum = sortNum;
    }

    /**
     * RelationName, SortNum and TrueName are fields like the rest; declaring them after the
     * accessors changes nothing.
     */
    private String RelationName;
    private int SortNum	;
    private String TrueName;

    /**
     * Prints only Avatar, RecommendUserId, RelationName, SortNum and TrueName. City, profession
     * fields, CompanyName, LawyerId, CompleteOrderCount, LimitLife and Score are left out, so a
     * logged instance does not show them.
     */
    @Override
    public String toString() {
        return "HotLawyerData{" +
                "Avatar='" + Avatar + '\'' +
                ", RecommendUserId=" + RecommendUserId +
                ", RelationName='" + RelationName + '\'' +
                ", SortNum=" + SortNum +
                ", TrueName='" + TrueName + '\'' +
                '}';
    }

    public String getTrueName() {

        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }
}
