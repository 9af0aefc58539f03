/*
 * Builds the home channel area. initView makes a vertical layout and requests the "0" channel
 * list. onDataAttached adds a MyRectView strip for those channels, then a VIEW_LINE view. That
 * view is handed the same result as a network success, so both show one channel list.
 */
package tsou.view;

import android.content.Context;
import android.widget.LinearLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.ServersPort;
import tsou.lib.view.BaseView;

/**
 * 首页栏目：取首页栏目列表，显示标题条与 VIEW_LINE 图片块
 */
public class OtherView extends BaseView {
	private LinearLayout mLayout;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mContainer = mLayout;
		addView(mLayout);
		mCommonAsyncTask.taskInitChannel(ServersPort.getInstance().Channel_List("0"), this);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		mLayout.addView(new MyRectView(mContext, result.list));
		BaseView line = TsouConfig.VIEW_LINE.getConstructor(Context.class).newInstance(mContext);
		mLayout.addView(line.getView());
		line.onResult(AsyncResult.ResultType.SUCCESS, result, Async.LoadedFrom.NETWORK);
	}
}
