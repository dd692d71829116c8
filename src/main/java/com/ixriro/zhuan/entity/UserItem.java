package com.ixriro.zhuan.entity;

/**
 * DESC : "我的"与"设置"页的菜单项
 */
public class UserItem {

	private boolean isGap;// 上方是否留出间隔（新的一组）
	private int icon;
	private String name;
	private String desc;// 右侧的说明文字

	public UserItem(boolean isGap, int icon, String name, String desc) {
		super();
		this.isGap = isGap;
		this.icon = icon;
		this.name = name;
		this.desc = desc;
	}

	public boolean isGap() {
		return isGap;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
