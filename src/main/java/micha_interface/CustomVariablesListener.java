package micha_interface;

/**
 * 自定义变量的回调
 */
public interface CustomVariablesListener {
	/** 返回服务器上该变量的值 */
	void Success(String value);

	void Failed(String msg);
}
