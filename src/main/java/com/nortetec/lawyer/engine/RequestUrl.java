/*
 * Builds one shared lookup table from integer request codes to server path strings, filled once by
 * the static initializer when the class is first initialized. Callers read a path with
 * REQUEST_URL_MAPS.get(code). SparseArray keeps its keys sorted and finds them by binary search,
 * so the scattered order of the put calls has no effect on lookups. A code with no entry, such as
 * 20 or 155, makes get return null rather than a path. Every value starts with "/" and has no
 * scheme or host, and several distinct codes share one path string.
 */
package com.nortetec.lawyer.engine;

import android.util.SparseArray;

/**
 * Holds only static data: there are no methods and no instance state. final fixes only the field's
 * reference, while the SparseArray itself stays mutable. Any code can put, replace or remove
 * entries at runtime, and a put on a code that already exists overwrites its path.
 */
public class RequestUrl {

	/** 请求 map***/
	public static final SparseArray<String> REQUEST_URL_MAPS = new SparseArray<String>();

	static {

		// Code 3 is put first although it is not the smallest code. SparseArray inserts each key
		// into its sorted position, so listing order only affects insertion cost. A later put with
		// this same key would silently replace this value.
		REQUEST_URL_MAPS.put(3, "/dynamicconfig/config");
		// app更新
		REQUEST_URL_MAPS.put(0, "/appversion/version/2");
		// 主页 推荐
		REQUEST_URL_MAPS.put(1, "/recommend/list");
		// 每日推送
		REQUEST_URL_MAPS.put(2, "/article/sevendaylist");
		// splash 是否需要刷新
		REQUEST_URL_MAPS.put(4, "/splash/splash");
		//获得topic
		REQUEST_URL_MAPS.put(5, "/channel/list");
		//获得writings
		REQUEST_URL_MAPS.put(6, "/writings/daily_list");
		//获得文章详情
		REQUEST_URL_MAPS.put(7, "/article/articledetail");
		//收藏、取消收藏
		REQUEST_URL_MAPS.put(8,"/action/article/like");
		//搜索文章
		REQUEST_URL_MAPS.put(9,"/article/search");
		//文章评论列表
		REQUEST_URL_MAPS.put(10,"/articlecomment/listnew");
		//发表评论
		REQUEST_URL_MAPS.put(11,"/articlecomment/addnew");
		//回复列表
		REQUEST_URL_MAPS.put(12,"/articlecomment/usercommentlist_second");
		//用户评论列表
		REQUEST_URL_MAPS.put(14,"/articlecomment/usercommentlist");
		//@评论列表
		REQUEST_URL_MAPS.put(13,"/articlecomment/useratcommentlist");
		//喜欢评论
		REQUEST_URL_MAPS.put(15,"/commentactions/add");
		//更新devicetoken
		REQUEST_URL_MAPS.put(79,"/appversion/updatadevicetoken");
		//登录状态检测
		REQUEST_URL_MAPS.put(80,"/user/isLogin");
		// 账号 登录
		REQUEST_URL_MAPS.put(18, "/passport/login");
		// 发送验证码
		REQUEST_URL_MAPS.put(93, "/smscode/send");
		// 重置密码
		REQUEST_URL_MAPS.put(95, "/passport/reset_password");
		// 快捷注册登录
		REQUEST_URL_MAPS.put(94, "/passport/code_login");
		// 用户注册
		REQUEST_URL_MAPS.put(16, "/passport/signup");
		//提交问题
		REQUEST_URL_MAPS.put(97, "/advice/create_question");
		//更新问题
		REQUEST_URL_MAPS.put(98, "/advice/update_question");
		//参与咨询
		REQUEST_URL_MAPS.put(99, "/advice/set_price");
		//律师付款
		REQUEST_URL_MAPS.put(100,"/advice/paybyAdvisor");
		// Code 129 maps to a path under /test, as 167 does further down, while its neighbours 100
		// and 130 use /advice and /pay. The service prefix comes only from each string, never from
		// the code's range.
		REQUEST_URL_MAPS.put(129,"/test/set_question_payment_state");
		//用户的余额付款
		REQUEST_URL_MAPS.put(130,"/pay/selfpay");
		//追问
		REQUEST_URL_MAPS.put(131, "/advice/add_asked");
		//提交分享信息
		REQUEST_URL_MAPS.put(149, "/advice/share_bonus_v213");
		// 创建讨论组
		REQUEST_URL_MAPS.put(150, "/chat/group/create");
		// 获取讨论组详情或历史信息
		REQUEST_URL_MAPS.put(153, "/chat/group/get");
		// 获取客户端讨论组的logo
		REQUEST_URL_MAPS.put(156, "/chat/group/logo");
		// 164 and 165 pair /advice/review with /advice/reviewall, while 231 and 232 below give
		// reviewall paths under /callQuestion and /document. Each is a separate code, so callers
		// must choose the one for their kind of item.
		REQUEST_URL_MAPS.put(164, "/advice/review");
		REQUEST_URL_MAPS.put(166, "/question/userMoreService");
		//获取专家点评列表
		REQUEST_URL_MAPS.put(165, "/advice/reviewall");
		//专家－－－－电话咨询点评列表
		REQUEST_URL_MAPS.put(231,"/callQuestion/reviewall");
		//专家－－－－文书点评列表
		REQUEST_URL_MAPS.put(232,"/document/reviewall");
		//专家－－－－确认问题
		REQUEST_URL_MAPS.put(161, "/advice/confirm_reply");
		//专家－－－－下载提问列表
		REQUEST_URL_MAPS.put(163, "/advice/remind_grab");
		//专家－－－－匹配律师
		REQUEST_URL_MAPS.put(101, "/advice/get_match_lawyer_list");
		//搜索小组、社群
		REQUEST_URL_MAPS.put(181, "/chat/group/search");
		//取得我的代言人
		REQUEST_URL_MAPS.put(182, "/chat/group/stand_in_list");
		//加入的律师团
		REQUEST_URL_MAPS.put(183, "/chat/group/lawyer_in_list");
		//我的加入的社群
		REQUEST_URL_MAPS.put(184, "/chat/group/common_in_list");
		//律师团首页
		REQUEST_URL_MAPS.put(185, "/chat/group/commend_lawyer_list");
		//社群首页
		REQUEST_URL_MAPS.put(186, "/chat/group/commend_common_list");
		//加入小组
		REQUEST_URL_MAPS.put(158, "/chat/group/join_list");
		//处理小组加入
		REQUEST_URL_MAPS.put(159, "/chat/group/join_handle");
		//获取加入群审核
		REQUEST_URL_MAPS.put(160, "/chat/group/join_details");
		//加入群审请求
		REQUEST_URL_MAPS.put(157, "/chat/group/join");
		//获取下载信息
		REQUEST_URL_MAPS.put(103, "/uc/grab_center_three");
		//获取原始提问列表
		REQUEST_URL_MAPS.put(104, "/advice/user_public_Questions");
		//发布商机
		REQUEST_URL_MAPS.put(151, "/chat/group/business_publish");
		//发布文章
		REQUEST_URL_MAPS.put(152, "/chat/group/blog_publish");
		//获得问题实例
		REQUEST_URL_MAPS.put(105, "/advice/get_info");
		//获得电话咨询实例
		REQUEST_URL_MAPS.put(106, "/callQuestion/get_info");
		//获得文书实例
		REQUEST_URL_MAPS.put(107, "/document/get_info");
		//电话咨询确认信息
		REQUEST_URL_MAPS.put(111, "/callQuestion/confirm_reply");
		// 109 returns a /question path, while nearby codes 105 to 111 use /advice, /callQuestion,
		// /document and /uc. Nothing in the numbering groups codes by prefix.
		REQUEST_URL_MAPS.put(109, "/question/moreServiceIsSubmit");
		//发送手机号码
		REQUEST_URL_MAPS.put(112, "/phone/addphone");
		// 113, 114 and 115 below are three /question paths that differ only by suffix. A lookup
		// needs the exact code, because no path is derived from another.
		REQUEST_URL_MAPS.put(113, "/question/lawyerCallPhone");
		REQUEST_URL_MAPS.put(114, "/question/lawyerCallQuestionPhone");
		//获取用户电话号
		REQUEST_URL_MAPS.put(115, "/question/lawyerDocumentPhone");
		//挂断电话
		REQUEST_URL_MAPS.put(116, "/question/hangUpPhone");
		//获取所有发布记录
		REQUEST_URL_MAPS.put(127, "/uc/publish_history_list_all");
		//取消问题
		REQUEST_URL_MAPS.put(132, "/advice/cancel_question");
		//接口原型：取消原因
		REQUEST_URL_MAPS.put(133, "/advice/cancel_reason");
		//接口原型：公开咨询信息/advice/set_public
		REQUEST_URL_MAPS.put(134, "/advice/set_public");
		//接口原型：导出名片/lawyer/sharecard
		REQUEST_URL_MAPS.put(135, "/lawyer/sharecard");
		//接口原型：公开的，精華的列表
		REQUEST_URL_MAPS.put(136, "/advice/get_list/public");
		// This is one of three /systemconfig paths, with 87 and 125 further down. They are
		// separate codes returning different strings.
		REQUEST_URL_MAPS.put(137, "/systemconfig/geturlconfig");
		//上传消息阅读状态
		REQUEST_URL_MAPS.put(139, "/uc/message/read_popup");
		//公告列表
		REQUEST_URL_MAPS.put(138, "/chat/group/bulletin_list");
		//文章列表
		REQUEST_URL_MAPS.put(140, "/chat/group/blog_list");
		//商机列表
		REQUEST_URL_MAPS.put(141, "/chat/group/business_list");
		//企业服务列表
		REQUEST_URL_MAPS.put(142, "/user/buy_company_order");
		//购买律师功能
		REQUEST_URL_MAPS.put(143, "/user/buy_advisor_order");
		// Strings are stored exactly as written, so this path keeps its upper-case /Share_Count
		// segment.
		REQUEST_URL_MAPS.put(144, "/Share_Count/shareData");
		//商机详情
		REQUEST_URL_MAPS.put(145, "/chat/group/business_get");
		//免费文件下载申请
		REQUEST_URL_MAPS.put(146, "/user/free_company_order");
		//商机的允许或不允许
		REQUEST_URL_MAPS.put(147, "/chat/group/business_communicate");
		// Codes 148 and 194 both map to the identical string /writings. Editing or removing one
		// leaves the other unchanged, because each code holds its own entry.
		REQUEST_URL_MAPS.put(148, "/writings");
		// The uncommented run that follows, through code 92, lists codes from 17 to 128 out of
		// numeric order. To see whether a code is free, check the whole static block, not just
		// this run.
		REQUEST_URL_MAPS.put(128, "/uc/grab_history_list_all");
		REQUEST_URL_MAPS.put(108, "/uc/grab");
		REQUEST_URL_MAPS.put(110, "/advice/reply");
		REQUEST_URL_MAPS.put(117, "/feedback/addfeedbackone");
		REQUEST_URL_MAPS.put(118, "/lawyer/setquestionprice");
		REQUEST_URL_MAPS.put(119, "/lawyer/closequestionprice");
		REQUEST_URL_MAPS.put(120, "/advice/RederectQuestion");
		REQUEST_URL_MAPS.put(121, "/advice/GetAdvisorCount");
		REQUEST_URL_MAPS.put(123, "/pay/GetLawyerServicePrice");
		REQUEST_URL_MAPS.put(124, "/phone/userphoneprize");
		REQUEST_URL_MAPS.put(125, "/systemconfig/querysystemconfig");
		REQUEST_URL_MAPS.put(126, "/phone/lawyerphoneprize");
		REQUEST_URL_MAPS.put(122, "/lawyer/searchLawsArticles");
		REQUEST_URL_MAPS.put(102, "/advice/invite_lawyer");
		// Codes 96 and 16 both resolve to /passport/signup, so get(96) and get(16) return equal
		// strings for two distinct request codes.
		REQUEST_URL_MAPS.put(96, "/passport/signup");
		REQUEST_URL_MAPS.put(19, "/user/update");
		REQUEST_URL_MAPS.put(21, "/user/updateuserinfo");
		REQUEST_URL_MAPS.put(22, "/user/userinfo");
		REQUEST_URL_MAPS.put(17, "/passport/quick_login");
		REQUEST_URL_MAPS.put(23, "/passport/socialbind");
		REQUEST_URL_MAPS.put(24, "/passport/social_bind");
		REQUEST_URL_MAPS.put(25, "/passport/social_bind_forMoney");
		REQUEST_URL_MAPS.put(26, "/passport/signup_bing");
		REQUEST_URL_MAPS.put(27, "/city/touchlist");
		REQUEST_URL_MAPS.put(28, "/club/getclublist");
		REQUEST_URL_MAPS.put(29, "/lawyertype/list");
		REQUEST_URL_MAPS.put(30, "/user/getlawyerlist");
		REQUEST_URL_MAPS.put(31, "/user/getlawyerinfo");
		REQUEST_URL_MAPS.put(32, "/question/questiondetail");
		REQUEST_URL_MAPS.put(33, "/question/addquestion");
		REQUEST_URL_MAPS.put(34, "/question/updatequestion");
		REQUEST_URL_MAPS.put(35, "/question/deletequestion");
		REQUEST_URL_MAPS.put(36, "/questioninfo/addquestioninfo");
		REQUEST_URL_MAPS.put(37, "/question/questionlist");
		REQUEST_URL_MAPS.put(38, "/user/resetpassword");
		REQUEST_URL_MAPS.put(39, "/club/getclubinfo");
		REQUEST_URL_MAPS.put(40, "/question/lawyerquestionlist");
		// 41 repeats the path of 37, /question/questionlist, so a caller using either code gets
		// the same string.
		REQUEST_URL_MAPS.put(41, "/question/questionlist");
		REQUEST_URL_MAPS.put(42, "/question/changequestionstate");
		REQUEST_URL_MAPS.put(43, "/questionorder/receivequestion");
		REQUEST_URL_MAPS.put(44, "/question/assignmentshare");
		REQUEST_URL_MAPS.put(45, "/action/addaction");
		REQUEST_URL_MAPS.put(46, "/message/addmessage");
		REQUEST_URL_MAPS.put(47, "/message/messagelist");
		REQUEST_URL_MAPS.put(48, "/message/readmessage");
		REQUEST_URL_MAPS.put(49, "/meet/revocationmeet");
		REQUEST_URL_MAPS.put(50, "/meet/suremeet");
		REQUEST_URL_MAPS.put(51, "/meet/agreemeet");
		REQUEST_URL_MAPS.put(52, "/meet/updatemeet");
		REQUEST_URL_MAPS.put(53, "/meet/deletemeet");
		REQUEST_URL_MAPS.put(54, "/meet/addmeet");
		REQUEST_URL_MAPS.put(55, "/meet/lawyermeetlist");
		REQUEST_URL_MAPS.put(56, "/meet/meetlist");
		REQUEST_URL_MAPS.put(57, "/meetlawyercity/list");
		REQUEST_URL_MAPS.put(58, "/meetlawyer/updatemeetlawyer");
		REQUEST_URL_MAPS.put(59, "/meetlawyer/addorupdatemeetlawyer");
		REQUEST_URL_MAPS.put(60, "/useracountlog/useracountloglist");
		REQUEST_URL_MAPS.put(61, "/message/unreadmessagecount");
		REQUEST_URL_MAPS.put(62, "/withdrawscash/addwithdrawscash_one");
		REQUEST_URL_MAPS.put(64, "/withdrawscash/withdrawscashtips");
		REQUEST_URL_MAPS.put(63, "/meet/meetdetail");
		REQUEST_URL_MAPS.put(65, "/comment/getcommentlist");
		REQUEST_URL_MAPS.put(66, "/comment/add");
		REQUEST_URL_MAPS.put(67, "/comment/isvisible");
		REQUEST_URL_MAPS.put(68, "/questioninfo/firstanswer");
		REQUEST_URL_MAPS.put(69, "/questioninfo/evaluation");
		REQUEST_URL_MAPS.put(70, "/meetlawyer/applyorupdateaclawyer");
		REQUEST_URL_MAPS.put(71, "/passport/check_mobile");
		REQUEST_URL_MAPS.put(72, "/message/addmeetinfomessage");
		REQUEST_URL_MAPS.put(73, "/legalwork/addlegalwork");
		REQUEST_URL_MAPS.put(76, "/recommend/meetlawyerlist");
		REQUEST_URL_MAPS.put(77, "/recommend/legalworklist");
		REQUEST_URL_MAPS.put(74, "/legalwork/userlegalwork");
		REQUEST_URL_MAPS.put(75, "/legalwork/lawyerlegalwork");
		REQUEST_URL_MAPS.put(78, "/legalwork/revocationlegalwork");
		REQUEST_URL_MAPS.put(81, "/legalwork/agreelegalwork");
		REQUEST_URL_MAPS.put(82, "/legalwork/finishlegalwork");
		REQUEST_URL_MAPS.put(83, "/legalwork/updatelegalwork");
		REQUEST_URL_MAPS.put(84, "/legalwork/deletelegalwork");
		REQUEST_URL_MAPS.put(85, "/legalwork/legalworkdetail");
		REQUEST_URL_MAPS.put(86, "/feedback/addfeedback");
		REQUEST_URL_MAPS.put(87, "/systemconfig/getsystemconfig");
		REQUEST_URL_MAPS.put(88, "/meet/surepay");
		REQUEST_URL_MAPS.put(89, "/legalwork/surepay");
		REQUEST_URL_MAPS.put(90, "/pay/lawyerpay");
		REQUEST_URL_MAPS.put(91, "/action/usercommentlist");
		REQUEST_URL_MAPS.put(92, "/user/userplatforminfo");

		// Codes 162, 168 to 172 and 173 just below all use the /letter prefix, while 167 between
		// them uses /test.
		REQUEST_URL_MAPS.put(162, "/letter/create_baseinfo");
		REQUEST_URL_MAPS.put(167,
				"/test/set_letter_payment_state");
		REQUEST_URL_MAPS.put(168, "/letter/get_info");
		REQUEST_URL_MAPS.put(169, "/letter/add_asked");
		REQUEST_URL_MAPS.put(170, "/letter/reply");
		REQUEST_URL_MAPS.put(171, "/letter/req_confirm");
		REQUEST_URL_MAPS.put(172, "/letter/confirm");

		// 获取订单类型列表接口
		REQUEST_URL_MAPS.put(154, "/Shared/lawyer_typeList");
		REQUEST_URL_MAPS.put(173, "/letter/cancel_letter");
		// 搜索律师
		REQUEST_URL_MAPS.put(174, "/lawyer/search");
		// 热门律师推荐
		REQUEST_URL_MAPS.put(175, "/lawyer/hot");
		// 获取热门搜索值
		REQUEST_URL_MAPS.put(178,
				"/shared/hot_search_words");
		// 获取律师信息
		REQUEST_URL_MAPS.put(176,
				"/lawyer/get_info_one");
		// 177 and 176 map to /lawyer/get_info and /lawyer/get_info_one. These are distinct strings
		// sharing a prefix, and lookups match by exact code, never by string prefix.
		REQUEST_URL_MAPS.put(177,
				"/lawyer/get_info");
		REQUEST_URL_MAPS.put(179,
				"/recommend/lawyernew");

		// Code 226 is put here among the 170s and 180s, but SparseArray places it after 225
		// anyway, so get(226) works once the class is initialized.
		REQUEST_URL_MAPS.put(226,
				"/recommend/expertlawyer");
		REQUEST_URL_MAPS.put(180,
				"/location/lawyer_on_list");

		REQUEST_URL_MAPS.put(187, "/letter/update_attach_info");
		//用户执照上传
		REQUEST_URL_MAPS.put(188, "/user/upload_license");
		// Codes 189 to 193 form the /user/favorite group, and 204 later adds a fourth favorite
		// list under the same prefix.
		REQUEST_URL_MAPS.put(189,"/user/favorite/post_list");
		REQUEST_URL_MAPS.put(190,"/user/favorite/question_list");
		REQUEST_URL_MAPS.put(191,"/user/favorite/lawyer_list");
		REQUEST_URL_MAPS.put(192,"/user/favorite/add");
		REQUEST_URL_MAPS.put(193,"/user/favorite/remove");
		REQUEST_URL_MAPS.put(194,"/writings");
		REQUEST_URL_MAPS.put(195,"/user/support/add");

		REQUEST_URL_MAPS.put(196,"/uc/business_list");
		REQUEST_URL_MAPS.put(197,"/chat/group/business_state");
		REQUEST_URL_MAPS.put(198,"/uc/blog_list");
		REQUEST_URL_MAPS.put(199,"/passport/change_password");

		REQUEST_URL_MAPS.put(200,"/comment/add_new_comment");
		REQUEST_URL_MAPS.put(201,"/comment/get_my_comment_pager_list");
		REQUEST_URL_MAPS.put(202,"/comment/get_comment_tome_pager_list");
		// This path uses /Comment with a capital C, while 200 to 202 and 206 use /comment. The
		// strings are kept case for case, so the two prefixes stay distinct.
		REQUEST_URL_MAPS.put(203,"/Comment/get_pager_comment");
		REQUEST_URL_MAPS.put(204,"/user/favorite/businessTransfer_list");
		REQUEST_URL_MAPS.put(205, "/lawyer/replace_question");
		REQUEST_URL_MAPS.put(206, "/comment/get_comment_pager_list");
		REQUEST_URL_MAPS.put(208,"/upgrade/user_to_lawyer");
		//律师提交点评列表
		REQUEST_URL_MAPS.put(209, "/advice/get_good/public");
		//获取律师的文章列表
		REQUEST_URL_MAPS.put(207, "/lawyer/browse_articles");
		//用户推荐列表
		REQUEST_URL_MAPS.put(210, "/User/GetInviteUserList");
		//用户返利列表
		REQUEST_URL_MAPS.put(211, "/user/GetAllRebateDetails");
		//根据推荐文件用户id查询返利列表
		REQUEST_URL_MAPS.put(212, "/user/GetRebateDetailsByUserID");
		//获取用户余额
		REQUEST_URL_MAPS.put(213,"/user/userMoney");
		//身份认证
		REQUEST_URL_MAPS.put(214,"/user/submint_license_one");
		//用户名片设置
		REQUEST_URL_MAPS.put(215,"/user/setPublicLicense");
		//获取分享出来的信息
		REQUEST_URL_MAPS.put(216, "/user/getuserInfo");
		// 217 and 224 end in create_app under /document and /callQuestion, while 228 and 229 map
		// to other create paths under the same two prefixes. The code chosen decides which of the
		// two strings is returned.
		REQUEST_URL_MAPS.put(217, "/document/create_app");
		REQUEST_URL_MAPS.put(218, "/lawyer/GetBussinessByUserID");
		REQUEST_URL_MAPS.put(219, "/lawyer/GetBussinessIcons");
		REQUEST_URL_MAPS.put(220, "/lawyer/SetBusinessInfo");
		REQUEST_URL_MAPS.put(221, "/lawyer/GetBussinessByID");
		REQUEST_URL_MAPS.put(222, "/lawyer/DelBusiness");
		REQUEST_URL_MAPS.put(223, "/lawyer/SetSysBusinessInfo");
		REQUEST_URL_MAPS.put(224, "/callQuestion/create_app");
		REQUEST_URL_MAPS.put(225, "/action/commentlist");
		REQUEST_URL_MAPS.put(227, "/advice/create_question_app");
		REQUEST_URL_MAPS.put(228, "/callQuestion/createcallquestion");
		REQUEST_URL_MAPS.put(229, "/document/createdocument");
		//我的事务会员
		REQUEST_URL_MAPS.put(230, "/advice/sendbussiness");
		//删除用户提问信息
		REQUEST_URL_MAPS.put(233, "/advice/delete_question");
		// 235 is put before 234, which changes nothing. The three delete codes 233, 234 and 235
		// each map to a different prefix.
		REQUEST_URL_MAPS.put(235, "/document/delete_document");
		REQUEST_URL_MAPS.put(234, "/callQuestion/delete_callquestion");
		//修改简历
		REQUEST_URL_MAPS.put(236, "/lawyer/SetAndSendBusinessInfo");
		REQUEST_URL_MAPS.put(237, "/advice/queryquestions");
		// 238 is the highest code put here, so get with any larger code returns null unless an
		// entry is added at runtime.
		REQUEST_URL_MAPS.put(238, "/user/changeordernum");

	}

}
