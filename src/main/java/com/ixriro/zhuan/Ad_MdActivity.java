package com.ixriro.zhuan;

import com.ixriro.zhuan.util.SharePerUtils;
import com.sellevan.michajifen.MiCha;

/**
 * "modou" 渠道：显示渠道名称、积分和说明，按钮打开魔豆积分墙（MiCha）。
 */
public class Ad_MdActivity extends Ad_ChannelActivity {

	@Override
	public void initData() {
		super.initData();
		// 积分墙初始化：appid与开发者ID是启动时服务器下发的赚钱页ID，用户名作为积分墙的用户ID
		MiCha.initialize(this, SharePerUtils.getString(this, "zhuanlbid", ""),
				SharePerUtils.getString(this, "zhuannbid", ""));
		MiCha.setUserId(this, name);
	}

	@Override
	protected void goAdPage() {
		MiCha.showOffers(this);
	}
}
