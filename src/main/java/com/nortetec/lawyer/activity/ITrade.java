/*
 * Holds trade type codes as the server sends them, cash states for display and a load-more button
 * state.
 */
package com.nortetec.lawyer.activity;

public interface ITrade {

	//==============================//
    //=====交易类型对应server code==//
    public static final int LCTradeTypeConsult = 1; 		//电话咨询
    /**
     * Trade type codes are not contiguous: 5 to 7, 13 to 16 and 18 have no constant.
     */
    public static final int LCTradeTypeAppointment = 2;		//预约咨询
    public static final int LCTradeTypeCash = 3;			//现金收益
    public static final int LCTradeTypeEngage = 4;			//律所签约
    public static final int LCTradeTypeSecondLawyer = 8;	 //二级功能（找人）
    public static final int LCTradeTypeReward = 9;		//证券奖励
    public static final int LCTradeTypeCaseShare = 10;		//案例分享
    public static final int LCTradeTypeRefund = 11;      //退款操作
    public static final int LCTradeTypePoundage = 12;     //手续费收益
    public static final int LCTradeTypePhone = 17;         //运营商话费
    public static final int LCTradeTypeDoc = 19;         //生成文档

    //==============================//
    //=====收益类型对应UI显示=======//
    public static final int LCTradeCashStateProcessing = 0;	//交易中/审核中
    /**
     * State 0 above covers both in-trade and under-review; 1 and 2 are the final states.
     */
    public static final int LCTradeCashStateCompleted = 1;	//交易完成
    public static final int LCTradeCashStateCompletedFailed = 2;	//交易失败
    
    //==============================//
    //=========加载更多函数==============//
    public static final int BTN_STATE_LOAD_MORE = 0;
}
