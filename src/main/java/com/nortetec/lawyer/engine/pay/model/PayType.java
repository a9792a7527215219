/*
 * Names the two payment channels an IPayable implementation can report.
 */
package com.nortetec.lawyer.engine.pay.model;

public enum PayType {
    AliPay,
    WeixinPay
}
