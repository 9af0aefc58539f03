/*
 * Shows one item's detail screen. The header comes straight from intent extras, and the body is a
 * web page loaded into a WebView from a URL built off the main thread. onCreate reads the extras,
 * intView binds views and configures the WebView, and onLoadData then starts NetUsedit. That order
 * matters because onPostExecute uses wv_web.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.Utils;
import tsou.widget.XImageView;

/**
 * 详情页：显示条目信息并加载详情网页
 */
@SuppressLint("SetJavaScriptEnabled")
public class DetailsZhWebActivity extends TsouProtocolActivity {
	private GridView gv_message_exfaces;
	private ImageView iv_wirte;
	private WebView wv_web;
	private TextView mainlist_title;
	private TextView mainlist_des;
	private TextView mainlist_date;
	private TextView mainlist_tv;
	private String itemId;
	private String mainlistName;
	private XImageView mainlist_img;
	private String logo;
	private String regtime;
	private String master;
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhweb);
		// 接受主页的ID值
		Intent intent = getIntent();
		// getExtras returns null when the intent has no extras, which makes these calls throw. A
		// missing key only yields null text.
		itemId = intent.getExtras().getString("ExtraID");
		mainlistName = intent.getExtras().getString("ExtraShareTitle");
		logo = intent.getExtras().getString("logo");
		regtime = intent.getExtras().getString("regtime");
		master = intent.getExtras().getString("master");
		status = intent.getExtras().getString("status");
		intView();
		// 加载数据
		onLoadData();

	}

	private void intView() {

		mainlist_img = (XImageView) findViewById(R.id.item_image);
		mainlist_img.setImageURL(logo);

		mainlist_title = (TextView) findViewById(R.id.item_title);
		mainlist_title.setText(mainlistName);
		mainlist_date = (TextView) findViewById(R.id.item_time);
		mainlist_date.setText(regtime);
		mainlist_des = (TextView) findViewById(R.id.mainlist_des);
		mainlist_des.setText(master);
		mainlist_tv = (TextView) findViewById(R.id.mainlist_tv);
		mainlist_tv.setText(status);

		gv_message_exfaces = (GridView) findViewById(R.id.gv_message_exfaces);
		// The face grid stays hidden on this screen.
		gv_message_exfaces.setVisibility(View.GONE);

		wv_web = (WebView) findViewById(R.id.wv_web);
		wv_web.setBackgroundColor(Color.TRANSPARENT);
		wv_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// JavaScript is on, saved passwords are off, file access is allowed, and built-in zoom
		// controls are off.
		wv_web.getSettings().setJavaScriptEnabled(true);
		wv_web.setWebViewClient(new CallClient(this, null));
		WebSettings webSettings = wv_web.getSettings();

		webSettings.setJavaScriptEnabled(true); // 支持JS效果
		webSettings.setSavePassword(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		iv_wirte = (ImageView) findViewById(R.id.iv_wirte);
		iv_wirte.setBackgroundResource(R.drawable.img_comment_box);
	}

	private void onLoadData() {

		// When offline, only the toast appears, no dialog opens, and the WebView stays empty.
		if (Utils.isConnect(mContext)) {
			Utils.onCreateDialog(this);
			new NetUsedit().execute();
		} else {

			mToastShow.show();
		}
	}

	/**
	 * Builds the page URL in the background and loads it on the main thread.
	 */
	public class NetUsedit extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			// Joins the server base from NetworkConstant with the Show_Page path for itemId.
			String web_url = NetworkConstant.sPortServe() + mServersPort.Show_Page(itemId);
			return web_url;
		}

		@Override
		protected void onPostExecute(String web_url) {
			// A WebView is used on the main thread only.
			wv_web.loadUrl(web_url);
			// Closes the dialog opened in onLoadData as soon as loading begins, not when the page
			// finishes.
			Utils.onfinishDialog();
		}

	}

}
