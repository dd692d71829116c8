package com.ixriro.zhuan;

/**
 * Description:每周游戏详情
 */
public class GamewDetailsActivity extends GameDetailsActivity {
}
