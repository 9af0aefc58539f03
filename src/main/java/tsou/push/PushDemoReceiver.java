/*
 * Handles push broadcasts by reading an integer action code from the intent extras. For code 10002
 * it only logs the client ID. For code 10001 it acknowledges the message through PushManager and,
 * when a payload is present, posts a system notification that opens AppStart when tapped.
 */
package tsou.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;

import tsou.lib.R;
import tsou.lib.activity.AppStart;

public class PushDemoReceiver extends BroadcastReceiver{
	public static StringBuilder payloadData = new StringBuilder();
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		byte[] payload = bundle.getByteArray("payload");
		// The literal "null" is used only by the log line below, when the intent carries no
		// payload extra.
		String data = "null";
		if (payload != null) {
			data = new String(payload);
		}
		
		Log.d("pushTag", "onReceive() action=" + bundle.getInt("action") + "&payload=" + data);
		
		switch (bundle.getInt("action")) {
		
		// 获取ClientID(CID)
		case 10002:
			String cid = bundle.getString("clientid");
			Log.i("pushTag","clientId = " +cid);
			break;

		case 10001:
			// 获取透传数据
			byte[] payload1 = bundle.getByteArray("payload");
			
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 发送Ack回执消息
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			Log.d("pushTag", "第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload1 != null) {
				String data1 = new String(payload1);
				Log.d("pushTag", "receiver payload : " + data1);
				int icon = R.drawable.notify_icon;        // icon from resources  
			    CharSequence tickerText = data1;              // ticker-text  
			    CharSequence contentTitle =context.getString(tsou.activity.xiangyangshenghuoquan.R.string.app_name);  // message title  
				 // The payload text serves as both ticker and body, and the app name is the title.
				 NotificationCompat.Builder mBuilder =
				        new NotificationCompat.Builder(context)
				        .setSmallIcon(icon)
				        .setContentTitle(contentTitle)
				        .setContentText(tickerText);
				 mBuilder.setTicker(tickerText); 
				
				// Auto-cancel removes the notification once the user taps it.
				mBuilder.setAutoCancel(true);

				Intent resultIntent = new Intent(context,AppStart.class);

				// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
				// PendingIntent, refreshed in place rather than created anew.
				PendingIntent resultPendingIntent = PendingIntent.getActivity( context, 0, resultIntent,  
				        PendingIntent.FLAG_UPDATE_CURRENT);  

			
				mBuilder.setContentIntent(resultPendingIntent);   
				NotificationManager  mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) ;
				// The fixed notification ID 0 makes each new message replace the previous
				// notification instead of stacking beside it.
				mNotificationManager.notify(0,  mBuilder.build() );    
			}
			break;

		default:
			break;
		}
	}
}
