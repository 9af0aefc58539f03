/*
 * Keeps link navigation inside the WebView and hides an optional progress view once a page
 * finishes loading.
 */
package tsou.lib.common;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在本页内打开；页面加载完成后隐藏进度视图（可为空）
 */
public class CallClient extends WebViewClient {
	private Activity mActivity;
	private View mProgress;

	public CallClient(Activity activity, View progress) {
		mActivity = activity;
		mProgress = progress;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Once the activity is finishing, links are dropped rather than loaded. Returning true
		// still keeps the system from handling them.
		if (!mActivity.isFinishing()) {
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (mProgress != null) {
			mProgress.setVisibility(View.GONE);
		}
	}
}
