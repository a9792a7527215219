/*
 * Withdrawal target codes: 0 for Alipay, 1 for bank card.
 */
package com.nortetec.lawyer.activity;

public interface IGetCash {

	/** 提现到支付宝 */
	public static final int CASH_TO_TYPE_ALIPAY = 0;
	/** 提现到银行卡 */
	public static final int CASH_TO_TYPE_CARD = 1;
	
}
