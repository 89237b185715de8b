/*
 * Holds server endpoint paths as constants grouped by feature, each relative and without a leading
 * slash, plus two lookups that build base addresses. getHost reads the API root from the api.host
 * system property with a built-in default. getShareUrlsHost derives the sharing root from getHost
 * by cutting out the api/v4/ segment, so the two stay consistent only while the API root contains
 * that segment. The fields are compile-time constants, so classes compiled against them hold
 * inlined copies and must be rebuilt when one changes.
 */
package com.torvatro.util;

public class URLs {
	/**
	 * Fixed at false as a constant expression, so any branch guarded by it is settled when callers
	 * compile rather than at runtime.
	 */
	public static final boolean ifShowLog = false;

	public static final boolean moneyType = true;

	/**
	 * Kept as text, so comparisons against it need String equality on "3" rather than a numeric
	 * check.
	 */
	public static final String ifNewGuide = "3";

	// 账户安全信息
	public static final String peoInfoSafe = "member/accountinfo";

	// 银行卡列表
	public static final String obtain_bound_debit = "bank/getlist";
	// 银行卡设置默认
	public static final String default_debitcard = "bank/setdef";
	// 银行卡删除
	public static final String delete_debitcard = "bank/del";



	// 平台动态
	public static final String DYNAMIC_PLATFORM = "news/getlist";

//添加银行卡后获取验证码
	public static final String GET_VERFYCODE_ADDBANK = "bank/bank_tied_card";

//添加银行卡后获取输入验证码
	public static final String ADD_BANKCARD_INFO = "bank/bankadd";

	// 合同模版
	public static final String get_hetong = "mtinvest/get_hetong";

	// 绑卡接口
	public static final String COMMON_BINDINGACCOUNT_NEW = "common/bindingAccount_new";
	//定期返回URL
	public static final String COMMON_RETURN_FIXED_URL = "common/return_fixed_url";
	// 资金流水
	public static final String capital = "member/capital";

	// 消息
	public static final String QMEMBER_MESSAGE = "member/message";
	// 消息阅读状态
	public static final String MEMBER_MESSAGE_READ = "member/message_read";
	// 消息删除
	public static final String QMEMBER_MESSAGE_DEL = "member/message_del";

	//头像上传
	public static final String UPLOAD_UPLOAD_MY = "upload/upload_my";

	// 搜索历史
	public static final String MEMBER_SOUSUOLOG = "member/sousuolog";

	// 投资详情
	public static final String MTINVEST_DETAIL = "mtinvest/detail";

	// 问答
	public static final String question = "member/question";

	// 问答异步请求
	public static final String question_result = "member/question_afresh";

	// 公告
	public static final String notice = "news/getArticle";

	// 活动
	public static final String huodonglist = "index/eventlist";

	// 新闻
	public static final String news = "news/getnews";

	// 反馈
	public static final String FEEDBACK = "news/feedback";

	// 新手指引
	public static final String NOVICE_GUIDE = "index/novice_guide";

	// 安全合规
	public static final String SAFETY_COMPLIANCE = "index/safety_compliant";

	// 详情介绍
	public static final String DETAILS_JIESHAO = "tinvest/introduce";
	// 利息记录
	public static final String DETAILS_INVEST_LIST = "tinvest/interest_logs";

	/**
	 * 密码找回第一步要发送信息类型（手机/邮箱）
	 */
	public static final String FORGOT_PWD_1 = "common/sendcode";
	/**
	 * Final call of the password recovery flow that begins with FORGOT_PWD_1.
	 */
	public static final String FORGOT_PWD_3 = "common/findpwd";



	// 安装日志
	public static final String add_versionlog = "index/add_versionlog";
	// 发现
	public static final String FIND_HOME_INDEX = "find/index";
	/**
	 * The detail, like, list, report, comment-list and add-comment calls share the find/ prefix
	 * with FIND_HOME_INDEX.
	 */
	public static final String FIND_DETAILS_INDEX = "find/view";
	public static final String FIND_ZAN = "find/add_laud";
	public static final String FIND_LICAIQUAN_LIST = "find/list_data";
	public static final String FIND_REPORT_MESSAGE = "find/report";
	public static final String FIND_GET_PINGLUNLIST = "find/comm_list";
	public static final String FIND_ADD_PINGLUN = "find/add_comm";



	//获取令牌
	public static final String fresh_token = "common/fresh_token";


	//获取债权转让列表
	public static final String CHANGE_NEW = "debt/member_lists";


	//取消债权转让
	public static final String CANCEL_SUB_NEW = "debt/member_cancel";

	//查询债权基本信息
	public static final String ZHAIQUAN_BUG_BASEINFO = "debt/member_detail";

	//债权转让列表
	public static final String ZHAIQUAN_HOME_LIST = "debt/home_lists";

	//债权购买接口
	public static final String ZHAIQUAN_BUG_NEW = "debt/home_buy";

	//申请债权转让
	public static final String TO_CHANGE_SUBMIT = "debt/member_apply";

	//首页
	public static final String HOME_INDEX = "index/index";

	//忘记密码修改接口
	public static final String MEMBER_PAYWORD_NEW = "member/payword_new";
	//体验标列表
	public static final String tinvestList = "tinvest/getlist";
	//体验标详情
	public static final String tztListItem = "tinvest/detail";
	//体验标提交
	public static final String tztListItem4 = "tinvest/submit";

	// 更换手机号码
	public static final String MEMBER_CHANGE_USER_PHONE = "member/change_user_phone";
	/**
	 * Further phone-change steps alongside MEMBER_CHANGE_USER_PHONE, under the same member/
	 * prefix.
	 */
	public static final String MEMBER_CHANGE_PHONE_ATT = "member/change_phone_att";
	public static final String MEMBER_OLD_PHONE_VER = "member/old_phone_ver";

	//提现
	public static final String GET_TIXIAN_INFO = "Withdraw/bankwithdraw";
	/**
	 * Paths are stored exactly as written. GET_TIXIAN_INFO starts with a capital W while this one
	 * does not, and the Authorize and Member prefixes below are capitalized too, so keep each
	 * spelling unchanged when editing.
	 */
	public static final String GET_TIXIAN_PAY = "withdraw/submit";

	//充值
	public static final String CHONGZHI_NEW = "charge/bankcharge";
	public static final String CHONGZHI_PAY = "charge/pay";

	//授权记录
	public static final String AUTHORIZE_LISTS = "Authorize/lists";
	public static final String AUTHORIZE_AUDIT_DETAIL = "Authorize/audit_detail";
	public static final String AUTHORIZE_AUDIT = "Authorize/audit";
	public static final String AUTHORIZE_CANCEL = "Authorize/cancel";

	//邀请好友获取二维码
	public static final String USERINVITINGFRIENDS = "Member/get_qrcode";

	//添加银行卡
	public static final String ADD_BANKCARD = "bank/add";

	public static final String exit = "common/logout";

	public static final String get_share_list = "member/get_share_list";

	//加入投标
	public static final String tborrow_list = "mtinvest/investin";

	//投标完成
	public static final String tborrow_tenddone = "mtinvest/investdone";

	public static final String repaylist_bymonth = "member/repaylist_bymonth";

	//用户登陆
	public static final String login = "common/dologin";

	// 短信验证码
	public static final String MEMBER_SENDCODE = "member/sendcode";

	// 用户注册
	public static final String register = "common/regaction";

	// 手机号注册
	public static final String registerPhone = "common/commitphone";

	//修改密码
	public static final String changepass = "member/password";



	//查看收支明细
	public static final String tradinglog = "member/tradinglog";

	//用户信息
	public static final String userinfo = "member/index";

	// 验证真实姓名和身份证号的真实性
	public static final String verify = "common/verify";

	/**
	 * A separate path from verify; both stay defined so a caller picks which verification call to
	 * make.
	 */
	public static final String verify_v311 = "common/verify_v311";


	//SMS验证登陆第一步(通过手机号获取短信验证码)
	public static final String SMS_LOGIN_FIRST = "common/get_telcode_v311";

	//SMS验证登陆第二步(验证短信验证码)
	public static final String SMS_LOGIN_NEXT_STEP = "common/send_login_telcode";

	//SMS登陆
	public static final String do_telcode_login = "common/do_telcode_login";

	//更新版本
	public static final String version = "index/checkver";

	/**
	 * 服务器根地址
	 */
	public static String getHost() {
		// Reads the api.host property on every call, so a value set at any time applies from the
		// next call. Without the property, the default root is used, which ends with a slash to
		// match the slash-free relative paths above.
		return System.getProperty("api.host", "https://www.app-host.example/api/v4/");
	}

	/**
	 * 分享服务器根地址
	 */
	public static String getShareUrlsHost() {
		// String.replace removes every literal occurrence of api/v4/, not only the trailing one.
		// With the default host this leaves the site root with its trailing slash, and a
		// configured host without that segment comes back unchanged.
		return getHost().replace("api/v4/", "");
	}


}
