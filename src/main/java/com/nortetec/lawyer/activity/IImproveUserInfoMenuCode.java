/*
 * Holds integer codes for profile menus, consult cells, font colors and menu items, plus MENUS, a
 * table of popup menus. MENUS has nine groups. Each group is a list of rows {item code, string
 * resource id, color type}. Index 1 holds an R.string id, not the text itself. All three values
 * are boxed Integers, so readers cast them back. A group is picked by its position: 0 sex, 1
 * picture actions, 2 photo source, 3 delete, 4 open or not, 5 case stage, 6 two payment types, 7
 * three payment types, 8 role.
 */
package com.nortetec.lawyer.activity;

import com.nortetec.lawyer.R;

public interface IImproveUserInfoMenuCode {
	/**
	 * Menu codes say which profile field was tapped. They are numbered apart from the MENU_ITEM
	 * codes, and the two sets overlap in value.
	 */
	public final int MENU_HEAD_PORTRAIT = 0;
	public final int MENU_TRUE_NAME = 1;
	public final int MENU_SEX = 2;
	public final int MENU_CITY = 3;
	public final int MENU_LAW_FIRM_NAME = 4;
	public final int MENU_GOOD_AT = 5;
	public final int MENU_WORK_LIFE = 6;
	public final int MENU_CONSULT_PRICE = 7;
    public final int MENU_ORDER_PRICE = 8;
	public final int MENU_SELF_INTRODUCTION = 9;
	/**
	 * Consult cell codes 16 to 18 share values with the role item codes 16 and 17.
	 */
	public final int CONSULT_CELL_BUTTON_CHOOSE = 16; //——在线咨询按钮选择点击
	public final int CONSULT_CELL_EVALUATION = 17; //——电话咨询评价点击
	public final int CONSULT_CELL_DISTRIBUTION = 18; //——电话咨询分级点击
    public final int MENU_LAWYER_COMPETENCE_PIC_ADD = 10;
    public final int MENU_LAWYER_COMPETENCE_PIC_CHANGE = 11;
    public final int MENU_PREVIEW = 12;
    /**
     * Same value as MENU_SELF_INTRODUCTION; MENUS group 3 uses it as its only item code.
     */
    public final int MENU_PREVIEW_DELETE = 9;
    public final int MENU_LAWYER_ROLE = 20;



    /** 请编辑此菜单中的颜色类型 */
    public final int MENU_DEFAULT = -1;
    /** 无效的颜色  */
    public final int COLOR_TYPE_INVALID = 0;
    /** 黑色字体 */
    public final int COLOR_TYPE_NORMAL = 1;
    /** 红色字体 */
    public final int COLOR_TYPE_RED = 2;
    /** 蓝色字体 */
    public final int COLOR_TYPE_BLUE = 3;
    
    /** 点击条目时，获取不到条目 */
    public final int MENU_ITEM_INVALID = -1;
    /** 取消 */
    public final int MENU_ITEM_CANCEL = 0;
    /** 点击男 */
    public final int MENU_ITEM_SEX_MALE = 1;
    /** 点击女 */
    public final int MENU_ITEM_SEX_FEMALE = 2;
    /** 更换图片 */
    public final int MENU_ITEM_PIC_CHANGE = 3;
    /** 查看大图 */
    public final int MENU_ITEM_PIC_DETAIL = 4;
    /** 删除图片 */
    public final int MENU_ITEM_PIC_DELETE = 5;
    /** 添加图片 */
    public final int MENU_ITEM_PIC_ADD = 6;
    /** 拍照 */
    public final int MENU_ITEM_HEAD_PORTRAIT_TAKE_PHOTO = 7;
    /** 从手机相册获取 */
    public final int MENU_ITEM_HEAD_PORTRAIT_ALBUM = 8;
    /**
     * Menu codes 13 to 15 share values with the payment item codes below, so a value is only
     * meaningful together with the menu it came from.
     */
    public final int MENU_CASE_STAGE = 14;
    /** 早期阶段 */
    public final int MENU_ITEM_CASE_STAGE_EARLY = 10;
    /** 中期阶段 */
    public final int MENU_ITEM_CASE_STAGE_INTERMEDIATE = 11;
    /** 高级阶段 */
    public final int MENU_ITEM_CASE_STAGE_ADVANCED = 12;
    /**
     * Payment item codes used by MENUS groups 6 and 7; group 7 adds BALANCE.
     */
    public final int MENU_ITEM_PAY_ALIPAY = 13;
    public final int MENU_ITEM_PAY_WEIXIN = 14;
    public final int MENU_ITEM_PAY_BALANCE = 15;
    public final int MENU_CASE_CHARGE = 15;
    public final int MENU_CASE_EXPLANATION = 13;
    /**
     * Role item codes 16 and 17 equal CONSULT_CELL_BUTTON_CHOOSE and CONSULT_CELL_EVALUATION.
     */
    public final int MENU_ITEM_LAWYER_ROLE_LEGAL_WORKER = 16;
    public final int MENU_ITEM_LAWYER_ROLE_LAWYER = 17;
    /**
     * In MENUS below, group 4 uses the plain literals 8 and 9 as item codes, equal to
     * MENU_ITEM_HEAD_PORTRAIT_ALBUM and MENU_PREVIEW_DELETE.
     */
    public final int MENU_PAY = 19;



    /**
     * 每个条目保存条目代码、文字内容和颜色类型 index=0保存条目代码 index=1保存文字内容 index=2保存颜色类型
     */
    public final Object[][][] MENUS = { 
    		{//"男","女" 性别
			{MENU_ITEM_SEX_MALE, R.string.common_gender_male, COLOR_TYPE_NORMAL},
			{MENU_ITEM_SEX_FEMALE, R.string.common_gender_female, COLOR_TYPE_NORMAL},
    		},
	    	{//"重拍", "查看大图", "删除" 头像
	    	{MENU_ITEM_PIC_CHANGE, R.string.change_pic, COLOR_TYPE_NORMAL},
	    	{MENU_ITEM_PIC_DETAIL, R.string.view_pic, COLOR_TYPE_NORMAL},
	    	{MENU_ITEM_PIC_DELETE, R.string.delete, COLOR_TYPE_RED},
	    	},
    	{//"拍照", "从手机相册获取" 头像选择
	    	{MENU_ITEM_HEAD_PORTRAIT_TAKE_PHOTO, R.string.take_photo, COLOR_TYPE_NORMAL},
	    	{MENU_ITEM_HEAD_PORTRAIT_ALBUM, R.string.select_from_phone_album, COLOR_TYPE_NORMAL},
	    	},
		{//"删除"
		{MENU_PREVIEW_DELETE, R.string.delete, COLOR_TYPE_RED},
		},
		{//开启  不开启
				{8, R.string.open_case, COLOR_TYPE_NORMAL},
				{9, R.string.not_open_case, COLOR_TYPE_NORMAL},
		},
		{//早期  中期  高级阶段
				{MENU_ITEM_CASE_STAGE_EARLY, R.string.str_case_early_stage, COLOR_TYPE_NORMAL},
				{MENU_ITEM_CASE_STAGE_INTERMEDIATE, R.string.str_case_intermediate_stage, COLOR_TYPE_NORMAL},
				{MENU_ITEM_CASE_STAGE_ADVANCED, R.string.str_case_advanced_stage, COLOR_TYPE_NORMAL}
		},
		{//支付宝   微信
				{MENU_ITEM_PAY_ALIPAY, R.string.pay_type_alipay, COLOR_TYPE_NORMAL},
				{MENU_ITEM_PAY_WEIXIN, R.string.pay_type_weixin, COLOR_TYPE_NORMAL},
		},
		{//支付宝   微信  余额
				{MENU_ITEM_PAY_ALIPAY, R.string.pay_type_alipay, COLOR_TYPE_NORMAL},
				{MENU_ITEM_PAY_WEIXIN, R.string.pay_type_weixin, COLOR_TYPE_NORMAL},
				{MENU_ITEM_PAY_BALANCE, R.string.pay_type_balance, COLOR_TYPE_NORMAL},
		},
			{//角色选择
					{MENU_ITEM_LAWYER_ROLE_LEGAL_WORKER, R.string.menu_item_lawyer_role_legal_worker, COLOR_TYPE_NORMAL},
					{MENU_ITEM_LAWYER_ROLE_LAWYER, R.string.menu_item_lawyer_role_lawyer, COLOR_TYPE_NORMAL},
			},
	};
}
