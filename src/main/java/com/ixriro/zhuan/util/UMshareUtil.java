package com.ixriro.zhuan.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享：设置分享内容、打开分享面板（与界面共用 "com.umeng.share" 的分享服务）
 */
public class UMshareUtil {

	private static UMSocialService getService() {
		return UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	public static void share(Activity activity, String title, String img, String url) {
		UMSocialService controller = getService();
		controller.setShareContent(title + " " + url);
		controller.setShareMedia(new UMImage(activity, img));
	}

	public static void openShareBorad(Activity activity) {
		getService().openShare(activity, false);
	}
}
