/*
 * Holds the list of NewGameBean entries under the field gamelist.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

public class GameListBean {
	// 获取游戏列表
	private List<NewGameBean> gamelist;

	public List<NewGameBean> getGamelist() {
		return gamelist;
	}

	public void setGamelist(List<NewGameBean> gamelist) {
		this.gamelist = gamelist;
	}


}
