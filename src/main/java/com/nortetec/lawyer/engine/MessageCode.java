/*
 * Defines the int codes that name each kind of request in the engine package. The class holds only
 * public static final int constants, one per request kind, with no methods and no state. Values
 * run from 0 to 238 and none repeats, so an int alone tells request kinds apart. 163 to 173 are
 * not taken.
 */
package com.nortetec.lawyer.engine;

/**
 * Declaration order is not value order. 32 is declared after 36, 174 and 175 come before 162, and
 * 219 comes before 218. To pick a value for a new code, check the whole class for values already
 * taken rather than adding one to the line above. 238 is currently the highest.
 */
public class MessageCode {

	/**
	 * 获取新版本信息
	 */
	public static final int GET_APP_VERSION = 0;
	/** 推荐列表 */
	public static final int GET_RECOMMEND_LIST = 1;
	/** 七日内列表 */
	public static final int GET_SEVEN_DAYS_LIST = 2;

	/** 获取动态配置信息 */
	public static final int GET_DYNAMIC_CONFIGS = 3;
	/** 获取开机启动画面数据 */
	public static final int GET_SPLASH_PIC = 4;
	/** 获取频道列表 */
	public static final int GET_CHANNEL_LIST = 5;
	/** 获取文章列表 */
	public static final int GET_ARTICLE_LIST = 6;
	/** 获取文章详情 **/
	public static final int POST_ARTICLE_DETAIL = 7;
	/**
	 * 获取文章点赞状态
	 **/
	public static final int GET_ARTICLE_LIKE = 8;
	/**
	 * Value 9 continues the unbroken run from 0 to 31. Unlike its neighbours, it carries no
	 * comment of its own.
	 */
	public static final int POST_SEARCH_ARTICLE = 9;
	/** 获取文章评论列表 */
	public static final int GET_ARTICLE_COMMENT = 10;
	/** 提交评论 */
	public static final int POST_COMMENT = 11;
	/** 加载子级评论 */
	public static final int GET_SUB_COMMENT = 12;
	/** 获取@我的评论 */
	public static final int GET_USER_AT_COMMENT = 13;
	/** 获取我的评论、赞、举报 */
	public static final int GET_USER_COMMENT = 14;
	/** 点赞or举报 */
	public static final int POST_LIKE_OR_REPORT = 15;
	/** 注册 */
	public static final int POST_REGISTER = 16;
	/** 社交账号登录 */
	public static final int POST_SOCIAL_LOGIN = 17;
	/** 手机账号登陆 */
	public static final int POST_LOGIN = 18;
	/** 修改用户名 */
	public static final int POST_USERINFO_UPDATE = 19;
	/** 修改用户头像 */
	public static final int POST_USER_AVATAR = 20;
	/** 修改用户资料 */
	public static final int POST_USERINFO_EDITDATA = 21;
	/** 获取用户资料 */
	public static final int GET_USER_INFO = 22;
	/** 社交账号绑定 */
	public static final int POST_SOCIAL_BIND = 23;
	/** 新社交账号绑定 */
	public static final int POST_NEW_SOCIAL_BIND = 24;
	/** 提现社交账号绑定 */
	public static final int POST_GETCASH_SOCIAL_BIND = 25;
	/** 微信、微博、qq登陆绑定 */
	public static final int POST_SOCIAL_BIND_AND_REG = 26;
	/** 开通城市列表 */
	public static final int GET_OPEN_CITY = 27;
	/** 律师服务列表 */
	public static final int GET_LAWYER_HALL = 28;
	/** 律师服务列表-擅长领域列表 */
	public static final int GET_LAWYER_GOOD_AT_LIST = 29;
	/**
	 * 律师大厅
	 */
	public static final int POST_LAWYER_LIST = 30;
	/** 获取律师详情 */
	public static final int GET_LAWYER_DETAIL = 31;
	/** 在线提问 */
	public static final int POST_ADD_QUESTION = 33;
	/** 再次修改提问 */
	public static final int POST_UPDATE_QUESTION = 34;
	/** 删除问答提问 */
	public static final int POST_DELETE_QUESTION = 35;
	/** 问答详情追问付款 */
	public static final int POST_ASK_LAWYER_AGAIN = 36;
	/** 问答详情 */
	public static final int POST_QUESTION_DETAIL = 32;
	/* 问答列表 */
	public static final int POST_QUESTION_LIST = 37;
	/* 重置密码 */
	public static final int POST_RESET_PASSWORD = 38;
	/** 法律预约馆 */
	public static final int GET_HALL_DETAIL = 39;
	/** 案件详情列表 */
	public static final int POST_CASE_LIST = 40;
	/** 我的问题列表 */
	public static final int POST_MY_ASK_LIST = 41;
	/** 修改问题状态 */
	public static final int POST_CHANGE_QUESTION_STATE = 42;
	/* 接单接口 */
	public static final int POST_RECEIVE_QUESTION = 43;
	/* 回复提交or分析 */
	public static final int POST_ASSIGNMENT_SHARE = 44;
	/** 用户评价律师 */
	public static final int POST_EVALUATION_LAWYER = 45;
	/** 添加消息 */
	public static final int POST_ADD_MESSAGE = 46;
	/** 消息列表 */
	public static final int POST_MESSAGE_LIST = 47;
	/** 已读消息 */
	public static final int POST_READ_MESSAGE = 48;
	/** 撤销邀约 */
	public static final int POST_REVOCATION_MEET = 49;

	/** 确认面谈 */
	public static final int POST_SURE_MEET = 50;
	/** 同意面谈 */
	public static final int POST_AGREE_MEET = 51;
	/** 修改面谈 */
	public static final int POST_UPDATE_MEET = 52;
	/** 删除面谈 */
	public static final int POST_DELETE_MEET = 53;
	/** 提交面谈 */
	public static final int POST_ADD_MEET = 54;
	/* 用户律师--预约记录 */
	public static final int POST_USER_MEET_LIST = 55;
	/** 用户的律师 */
	public static final int POST_LAWYER_MEET_LIST = 56;

	/* 城市列表 */
	public static final int GET_MEET_LAWYER_CITY_LIST = 57;

	/** 更新律师信息地址 */
	public static final int POST_UPDATE_MEET_LAWYER_INFO = 58;

	/** 添加律师信息地址 */
	public static final int POST_ADD_MEET_LAWYER_INFO = 59;

	/* 找律师-账户记录 -- 回答问题 */
	public static final int POST_USER_ACCOUNT_LOG_LIST = 60;

	/* 是否有未读消息 */
	public static final int GET_MESSAGE_UNREAD = 61;

	/* 找律师-提现 */
	public static final int POST_ADD_WITHDRAWS_CASH = 62;
	/* 会面详情 */
	public static final int POST_MEET_DETAIL = 63;

	/**
	 * 提现
	 */
	public static final int POST_GET_CASH_COUNT = 64;

	/**
	 * 评论列表
	 */
	public static final int POST_COMMENT_LIST = 65;

	/**
	 * 评论提交
	 */
	public static final int POST_COMMENT_ADD = 66;

	/**
	 * 批复审核
	 */

	public static final int POST_COMMENT_STATUS = 67;

	/**
	 * Value 68. The doc comment two lines above belongs to POST_COMMENT_STATUS (67), not to this
	 * constant.
	 */
	public static final int POST_FIRST_ANSWER = 68;
	/* 提交评价，更新等级 */
	public static final int POST_QUESTION_INFO_EVALUATION = 69;

	/**
	 * 申请成为律师or修改申请信息
	 */
	public static final int POST_APPLY_OR_UPDAT_LAWYER_INFO = 70;
	/*判断手机号是否绑定*/
	public static final int POST_PHONE_IS_REG = 71;
	/* 发送消息预约面谈 */

	public static final int POST_ADD_MEET_INFO_MESSAGE =72;
	
	/** 添加聘请 */
	public static final int POST_ADD_ENGAGE = 73;
	/** 用户的法律作业 */
	public static final int POST_USER_LEGAL_WORK = 74;
	/** 律师的法律作业 */
	public static final int POST_LAWYER_LEGAL_WORK = 75;
	/** 推荐的律师列表 */
	public static final int POST_RECOMMEND_MEET_LAWYER_LIST = 76;
	/** 推荐的合作作业列表 */
	public static final int POST_RECOMMEND_LEGAL_WORK_LIST = 77;
	/** 律师主动撤回作业 */
	public static final int POST_REVOCATION_LEGAL_WORK = 78;
	/** 上传华为token */
	public static final int POST_UP_HUAWEITOKEN = 79;
	/** 判断用户是否登录 */
	public static final int GET_ISLOGIN = 80;
	/** 接受作业 */
	public static final int POST_AGREE_LEGAL_WORK = 81;
	/** 提交作业 */
	public static final int POST_FINISH_LEGAL_WORK = 82;
	/* 编辑作业 */
	public static final int POST_UPDATE_LEGAL_WORK = 83;
	/* 删除作业 */
	public static final int POST_DELETE_LEGAL_WORK = 84;
	/* 作业详情 */
	public static final int POST_LEGAL_WORK_DETAIL = 85;
	/* 问题建议反馈 */
	public static final int POST_FEEDBACK = 86;

	/**
	 * 系统设置
	 */
	public static final int POST_SYSTEM_CONFIG = 87;
	/**
	 * 客户确认服务支付
	 */
	public static final int POST_CUSTOMER_CONFIRM_PAY = 88;
	/**
	 * 客户确认合同支付
	 */
	public static final int POST_CUSTOMER_CONFIRM_ENGAGE_PAY = 89;
	/**
	 * 律师支付
	 */
	public static final int POST_LAWYE_RPAY = 90;
	/* 客户记录 */
	public static final int POST_USER_COMMENT_LIST = 91;

	/* 获取平台基本信息 */
	public static final int POST_USER_PLATFORM_INFO = 92;
	/* 发送短信验证码 */
	public static final int POST_SEND_SMS = 93;
	/* 用短信验证码注册或登陆登陆 */
	public static final int POST_SMS_LOGIN = 94;
	/* 设置密码 */
	public static final int POST_SET_PWD = 95;
	/* 绑定注册 */
	public static final int POST_NEW_REGISTER = 96;
	/* 新版支付 */
	public static final int POST_NEW_ADDASK = 97;
	/* 追加提问 */
	public static final int POST_NEW_UPDATA_QUESTION = 98;
	/* 直接 支付 */
	public static final int POST_NEW_GOLD = 99;
	/* 预付款直接支付 */
	public static final int POST_LAWYER_ADVISER_ASK = 100;

	/* 用户及律师 - 悬赏推荐律师列表 */
	public static final int POST_NEW_ADDASK_RECOMMEND = 101;
	/* 用户及律师 - 悬赏选择律师 */
	public static final int POST_NEW_CHOSE_LAWYER = 102;

	/* 用户及律师-待我抢单 */
	public static final int POST_ROB_LIST = 103;

	/* 用户及律师-历史抢单&我参与的 */
	public static final int POST_HIS_CASE_LIST = 104;
	/* 律师——抢单 */
	public static final int POST_CASE_ROB_ANSWER = 105;
	/* 律师——电话抢单 */
	public static final int POST_PHONE_CASE_ROB_ANSWER = 106;
	/* 律师——电话顾问抢单 */
	public static final int POST_PHONE_DOC_ROB_ANSWER = 107;
	/* 批复 & 分析] */
	public static final int POST_ANSWER_ACTION = 108;
	/* 是否有付费服务 */
	public static final int POST_ISPUT_MORESERVICE = 109;
	/* 批复分析提交 */
	public static final int POST_PUT_ANSWER = 110;
	/* 律师-电话回答支付 */
	public static final int POST_CONFIRM_PHONE_ANSWER = 111;
	/* 创建电话提问 */
	public static final int POST_CREAT_LAWYER_PHONE_CASE = 112;
	/* 律师回拨客户电话 */
	public static final int POST_LAWYER_CALL_PHONE = 113;
	/* 律师回拨问题电话 */
	public static final int POST_LAWYER_CALL_QUESTION_PHONE = 114;
	/* 律师回拨电话顾问电话 */
	public static final int POST_LAWYER_CALL_DOC_PHONE = 115;
	/* 律师断开电话 */
	public static final int POST_LAWYER_BREAKUP_PHONE = 116;
	/* 律师中心填报bug */
	public static final int POST_PUT_BUG = 117;
	/* 律师中心设置开始提问 */
	public static final int POST_PUT_SET_MONEY = 118;
	/* 律师中心设置停止提问 */
	public static final int POST_PUT_CLOSE_MONEY = 119;
	/* 律师中心判断是否设置收问 */
	public static final int POST_PUT_IS_ASKED = 120;
	/* 律师中心判断是否设置可收顾问 */
	public static final int POST_PUT_ADVISOR_COUNT = 121;
	/* 搜索法律在线 */
	public static final int POST_SEARCH_LAW = 122;
	/* 获取律师在线咨询服务费用 */
	public static final int POST_GET_LAWYER_SERVICE_PRICE = 123;
	/* 获取电话预付款 */
	public static final int POST_GET_ASK_PHONE_PRICE = 124;
	/* 获取提问价格 */
	public static final int POST_GET_ASK_PRICE = 125;
	/* 获取律师设置的电话收费 */
	public static final int POST_GET_LAWYER_PHONE_PRICE = 126;
	/* 我被律师提问列表 */
	public static final int POST_USER_CASE_LIST = 127;
	/* 律师他咨询过的客户列表 */
	public static final int POST_LAWYER_CASE_LIST = 128;
	/* 测试金币 */
	public static final int POST_TEST_GOLD = 129;
	/* 小额支付 */
	public static final int POST_SMALL_PAY = 130;
	/* 问答再次咨询任务 */
	public static final int POST_USER_ASK_AGAIN = 131;
	/* 取消提问 */
	public static final int CANCEL_ASK = 132;
	/* 取消提问原因 */
	public static final int CANCEL_ASK_CAUSE = 133;
	/* 问答 -- 是否可开启 */
	public static final int POST_ISOPEN = 134;
	/* 增加分享后卡片 */
	public static final int POST_CARD_SHARE_COUNT = 135;
	/* 获取题库列表 --问答 */
	public static final int POST_CASE_BANK = 136;
	/* 根据问答id获取题库详情 --问答 */
	public static final int POST_GET_URL = 137;
	/* 获取问答公告列表 */
	public static final int POST_NOTICE_LIST = 138;
	/* 问答获取poupUI配置 */
	public static final int POST_POP_UP = 139;
	/* 博客list -- 问答--首页 */
	public static final int POST_BLOG_LIST = 140;
	/* 名生意 list -- 问答--名生意 */
	public static final int POST_BUSINESS_LIST = 141;
	/* 获取名生意价格 -- 问答--名生意 */
	public static final int POST_BUY_BUSINESS_CARD = 142;
	/* 购买律师顾问 */
	public static final int POST_BUY_LAWYER_ADVISER = 143;
	/* 获取名生意详情增加分享后卡片 */
	public static final int POST_SHARE_COUNT = 144;
	/* 获取名生意详情 */
	public static final int POST_BUSINESS_DETAIL = 145;
	/* 名生意免费会员 */
	public static final int POST_BUSINESS_FREE_VIP = 146;
	/* 问答---名生意 ---商务洽谈 */
	public static final int POST_BUSINESS_TALK = 147;
	/* 公告详情 */
	public static final int POST_NOTICE_DETAIL = 148;
	/* 名生意 -- 分享送现金 */
	public static final int POST_SHARE_BONUS = 149;
	/* 创建问答群组 */
	public static final int POST_BUILD_GROUP = 150;
	/* 创建问答名生意群 */
	public static final int POST_BUILD_GROUP_BUSINESS = 151;
	/* 创建博客 */
	public static final int POST_BUILD_BLOG = 152;
	/* 群组详情 */
	public static final int POST_GROUP_DETAIL = 153;
	/* 职位list -- 问答身份选择 */
	public static final int GET_LAWYER_TYPE_LIST = 154;
	/* 群成员list */
	public static final int POST_GROUP_MEMBER = 155;
	/* 上传群logo */
	public static final int POST_UP_GROUP_LOGO = 156;
	/* 加群申请 */
	public static final int POST_GROUP_APPLY = 157;
	/* 加群申请列表 */
	public static final int POST_JOIN_APPLY_LIST = 158;
	/* 加群申请处理 */
	public static final int POST_JOIN_HANDLE = 159;
	/* 加群详情 */
	public static final int POST_JOIN_DETAILS = 160;
	/* 问答确认回复 */
	public static final int POST_CONFIRM_REPLY = 161;
	/*搜索名律师*/
	public static final int SEARCH_LAWYER = 174;
	/** 关于名律师--首页 */
	public static final int HOT_LAWYER_LIST = 175;
	/* 添加基本信息 */
	public static final int CREATE_BASEINFO = 162;
	/*法律顾问*/
	public static final int GET_LAWYER_INFO =176 ;
	/*法律顾问复制*/
	public static final int GET_LAWYER_INFO_COPY = 177;
	/*搜索热词*/
	public static final int POST_HOT_SEARCH_WORDS =178 ;
	/*获取首页法律顾问律师信息*/
	public static final int GET_HOME_LAWYERS = 179;
	/*获取在线咨询*/
	public static final int GET_LAWYER_ON_LIST = 180;
	/*搜索群*/
	public static final int POST_SEARCH_GROUP = 181;
	/* 我参与的群列表*/
	public static final int POST_MY_GROUP_LIST =182 ;
	/* 律师的群列表 */
	public static final int POST_LAWYER_GROUP_LIST = 183;
	/* 获取客户的群列表 */
	public static final int POST_USER_GROUP_LIST = 184;
	/* 推送律师群列表 */
	public static final int POST_PUSH_LAWYER_GROUP_LIST = 185;
	/* 推送用户群列表 */
	public static final int POST_PUSH_USER_GROUP_LIST = 186;
	/* 更新附件 */
	public static final int POST_UPDATE_ATTACH = 187;
	/*上传执业证 */
	public static final int POST_UPLOAD_LICENSE = 188;
	/*获取收藏的文章列表 */
	public static final int POST_COLLECTION_ARTICLE_LIST = 189;
	/*获取收藏的问答列表 */
	public static final int POST_COLLECTION_QUESTION_LIST = 190;
	/*获取收藏的律师列表 */
	public static final int POST_COLLECTION_LAWYER_LIST = 191;
	/*添加收藏 */
	public static final int POST_ADD_COLLECTION = 192;
	/*删除收藏 */
	public static final int POST_REMOVE_COLLECTION = 193;
	/*获取文章阅读数 */
	public static final int GET_ARTICLE_GET = 194;
	/*增加赞助 */
	public static final int POST_ADD_SUPPORT = 195;
	/*获取记录转发数*/
	public static final int GET_BUSINESS_TRANSFER = 196;
	/*获取名生意回复、评论、点赞数据 */
	public static final int POST_BUSINESS_STATE = 197;
	/*获取用户的博客list */
	public static final int GET_BLOG_LSIT = 198;
	/*修改密码 */
	public static final int POST_CHANGE_PWD = 199;
	/*添加新评论 */
	public static final int POST_ADD_NEW_COMMENT = 200;
	/*获取我的评论分页数据*/
	public static final int POST_GET_MY_COMMENT_PAGER_LIST = 201;
	/*获取评论我的分页数据*/
	public static final int POST_GET_COMMENT_TOME_PAGER_LIST = 202;
	/*获取评论分页数据*/
	public static final int POST_GET_PAGER_COMMENT = 203;
	/*获取名生意交换待处理和进行中列表*/
	public static final int POST_BUSINESSTRANSFER_LIST = 204;
	/*替换问题*/
	public static final int POST_REPLACE_QUESTION = 205;
	/*律师服务评论*/
	public static final int POST_LAWYER_COMMENT = 206;
	/*律师浏览新文章*/
	public static final int POST_BROWSE_ARTICLES = 207;
	/*获取用户问律师信息*/
	public static final int GET_USER_TO_LAWYER = 208;
	/*获取首页最新资讯*/
	public static final int GET_NEW_LIST = 209;
	/* 获取适合自己被律师邀请的用户列表 */
	public static final int POST_GET_INVITE_USERLIST = 210;
	/* 获取该律师所有返还用户的细节 */
	public static final int POST_GET_ALL_REBATE_DETAILS = 211;
	/* 获取特定返还用户的细节 */
	public static final int POST_GET_REBATE_DETAILS_BY_USERID = 212;
	/* 获取用户钱包信息 */
	public static final int POST_USER_MONEY = 213;
	/* 提交律所执业许可证 */
	public static final int POST_SUBMINT_LICENSE = 214;
	/* 律师中心设置是否公开 */
	public static final int POST_SET_LICENSE_PUBLIC = 215;
	/* 获取用户用户信息 */
	public static final int POST_GET_USER_INFO = 216;
	/* 创建合伙人 */
	public static final int POST_CREATE_APP = 217;
	/* 合伙人图标 */
	public static final int POST_BUSSINESS_ICONS = 219;
	/* 获取合伙人简介，商务洽谈数量，详情 */
	public static final int POST_GET_BUSSINESS = 218;
	/* 设置合伙人信息 */
	public static final int POST_SET_BUSINESS_INFO = 220;
	/* 获取合伙人用户信息 */
	public static final int GET_BUSINESS_BY_ID = 221;
	/* 取消合伙人 */
	public static final int POST_DEL_BUSINESS = 222;
	/* 设置系统合伙人信息 */
	public static final int POST_SET_SYSBUSINESS_INFO = 223;
	/* 创建电话咨询 */
	public static final int POST_CREATE_PHONE_CONSULT = 224;
	/* 获取首页轮播评论列表 */
	public static final int POST_HOME_COMMENT_LIST = 225;
	/* 获取专业律师 */
	public static final int GET_PRO_LAWYERS = 226;
	/* 创建问答 */
	public static final int POST_CREATE_QUESTION_APP = 227;
	/* 创建电话问答 */
	public static final int POST_CREATE_PHONE_QUESTION = 228;
	/* 创建商务问答 */
	public static final int POST_CREATE_BUSINESS_QUESTION = 229;
	/* 合伙人发送商务洽谈 */
	public static final int POST_SEND_BUSSINESS = 230;
	/* 电话问答评论 */
	public static final int POST_PHONE_COMMENT = 231;
	/* 评论合伙人 */
	public static final int POST_BUSINESS_COMMENT = 232;
	/* 删除文本问答 */
	public static final int POST_DELETE_QUESTION_TEXT = 233;
	/* 删除电话问答 */
	public static final int POST_DELETE_QUESTION_CALL = 234;
	/* 删除图文问答 */
	public static final int POST_DELETE_QUESTION_DOC = 235;
	/* 创建并发送商务洽谈 */
	public static final int POST_CREATE_AND_SEND_BUSINESS = 236;
	/* 搜索问答 */
	public static final int POST_SEARCH_CASE = 237;
	/* 修改订单号 */
	public static final int POST_CHANGE_ORDER_NUM = 238;
	
	
}
