package com.nortetec.lawyer.engine.pay.model;

/** An order as the pay service takes it. */
public class OrderInfo {
    private String content;

    public OrderInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
