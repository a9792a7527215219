/*
 * Holds one bill response: a status code, a success flag, a message, an untyped name, two totals
 * and a list of ResultBean entries. Each ResultBean describes one order with its payment, discount
 * and rebate figures. Every accessor only reads or writes its own field, so the object just
 * carries values from whatever fills it to whatever reads it.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

public class BillData {

    private int code;
    /**
     * Defaults to false until setIsSuc is called, and is read through isIsSuc.
     */
    private boolean isSuc;
    private String message;
    /**
     * Typed as Object, so any kind of value may be stored here and callers must check its type
     * before casting.
     */
    private Object name;
    private int result_total_count;
    /**
     * Kept as a whole number, while each ResultBean holds its money amounts as double; nothing in
     * this class sums the entries or checks them against this total or against result_total_count.
     */
    private int result_total_money;
    /**
     * Has no initializer, so getResult returns null until setResult is called; the setter keeps
     * the caller's list reference, so later changes to that list show through here.
     */
    private List<ResultBean> result;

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

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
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

    /**
     * One entry of the bill list; being static, it can be created without a BillData instance, and
     * each getter/setter pair reads or writes just its own field with no checks.
     */
    public static class ResultBean {

        private String CreateTime;
        private double DiscountMoney;
        /**
         * DiscountRate is an int and DiscountMoney a double; nothing here derives one from the
         * other, so both must be set separately.
         */
        private int DiscountRate;
        private String Discription;
        private int InviteUserID;
        private String OrderNO;
        private double PayMoney;
        /**
         * RebateID, RebateType and RebateMoney are independent values; no code here ties a rebate
         * type to an amount.
         */
        private int RebateID;
        private double RebateMoney;
        private int RebateType;
        private String TrueName;
        private int UserID;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }

        public void setDiscountMoney(double DiscountMoney) {
            this.DiscountMoney = DiscountMoney;
        }

        public int getDiscountRate() {
            return DiscountRate;
        }

        public void setDiscountRate(int DiscountRate) {
            this.DiscountRate = DiscountRate;
        }

        public String getDiscription() {
            return Discription;
        }

        public void setDiscription(String Discription) {
            this.Discription = Discription;
        }

        public int getInviteUserID() {
            return InviteUserID;
        }

        public void setInviteUserID(int InviteUserID) {
            this.InviteUserID = InviteUserID;
        }

        public String getOrderNO() {
            return OrderNO;
        }

        public void setOrderNO(String OrderNO) {
            this.OrderNO = OrderNO;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public int getRebateID() {
            return RebateID;
        }

        public void setRebateID(int RebateID) {
            this.RebateID = RebateID;
        }

        public double getRebateMoney() {
            return RebateMoney;
        }

        public void setRebateMoney(double RebateMoney) {
            this.RebateMoney = RebateMoney;
        }

        public int getRebateType() {
            return RebateType;
        }

        public void setRebateType(int RebateType) {
            this.RebateType = RebateType;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
