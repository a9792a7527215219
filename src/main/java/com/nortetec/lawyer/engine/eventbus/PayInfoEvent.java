/*
 * Carries one order's payment outcome with its creation time, order number, pay type, price, id
 * and business type. It can be written with Java serialization, and only the success flag can
 * change after construction.
 */
package com.nortetec.lawyer.engine.eventbus;

import java.io.Serializable;

/** An order and its payment result. */
public class PayInfoEvent implements Serializable {
    private boolean suc;
    private String createTime;
    private String orderNum;
    private int payType;
    private double price;
    private long id;
    private int businessType;

    /**
     * Arguments are stored as given; price is a double and the two type codes are plain ints whose
     * meaning is left to sender and receiver.
     */
    public PayInfoEvent(boolean suc, String createTime, String orderNum, int payType, double price, long id, int businessType) {
        this.suc = suc;
        this.createTime = createTime;
        this.orderNum = orderNum;
        this.payType = payType;
        this.price = price;
        this.id = id;
        this.businessType = businessType;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public long getId() {
        return id;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }
}
