package com.sellevan.biz;

import android.content.Context;

/**
 * 插屏广告应用安装上报（每个广告只上报一次）
 */
public class Micha_UP_cp_install_biz extends Micha_UP_jfq_install_biz {

	public Micha_UP_cp_install_biz(Context context, String developerId, String appId,
			String ad_id, String userId, String deviceId, String mac, String imsi, String imei, String iccid, String phone) {
		super(context, developerId, appId, ad_id, userId, deviceId, mac, imsi, imei, iccid, phone);
		kind("cp");
	}
}
