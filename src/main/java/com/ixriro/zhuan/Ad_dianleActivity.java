package com.ixriro.zhuan;

/**
 * 点乐积分墙（列表里的 "dianjoy"）
 */
public class Ad_dianleActivity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		noOffers();
	}
}
