/*
 * Holds one set of pricing and service settings: call, document and question prices, lowest
 * allowed prices and answer time, commissions, a phone fee switch, a service telephone number and
 * welcome texts. Extending LitePal's DataSupport lets it be saved and queried as a database row.
 * Getters and setters only store and return values, with no checks, so any range rules lie with
 * the callers. toString lists every field in declaration order for logging.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class AskPriceBody extends DataSupport {

    /**
     * Money amounts here are doubles, so sums such as 0.1 + 0.2 come out as 0.30000000000000004;
     * round before showing or comparing them.
     */
    private double CallPrize;
    private double CommissionRatio;
    /**
     * Kept as a String, unlike the numeric fields around it, so any arithmetic on it needs parsing
     * first.
     */
    private String DocumentCallTime;
    private double DocumentPrize;
    private double LegalWorkCommission;
    private double LegalWorkShowCommission;
    private double LowestCallPrice;
    private int LowestQuestionAnswerTime;
    private double LowestQuestionPrice;
    private double LowestSimplePrice;
    private double MeetCommission;
    private int PhoneFeeSwitch;
    /**
     * An int while PhonePrizeUser is a double; putting a fractional amount here needs a cast,
     * which truncates, so 12.9 would be stored as 12.
     */
    private int PhonePrizeLawyer;
    private double PhonePrizeUser;
    /**
     * Declared in the order One, Three, Two, and toString follows declaration order, so Three
     * prints before Two.
     */
    private double QuestionPrizeOne;
    private double QuestionPrizeThree;
    private double QuestionPrizeTwo;
    /**
     * Kept as text, so leading zeros and separators in the number are preserved.
     */
    private String ServicesTelephone;
    private int SystemConfigId;
    private String WelcomeLawyer;
    private String WelcomeUser;

    /**
     * Numbers print through Java's default formatting, so 10 stored in a double shows as 10.0, and
     * String fields are wrapped in single quotes, so a null DocumentCallTime shows as
     * DocumentCallTime='null'.
     */
    @Override
    public String toString() {
        return "AskPriceBody{" +
                "CallPrize=" + CallPrize +
                ", CommissionRatio=" + CommissionRatio +
                ", DocumentCallTime='" + DocumentCallTime + '\'' +
                ", DocumentPrize=" + DocumentPrize +
                ", LegalWorkCommission=" + LegalWorkCommission +
                ", LegalWorkShowCommission=" + LegalWorkShowCommission +
                ", LowestCallPrice=" + LowestCallPrice +
                ", LowestQuestionAnswerTime=" + LowestQuestionAnswerTime +
                ", LowestQuestionPrice=" + LowestQuestionPrice +
                ", LowestSimplePrice=" + LowestSimplePrice +
                ", MeetCommission=" + MeetCommission +
                ", PhoneFeeSwitch=" + PhoneFeeSwitch +
                ", PhonePrizeLawyer=" + PhonePrizeLawyer +
                ", PhonePrizeUser=" + PhonePrizeUser +
                ", QuestionPrizeOne=" + QuestionPrizeOne +
                ", QuestionPrizeThree=" + QuestionPrizeThree +
                ", QuestionPrizeTwo=" + QuestionPrizeTwo +
                ", ServicesTelephone='" + ServicesTelephone + '\'' +
                ", SystemConfigId=" + SystemConfigId +
                ", WelcomeLawyer='" + WelcomeLawyer + '\'' +
                ", WelcomeUser='" + WelcomeUser + '\'' +
                '}';
    }

    public double getCallPrize() {
        return CallPrize;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and the field left
     * unchanged. Every setter below relies on the same rule.
     */
    public void setCallPrize(double CallPrize) {
        this.CallPrize = CallPrize;
    }

    public double getCommissionRatio() {
        return CommissionRatio;
    }

    public void setCommissionRatio(double CommissionRatio) {
        this.CommissionRatio = CommissionRatio;
    }

    public String getDocumentCallTime() {
        return DocumentCallTime;
    }

    public void setDocumentCallTime(String DocumentCallTime) {
        this.DocumentCallTime = DocumentCallTime;
    }

    public double getDocumentPrize() {
        return DocumentPrize;
    }

    public void setDocumentPrize(double DocumentPrize) {
        this.DocumentPrize = DocumentPrize;
    }

    public double getLegalWorkCommission() {
        return LegalWorkCommission;
    }

    public void setLegalWorkCommission(double LegalWorkCommission) {
        this.LegalWorkCommission = LegalWorkCommission;
    }

    public double getLegalWorkShowCommission() {
        return LegalWorkShowCommission;
    }

    public void setLegalWorkShowCommission(double LegalWorkShowCommission) {
        this.LegalWorkShowCommission = LegalWorkShowCommission;
    }

    public double getLowestCallPrice() {
        return LowestCallPrice;
    }

    public void setLowestCallPrice(double LowestCallPrice) {
        this.LowestCallPrice = LowestCallPrice;
    }

    public int getLowestQuestionAnswerTime() {
        return LowestQuestionAnswerTime;
    }

    public void setLowestQuestionAnswerTime(int LowestQuestionAnswerTime) {
        this.LowestQuestionAnswerTime = LowestQuestionAnswerTime;
    }

    public double getLowestQuestionPrice() {
        return LowestQuestionPrice;
    }

    public void setLowestQuestionPrice(double LowestQuestionPrice) {
        this.LowestQuestionPrice = LowestQuestionPrice;
    }

    public double getLowestSimplePrice() {
        return LowestSimplePrice;
    }

    public void setLowestSimplePrice(double LowestSimplePrice) {
        this.LowestSimplePrice = LowestSimplePrice;
    }

    public double getMeetCommission() {
        return MeetCommission;
    }

    public void setMeetCommission(double MeetCommission) {
        this.MeetCommission = MeetCommission;
    }

    public int getPhoneFeeSwitch() {
        return PhoneFeeSwitch;
    }

    public void setPhoneFeeSwitch(int PhoneFeeSwitch) {
        this.PhoneFeeSwitch = PhoneFeeSwitch;
    }

    public int getPhonePrizeLawyer() {
        return PhonePrizeLawyer;
    }

    public void setPhonePrizeLawyer(int PhonePrizeLawyer) {
        this.PhonePrizeLawyer = PhonePrizeLawyer;
    }

    public double getPhonePrizeUser() {
        return PhonePrizeUser;
    }

    public void setPhonePrizeUser(double PhonePrizeUser) {
        this.PhonePrizeUser = PhonePrizeUser;
    }

    public double getQuestionPrizeOne() {
        return QuestionPrizeOne;
    }

    public void setQuestionPrizeOne(double QuestionPrizeOne) {
        this.QuestionPrizeOne = QuestionPrizeOne;
    }

    public double getQuestionPrizeThree() {
        return QuestionPrizeThree;
    }

    public void setQuestionPrizeThree(double QuestionPrizeThree) {
        this.QuestionPrizeThree = QuestionPrizeThree;
    }

    public double getQuestionPrizeTwo() {
        return QuestionPrizeTwo;
    }

    public void setQuestionPrizeTwo(double QuestionPrizeTwo) {
        this.QuestionPrizeTwo = QuestionPrizeTwo;
    }

    public String getServicesTelephone() {
        return ServicesTelephone;
    }

    public void setServicesTelephone(String ServicesTelephone) {
        this.ServicesTelephone = ServicesTelephone;
    }

    public int getSystemConfigId() {
        return SystemConfigId;
    }

    public void setSystemConfigId(int SystemConfigId) {
        this.SystemConfigId = SystemConfigId;
    }

    public String getWelcomeLawyer() {
        return WelcomeLawyer;
    }

    public void setWelcomeLawyer(String WelcomeLawyer) {
        this.WelcomeLawyer = WelcomeLawyer;
    }

    public String getWelcomeUser() {
        return WelcomeUser;
    }

    public void setWelcomeUser(String WelcomeUser) {
        this.WelcomeUser = WelcomeUser;
    }
}
