/*
 * Holds one lawyer's profile record as a flat set of fields, nearly all exposed through plain
 * getters and setters that assign and return values with no validation, conversion or defaults
 * beyond Java's 0, false and null. The class extends LitePal's DataSupport so instances can be
 * stored in and loaded from the local database through the inherited persistence methods. It
 * implements Serializable so a whole record can travel through Java serialization. No method
 * computes anything from the fields, and toString is the only method that reads many of them at
 * once.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize. LitePal derives
 * column names from the field names, so renaming a field also changes where its stored value
 * lives.
 */
public class LawyerInfoLoginData extends DataSupport implements Serializable{
    /**
     * path is public and has no accessor, so callers read and write it directly, yet toString
     * still prints it first.
     */
    public String path;
    /**
     * List-like values such as ArticleList, CommentList and CompleteQuestions are kept as single
     * strings, and this class never splits or parses them.
     */
    private String ArticleList;
    private String AssumeOffice;
    /**
     * Time fields are stored as strings exactly as set, with no date parsing or format check, so a
     * malformed value is only noticed by whoever reads it.
     */
    private String AuditTime;
    private String AuthenticateTime;
    private String AwardWinning;
    /**
     * Balance holds whole numbers only, so a fractional amount has to be converted by the caller
     * before setBalance.
     */
    private int Balance;
    private String CityCode;
    private String CityName;
    private String CommentList;
    private String CompanyName;
    private int CompleteOrderCount;
    private String CompleteQuestions;
    private String CreateTime;
    private String Description;
    /**
     * ExperienceYears is an int here, while LawyerItemData keeps its experience_years as a String.
     */
    private int ExperienceYears;
    private int FavoriteCount;
    private int HighestEducation;
    /**
     * IsBuyTwoProduction2 is an int rather than a boolean, so callers compare its raw value; the
     * class gives no meaning to particular numbers.
     */
    private int IsBuyTwoProduction2;
    /**
     * Both booleans read false until a setter runs, so an unset record cannot be told apart from
     * one explicitly set to false.
     */
    private boolean IsPublicLicense;
    private boolean Is_Collect;
    private String LastUpdateTime;
    private String LastWithdrawalTime;
    /**
     * LawyerId and UserId are separate ints that both default to 0, so an id of 0 looks the same
     * as one never set.
     */
    private int LawyerId;
    private String LawyerName;
    private int LawyerRole;
    private String LicenseUrl;
    private int OwnGoodsReviewCount;
    private String ProfessionCode1;
    private String ProfessionCode2;
    private String ProfessionCode3;
    private String ProfessionFieldName1;
    private String ProfessionFieldName2;
    private String ProfessionFieldName3;
    private String ProvinceCode;
    private String ProvinceName;
    /**
     * Score is a float, so a value such as 4.7 is stored as the nearest float and printed by
     * toString in the float's own decimal form.
     */
    private float Score;
    private int SolveQuestionAvgMins;
    private int SolveQuestionCount;
    private int SolveQuestionWordsCount;
    private int State;
    private String Tags;
    private String TwoProductionUrl;
    private int UserId;
    private String UserInfo;
    private int ViewCount;
    private int ArticleCount;
    /**
     * questionPrice is a whole number here, and it is the only field that toString leaves out.
     */
    private int questionPrice;//问题价格

    public int getQuestionPrice() {
        return questionPrice;
    }

    public void setQuestionPrice(int questionPrice) {
        this.questionPrice = questionPrice;
    }

    public int getArticleCount() {
        return ArticleCount;
    }

    /**
     * The parameter differs from the field only in letter case, so plain assignment reaches the
     * field without this.
     */
    public void setArticleCount(int articleCount) {
        ArticleCount = articleCount;
    }

    public int getIsBuyTwoProduction2() {
        return IsBuyTwoProduction2;
    }

    public void setIsBuyTwoProduction2(int isBuyTwoProduction2) {
        IsBuyTwoProduction2 = isBuyTwoProduction2;
    }

    public String getArticleList() {
        return ArticleList;
    }

    /**
     * Here the parameter has the field's exact name, so this. is required; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setArticleList(String ArticleList) {
        this.ArticleList = ArticleList;
    }

    public String getAssumeOffice() {
        return AssumeOffice;
    }

    public void setAssumeOffice(String AssumeOffice) {
        this.AssumeOffice = AssumeOffice;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getAuthenticateTime() {
        return AuthenticateTime;
    }

    public void setAuthenticateTime(String AuthenticateTime) {
        this.AuthenticateTime = AuthenticateTime;
    }

    public String getAwardWinning() {
        return AwardWinning;
    }

    public void setAwardWinning(String AwardWinning) {
        this.AwardWinning = AwardWinning;
    }

    public int getBalance() {
        return Balance;
    }

    /**
     * Like every other setter here, this accepts any value, including negatives, with no range
     * check.
     */
    public void setBalance(int Balance) {
        this.Balance = Balance;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getCommentList() {
        return CommentList;
    }

    public void setCommentList(String CommentList) {
        this.CommentList = CommentList;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public int getCompleteOrderCount() {
        return CompleteOrderCount;
    }

    public void setCompleteOrderCount(int CompleteOrderCount) {
        this.CompleteOrderCount = CompleteOrderCount;
    }

    public String getCompleteQuestions() {
        return CompleteQuestions;
    }

    public void setCompleteQuestions(String CompleteQuestions) {
        this.CompleteQuestions = CompleteQuestions;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getExperienceYears() {
        return ExperienceYears;
    }

    public void setExperienceYears(int ExperienceYears) {
        this.ExperienceYears = ExperienceYears;
    }

    public int getFavoriteCount() {
        return FavoriteCount;
    }

    public void setFavoriteCount(int FavoriteCount) {
        this.FavoriteCount = FavoriteCount;
    }

    public int getHighestEducation() {
        return HighestEducation;
    }

    public void setHighestEducation(int HighestEducation) {
        this.HighestEducation = HighestEducation;
    }

    /**
     * The boolean getter adds the is prefix to the full field name, giving isIsPublicLicense;
     * JavaBean introspection derives the property name from this accessor, so renaming it changes
     * that property.
     */
    public boolean isIsPublicLicense() {
        return IsPublicLicense;
    }

    public void setIsPublicLicense(boolean IsPublicLicense) {
        this.IsPublicLicense = IsPublicLicense;
    }

    /**
     * Follows the same naming rule, so the accessor for Is_Collect becomes isIs_Collect.
     */
    public boolean isIs_Collect() {
        return Is_Collect;
    }

    public void setIs_Collect(boolean Is_Collect) {
        this.Is_Collect = Is_Collect;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public String getLastWithdrawalTime() {
        return LastWithdrawalTime;
    }

    public void setLastWithdrawalTime(String LastWithdrawalTime) {
        this.LastWithdrawalTime = LastWithdrawalTime;
    }

    public int getLawyerId() {
        return LawyerId;
    }

    public void setLawyerId(int LawyerId) {
        this.LawyerId = LawyerId;
    }

    public String getLawyerName() {
        return LawyerName;
    }

    public void setLawyerName(String LawyerName) {
        this.LawyerName = LawyerName;
    }

    public int getLawyerRole() {
        return LawyerRole;
    }

    public void setLawyerRole(int LawyerRole) {
        this.LawyerRole = LawyerRole;
    }

    public String getLicenseUrl() {
        return LicenseUrl;
    }

    public void setLicenseUrl(String LicenseUrl) {
        this.LicenseUrl = LicenseUrl;
    }

    public int getOwnGoodsReviewCount() {
        return OwnGoodsReviewCount;
    }

    public void setOwnGoodsReviewCount(int OwnGoodsReviewCount) {
        this.OwnGoodsReviewCount = OwnGoodsReviewCount;
    }

    /**
     * The three code and field-name pairs are independent fields, and nothing here keeps
     * ProfessionCode1 matching ProfessionFieldName1 or the other pairs in step.
     */
    public String getProfessionCode1() {
        return ProfessionCode1;
    }

    public void setProfessionCode1(String ProfessionCode1) {
        this.ProfessionCode1 = ProfessionCode1;
    }

    public String getProfessionCode2() {
        return ProfessionCode2;
    }

    public void setProfessionCode2(String ProfessionCode2) {
        this.ProfessionCode2 = ProfessionCode2;
    }

    public String getProfessionCode3() {
        return ProfessionCode3;
    }

    public void setProfessionCode3(String ProfessionCode3) {
        this.ProfessionCode3 = ProfessionCode3;
    }

    public String getProfessionFieldName1() {
        return ProfessionFieldName1;
    }

    public void setProfessionFieldName1(String ProfessionFieldName1) {
        this.ProfessionFieldName1 = ProfessionFieldName1;
    }

    public String getProfessionFieldName2() {
        return ProfessionFieldName2;
    }

    public void setProfessionFieldName2(String ProfessionFieldName2) {
        this.ProfessionFieldName2 = ProfessionFieldName2;
    }

    public String getProfessionFieldName3() {
        return ProfessionFieldName3;
    }

    public void setProfessionFieldName3(String ProfessionFieldName3) {
        this.ProfessionFieldName3 = ProfessionFieldName3;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String ProvinceCode) {
        this.ProvinceCode = ProvinceCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    /**
     * Returns the stored float unchanged, so any rounding for display is left to the caller.
     */
    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public int getSolveQuestionAvgMins() {
        return SolveQuestionAvgMins;
    }

    public void setSolveQuestionAvgMins(int SolveQuestionAvgMins) {
        this.SolveQuestionAvgMins = SolveQuestionAvgMins;
    }

    public int getSolveQuestionCount() {
        return SolveQuestionCount;
    }

    public void setSolveQuestionCount(int SolveQuestionCount) {
        this.SolveQuestionCount = SolveQuestionCount;
    }

    public int getSolveQuestionWordsCount() {
        return SolveQuestionWordsCount;
    }

    public void setSolveQuestionWordsCount(int SolveQuestionWordsCount) {
        this.SolveQuestionWordsCount = SolveQuestionWordsCount;
    }

    /**
     * State is returned as the raw int that was set, and its range is never checked.
     */
    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getTwoProductionUrl() {
        return TwoProductionUrl;
    }

    public void setTwoProductionUrl(String TwoProductionUrl) {
        this.TwoProductionUrl = TwoProductionUrl;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(String UserInfo) {
        this.UserInfo = UserInfo;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field except questionPrice, in declaration order. String
        // values are wrapped in single quotes while numbers and booleans are not, so a null
        // CityName prints as CityName='null' and an unset Balance prints as Balance=0.
        return "LawyerInfoLoginData{" +
                "path='" + path + '\'' +
                ", ArticleList='" + ArticleList + '\'' +
                ", AssumeOffice='" + AssumeOffice + '\'' +
                ", AuditTime='" + AuditTime + '\'' +
                ", AuthenticateTime='" + AuthenticateTime + '\'' +
                ", AwardWinning='" + AwardWinning + '\'' +
                ", Balance=" + Balance +
                ", CityCode='" + CityCode + '\'' +
                ", CityName='" + CityName + '\'' +
                ", CommentList='" + CommentList + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompleteOrderCount=" + CompleteOrderCount +
                ", CompleteQuestions='" + CompleteQuestions + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", ExperienceYears=" + ExperienceYears +
                ", FavoriteCount=" + FavoriteCount +
                ", HighestEducation=" + HighestEducation +
                ", IsBuyTwoProduction2=" + IsBuyTwoProduction2 +
                ", IsPublicLicense=" + IsPublicLicense +
                ", Is_Collect=" + Is_Collect +
                ", LastUpdateTime='" + LastUpdateTime + '\'' +
                ", LastWithdrawalTime='" + LastWithdrawalTime + '\'' +
                ", LawyerId=" + LawyerId +
                ", LawyerName='" + LawyerName + '\'' +
                ", LawyerRole=" + LawyerRole +
                ", LicenseUrl='" + LicenseUrl + '\'' +
                ", OwnGoodsReviewCount=" + OwnGoodsReviewCount +
                ", ProfessionCode1='" + ProfessionCode1 + '\'' +
                ", ProfessionCode2='" + ProfessionCode2 + '\'' +
                ", ProfessionCode3='" + ProfessionCode3 + '\'' +
                ", ProfessionFieldName1='" + ProfessionFieldName1 + '\'' +
                ", ProfessionFieldName2='" + ProfessionFieldName2 + '\'' +
                ", ProfessionFieldName3='" + ProfessionFieldName3 + '\'' +
                ", ProvinceCode='" + ProvinceCode + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", Score=" + Score +
                ", SolveQuestionAvgMins=" + SolveQuestionAvgMins +
                ", SolveQuestionCount=" + SolveQuestionCount +
                ", SolveQuestionWordsCount=" + SolveQuestionWordsCount +
                ", State=" + State +
                ", Tags='" + Tags + '\'' +
                ", TwoProductionUrl='" + TwoProductionUrl + '\'' +
                ", UserId=" + UserId +
                ", UserInfo='" + UserInfo + '\'' +
                ", ViewCount=" + ViewCount +
                ", ArticleCount=" + ArticleCount +
                '}';
    }
}
