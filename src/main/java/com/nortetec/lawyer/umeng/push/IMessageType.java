/*
 * Integer codes for the kinds of push message. UmengPushUtil implements this interface only to
 * inherit these names as constants. The values have gaps, so a new kind needs a code that is not
 * already listed here, and codes 50 and 51 sit apart from the rest.
 */
package com.nortetec.lawyer.umeng.push;

public interface IMessageType	
{
	public final static int MESSAGE_TYPE_ASK = 1;
	public final static int MESSAGE_TYPE_MEET = 2;
	public final static int MESSAGE_TYPE_URL = 3;
	public final static int MESSAGE_TYPE_OTHER = 4;
	public final static int MESSAGE_TYPE_ENGAGE = 5;
	public final static int MESSAGE_TYPE_LAWYERLETTER = 6;
	/**
	 * 意见反馈
	 */
	public final static int MESSAGE_FEEDBACK = 9 ;
	/**
	 * 系统回复
	 */
	public final static int MESSAGE_TYPE_SYSTEM_REPLY = 10;
	/**
	 * 注册成功
	 */
	public final static int MESSAGE_TYPE_REG = 16;
	/**
	 * 提问电话申请
	 */
	public final static int MESSAGE_PHONE_ASK = 17;
	/**
	 * 用户发起电话申请
	 */
	public final static int MESSAGE_PHONE_DOC_ASK = 19;
	/**
	 * 用户认证成功
	 */
	public final static int MESSAGE_VERIFY_SUCEESS = 20;
	public final static int MESSAGE_TYPE_GROUP=50; 		//对话消息群发
	public final static int MESSAGE_TYPE_POPUP=51;	 	//通用消息群发
}
