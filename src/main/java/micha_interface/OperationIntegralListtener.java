package micha_interface;

/**
 * 托管模式操作积分的回调
 */
public interface OperationIntegralListtener {
	/** 操作成功，返回当前余额 */
	void Success(int balance);

	void Failed(String msg);
}
