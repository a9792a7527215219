/*
 * Holds one response envelope whose result is a single ResultBean record, next to a status code, a
 * success flag, a message, a name and two integer totals. Every member is a plain field with a
 * getter and setter pair and no validation, so whatever a caller or a property-based mapper stores
 * comes back unchanged. ResultBean is a static nested class, so it can be created without an outer
 * instance. Its toString dumps every one of its fields, while the outer class keeps Object's
 * default toString.
 */
package com.nortetec.lawyer.engine.data;

public class PhoneCaseData {

    /**
     * Numeric status value that nothing in this class interprets; it reads 0 until setCode runs.
     */
    private int code;
    /**
     * Success flag, false until set. The field is already named isSuc, so the accessor pair
     * isIsSuc/setIsSuc follows JavaBean naming for a boolean property called isSuc.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * A single record, not a list. It stays null until setResult is called, so readers must check
     * it before calling ResultBean methods on it.
     */
    private ResultBean result;
    /**
     * Both totals are int, while ResultBean.Price is a double; nothing in this class ties the
     * totals to the record's values.
     */
    private int result_total_count;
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

    /**
     * Bean introspection lowercases only the first letter after get/set, so these underscore
     * accessors expose properties named result_total_count and result_total_money.
     */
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
     * Static, so it holds no reference to a PhoneCaseData and can be built on its own. Its fields
     * start with capital letters, and each setter's parameter has exactly the field's name, so
     * every setter needs this. to write the field. Without it, the parameter would be assigned to
     * itself and the field would keep its old value.
     */
    public static class ResultBean {

        /**
         * String fields start as null, and the int, boolean and double fields start as 0, false
         * and 0.0, until their setters run.
         */
        private String City;
        /**
         * CityId and ProvinceId are kept as strings, unlike the numeric Id, GrabUserId and UserId.
         */
        private String CityId;
        private String CompanyName;
        /**
         * Every date and time field here is a String, and none is parsed or format-checked, so
         * values pass through exactly as set.
         */
        private String CreateDate;
        private String FinishDate;
        private int GrabUserId;
        private int Id;
        /**
         * IsPublicPrice is a boolean with an is-style getter, isIsPublicPrice. IsPush on the next
         * line is an int, so its getter uses get.
         */
        private boolean IsPublicPrice;
        private int IsPush;
        private String LawyerAvatar;
        private String LawyerName;
        private int LawyerType;
        private String LawyerTypeName;
        private String ModifyDate;
        private String OrderCreateDate;
        private String OrderNum;
        private int PaymentState;
        private String PaymentTime;
        /**
         * Price is a double, so amounts carry binary floating-point rounding; for example 0.1 +
         * 0.2 computed in doubles gives 0.30000000000000004.
         */
        private double Price;
        private String Province;
        private String ProvinceId;
        private int Source;
        private int State;
        private String UserAvatar;
        private int UserId;
        private String UserName;
        /**
         * This is the only field here that starts with a lowercase letter, yet its accessors still
         * capitalise it as getYzxPhoneCall/setYzxPhoneCall.
         */
        private String yzxPhoneCall;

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

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public int getGrabUserId() {
            return GrabUserId;
        }

        public void setGrabUserId(int GrabUserId) {
            this.GrabUserId = GrabUserId;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public boolean isIsPublicPrice() {
            return IsPublicPrice;
        }

        public void setIsPublicPrice(boolean IsPublicPrice) {
            this.IsPublicPrice = IsPublicPrice;
        }

        public int getIsPush() {
            return IsPush;
        }

        public void setIsPush(int IsPush) {
            this.IsPush = IsPush;
        }

        public String getLawyerAvatar() {
            return LawyerAvatar;
        }

        public void setLawyerAvatar(String LawyerAvatar) {
            this.LawyerAvatar = LawyerAvatar;
        }

        public String getLawyerName() {
            return LawyerName;
        }

        public void setLawyerName(String LawyerName) {
            this.LawyerName = LawyerName;
        }

        public int getLawyerType() {
            return LawyerType;
        }

        public void setLawyerType(int LawyerType) {
            this.LawyerType = LawyerType;
        }

        public String getLawyerTypeName() {
            return LawyerTypeName;
        }

        public void setLawyerTypeName(String LawyerTypeName) {
            this.LawyerTypeName = LawyerTypeName;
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

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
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

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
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

        public int getSource() {
            return Source;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getYzxPhoneCall() {
            return yzxPhoneCall;
        }

        public void setYzxPhoneCall(String yzxPhoneCall) {
            this.yzxPhoneCall = yzxPhoneCall;
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order. String fields are wrapped in single quotes
            // and numeric or boolean ones are not, so a null City prints as City='null' and a
            // Price of 12.5 prints as Price=12.5.
            return "ResultBean{" +
                    "City='" + City + '\'' +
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
