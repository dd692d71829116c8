package micha_interface;

import java.util.List;

/**
 * 插屏广告列表获取的回调
 */
public interface Micha_table_Listener {
	@SuppressWarnings("rawtypes")
	void Success(List list);

	void Failed(String msg);
}
