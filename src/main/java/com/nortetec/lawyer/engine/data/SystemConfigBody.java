/*
 * Holds one set of system-wide settings: values named as commissions, minimum prices for call,
 * question and simple services, a minimum question answer time, the customer-service phone number
 * and a configuration id. Extending LitePal's DataSupport lets an instance be saved to and queried
 * from the local database, with each non-static field becoming a column. The getters and setters
 * only read and write those fields, with no checks or conversion.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class SystemConfigBody extends DataSupport{
    /**
     * Unset double fields stay 0.0, so a zero here can mean either a real zero or a value that was
     * never filled in.
     */
    private double LegalWorkCommission;
    private double LegalWorkShowCommission;
    //语音最低价格
    private double LowestCallPrice;
    private double LowestQuestionAnswerTime;
    //法务短咨询最低价格
    private double LowestQuestionPrice;
    private double LowestSimplePrice;
    private double MeetCommission;
    //客服电话
    private String ServicesTelephone;
    /**
     * This is an ordinary stored value, separate from the id column that LitePal adds to each
     * table by itself.
     */
    private long SystemConfigId;

    public double getLowestCallPrice() {
        return LowestCallPrice;
    }

    public void setLowestCallPrice(double lowestCallPrice) {
        LowestCallPrice = lowestCallPrice;
    }

    public double getLowestSimplePrice() {
        return LowestSimplePrice;
    }

    public void setLowestSimplePrice(double lowestSimplePrice) {
        LowestSimplePrice = lowestSimplePrice;
    }

    public double getLegalWorkCommission() {
        return LegalWorkCommission;
    }

    public void setLegalWorkCommission(double legalWorkCommission) {
        LegalWorkCommission = legalWorkCommission;
    }

    public double getLowestQuestionPrice() {
        return LowestQuestionPrice;
    }

    public void setLowestQuestionPrice(double lowestQuestionPrice) {
        LowestQuestionPrice = lowestQuestionPrice;
    }

    public double getMeetCommission() {
        return MeetCommission;
    }

    public void setMeetCommission(double meetCommission) {
        MeetCommission = meetCommission;
    }

    /**
     * Returns null until a value is set, since nothing initialises the field.
     */
    public String getServicesTelephone() {
        return ServicesTelephone;
    }

    public void setServicesTelephone(String servicesTelephone) {
        ServicesTelephone = servicesTelephone;
    }

    public double getLegalWorkShowCommission() {
        return LegalWorkShowCommission;
    }

    public void setLegalWorkShowCommission(double legalWorkShowCommission) {
        LegalWorkShowCommission = legalWorkShowCommission;
    }

    public long getSystemConfigId() {
        return SystemConfigId;
    }

    public void setSystemConfigId(long systemConfigId) {
        SystemConfigId = systemConfigId;
    }

    public double getLowestQuestionAnswerTime() {
        return LowestQuestionAnswerTime;
    }

    public void setLowestQuestionAnswerTime(double lowestQuestionAnswerTime) {
        LowestQuestionAnswerTime = lowestQuestionAnswerTime;
    }

    /**
     * Fields are joined by hand, in an order unlike the declarations. A null telephone prints as
     * 'null' in quotes, and a new field must be added here explicitly to appear.
     */
    @Override
    public String toString() {
        return "SystemConfigBody{" +
                "LegalWorkCommission=" + LegalWorkCommission +
                ", LowestQuestionPrice=" + LowestQuestionPrice +
                ", MeetCommission=" + MeetCommission +
                ", ServicesTelephone='" + ServicesTelephone + '\'' +
                ", LegalWorkShowCommission=" + LegalWorkShowCommission +
                ", SystemConfigId=" + SystemConfigId +
                ", LowestQuestionAnswerTime=" + LowestQuestionAnswerTime +
                ", LowestCallPrice=" + LowestCallPrice +
                ", LowestSimplePrice=" + LowestSimplePrice +
                '}';
    }
}
