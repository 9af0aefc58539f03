/*
 * Fetches the app's message list once per start and posts a notification for each message not
 * posted before. onStartCommand reads the activity class to open from the start intent and runs
 * the request on an AsyncTask. On the main thread it passes the result to postNew, then stops
 * itself for that start id. Posted ids persist in shared preferences as one comma-joined string.
 */
package tsou.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 消息服务：取应用的消息，每条新消息发一个通知，点击打开启动时交给它的界面
 */
public class TsouNotificationService extends Service {

	/** The intent that starts this service; data is the activity class its notifications open. */
	public static Intent getPendingIntentNew(Context context, Serializable data) {
		return new Intent(context, TsouNotificationService.class).putExtra("IntentData", data);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The extra must hold a Class, as getPendingIntentNew stores it; anything else fails the
		// cast.
		final Class<?> target = (Class<?>) intent.getSerializableExtra("IntentData");
		new AsyncTask<Void, Void, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Void... params) {
				try {
					return new JSONArray(Protocol.getInstance(TsouNotificationService.this).getJsonData(
							ServersPort.getInstance().Notify_List(TsouConfig.APP_CID)));
				} catch (Exception e) {
					e.printStackTrace();
					// A request or parse failure gives null, so nothing is posted, but the service
					// still stops.
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONArray messages) {
				if (messages != null) {
					postNew(messages, target);
				}
				stopSelf(startId);
			}
		}.execute();
		return START_NOT_STICKY;
	}

	/** Posts each message whose id has not been posted before, and remembers it. */
	private void postNew(JSONArray messages, Class<?> target) {
		SharedPreferences sp = getSharedPreferences("notification", MODE_PRIVATE);
		// Ids sit between commas, starting from a lone comma, so the check for ",id," matches
		// whole ids only. Example: after ids 7 and 12 the string is ",7,12,", and id 1 is not
		// found.
		String posted = sp.getString("posted", ",");
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		for (int i = 0; i < messages.length(); i++) {
			JSONObject message = messages.optJSONObject(i);
			String id = message.optString("id");
			if (posted.contains("," + id + ",")) {
				continue;
			}
			// The id's hash is both the request code and the notification id, so different
			// messages keep separate notifications unless their hashes collide.
			PendingIntent open = PendingIntent.getActivity(this, id.hashCode(), new Intent(this, target),
					PendingIntent.FLAG_UPDATE_CURRENT);
			manager.notify(id.hashCode(), new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notify_icon)
					.setContentTitle(message.optString("title")).setContentText(message.optString("content"))
					.setContentIntent(open).setAutoCancel(true).build());
			posted += id + ",";
		}
		sp.edit().putString("posted", posted).commit();
	}
}
