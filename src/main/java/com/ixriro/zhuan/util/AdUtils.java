package com.ixriro.zhuan.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;

/**
 * 横幅广告：把各平台的横幅放进容器。百度用百度 SDK（替身）的 AdView；
 * 其他平台的 SDK 不在工程里，各放一条普通的替身横幅（写着平台名，可点击）。
 */
public class AdUtils {

	/** 百度横幅 */
	public static void baiduBanner(Context context, String sid, ViewGroup layout) {
		AdView adView = new AdView(context, AdSize.Banner, null);
		AdView.setAppSid(context, sid);
		AdView.setAppSec(context, sid);
		// 替身是空白视图，给它一条横幅的高度和底色
		adView.setMinimumHeight(DpUtils.dip2px(context, 50));
		adView.setBackgroundColor(0xFFE3F2FD);
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		adView.setClickable(true);
		layout.addView(adView);
	}

	/** 广点通横幅 */
	public static void gdtBanner(Context context, ViewGroup layout, int type) {
		standIn(context, layout, "广点通");
	}

	/** 广点通新横幅 */
	public static void gdtNewBanner(Context context, ViewGroup layout, int type) {
		standIn(context, layout, "广点通");
	}

	/** 广点通看点 */
	public static void gdtKanBanner(Context context, ViewGroup layout, int type) {
		standIn(context, layout, "广点通");
	}

	/** adview 横幅 */
	public static void adviewBanner(Context context, ViewGroup layout, String key) {
		standIn(context, layout, "AdView");
	}

	/** adview 旧横幅 */
	public static void adviewOldBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "AdView");
	}

	/** adview 新横幅 */
	public static void adviewNewBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "AdView");
	}

	public static void GoogleBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "Google");
	}

	/** 万普 */
	public static void wpBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "万普");
	}

	public static void wpOtherBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "万普");
	}

	/** 安沃 */
	public static void anwoBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "安沃");
	}

	public static void anwo1Banner(Context context, ViewGroup layout) {
		standIn(context, layout, "安沃");
	}

	/** 众卡 */
	public static void zkBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "众卡");
	}

	/** 讯飞 */
	public static void xunfeiBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "讯飞");
	}

	/** 首盟 */
	public static void smBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "首盟");
	}

	/** 聚友 */
	public static void juyouBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "聚友");
	}

	/** 赫罗 */
	public static void heroBanner(Context context, ViewGroup layout) {
		standIn(context, layout, "赫罗");
	}

	/** 替身横幅：一条写着平台名的浅色条，可点击 */
	private static void standIn(Context context, ViewGroup layout, String name) {
		TextView banner = new TextView(context);
		banner.setText(name + " 广告");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(0xFF333333);
		banner.setBackgroundColor(0xFFFFF3D6);
		banner.setClickable(true);
		banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DpUtils.dip2px(context, 50)));
		layout.addView(banner);
	}
}
