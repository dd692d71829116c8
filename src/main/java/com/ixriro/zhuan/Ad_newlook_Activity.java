package com.ixriro.zhuan;

import com.ixriro.zhuan.util.SharePerUtils;

/**
 * 看广告助手（列表里的 "aikan"），同 Ad_kuailook_Activity，打开的是另一个助手（AdPlugUtils 类型 2）
 */
public class Ad_newlook_Activity extends Ad_ChannelActivity {

	@Override
	protected void goAdPage() {
		String update = SharePerUtils.getString(this, "updateNewAi", "0");
		String appid = SharePerUtils.getKeyString(this, "bdid", "ak1", "YOUR_APP_ID");
		String adid = SharePerUtils.getKeyString(this, "bdid", "akoneid", "YOUR_AD_SLOT_ID");
		String adview1 = SharePerUtils.getKeyString(this, "bdid", "ako", "YOUR_AD_KEY");
		String adview2 = SharePerUtils.getKeyString(this, "bdid", "akt", "YOUR_AD_KEY");
		String str = SharePerUtils.getKeyString(this, "bdid", "odds", "1010101010");// 优先级
		openPlug("newlook", update, 2, appid, adid, adview1, adview2, str,
				"http://www.app-server.example/app/newlook.apk");
	}
}
