/*
 * On each connectivity broadcast, starts the notification service with the intent built from
 * sIntentData, but only if a network is connected and the push setting is on. Nothing happens when
 * the device is offline or push is off.
 */
package tsou.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import tsou.lib.activity.AppStart;
import tsou.lib.util.MyPreference;
import tsou.lib.util.Utils;
import tsou.notification.TsouNotificationService;

/**
 * 网络恢复时，若推送已开启，重新启动消息服务
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

	/** What the service's notifications open, handed to it with each start. */
	public static Serializable sIntentData = AppStart.class;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Utils.isConnect(context) && new MyPreference(context).ispushopen) {
			context.startService(TsouNotificationService.getPendingIntentNew(context, sIntentData));
		}
	}
}
