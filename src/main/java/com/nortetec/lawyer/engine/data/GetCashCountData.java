package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying the withdrawal fee and the amount that can be withdrawn.
 */
public class GetCashCountData extends CommonData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double Poundage;
        private double WithdrawCash;

        public double getPoundage() {
            return Poundage;
        }

        public double getWithdrawCash() {
            return WithdrawCash;
        }
    }
}
