/*
 * Carries the reply for one phone-question detail: an envelope with a status code, a success flag,
 * a message, a name, two totals and a single ResultBean. ResultBean holds the order, lawyer, user,
 * place, payment and timing fields, plus a list of YzxPhoneCallBean entries, each a small record
 * of a call id, a time string and several ints. All three classes are plain mutable holders:
 * values go in through setters and come out through getters, with no checks or derived values.
 * Only ResultBean defines toString, and none of the three implements Serializable, unlike the case
 * classes in the same package.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * No toString is defined on this class, so printing an instance gives Object's class-name-and-hash
 * form rather than the field values.
 */
public class ReturnPhoneQuestionDetailsData {

    private int code;
    /**
     * The field is named isSuc but its accessors are isSuc() and setSuc(); the setter parameter
     * suc differs from the field name, so the assignment needs no this. prefix.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * A single object, not a list; it is null until setResult is called, so callers must check it
     * before reading any of its fields.
     */
    private ResultBean result;
    private int result_total_count;
    /**
     * Both totals are ints, so result_total_money holds whole numbers only and cannot go past
     * 2147483647, while ResultBean.Price is a double.
     */
    private int result_total_money;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int; nothing here ties code to isSuc or message, so they can disagree and
     * callers decide which one to act on.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean suc) {
        isSuc = suc;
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
     * Static, so it can be created on its own without an envelope instance; it does not implement
     * Serializable.
     */
    public static class ResultBean {

        private String City;
        private String CityId;
        private String CityName;
        private String CompanyName;
        private String CreateDate;
        private String FinishDate;
        private int GrabUserId;
        private int Id;
        /**
         * Its accessors drop the Is prefix: isPublicPrice() reads it and setPublicPrice writes it,
         * and the setter parameter publicPrice differs from the field, so no this. is needed.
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
        private double Price;
        private String Province;
        private String ProvinceId;
        private int Source;
        private int State;
        private String UserAvatar;
        private int UserId;
        private String UserName;
        private String Content;
        /**
         * Declared as ArrayList rather than List, so setYzxPhoneCall accepts only an ArrayList; it
         * is null until set, and the getter returns the stored list itself, so a caller who adds
         * or removes entries changes this bean.
         */
        private ArrayList<YzxPhoneCallBean> yzxPhoneCall;
        private String UserPhone;
        private String BusinessName;
        /**
         * The field is spelled BusinessName but these accessors are spelled getBussinessName and
         * setBussinessName; code that looks the value up by accessor must use the double-s
         * spelling, while toString labels it BusinessName.
         */
        public String getBussinessName() {
            return BusinessName;
        }

        public void setBussinessName(String bussinessName) {
            BusinessName = bussinessName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCity() {
            return City;
        }

        /**
         * The parameter shares the field's name City, so the this. prefix is required; without it
         * the parameter would be assigned to itself and the field would stay unchanged, and the
         * same holds for the setters below that use this.
         */
        public void setCity(String City) {
            this.City = City;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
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

        public boolean isPublicPrice() {
            return IsPublicPrice;
        }

        public void setPublicPrice(boolean publicPrice) {
            IsPublicPrice = publicPrice;
        }

        /**
         * IsPush is an int, not a boolean, so the getter returns a number and callers compare it
         * against whatever values they expect.
         */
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

        public ArrayList<YzxPhoneCallBean> getYzxPhoneCall() {
            return yzxPhoneCall;
        }

        public void setYzxPhoneCall(ArrayList<YzxPhoneCallBean> yzxPhoneCall) {
            this.yzxPhoneCall = yzxPhoneCall;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public void setUserPhone(String UserPhone) {
            this.UserPhone = UserPhone;
        }

        /**
         * Prints all 31 fields in declaration order, with strings in single quotes, so a null
         * string shows as 'null'; yzxPhoneCall is printed by ArrayList's toString, and since
         * YzxPhoneCallBean has no toString of its own, each entry shows only the default
         * class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "City='" + City + '\'' +
                    ", CityId='" + CityId + '\'' +
                    ", CityName='" + CityName + '\'' +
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
                    ", Content='" + Content + '\'' +
                    ", yzxPhoneCall=" + yzxPhoneCall +
                    ", UserPhone='" + UserPhone + '\'' +
                    ", BusinessName='" + BusinessName + '\'' +
                    '}';
        }

        /**
         * Nested inside ResultBean, so outside code names it
         * ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean; being static, it needs no
         * ResultBean instance to be created.
         */
        public static class YzxPhoneCallBean {

            /**
             * A String, while id below is an int; the two are set separately and neither is
             * derived from the other.
             */
            private String callid;
            private String create_time;
            private int id;
            private int index;
            private int leng;
            /**
             * An int, like ResultBean.Id, but nothing in these classes links the two, so matching
             * a call entry to its result is left to the caller.
             */
            private int questionid;
            private int type;
            private int userId;

            public String getCallid() {
                return callid;
            }

            public void setCallid(String callid) {
                this.callid = callid;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getLeng() {
                return leng;
            }

            /**
             * Stores the value as given; no range check is made, so zero or negative values are
             * kept unchanged.
             */
            public void setLeng(int leng) {
                this.leng = leng;
            }

            public int getQuestionid() {
                return questionid;
            }

            public void setQuestionid(int questionid) {
                this.questionid = questionid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Written with this. because the parameter shares the field's name; without it the
             * field would keep its default of 0.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
