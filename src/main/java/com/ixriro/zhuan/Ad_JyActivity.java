package com.ixriro.zhuan;

/**
 * 积分墙（列表里的 "jvyou"）
 */
public class Ad_JyActivity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		noOffers();
	}
}
