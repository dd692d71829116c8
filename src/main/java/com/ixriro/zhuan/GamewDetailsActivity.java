package com.ixriro.zhuan;

/**
 * Description:每周游戏详情（排行看上周）
 */
public class GamewDetailsActivity extends GameDetailsActivity {

	public GamewDetailsActivity() {
		game_type = 1;
	}
}
