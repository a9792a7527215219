/*
 * Carries the withdrawn amount as a double, which is fixed at construction.
 */
package com.nortetec.lawyer.engine.eventbus;

/** A withdrawal was made. */
public class GetCashSuccessEvent {
    private double money;

    public GetCashSuccessEvent(double money) {
        this.money = money;
    }

    public double getMoney() {
        return money;
    }
}
