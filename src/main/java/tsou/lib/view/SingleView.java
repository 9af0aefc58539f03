/*
 * Shows one channel's content page in a WebView. setIntent keeps the channel id from the intent.
 * initView then makes a WebView the container, routes its navigation through CallClient, and loads
 * the server address joined with the single-page path for that id. No data result is used.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.ServersPort;

/**
 * 单页栏目：显示栏目的内容网页
 */
public class SingleView extends BaseView {
	private String mChid;

	public SingleView(Context context, Intent intent) {
		super(context);
		setIntent(intent);
	}

	@Override
	public void setIntent(Intent intent) {
		mChid = intent.getStringExtra("ExtraChid");
	}

	@Override
	protected void initView() {
		WebView web = new WebView(mContext);
		mContainer = web;
		addView(web);
		// The cast needs the view's context to be an Activity; any other context fails here.
		web.setWebViewClient(new CallClient((Activity) mContext, null));
		web.loadUrl(NetworkConstant.sPortServe() + ServersPort.getInstance().Single_Page(mChid));
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
	}
}
