/*
 * Shared integer constants: edit field types, an avatar size, menu event codes, image request
 * codes and distribution channel codes.
 */
package com.nortetec.lawyer.activity;

public interface IEditAndPicHelper {
	
	/**
	 * Edit types run from 0 to 7 with no gaps, one per input context.
	 */
	public final int EDIT_TYPE_BIG = 1;
	public final int EDIT_TYPE_SMALL = 0;
	public final int EDIT_TYPE_UNIT = 2;      //用户单位
	public final int EDIT_TYPE_MEET = 3;      //用户遇见
	public final int EDIT_TYPE_COMMENT = 4;   //追加评论区备注
	public final int EDIT_TYPE_FIRST_ANSWER_CASE= 5;   //第一次抢答区备注
    public final int EDIT_TYPE_ENGAGE = 6;      //用户签约
    public final int EDIT_TYPE_FEEDBACK = 7;  //用户反馈

	public final int AVATAR_SIZE = 300;

	public final int MENU_EVENT_AND_ASK_MONEY = 200;                                            //二级评论-金钱
	public final int MENU_EVENT_AND_ASK_QUESTION = 201;                                         //二级评论-向用户提问
	/**
	 * Image request codes 100 to 102. DEFEAT and the first two channel codes reuse 100 and 101, so
	 * these groups are told apart by where the value is used, not by the value.
	 */
	public final int REQUEST_PICK_IMAGE = 100;
	public final int REQUEST_CROP_IMAGE = 101;
	public final int REQUEST_TAKE_PHOTO = 102;

	/**
	 * Fields written without final are still constants, because interface fields are implicitly
	 * public static final.
	 */
	public int DEFEAT = 100;
	/**
	 * Channel codes follow DEFEAT one by one from 101 to 124.
	 */
	public int YINGYONGBAO = 101;       //应用宝
	public int QQ_QD = 102;             //QQ浏览器市场
	public int M360 = 103;              //360手机助手
	public int WAN_DOU_JIA = 104;       //豌豆荚
	public int BAIDU = 105;             //百度
	public int ANDROID = 106;              //安卓
	public int XIAO_MI = 107;           //小米
	public int ANZHI = 108;                //安智
	public int HUAWEI = 109;            //华为
	public int MEIZU = 110;             //魅族
	public int LIANXIANG = 111;         //联想
	public int M91 = 112;		        //91助手
	public int OPPO = 113;             //OPPO
	public int VIVO = 114;			         //VIVO
	public int YING_YONG_HUI = 115;                 //应用汇
	public int PP = 116;                //PP助手
	public int JIFENG = 117;               //机锋
    public int SOUHU = 118;                 //搜狐
    public int XUNFEI = 119;                //讯飞
    public int LSSWEB = 120;
    public int OTHER = 121;                    //其他
    public int UBK = 122;                      //UBK
    public int BAOFENG = 123;               //暴风影音
    public int ZHIHUIUI = 124;              //智汇UI


}
