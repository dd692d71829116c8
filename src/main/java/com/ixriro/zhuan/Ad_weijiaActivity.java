package com.ixriro.zhuan;

/**
 * 积分墙（列表里的 "weijia"）
 */
public class Ad_weijiaActivity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		noOffers();
	}
}
