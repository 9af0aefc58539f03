/*
 * Constructing one shows a no-network toast when the device has no connected network.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

import tsou.lib.R;

/**
 * 无网络时提示用户
 */
public class NetworkCheck {

	public NetworkCheck(Context context) {
		if (!Utils.isConnect(context)) {
			Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
		}
	}
}
