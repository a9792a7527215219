/*
 * Holds a status block (code, isSuc, message, name), two integer totals and one nested ResultBean
 * record rather than a list of records. Both classes are plain mutable beans. Each setter stores
 * its argument with no checks, and each getter returns the stored value, so unset ints read 0,
 * booleans false and references null. ResultBean also holds a UserInfoDataBody reference and
 * overrides toString to print every one of its own fields, while the outer class keeps Object's
 * toString.
 */
package com.nortetec.lawyer.engine.data;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its default
 * until the setters run; no field is final, so any code holding a reference can change the values
 * at any time.
 */
public class NoLoginPhoneCaseData {

    private int code;
    /**
     * The getter for this flag is named isIsSuc, so JavaBeans introspection exposes the property
     * as isSuc rather than suc; tools that bind by property name depend on that exact getter name.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * A single object, not a collection; it stays null until setResult is called, so callers must
     * check it before reading any nested field.
     */
    private ResultBean result;
    private int result_total_count;
    /**
     * Held as an int, so a total with a fractional part cannot be stored here, unlike Price in
     * ResultBean, which is a double.
     */
    private int result_total_money;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getResult_total_count() {
        return result_total_count;
    }

    public void setResult_total_count(int result_total_count) {
        this.result_total_count = result_total_count;
    }

    public int getResult_total_money() {
        return result_total_money;
    }

    public void setResult_total_money(int result_total_money) {
        this.result_total_money = result_total_money;
    }

    /**
     * Static nested class, so it can be created without an outer instance; the two are linked only
     * when an instance is passed to setResult.
     */
    public static class ResultBean {

        /**
         * Field names start with a capital letter, and most setters take a parameter with the same
         * name, so they need this. to reach the field; setBusinessID is the exception and assigns
         * by bare field name because its parameter is lower-case.
         */
        private int Id;
        private String OrderNum;
        private String BusinessID;
        /**
         * A double, so decimal amounts are held in binary floating point and may not be exact; for
         * example, 0.1 + 0.2 is stored as 0.30000000000000004.
         */
        private double Price;
        private int State;
        private int Source;
        private int UserId;
        private int LawyerType;
        private String BusinessName;
        private String City;
        /**
         * CityId and ProvinceId are Strings while Id, UserId and GrabUserId are ints, so comparing
         * an id of one kind with the other needs a conversion by the caller.
         */
        private String CityId;
        private String Province;
        private String ProvinceId;
        /**
         * Every date and time value in this class is a plain String; no parsing or format check
         * happens here, so it keeps whatever text the setter was given, including null.
         */
        private String FinishDate;
        private String CreateDate;
        private String LawyerName;
        private int PaymentState;
        private String PaymentTime;
        private int GrabUserId;
        private String LawyerTypeName;
        private String CompanyName;
        private String ModifyDate;
        private String OrderCreateDate;
        /**
         * A reference to a separate bean; the toString below embeds it through that object's own
         * toString, and it prints as null when unset.
         */
        private UserInfoDataBody LoginUserInfo;
        private String yzxPhoneCall;
        /**
         * The getter is named isIsPublicPrice, so JavaBeans introspection exposes this property as
         * isPublicPrice.
         */
        private boolean IsPublicPrice;
        private String UserAvatar;
        private String LawyerAvatar;
        /**
         * An int rather than a boolean, so it can hold any integer value; nothing here limits it
         * to 0 or 1.
         */
        private int IsPush;
        private String UserName;


        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getSource() {
            return Source;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getLawyerType() {
            return LawyerType;
        }

        public void setLawyerType(int LawyerType) {
            this.LawyerType = LawyerType;
        }

        public String getBusinessName() {
            return BusinessName;
        }

        public void setBusinessName(String BusinessName) {
            this.BusinessName = BusinessName;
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

        public String getFinishDate() {
            return FinishDate;
        }

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }


        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getLawyerName() {
            return LawyerName;
        }

        public void setLawyerName(String LawyerName) {
            this.LawyerName = LawyerName;
        }


        public int getPaymentState() {
            return PaymentState;
        }

        public void setPaymentState(int PaymentState) {
            this.PaymentState = PaymentState;
        }

        public String getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(String PaymentTime) {
            this.PaymentTime = PaymentTime;
        }

        public int getGrabUserId() {
            return GrabUserId;
        }

        public void setGrabUserId(int GrabUserId) {
            this.GrabUserId = GrabUserId;
        }

        public String getLawyerTypeName() {
            return LawyerTypeName;
        }

        public void setLawyerTypeName(String LawyerTypeName) {
            this.LawyerTypeName = LawyerTypeName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getOrderCreateDate() {
            return OrderCreateDate;
        }

        public void setOrderCreateDate(String OrderCreateDate) {
            this.OrderCreateDate = OrderCreateDate;
        }


        public UserInfoDataBody getLoginUserInfo() {
            return LoginUserInfo;
        }

        public void setLoginUserInfo(UserInfoDataBody LoginUserInfo) {
            this.LoginUserInfo = LoginUserInfo;
        }

        public String getYzxPhoneCall() {
            return yzxPhoneCall;
        }

        public void setYzxPhoneCall(String yzxPhoneCall) {
            this.yzxPhoneCall = yzxPhoneCall;
        }

        public boolean isIsPublicPrice() {
            return IsPublicPrice;
        }

        public void setIsPublicPrice(boolean IsPublicPrice) {
            this.IsPublicPrice = IsPublicPrice;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public String getLawyerAvatar() {
            return LawyerAvatar;
        }

        public void setLawyerAvatar(String LawyerAvatar) {
            this.LawyerAvatar = LawyerAvatar;
        }

        public int getIsPush() {
            return IsPush;
        }

        public void setIsPush(int IsPush) {
            this.IsPush = IsPush;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getBusinessID() {
            return BusinessID;
        }

        public void setBusinessID(String businessID) {
            BusinessID = businessID;
        }

        /**
         * Builds a one-line description of all 30 fields, sorted by field name rather than in
         * declaration order. String values are wrapped in single quotes, while numbers, booleans
         * and LoginUserInfo are not, and a null String prints as 'null' inside the quotes. For
         * example, with only Id set to 5, the output contains Id=5 and BusinessID='null'.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "BusinessID='" + BusinessID + '\'' +
                    ", BusinessName='" + BusinessName + '\'' +
                    ", City='" + City + '\'' +
                    ", CityId='" + CityId + '\'' +
                    ", CompanyName='" + CompanyName + '\'' +
                    ", CreateDate='" + CreateDate + '\'' +
                    ", FinishDate='" + FinishDate + '\'' +
                    ", GrabUserId=" + GrabUserId +
                    ", Id=" + Id +
                    ", IsPublicPrice=" + IsPublicPrice +
                    ", IsPush=" + IsPush +
                    ", LawyerAvatar='" + LawyerAvatar + '\'' +
                    ", LawyerName='" + LawyerName + '\'' +
                    ", LawyerType=" + LawyerType +
                    ", LawyerTypeName='" + LawyerTypeName + '\'' +
                    ", LoginUserInfo=" + LoginUserInfo +
                    ", ModifyDate='" + ModifyDate + '\'' +
                    ", OrderCreateDate='" + OrderCreateDate + '\'' +
                    ", OrderNum='" + OrderNum + '\'' +
                    ", PaymentState=" + PaymentState +
                    ", PaymentTime='" + PaymentTime + '\'' +
                    ", Price=" + Price +
                    ", Province='" + Province + '\'' +
                    ", ProvinceId='" + ProvinceId + '\'' +
                    ", Source=" + Source +
                    ", State=" + State +
                    ", UserAvatar='" + UserAvatar + '\'' +
                    ", UserId=" + UserId +
                    ", UserName='" + UserName + '\'' +
                    ", yzxPhoneCall='" + yzxPhoneCall + '\'' +
                    '}';
        }
    }
}
