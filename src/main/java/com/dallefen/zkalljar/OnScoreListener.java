package com.dallefen.zkalljar;

/**
 * 积分回调（在主线程）：扣除积分的结果、查询到的总积分。失败时回调0
 */
public interface OnScoreListener {
	/**
	 * @param points 扣除的积分
	 * @param status 服务器返回的状态，1为成功
	 */
	void onReduceScore(int points, int status);

	void onTotalScore(int total);
}
