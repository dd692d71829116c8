package com.ixriro.zhuan.entity;

/**
 * DESC : 游戏中心的游戏
 */
public class NewGameBean {
	private int id;
	// 游戏名
	private String gamename;
	// 游戏介绍
	private String gamedec;
	// 图标
	private String gameimg;
	// 背景图
	private String gamebaking;
	// 游戏地址
	private String url;
	// 活动时间
	private String time;
	// 奖励的e币
	private int goldnum;
	// 前三名头像
	private String img1;
	private String img2;
	private String img3;

	public int getId() {
		return id;
	}

	public String getGamename() {
		return gamename;
	}

	public String getGamedec() {
		return gamedec;
	}

	public String getGameimg() {
		return gameimg;
	}

	public String getGamebaking() {
		return gamebaking;
	}

	public String getUrl() {
		return url;
	}

	public String getTime() {
		return time;
	}

	public int getGoldnum() {
		return goldnum;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}

	public String getImg3() {
		return img3;
	}
}
