/*
 * Models a response envelope around a single case-entrust record: a code, a success flag, a
 * message, a name, two totals and one nested ResultBean. The outer class only stores and returns
 * values. All record detail sits in ResultBean, which callers reach through getResult and which
 * stays null until setResult is called. Every field keeps its Java default of 0, false or null
 * when nothing sets it, so a caller cannot tell an unset code from a code of 0.
 */
package com.nortetec.lawyer.engine.data;

public class LawCaseEntrustData{

    private int code;
    /**
     * Exposed through isIsSuc and setIsSuc, so bean tools that read accessor names see a property
     * called isSuc, which matches the field.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * A single object, not a list, so one envelope carries one record; LawyerCommentData, by
     * contrast, holds its result as a list.
     */
    private ResultBean result;
    private int result_total_count;
    /**
     * An int, so this total holds whole units only, while ResultBean.getPrice returns a double; a
     * price of 12.5 cannot be added into this field unless the caller truncates or rounds it.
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
     * Static nested class, so it can be created with new LawCaseEntrustData.ResultBean() without
     * an outer instance. It holds the order-level detail: ids of the user, the grabbing user and
     * the reference; names and avatars; content; source and state codes; price; dates kept as
     * strings; place names with their ids as strings; payment state and time; and the push and
     * public-price markers.
     */
    public static class ResultBean {

        /**
         * Field names start with capitals and each setter takes a parameter of the same name, so
         * the setter must write this.X; without this the parameter would be assigned to itself and
         * the field would stay unchanged.
         */
        private int Id;
        private int UserId;
        private String UserName;
        private String UserAvatar;
        private String LawyerName;
        private String LawyerAvatar;
        private String OrderNum;
        private String Content;
        private int Source;
        private int State;
        private double Price;
        /**
         * Dates and times are kept as raw strings with no parsing, so any format checks or
         * comparisons fall to the caller.
         */
        private String CreateDate;
        private String ModifyDate;
        private String FinishDate;
        private int Refid;
        private int GrabUserId;
        private String Province;
        private String City;
        /**
         * CityId and ProvinceId are strings while the user and record ids are ints, so code that
         * compares them must convert explicitly.
         */
        private String CityId;
        private String ProvinceId;
        private int PaymentState;
        private String PaymentTime;
        private String OrderCreateDate;
        /**
         * IsPush is an int code while IsPublicPrice is a boolean, though both read as flags; their
         * accessors follow the types, as getIsPush and isIsPublicPrice.
         */
        private int IsPush;
        private boolean IsPublicPrice;
        private String yzxPhoneCall;
        private String CompanyName;


        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public String getLawyerName() {
            return LawyerName;
        }

        public void setLawyerName(String LawyerName) {
            this.LawyerName = LawyerName;
        }

        public String getLawyerAvatar() {
            return LawyerAvatar;
        }

        public void setLawyerAvatar(String LawyerAvatar) {
            this.LawyerAvatar = LawyerAvatar;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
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

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public void setFinishDate(String FinishDate) {
            this.FinishDate = FinishDate;
        }

        public int getRefid() {
            return Refid;
        }

        public void setRefid(int Refid) {
            this.Refid = Refid;
        }

        public int getGrabUserId() {
            return GrabUserId;
        }

        public void setGrabUserId(int GrabUserId) {
            this.GrabUserId = GrabUserId;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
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

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String ProvinceId) {
            this.ProvinceId = ProvinceId;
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

        public String getOrderCreateDate() {
            return OrderCreateDate;
        }

        public void setOrderCreateDate(String OrderCreateDate) {
            this.OrderCreateDate = OrderCreateDate;
        }

        public int getIsPush() {
            return IsPush;
        }

        public void setIsPush(int IsPush) {
            this.IsPush = IsPush;
        }

        public boolean isIsPublicPrice() {
            return IsPublicPrice;
        }

        public void setIsPublicPrice(boolean IsPublicPrice) {
            this.IsPublicPrice = IsPublicPrice;
        }

        public String getYzxPhoneCall() {
            return yzxPhoneCall;
        }

        public void setYzxPhoneCall(String yzxPhoneCall) {
            this.yzxPhoneCall = yzxPhoneCall;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        @Override
        public String toString() {
            // Fields are listed in name order, with capitalised names first and yzxPhoneCall last.
            // Some string fields are quoted and some are not, so a null City prints as City='null'
            // but a null CompanyName prints as CompanyName=null.
            return "ResultBean{" +
                    "City='" + City + '\'' +
                    ", CityId='" + CityId + '\'' +
                    ", CompanyName=" + CompanyName +
                    ", Content='" + Content + '\'' +
                    ", CreateDate='" + CreateDate + '\'' +
                    ", FinishDate=" + FinishDate +
                    ", GrabUserId=" + GrabUserId +
                    ", Id=" + Id +
                    ", IsPublicPrice=" + IsPublicPrice +
                    ", IsPush=" + IsPush +
                    ", LawyerAvatar=" + LawyerAvatar +
                    ", LawyerName=" + LawyerName +
                    ", ModifyDate=" + ModifyDate +
                    ", OrderCreateDate=" + OrderCreateDate +
                    ", OrderNum='" + OrderNum + '\'' +
                    ", PaymentState=" + PaymentState +
                    ", PaymentTime=" + PaymentTime +
                    ", Price=" + Price +
                    ", Province='" + Province + '\'' +
                    ", ProvinceId='" + ProvinceId + '\'' +
                    ", Refid=" + Refid +
                    ", Source=" + Source +
                    ", State=" + State +
                    ", UserAvatar=" + UserAvatar +
                    ", UserId=" + UserId +
                    ", UserName=" + UserName +
                    ", yzxPhoneCall=" + yzxPhoneCall +
                    '}';
        }
    }
}
