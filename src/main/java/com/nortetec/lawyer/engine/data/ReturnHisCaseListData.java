/*
 * Holds a response envelope whose result is a list of ResultBean items, next to a status code, a
 * success flag, a message, a name and two integer totals. All accessors are plain getters and
 * setters with no checks. Its toString prints the envelope fields and then the list, which calls
 * each ResultBean's toString in turn, so logging one instance dumps every item.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

public class ReturnHisCaseListData {

    private int code;
    private boolean isSuc;
    private String message;
    private String name;
    private int result_total_count;
    private int result_total_money;
    /**
     * Null until setResult runs. An empty list and a null list print differently in toString, as
     * result=[] and result=null.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * isIsSuc keeps JavaBean naming for a boolean property named isSuc.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // String fields are single-quoted and the rest are not; for example, code 200 with a null
        // message prints as code=200 followed by message='null'.
        return "ReturnHisCaseListData{" +
                "code=" + code +
                ", isSuc=" + isSuc +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", result_total_count=" + result_total_count +
                ", result_total_money=" + result_total_money +
                ", result=" + result +
                '}';
    }

    /**
     * Static nested class, so items can be created without an outer instance. Most setters reuse
     * the field's name for the parameter and so assign through this. The exception is
     * setBussinessCode, which takes a lowercase parameter and uses a bare assignment.
     */
    public static class ResultBean {

        private int Comment_sum;
        /**
         * Money is a double, unlike the outer int result_total_money.
         */
        private double Money;
        private int favorite_count;
        private int review_count;
        private int support_count;
        private String Avatar;
        private String city;
        private String create_time;
        private String desc;
        /**
         * id is an int, while city, type and u_names are free strings with no checks.
         */
        private int id;
        private String type;
        private String u_names;

        /**
         * Declared apart from the other fields and left out of toString, so two items that differ
         * only here print identically.
         */
        private int BussinessCode;

        public int getBussinessCode() {
            return BussinessCode;
        }

        public void setBussinessCode(int bussinessCode) {
            BussinessCode = bussinessCode;
        }


        public int getComment_sum() {
            return Comment_sum;
        }

        public void setComment_sum(int Comment_sum) {
            this.Comment_sum = Comment_sum;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public int getReview_count() {
            return review_count;
        }

        public void setReview_count(int review_count) {
            this.review_count = review_count;
        }

        public int getSupport_count() {
            return support_count;
        }

        public void setSupport_count(int support_count) {
            this.support_count = support_count;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getU_names() {
            return u_names;
        }

        public void setU_names(String u_names) {
            this.u_names = u_names;
        }

        @Override
        public String toString() {
            // Prints the fields in declaration order, with strings in single quotes, so a null
            // desc prints as desc='null'.
            return "ResultBean{" +
                    "Comment_sum=" + Comment_sum +
                    ", Money=" + Money +
                    ", favorite_count=" + favorite_count +
                    ", review_count=" + review_count +
                    ", support_count=" + support_count +
                    ", Avatar='" + Avatar + '\'' +
                    ", city='" + city + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", desc='" + desc + '\'' +
                    ", id=" + id +
                    ", type='" + type + '\'' +
                    ", u_names='" + u_names + '\'' +
                    '}';
        }
    }
}
