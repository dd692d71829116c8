/*
 * Collects the server endpoint addresses the app requests, as string constants built by appending
 * a controller path to the shared HOST prefix. Fields of an interface are implicitly public,
 * static and final. Each one here is a compile-time constant expression, so its joined value is
 * inlined into any class that reads it, and a change here needs those classes recompiled. Entries
 * ending in '?' are ready for a query string to be appended directly, while those without it stop
 * at the path.
 */
package com.ixriro.zhuan.http;

public interface HttpUrl {
	/** 服务器域名 */
	String HOST = "http://www.app-server.example/";
	/**
	 * As with the other entries ending in '?', callers append only the name=value pairs; the
	 * separator is already part of the constant.
	 */
	String USERINFO = HOST + "shequController/find_user_data?"; // 圈子内部个人信息
	String COMP = HOST + "treasureController/find_comp?";
	String CARD_COMP = HOST + "treasureController/compose?";
	String GET_CARD = HOST + "treasureController/timesp?";
	String OPEN_TR = HOST + "treasureController/treasure?";
	String TR = HOST + "treasureController/find_mytre?";
	String SALE_CARD = HOST + "treasureController/sale?";
	String BUY_CARD = HOST + "treasureController/buy?";
	String IS_updateUser = HOST + "user/is_updateUser?";
	String CIRCLE = HOST + "shequController/find_shequ_simi?"; // 圈子吐槽
	String PUB_CIRCLE = HOST + "shequController/add_simi?";
	String BD_ID = HOST + "ioController/bd_ids?";
	String Y_GROUP = HOST + "shequController/find_shequ_group?";// 已加入的圈子
	String OUT_GROUP = HOST + "shequController/find_shequ_group1?";// 未加入的圈子
	String W_GROUP = HOST + "shequController/find_no_group?";
	String ADD_GROUP = HOST + "shequController/add_shequ_group?";
	String DEL_GROUP = HOST + "shequController/dele_shequ_group?";// 删除加入的圈子
	String CIRCLE_COMMENT = HOST + "shequController/shequ_simi_reply?";
	String MYCARD = HOST + "shequController/find_contents?";
	String OUT_CARD = HOST + "shequController/find_contents1?";
	String REG_AUTHER = HOST + "shequController/register?";// 游客注册
	String COMMENT_LIST = HOST + "shequController/find_reply?";// 查看评论
	String USER_CIRCLE = HOST + "shequController/find_user_simi?";
	String GC_COMMENT = HOST + "shequController/add_reply?";// 评论
	String GC_COMMENT_CLICK = HOST + "shequController/add_reply_clickzan?";// 点赞
	String GOOD_CONTENT = HOST + "shequController/find_wonderful_content?";
	String ISGJ =HOST+"points/isgaojia?";
	// 任务列表查询
	String TASK_URL = HOST + "tasksystemcontroller/taskList";
	/**
	 * This group of task endpoints has no trailing '?', so the value stops at the path, and a
	 * caller adding query parameters supplies its own separator.
	 */
	String TASK_PICTURE = HOST + "tasksystemcontroller/taskPicture";
	String TASK_JOKE = HOST + "tasksystemcontroller/taskJoke";
	String TASK_VIDEO = HOST + "tasksystemcontroller/taskVideo";
	String COMMENT_CONTENT = HOST + "tasksystemcontroller/presComments";
	String ADD_COMMENT = HOST + "tasksystemcontroller/addContent";
	String PAGER = HOST + "tasksystemcontroller/lunboimg";
	String APP_GB = HOST + "tasksystemcontroller/lunbo";
	String BQ_REQUEST = HOST + "points/Retroactive";
	String ISREG = HOST + "shequController/is_register?";
	String RESET_PWD = HOST + "shequController/reset_pwd?";
	String YESGAME_RANK = HOST + "game/yestdayobtaingame";
	// 活动
	String CHB = HOST + "redcontroller/getRed";// 抢红包
	String HB_SHARE = HOST + "redcontroller/fenxiangRed";// 分享抢红包获取积分
	/**
	 * HB_SS and HB_AA resolve to the same URL, updateflag/fenxiangy, so the request path alone
	 * cannot tell the two apart; only the parameters sent can.
	 */
	String HB_SS = HOST + "updateflag/fenxiangy";// 分享搜索得积分
	String HB_XS = HOST + "redcontroller/newgetRed";// 获取下属抢得红包
	/**
	 * Shares its path with HB_SS above, so editing one constant leaves the other pointing at the
	 * old path.
	 */
	String HB_AA = HOST + "updateflag/fenxiangy";// 专属海报得积分


	String TASK_STATE = HOST + "tasksystemcontroller/taskJudgment";
	// 提交任务
	String COMMENT = HOST + "tasksystemcontroller/comments";
	String LEKAN_PICTURE = HOST + "tasksystemcontroller/lekanmeitu";
	String LEKAN_VIDEO = HOST + "tasksystemcontroller/lekanshipin";
	String LEKAN_JOKE = HOST + "tasksystemcontroller/lekanxiaohua";
	String LEKAN_ISZAN = HOST + "tasksystemcontroller/isClickhtml";
	String LEKAN_ZAN = HOST + "tasksystemcontroller/htmlClickzan";
	String LEKAN_CLICKNUM = HOST + "tasksystemcontroller/recordClicknum";
	//积分榜
	String RANK_RICH = HOST + "rank/richRank";
	String RANK_LOYAL = HOST + "rank/loyaltyRank";
	String RANK_SPREAD = HOST + "rank/spreadRank";
	
	String SIGN = HOST + "points/everySign"; //前往签到
	String ADTYPE = HOST + "user/getAdList1?";
	//邀请好友和分享赚积分
	String WSHARE = HOST + "game/sharegame";// 获取文本和图片

	
	String Y_SHARE = HOST + "httpefxController/httpGet?";// 邀请好友总页
	String Y_SHAREZ = HOST + "httpefxController/find_zhuanf?";
	String TOUXIANG = HOST + "user/obtainimg"; // 获取头像
	String UPIMG = HOST + "user/updImg"; // 上传头像
	/**
	 * Written out in full rather than built from HOST, so changing HOST leaves this avatar image
	 * prefix unchanged. The trailing '/' lets a file name be appended directly.
	 */
	String TX_IMG = "http://www.app-server.example/userphoto_images/"; // 头像路径
	String STAR_PLAN = HOST + "tasksystemcontroller/star_task?";
	String ADD_ATTENTION = HOST + "shequController/add_attention?"; // 添加关注
	String CANCEL_ATTENTION = HOST + "shequController/delete_attention?"; // 取消关注
	String DT_MESSAGE = HOST + "shequController/find_shequ_related?"; // 达人信息
	String ISATTENTION = HOST + "shequController/is_attention?"; // 关注状态查询
	String ATTENTION_LIST = HOST + "shequController/find_attention?"; // 关注列表查询
	String ADD_COLLECTION = HOST + "shequController/add_collection?"; // 添加收藏
	String CANCEL_COLLECTION = HOST + "shequController/del_collection?"; // 取消收藏
	String FIND_COLLECTION = HOST + "shequController/find_collection?"; // 收藏列表查询
	String FLOOR_COMMENT = HOST + "shequController/add_replyfloor?"; // 楼层回复
	// 关注的达人信息
	String CONCERN = HOST
			+ "shequController/find_attention_byusername?";
	/**
	 * Unlike the shequController entries near it, this task endpoint has no trailing '?'.
	 */
	String COMMENT_ZAN = HOST + "tasksystemcontroller/clickzan";
	
	
	/**
	 * 版本更新
	 */
	
	String VERSION_INFO = HOST + "user/check_vision";// 版本查询
	String DWON = HOST + "user/download";// apk下载
	String SHARE = HOST + "points/pageContent";
	String SCORE_TOTAL = HOST + "user/find_today_Record?";
	String SCORE_JILU = HOST + "user/checkAddRecord?";
	String PUSH_SCORE = HOST + "user/check_tuig_points?";
	String TUISONG_STATUE = HOST + "points/kanxj";
	String TUISONG_CISHU = HOST + "points/showxx";
	// 推送接口
	String TUISONG = HOST + "points/tuisong";
	String DH_BQK = HOST + "points/exchangeSign";
	// 签到接口
	String QD_STATUE = HOST + "points/receiveSign?";
	// 游戏
	String GAME_CQ = HOST + "game/cquan";
	String GAME_TIME = HOST + "game/getGametime";
	String CS = HOST + "game/getGamecs";
	// 消息
	String CHECK_MEG = HOST + "ronglianController/checkMeg?";
	String SEND_MEG = HOST + "ronglianController/sendMeg?";
	String BUY = HOST + "game/getGamenum";
	// 获取离线界面数据
	String OFF_LINE = HOST + "user/getLineNum";

	// 游戏列表
	String GAME_N = HOST + "game/getgameList";
	/**
	 * GAME_URL and GAMEN_CENTER both resolve to game/obtainGame, and each is its own constant, so
	 * changing one does not change the other.
	 */
	String GAME_URL = HOST + "game/obtainGame";
	// 获取游戏中心的游戏地址
	String GAMEN_CENTER = HOST + "game/obtainGame";
	String GAME_ZP = HOST + "game/zhuanpan";
	/**
	 * 金币兑奖
	 */
	String GAME_AWARD = HOST + "game/jincount";
	String MY_RANK = HOST + "game/getpaiming";//我的排名
}
