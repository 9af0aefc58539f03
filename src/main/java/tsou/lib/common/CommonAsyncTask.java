package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import luki.base.AppException;

import org.json.JSONArray;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.MyADLayout;

/**
 * 常用的异步请求：在后台取数据，在主线程回调
 */
public class CommonAsyncTask {
	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/**
	 * Loads the ads of a channel into the layout, then tells the listener, if any.
	 */
	public void taskInitAD(final MyADLayout layout, String chid,
			final Async.TaskStatusListener<AsyncResult<ImageListBean>> listener) {
		taskInitList(ServersPort.getInstance().Ad_List(chid), ImageListBean.class,
				new Async.TaskStatusListener<AsyncResult<ImageListBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ImageListBean> result,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							layout.setDataSource(result.list);
						}
						if (listener != null) {
							listener.onResult(status, result, loadedFrom);
						}
					}
				});
	}

	public void taskInitChannel(String url,
			Async.TaskStatusListener<? super AsyncResult<ChannelBean>> listener) {
		taskInitList(url, ChannelBean.class, listener);
	}

	/**
	 * Fetches the JSON array at url as beans of the given type. The result is SUCCESS with at
	 * least one bean, EMPTY with none, FAILED when the fetch fails and ERROR when the answer is
	 * not such an array.
	 */
	public <T extends TsouBean> void taskInitList(final String url, final Class<T> cls,
			final Async.TaskStatusListener<? super AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {
			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				AsyncResult<T> result = new AsyncResult<T>();
				try {
					JSONArray array = new JSONArray(Protocol.getInstance(mContext).getJsonData(url));
					result.list = new ArrayList<T>();
					for (int i = 0; i < array.length(); i++) {
						result.list.add(TsouBean.fromJson(array.getJSONObject(i), cls));
					}
					result.type = result.list.isEmpty() ? AsyncResult.ResultType.EMPTY
							: AsyncResult.ResultType.SUCCESS;
				} catch (AppException e) {
					result.type = AsyncResult.ResultType.FAILED;
				} catch (Exception e) {
					result.type = AsyncResult.ResultType.ERROR;
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				listener.onResult(result.type, result, Async.LoadedFrom.NETWORK);
			}
		}.execute();
	}
}
