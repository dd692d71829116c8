/*
 * Holds the server endpoint URLs. Each one is built from baseUrl and ends in '?', so callers
 * append query parameters directly, as ScoreRequestThread does with saveDlAdlogUrl followed by
 * appkey=.
 */
package com.dallefen.zkalljar.util;

public interface ApiUrls {
	/**
	 * Every other constant concatenates this prefix, so changing the scheme or host here moves all
	 * endpoints at once.
	 */
	public static final String baseUrl = "http://" + "www." + "adserver.example" + "/";

	// ----------------------------------------------------
	/**
	 * 查询积分墙列表
	 */
	public static final String findJfqUrl = baseUrl + "zkjfqController/find_jfq?";

	public static final String findDlappUrl = baseUrl + "zkjfqController/find_dlapp?";

	/**
	 * 下载任务保存日志
	 */
	public static final String saveDlAdlogUrl = baseUrl + "dljfqController/saveAdlog?";

	/**
	 * 阅读赚保存日志
	 */
	public static final String readSaveAdlogUrl = baseUrl + "readjfqController/saveAdlog?";

	public static final String findDltaskUrl = baseUrl + "zkjfqController/find_dltask?";

	/**
	 * 分享赚
	 */
	public static final String findZhuanfUrl = baseUrl + "fxjfqController/find_zhuanf?";

	public static final String saveBuildAdlogUrl = baseUrl + "isBuildController/save_BuildAdlog?";

	// ----------------------------------------------------
	/**
	 * 截屏赚
	 */
	public static final String findPrintscreenUrl = baseUrl + "printscreenController/find_printscreen?";

	public static final String findPrintstaskUrl = baseUrl + "printscreenController/find_printstask?";

	public static final String savePrintAdlogUrl = baseUrl + "printscreenController/saveAdlog?";

	// ----------------------------------------------------

	public static final String getTimeUrl = baseUrl + "ipController/getTime?";

	public static final String findPrtImgUrl = baseUrl + "printscreenController/find_prt_img?";

	public static final String findJfqUserPointsUrl = baseUrl + "zkjfqController/find_jfq_user_poinst?";

	public static final String delJfqUserPointsUrl = baseUrl + "zkjfqController/del_jfq_user_poinst?";

}
