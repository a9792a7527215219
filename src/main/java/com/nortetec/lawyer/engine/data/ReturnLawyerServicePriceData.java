/*
 * The reply's result is a list of price options, each with a description and a real price;
 * getResult returns the stored list itself or null.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the prices of a lawyer's adviser service.
 */
public class ReturnLawyerServicePriceData extends CommonData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String description;
        /**
         * realPrice is a double, so a value such as 0.1 is only a binary approximation and should
         * be formatted before it is shown.
         */
        private double realPrice;

        public String getDescription() {
            return description;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
