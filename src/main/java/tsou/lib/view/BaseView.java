package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * 界面模块的基类：getView 时先运行 initView；作为请求的回调时，成功的结果交给 onDataAttached
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener,
		Async.TaskStatusListener<AsyncResult<? extends TsouBean>> {
	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;
	/** The host's title-bar right button, null when there is none. */
	public TextView mMainRightView;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	/** Inflates the layout into this view, so that findViewById finds its views. */
	protected View inflate(int layout, ViewGroup root) {
		ViewGroup parent = root == null ? this : root;
		View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
		parent.addView(view);
		return view;
	}

	/** This view, built by initView on the first call. */
	public View getView() {
		if (mContainer == null) {
			initView();
		}
		return this;
	}

	/** Views that read the host's intent override this; it must come before getView. */
	public void setIntent(Intent intent) {
	}

	@Override
	public void onResult(AsyncResult.ResultType status, AsyncResult<? extends TsouBean> result,
			Async.LoadedFrom loadedFrom) {
		if (status == AsyncResult.ResultType.SUCCESS) {
			try {
				onDataAttached(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Taps on the views that a subclass listens to. */
	@Override
	public void onClick(View v) {
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	/** The host's onActivityResult, for views that start activities for a result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The host is gone: drops the views. */
	public void onDestroy() {
		removeAllViews();
	}
}
