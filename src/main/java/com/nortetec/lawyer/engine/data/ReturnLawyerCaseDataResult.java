/*
 * Holds one case record as a mutable bean: a flat set of case, price, state and user fields plus a
 * list of GrabInfoBean entries, each a nested record with its own times, ids, state and type.
 * Values go in only through the setters and come out through the getters and toString; nothing is
 * computed, checked or kept in step between fields. Both the outer class and GrabInfoBean
 * implement Serializable, so an instance and its list entries can travel through Java
 * serialization as one object graph. Fields never set keep Java defaults: null for the strings and
 * the list, 0 for numbers and false for booleans.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or retyping any field changes that value, and forms written before the change
 * no longer read back into the new class.
 */
public class ReturnLawyerCaseDataResult implements Serializable {

    private String brief_info;
    private String city_code;
    private String city_name;
    private String create_time;
    private long id;
    private boolean is_public_price;
    private String law_type_codes;
    private String law_type_names;
    private String order_no;
    /**
     * Stored as a binary double, so amounts are not exact decimals; for example 0.1 + 0.2 gives
     * 0.30000000000000004, which matters if prices are summed or compared for equality.
     */
    private double price;
    private long run_mins;
    private int state;
    private int payment_state;
    private int type;
    private String type_name;
    private String u_avater;
    private long u_id;
    private boolean u_is_famale;
    private String u_name;
    /**
     * Null until setGrab_info is called; the setter keeps the caller's list reference and the
     * getter hands back that same object, so changes made through either side are seen by both.
     */
    private List<GrabInfoBean> grab_info;
    /**
     * These four fields start with a capital letter, and their setters assign without a this.
     * prefix; that works only because each parameter name starts lowercase and so does not hide
     * the field.
     */
    private String BussinessName;
    private double PhonePrizeUser;
    private int LawyerPhoneState;
    private int  BussinessCode;

    public String getBussinessName() {
        return BussinessName;
    }

    public void setBussinessName(String bussinessName) {
        BussinessName = bussinessName;
    }

    public double getPhonePrizeUser() {
        return PhonePrizeUser;
    }

    public void setPhonePrizeUser(double phonePrizeUser) {
        PhonePrizeUser = phonePrizeUser;
    }

    public int getLawyerPhoneState() {
        return LawyerPhoneState;
    }

    public void setLawyerPhoneState(int lawyerPhoneState) {
        LawyerPhoneState = lawyerPhoneState;
    }

    public int getBussinessCode() {
        return BussinessCode;
    }

    public void setBussinessCode(int bussinessCode) {
        BussinessCode = bussinessCode;
    }

    public String getBrief_info() {
        return brief_info;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required here and in
     * the setters below; without it the parameter would be assigned to itself and the field would
     * stay unchanged.
     */
    public void setBrief_info(String brief_info) {
        this.brief_info = brief_info;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The getter is named is_public_price() while the setter is setIs_public_price, so the two do
     * not share a suffix and callers must use each exact name.
     */
    public boolean is_public_price() {
        return is_public_price;
    }

    public void setIs_public_price(boolean is_public_price) {
        this.is_public_price = is_public_price;
    }

    public String getLaw_type_codes() {
        return law_type_codes;
    }

    public void setLaw_type_codes(String law_type_codes) {
        this.law_type_codes = law_type_codes;
    }

    public String getLaw_type_names() {
        return law_type_names;
    }

    public void setLaw_type_names(String law_type_names) {
        this.law_type_names = law_type_names;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getRun_mins() {
        return run_mins;
    }

    public void setRun_mins(long run_mins) {
        this.run_mins = run_mins;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPayment_state() {
        return payment_state;
    }

    public void setPayment_state(int payment_state) {
        this.payment_state = payment_state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getU_avater() {
        return u_avater;
    }

    public void setU_avater(String u_avater) {
        this.u_avater = u_avater;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public boolean isU_is_famale() {
        return u_is_famale;
    }

    public void setU_is_famale(boolean u_is_famale) {
        this.u_is_famale = u_is_famale;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public List<GrabInfoBean> getGrab_info() {
        return grab_info;
    }

    public void setGrab_info(List<GrabInfoBean> grab_info) {
        this.grab_info = grab_info;
    }

    /**
     * Builds a one-line text of the fields from brief_info through grab_info in declaration order,
     * with string values in single quotes; a null string prints as 'null' inside the quotes, and
     * grab_info is printed by the list's own toString, which for the standard List classes calls
     * GrabInfoBean.toString on each element.
     */
    @Override
    public String toString() {
        return "ReturnLawyerCaseDataResult{" +
                "brief_info='" + brief_info + '\'' +
                ", city_code='" + city_code + '\'' +
                ", city_name='" + city_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", id=" + id +
                ", is_public_price=" + is_public_price +
                ", law_type_codes='" + law_type_codes + '\'' +
                ", law_type_names='" + law_type_names + '\'' +
                ", order_no='" + order_no + '\'' +
                ", price=" + price +
                ", run_mins=" + run_mins +
                ", state=" + state +
                ", payment_state=" + payment_state +
                ", type=" + type +
                ", type_name='" + type_name + '\'' +
                ", u_avater='" + u_avater + '\'' +
                ", u_id=" + u_id +
                ", u_is_famale=" + u_is_famale +
                ", u_name='" + u_name + '\'' +
                ", grab_info=" + grab_info +
                '}';
    }

    /**
     * Static, so it can be created without an outer instance; it implements Serializable itself,
     * which lets each element of grab_info be written along with the outer object.
     */
    public static class GrabInfoBean implements Serializable{

        private String answer_time;
        private String cancel_time;
        private String confirm_time;
        private String create_time;
        private boolean is_fixed;
        private long order_id;
        private long relation_id;
        private int state;
        private int type;
        private long user_id;

        public String getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Same naming as the outer class: the getter is is_fixed() and the setter is setIs_fixed.
         */
        public boolean is_fixed() {
            return is_fixed;
        }

        public void setIs_fixed(boolean is_fixed) {
            this.is_fixed = is_fixed;
        }

        public long getOrder_id() {
            return order_id;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }

        public long getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(long relation_id) {
            this.relation_id = relation_id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        /**
         * Prints all ten fields in declaration order, quoting the four time strings; a freshly
         * built bean prints answer_time='null' for each time, is_fixed=false and 0 for every
         * number.
         */
        @Override
        public String toString() {
            return "GrabInfoBean{" +
                    "answer_time='" + answer_time + '\'' +
                    ", cancel_time='" + cancel_time + '\'' +
                    ", confirm_time='" + confirm_time + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", is_fixed=" + is_fixed +
                    ", order_id=" + order_id +
                    ", relation_id=" + relation_id +
                    ", state=" + state +
                    ", type=" + type +
                    ", user_id=" + user_id +
                    '}';
        }
    }
}
