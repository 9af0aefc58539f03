/*
 * Wraps the failure behind a server request in one checked exception, keeping it as the cause.
 */
package luki.base;

/**
 * 应用异常：请求服务器失败时抛出
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException(Exception cause) {
		super(cause);
	}
}
