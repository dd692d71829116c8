package com.ixriro.zhuan;

/**
 * 积分墙（列表里的 "quying"）
 */
public class Ad_RqActivity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		noOffers();
	}
}
