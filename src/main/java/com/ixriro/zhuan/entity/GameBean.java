/*
 * Holds a player's rank figures for one game together with the ranking list; nothing is computed
 * here.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * DESC :游戏排行榜实体类
 * 
 */
public class GameBean {
	// 我游玩的游戏名次
	private int mingci;
	// 我游玩了该游戏多少次
	private int yiwan;
	// 一共有多少人玩
	private int cishu;
	// 游戏排行的list
	private List<GameRankBean> game;

	public int getMingci() {
		return mingci;
	}

	public void setMingci(int mingci) {
		this.mingci = mingci;
	}

	public int getYiwan() {
		return yiwan;
	}

	public void setYiwan(int yiwan) {
		this.yiwan = yiwan;
	}

	public int getCishu() {
		return cishu;
	}

	public void setCishu(int cishu) {
		this.cishu = cishu;
	}

	/**
	 * Returns null until set, so an empty ranking needs a null check as well as a size check.
	 */
	public List<GameRankBean> getGamerank() {
		return game;
	}

	public void setGamerank(List<GameRankBean> gamerank) {
		this.game = gamerank;
	}

}
