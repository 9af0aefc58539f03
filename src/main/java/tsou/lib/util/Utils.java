/*
 * Checks connectivity and manages one app-wide loading dialog held in a static field.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tsou.lib.R;

/**
 * 网络状态与加载对话框
 */
public class Utils {
	private static ProgressDialog sDialog;

	/**
	 * True only when there is an active network and it is connected.
	 */
	public static boolean isConnect(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows the loading dialog over the activity until onfinishDialog. */
	public static void onCreateDialog(Activity activity) {
		// Any dialog still showing is dismissed first, so at most one is tracked at a time.
		onfinishDialog();
		sDialog = ProgressDialog.show(activity, null, activity.getString(R.string.data_loading));
	}

	public static void onfinishDialog() {
		if (sDialog != null && sDialog.isShowing()) {
			sDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a later call does nothing.
		sDialog = null;
	}
}
