package com.ixriro.zhuan.entity;

/**
 * DESC : 游戏排行
 */
public class GameEntity {
	private String name;
	private int game;
	private int rank;

	public GameEntity(String name, int game, int rank) {
		this.name = name;
		this.game = game;
		this.rank = rank;
	}
}
