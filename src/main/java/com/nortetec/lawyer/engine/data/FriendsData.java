/*
 * Holds one response made of status fields (a numeric code, a success flag, a message and a name),
 * a total count and a list of ResultBean records, each a flat set of per-user profile values.
 * There is no logic here: each getter returns the field as last stored and each setter overwrites
 * it, with no validation, copying or derived values. Fields that are never set keep Java defaults,
 * so strings and the list are null, ints are 0 and the flag is false. Nothing ties the count, the
 * list and the status fields to one another, so callers must check each one on its own.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Outer envelope; a caller reads the status fields first and then walks getResult(), which may be
 * null if setResult was never called.
 */
public class FriendsData {

    /**
     * Defaults to 0 when unset, so an unset code cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Defaults to false, so an object that was never filled in reads as unsuccessful.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * Kept apart from the list: the setter does not compare it with result.size(), so a total of
     * 40 beside a 10-element list is accepted as is.
     */
    private int result_total_count;

    /**
     * Null until setResult is called; a null list and an empty list are two different states that
     * callers must both handle.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Under JavaBeans naming, this "is" getter for a boolean exposes the property "isSuc", while
     * the setter setIsSuc names the same property.
     */
    public boolean isIsSuc() {
        return isSuc;
    }

    public void setIsSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The underscore is kept, so the bean property is "result_total_count", pairing with
     * setResult_total_count.
     */
    public int getResult_total_count() {
        return result_total_count;
    }

    public void setResult_total_count(int result_total_count) {
        this.result_total_count = result_total_count;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list without copying it, so later edits the caller makes to that list
     * show through getResult().
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }



    /**
     * Static nested class, so a record can be built without a FriendsData instance, as new
     * FriendsData.ResultBean(), and then added to a list passed to setResult.
     */
    public static class ResultBean {

        /**
         * Date-like values here are plain strings, and no format is parsed or checked, so any
         * conversion is left to the caller.
         */
        private String ACLawyerDatetime;
        private String ACLawyerState;
        /**
         * Stored as text, so using it in arithmetic needs parsing by the caller, which must also
         * handle null when it was never set.
         */
        private String ActivityPoints;
        /**
         * A String rather than an int, so an unset age is null instead of 0.
         */
        private String Age;
        private String Area;
        private String AreaCode;
        private String AuditDate;
        private String Avatar;
        private String City;
        private String CityId;
        private String CompanyName;
        private String CouponCode;
        private String CreateDate;
        private String Description;
        private String DescriptionDetails;
        private String Education;
        private String Email;
        private String EthicsPoints;
        private String H5QRCode;
        private String IdentityCardImage;
        private String Image;
        private String IndustryPosition;
        private String IsLegalWorker;
        private String IsPublicLicenseImg;
        private String LastLoginTime;
        private String LastUpdateTime;
        /**
         * Coordinates are strings; a caller that needs numbers must parse both Latitude and
         * Longitude and handle either one being null.
         */
        private String Latitude;
        private String LawyerCustomer;
        private String LawyerInfo;
        private String LawyerService;
        private String LawyerType;
        /**
         * LawyerType, LawyerType2 and their Name fields are four independent strings; setting a
         * type does not update its name, so keeping them consistent is up to whoever fills the
         * record.
         */
        private String LawyerType2;
        private String LawyerType2Name;
        private String LawyerTypeName;
        private String LicenseImage;
        private String LimitLife;
        /**
         * Int fields such as this one read 0 when never set, unlike the String fields, which read
         * null.
         */
        private int LoginTimes;
        private String Longitude;
        /**
         * Kept as a String, so its value is never rounded or reformatted here.
         */
        private String Money;
        private String NickName;
        /**
         * Defaults to 0 when unset.
         */
        private int ParentId;
        private String Password;
        private String PhoneNum;
        private String ProfessionalField;
        private String ProfessionalPoints;
        private String Province;
        private String ProvinceId;
        private String PushMessageToken;
        private String QQ;
        private String Rank;
        private String Rebate;
        /**
         * An int with no range check; any value passed to setRole is stored.
         */
        private int Role;
        private String Sex;
        private String Spend;
        /**
         * An int, separate from the String ACLawyerState; the two are not linked, and setting one
         * leaves the other unchanged.
         */
        private int State;
        /**
         * Three separate tag slots rather than a list, so a fourth tag has nowhere to go without
         * adding a field.
         */
        private String Tag1;
        private String Tag2;
        private String Tag3;
        private String Token;
        private String TrueName;
        /**
         * Defaults to 0, so a record with no id set reads as id 0.
         */
        private int UserId;
        private String WeiXin;
        /**
         * The only field here that starts with a lower-case letter; its accessors are getSign and
         * setSign.
         */
        private String sign;

        /**
         * Under JavaBeans decapitalization, a name whose first two letters are upper case keeps
         * its case, so this getter's property is "ACLawyerDatetime", the same as the field.
         */
        public String getACLawyerDatetime() {
            return ACLawyerDatetime;
        }

        public void setACLawyerDatetime(String ACLawyerDatetime) {
            this.ACLawyerDatetime = ACLawyerDatetime;
        }

        public String getACLawyerState() {
            return ACLawyerState;
        }

        public void setACLawyerState(String ACLawyerState) {
            this.ACLawyerState = ACLawyerState;
        }

        public String getActivityPoints() {
            return ActivityPoints;
        }

        public void setActivityPoints(String ActivityPoints) {
            this.ActivityPoints = ActivityPoints;
        }

        /**
         * Decapitalization turns getAge into the property "age", which differs from the field name
         * "Age", so name-based mapping by field and by property give different keys.
         */
        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String AreaCode) {
            this.AreaCode = AreaCode;
        }

        public String getAuditDate() {
            return AuditDate;
        }

        public void setAuditDate(String AuditDate) {
            this.AuditDate = AuditDate;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescriptionDetails() {
            return DescriptionDetails;
        }

        public void setDescriptionDetails(String DescriptionDetails) {
            this.DescriptionDetails = DescriptionDetails;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String Education) {
            this.Education = Education;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEthicsPoints() {
            return EthicsPoints;
        }

        public void setEthicsPoints(String EthicsPoints) {
            this.EthicsPoints = EthicsPoints;
        }

        /**
         * The second character is a digit, not a capital, so the property becomes "h5QRCode" while
         * the field is "H5QRCode".
         */
        public String getH5QRCode() {
            return H5QRCode;
        }

        public void setH5QRCode(String H5QRCode) {
            this.H5QRCode = H5QRCode;
        }

        public String getIdentityCardImage() {
            return IdentityCardImage;
        }

        public void setIdentityCardImage(String IdentityCardImage) {
            this.IdentityCardImage = IdentityCardImage;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getIndustryPosition() {
            return IndustryPosition;
        }

        public void setIndustryPosition(String IndustryPosition) {
            this.IndustryPosition = IndustryPosition;
        }

        public String getIsLegalWorker() {
            return IsLegalWorker;
        }

        public void setIsLegalWorker(String IsLegalWorker) {
            this.IsLegalWorker = IsLegalWorker;
        }

        public String getIsPublicLicenseImg() {
            return IsPublicLicenseImg;
        }

        public void setIsPublicLicenseImg(String IsPublicLicenseImg) {
            this.IsPublicLicenseImg = IsPublicLicenseImg;
        }

        public String getLastLoginTime() {
            return LastLoginTime;
        }

        public void setLastLoginTime(String LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLawyerCustomer() {
            return LawyerCustomer;
        }

        public void setLawyerCustomer(String LawyerCustomer) {
            this.LawyerCustomer = LawyerCustomer;
        }

        public String getLawyerInfo() {
            return LawyerInfo;
        }

        public void setLawyerInfo(String LawyerInfo) {
            this.LawyerInfo = LawyerInfo;
        }

        public String getLawyerService() {
            return LawyerService;
        }

        public void setLawyerService(String LawyerService) {
            this.LawyerService = LawyerService;
        }

        public String getLawyerType() {
            return LawyerType;
        }

        public void setLawyerType(String LawyerType) {
            this.LawyerType = LawyerType;
        }

        public String getLawyerType2() {
            return LawyerType2;
        }

        public void setLawyerType2(String LawyerType2) {
            this.LawyerType2 = LawyerType2;
        }

        public String getLawyerType2Name() {
            return LawyerType2Name;
        }

        public void setLawyerType2Name(String LawyerType2Name) {
            this.LawyerType2Name = LawyerType2Name;
        }

        public String getLawyerTypeName() {
            return LawyerTypeName;
        }

        public void setLawyerTypeName(String LawyerTypeName) {
            this.LawyerTypeName = LawyerTypeName;
        }

        public String getLicenseImage() {
            return LicenseImage;
        }

        public void setLicenseImage(String LicenseImage) {
            this.LicenseImage = LicenseImage;
        }

        public String getLimitLife() {
            return LimitLife;
        }

        public void setLimitLife(String LimitLife) {
            this.LimitLife = LimitLife;
        }

        public int getLoginTimes() {
            return LoginTimes;
        }

        public void setLoginTimes(int LoginTimes) {
            this.LoginTimes = LoginTimes;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getPhoneNum() {
            return PhoneNum;
        }

        public void setPhoneNum(String PhoneNum) {
            this.PhoneNum = PhoneNum;
        }

        public String getProfessionalField() {
            return ProfessionalField;
        }

        public void setProfessionalField(String ProfessionalField) {
            this.ProfessionalField = ProfessionalField;
        }

        public String getProfessionalPoints() {
            return ProfessionalPoints;
        }

        public void setProfessionalPoints(String ProfessionalPoints) {
            this.ProfessionalPoints = ProfessionalPoints;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public String getPushMessageToken() {
            return PushMessageToken;
        }

        public void setPushMessageToken(String PushMessageToken) {
            this.PushMessageToken = PushMessageToken;
        }

        /**
         * Both leading letters are upper case, so the property stays "QQ", matching the field.
         */
        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
        }

        public String getRebate() {
            return Rebate;
        }

        public void setRebate(String Rebate) {
            this.Rebate = Rebate;
        }

        public int getRole() {
            return Role;
        }

        public void setRole(int Role) {
            this.Role = Role;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSpend() {
            return Spend;
        }

        public void setSpend(String Spend) {
            this.Spend = Spend;
        }

        /**
         * Returns 0 when the state was never set.
         */
        public int getState() {
            return State;
        }

        /**
         * Stores any int without checking its range.
         */
        public void setState(int State) {
            this.State = State;
        }

        public String getTag1() {
            return Tag1;
        }

        public void setTag1(String Tag1) {
            this.Tag1 = Tag1;
        }

        public String getTag2() {
            return Tag2;
        }

        public void setTag2(String Tag2) {
            this.Tag2 = Tag2;
        }

        public String getTag3() {
            return Tag3;
        }

        public void setTag3(String Tag3) {
            this.Tag3 = Tag3;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        /**
         * Returns 0 for a record whose id was never set.
         */
        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        /**
         * The property becomes "weiXin", lower-casing only the first letter of the field "WeiXin".
         */
        public String getWeiXin() {
            return WeiXin;
        }

        public void setWeiXin(String WeiXin) {
            this.WeiXin = WeiXin;
        }

        /**
         * Field and property are both "sign", with no case change.
         */
        public String getSign() {
            return sign;
        }

        /**
         * Overwrites any previous value, and null is accepted.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
