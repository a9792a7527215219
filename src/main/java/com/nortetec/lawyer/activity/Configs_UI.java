package com.nortetec.lawyer.activity;

/**
 * Shared integer codes. Values repeat across groups, so 0 to 3 each mean different things, and a
 * code only has meaning inside its own group.
 */
public class Configs_UI {
    /**
     * These are not final, so they can be reassigned at runtime.
     */
    public static String APPKEY = "YOUR_APP_KEY";
    public static String APPSECRET = "YOUR_APP_SECRET";
    public static final int PASS =1;
    public static final int NOT_PASS =2;
    /**
     * The not-applied status is -99, apart from the small review codes.
     */
    public static final int UN_APPLAY =-99;
    public static final int DISABLE =3;


    /**
     * 收藏的类型  1：律师 2：问答  3：文章
     */
    public static final int COLLECTION_TYPE_LAWYER=1;
    public static final int COLLECTION_TYPE_QUESTION=2;
    public static final int COLLECTION_TYPE_ARTICLE=3;

    /**
     * 地址选择的类型 1：国家  2：城市
     */
    public static final int DATA_COUNTRY=1;
    public static final int DATA_CITY=2;
    public static final int LAWYER_LETTER=3;

    // 立即联系律师选择买几条的类型 -1：取消选择   0：0条成功  1：1条成功  2：2条成功 3：3条成功 4：4条
    public static final int LawyerBuyPhoneOne =-1;
    public static final int LawyerBuyPhoneZero =0;
    public static final int  LawyerBuyPhoneTwo =1;
    public static final int LawyerBuyPhoneThree =2;
    public static final int LawyerBuyPhoneFour =3;
    public static final int LawyerBuyPhoneFive =4;

    // 工作状态
    public static final int APPLY = 0;
    public static final int USER_ROLE_INVALID = 0;//无效用户-默认值
    public static final int USER_ROLE_NORMAL = 1;//普通用户
    public static final int USER_ROLE_COMPANY = 2;//企业用户
    public static final int USER_ROLE_LAWYER = 3;//律师用户

    public static final int BUY_TWO_PRODUCTION_YES = 1;//二选一服务已经购买
    public static final int BUY_TWO_PRODUCTION_NO = 0; //二选一服务没有购买
    public static final int BUY_TWO_PRODUCTION_OVERDUE = 2;//过期


    public static final int CASE_CLASS_QUESTION = 1;//问题

    public static final int CASE_CLASS_LAWYERLETTER = 3;//律师函

    //咨询案件状态
    public static final int CASE_STATE_ALL_LAWYERS_CASE = 0;//全部案件列表页
    public static final int CASE_STATE_UNPAID = 1;//未支付
    public static final int CASE_STATE_PAID = 2;//已支付
    public static final int CASE_STATE_REPLYING = 3;//解答中
    public static final int CASE_STATE_REPLIED_NOT_CONFIRM = 4;//已解答未确认
    public static final int CASE_STATE_REPLIED = 5;//已解答
    public static final int CASE_STATE_NOT_DIVIDE_MONEY = 6;//确认未分成
    public static final int CASE_STATE_SOLVEDAND_PUBLIC = 7;//已解决公开
    public static final int CASE_STATE_SOLVEDAND_PRIVATE = 8;//已解决不公开
    public static final int CASE_STATE_CANCEL = -1;//已取消

    /** 律师接单状态
     */
    public static final int LAWYER_CASE_STATE_UNPAID = 0;//待支付
    public static final int LAWYER_CASE_STATE_PAID = 1;//已支付
    public static final int LAWYER_CASE_STATE_REPLYING = 2;//解答中
    public static final int LAWYER_CASE_STATE_HANDLE = 3;//已回复
    public static final int LAWYER_CASE_STATE_WAITCONFIRM = 4;//待确认
    public static final int LAWYER_CASE_STATE_CONFIRMED = 5;//已确认
    public static final int LAWYER_CASE_STATE_COMPLETED = 10;//已完成
    public static final int LAWYER_CASE_STATE_REVOKE = 99;//已取消

    /**
     *  本地 咨询 cell 按钮标签
     * 0: 接单 1: 删除 2: 撤销 3: 修改 4: 确认移交 5: 重新分配 6: 评价服务 7: 是否公开,选择
     * 8: 公开 ,（状态 不确认） 9: 不公开,（状态 不确认）10:解答(状态 待解答)  11:暂未定价_评价律师,(状态 暂未定价),
     */
    public static final int CONSULT_CELL_BUTTON_ACCEPTORDER = 0;//接单
    public static final int CONSULT_CELL_BUTTON_DELETE = 1;//删除
    public static final int CONSULT_CELL_BUTTON_UNDO = 2;//撤销
    public static final int CONSULT_CELL_BUTTON_EDIT = 3;//修改
    public static final int CONSULT_CELL_BUTTON_CONFIRM = 4;//确认
    public static final int CONSULT_CELL_BUTTON_DISTRIBUTION = 5;//分配
    public static final int CONSULT_CELL_BUTTON_EVALUATION_SERVICE = 6;//评价律师
    public static final int CONSULT_CELL_BUTTON_IS_PUBLIC_CHOSE = 7;//公开不公开选择
    public static final int CONSULT_CELL_BUTTON_PUBLIC = 8;//公开
    public static final int CONSULT_CELL_BUTTON_PRIVATE = 9;//不公开
    public static final int CONSULT_CELL_BUTTON_ANSWER= 10;//解答
    public static final int CONSULT_CELL_BUTTON_EVALUATION= 11;//暂未定价_评价律师
}
