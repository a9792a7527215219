/*
 * Describes one wallet log entry. It holds int Type and State codes, two double amounts, and a
 * creation date kept as text.
 */
package com.nortetec.lawyer.engine.data;

/**
 * One entry of the wallet log.
 */
public class UserAccountLogBody {
    private int Type;
    private int State;
    /**
     * Money and MyMoney are separate doubles, each defaulting to 0.0; they can carry binary
     * rounding.
     */
    private double Money;
    private double MyMoney;
    private String CreateDate;

    public int getType() {
        return Type;
    }

    public int getState() {
        return State;
    }

    public double getMoney() {
        return Money;
    }

    public double getMyMoney() {
        return MyMoney;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
