package com.ixriro.zhuan;

/**
 * 积分墙（列表里的 "zhongyi"）
 */
public class Ad_ZyActivity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		noOffers();
	}
}
