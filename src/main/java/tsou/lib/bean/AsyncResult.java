/*
 * Holds a request's parsed list together with how the request ended.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * 异步请求的结果：数据列表与结果类型
 */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, EMPTY, FAILED, ERROR
	}

	public List<T> list;
	public ResultType type;
}
