package com.ixriro.zhuan;

/**
 * 积分墙（列表里的 "wukong"）
 */
public class Ad_WkActivity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		noOffers();
	}
}
