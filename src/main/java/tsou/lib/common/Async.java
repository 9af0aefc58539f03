package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

/**
 * 异步请求的回调
 */
public class Async {

	/** Where a result came from. */
	public enum LoadedFrom {
		NETWORK
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}
