package micha_interface;

import android.graphics.Bitmap;

/**
 * 插屏广告图片获取的回调
 */
public interface Micha_table_bitmap_Listener {
	void Success(Bitmap bitmap);

	void Failed(String msg);
}
