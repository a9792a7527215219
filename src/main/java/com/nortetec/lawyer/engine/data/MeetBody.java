/*
 * Holds one meeting's values as private fields and extends LitePal's DataSupport, so an instance
 * can be saved to and loaded from the local database through the inherited LitePal methods. It
 * also implements Serializable, so the same object can be written with Java serialization.
 * Accessors only store and return values, and no field is derived from another.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MeetBody extends DataSupport implements Serializable {

    /**
     * Field names start with a capital letter while setter parameters start lower-case. That
     * difference in case is why each setter can assign without "this.".
     */
    private String Avatar;
    private String Description;
    private String LawyerType2Name;
    private String LawyerTypeName;
    private String MeetAddress;
    /**
     * MeetDate and MeetTime are separate strings. Nothing here joins, parses or validates them.
     */
    private String MeetDate;
    /**
     * The long ids start at 0 when never set, so a 0 MeetId or LawyerId cannot be told apart from
     * an explicit 0.
     */
    private long MeetId;
    private long LawyerId;
    /**
     * IsEvaluate is an int rather than a boolean, and any int value is accepted.
     */
    private int IsEvaluate;
    private String MeetTime;
    private String ModifyDate;
    /**
     * Money is a float and SignMoney a String, kept independently. Float is binary, so 0.1f is
     * stored only approximately, and rounding for display is the caller's job.
     */
    private float Money;
    /**
     * State is a bare int with no range check here.
     */
    private int State;
    private String TrueName;
    private String PhoneNum;
    private String Motto;
    private long UserId;
    private int Sex;
    private String City;
    private String RevokeReason;
    private String SignMoney;
    private String OrderNum;
    private String LawyerMessage;

    /**
     * IsUserRevoke is an int flag stored as given, separate from RevokeReason.
     */
    private int IsUserRevoke;

    /**
     * This is the only field with a non-zero starting value. A newly constructed MeetBody reports
     * 1 from getCacheType until setCacheType stores another value.
     */
    private int cacheType = 1;

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getSignMoney() {
        return SignMoney;
    }

    public void setSignMoney(String signMoney) {
        SignMoney = signMoney;
    }

    public String getRevokeReason() {
        return RevokeReason;
    }

    public void setRevokeReason(String revokeReason) {
        RevokeReason = revokeReason;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLawyerType2Name() {
        return LawyerType2Name;
    }

    public void setLawyerType2Name(String lawyerType2Name) {
        LawyerType2Name = lawyerType2Name;
    }

    public String getLawyerTypeName() {
        return LawyerTypeName;
    }

    public void setLawyerTypeName(String lawyerTypeName) {
        LawyerTypeName = lawyerTypeName;
    }

    public String getMeetAddress() {
        return MeetAddress;
    }

    public void setMeetAddress(String meetAddress) {
        MeetAddress = meetAddress;
    }

    public String getMeetDate() {
        return MeetDate;
    }

    public void setMeetDate(String meetDate) {
        MeetDate = meetDate;
    }

    public long getMeetId() {
        return MeetId;
    }

    public void setMeetId(long meetId) {
        MeetId = meetId;
    }

    public long getLawyerId() {
        return LawyerId;
    }

    public void setLawyerId(long lawyerId) {
        LawyerId = lawyerId;
    }

    public int getIsEvaluate() {
        return IsEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        IsEvaluate = isEvaluate;
    }

    public String getMeetTime() {
        return MeetTime;
    }

    public void setMeetTime(String meetTime) {
        MeetTime = meetTime;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public float getMoney() {
        return Money;
    }

    public void setMoney(float money) {
        Money = money;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getMotto() {
        return Motto;
    }

    public void setMotto(String motto) {
        Motto = motto;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getIsUserRevoke() {
        return IsUserRevoke;
    }

    public void setIsUserRevoke(int isUserRevoke) {
        IsUserRevoke = isUserRevoke;
    }

    /**
     * Returns 1 for a fresh instance because of the initializer above, not 0 like the other int
     * fields.
     */
    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public String getLawyerMessage() {
        return LawyerMessage;
    }

    public void setLawyerMessage(String lawyerMessage) {
        LawyerMessage = lawyerMessage;
    }
}
