package com.nortetec.lawyer.engine.data;

/**
 * Holds a response with top-level fields (code, isSuc, message, name and two totals) and a single
 * ResultBean rather than a list. ResultBean gathers one record's location, content, dates,
 * payment, price, state, user and lawyer fields plus a nested UserInfoDataBody. Many of its fields
 * are typed Object, so they take a value of any type. Every accessor only stores or returns a
 * field, with no checks and no value computed from another.
 */
public class NoLoginBusinessData {

    private int code;
    /**
     * Starts false. The accessor is named isIsSuc because its name doubles the "is" prefix.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * A single object, not a list. It stays null until setResult stores one.
     */
    private ResultBean result;
    /**
     * Both totals are ints that start at 0 and are not derived from result. result_total_money
     * cannot hold a fraction, unlike ResultBean's double Price.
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
     * Static nested class, so it can be built without an outer NoLoginBusinessData instance.
     */
    public static class ResultBean {

        /**
         * Object-typed fields like this accept any runtime type and start as null. A caller must
         * check the type before casting what the getter returns.
         */
        private Object BusinessID;
        private Object BusinessName;
        /**
         * City and CityId, and likewise Province and ProvinceId, are stored as separate strings.
         * Nothing checks that a name matches its id.
         */
        private String City;
        private String CityId;
        private Object CompanyName;
        private String Content;
        /**
         * CreateDate is a String, while FinishDate, ModifyDate, OrderCreateDate and PaymentTime
         * are Object. Turning the latter into text needs a type check or String.valueOf, which
         * yields "null" for an unset one.
         */
        private String CreateDate;
        private Object FinishDate;
        /**
         * GrabUserId starts at 0, so an unset value cannot be told apart from an explicit 0.
         */
        private int GrabUserId;
        private int Id;
        /**
         * Starts false. Its accessor doubles the "is" prefix, giving isIsPublicPrice.
         */
        private boolean IsPublicPrice;
        /**
         * IsPush is an int rather than a boolean, and any int is stored as given.
         */
        private int IsPush;
        private Object LawyerAvatar;
        private Object LawyerName;
        /**
         * The nested user object stays null until set, and nothing here creates one.
         */
        private UserInfoDataBody LoginUserInfo;
        private Object ModifyDate;
        private Object OrderCreateDate;
        private String OrderNum;
        /**
         * PaymentState and State are bare ints with no range check here.
         */
        private int PaymentState;
        private Object PaymentTime;
        /**
         * Price is a binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004. Rounding
         * for display is the caller's job.
         */
        private double Price;
        private String Province;
        private String ProvinceId;
        /**
         * Refid is spelled with a lower-case "i", and its accessors getRefid and setRefid follow
         * that spelling.
         */
        private int Refid;
        private Object Source;
        private int State;
        private Object UserAvatar;
        private int UserId;
        private Object UserName;
        private Object UserPhone;
        /**
         * This is the only field starting lower-case. Its accessors capitalise it as
         * getYzxPhoneCall and setYzxPhoneCall.
         */
        private Object yzxPhoneCall;

        /**
         * Getters return the stored reference itself, not a copy. Mutating a returned object
         * changes what this record holds.
         */
        public Object getBusinessID() {
            return BusinessID;
        }

        public void setBusinessID(Object BusinessID) {
            this.BusinessID = BusinessID;
        }

        public Object getBusinessName() {
            return BusinessName;
        }

        public void setBusinessName(Object BusinessName) {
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

        public Object getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(Object CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public Object getFinishDate() {
            return FinishDate;
        }

        public void setFinishDate(Object FinishDate) {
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

        public Object getLawyerAvatar() {
            return LawyerAvatar;
        }

        public void setLawyerAvatar(Object LawyerAvatar) {
            this.LawyerAvatar = LawyerAvatar;
        }

        public Object getLawyerName() {
            return LawyerName;
        }

        public void setLawyerName(Object LawyerName) {
            this.LawyerName = LawyerName;
        }

        public UserInfoDataBody getLoginUserInfo() {
            return LoginUserInfo;
        }

        public void setLoginUserInfo(UserInfoDataBody LoginUserInfo) {
            this.LoginUserInfo = LoginUserInfo;
        }

        public Object getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(Object ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public Object getOrderCreateDate() {
            return OrderCreateDate;
        }

        public void setOrderCreateDate(Object OrderCreateDate) {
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

        public Object getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(Object PaymentTime) {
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

        public int getRefid() {
            return Refid;
        }

        public void setRefid(int Refid) {
            this.Refid = Refid;
        }

        public Object getSource() {
            return Source;
        }

        public void setSource(Object Source) {
            this.Source = Source;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public Object getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(Object UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public Object getUserName() {
            return UserName;
        }

        public void setUserName(Object UserName) {
            this.UserName = UserName;
        }

        public Object getUserPhone() {
            return UserPhone;
        }

        public void setUserPhone(Object UserPhone) {
            this.UserPhone = UserPhone;
        }

        public Object getYzxPhoneCall() {
            return yzxPhoneCall;
        }

        public void setYzxPhoneCall(Object yzxPhoneCall) {
            this.yzxPhoneCall = yzxPhoneCall;
        }
    }
}
