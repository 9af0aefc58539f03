/*
 * Tests app start and push handling. They cover the first start's guide against a later start's
 * splash, the isFirst flag, the push switch starting TsouNotificationService, which posts each
 * server message once, no service when push is closed or the request fails, connectivity changes
 * restarting the service only when push is open, and push registration with the ack of a pushed
 * message. startApp builds AppStart and waits until it has either shown the guide or started its
 * next screen. runService runs a service until it stops itself.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.lib.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.MyPreference;
import tsou.notification.TsouNotificationService;

/** Start, push switch and messages, push registration and pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestServer {

	private Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts AppStart and lets the splash pass; returns it. */
	private AppStart startApp() throws Exception {
		final AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A clickable guide marks a first start, and a queued activity marks a later
				// start. peek leaves the intent in place so the test can still take it.
				return activity.findViewById(R.id.logo).hasOnClickListeners()
						|| shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return activity;
	}

	@Test
	public void firstStartShowsGuideAndItsTapOpensHome() throws Exception {
		AppStart activity = startApp();
		ImageView guide = (ImageView) activity.findViewById(R.id.logo);
		assertEquals(R.drawable.guid1, shadowOf(guide.getDrawable()).getCreatedFromResId());
		// Until the guide is tapped, nothing has been started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		guide.performClick();
		assertEquals(MainHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A missing isFirst counts as true, so false here means the tap stored it.
		assertFalse(activity.getSharedPreferences("myfile", 0).getBoolean("isFirst", true));
	}

	@Test
	public void laterStartGoesFromSplashToHome() throws Exception {
		// Storing isFirst as false makes AppStart take the splash path.
		app().getSharedPreferences("myfile", 0).edit().putBoolean("isFirst", false).commit();
		AppStart activity = startApp();
		assertFalse(activity.findViewById(R.id.logo).hasOnClickListeners());
		assertEquals(MainHomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openPushStartsServiceThatPostsEachMessageOnce() throws Exception {
		startApp();
		assertTrue(new MyPreference(app()).ispushopen);
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(TsouNotificationService.class.getName(), service.getComponent().getClassName());
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		runService(service);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// The server data yields two messages.
		assertEquals(2, posted.size());
		assertEquals(AppStart.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent()
				.getComponent().getClassName());
		// Each runService builds a new service instance, so posting nothing the second time means
		// delivered messages are remembered outside the instance.
		manager.cancelAll();
		runService(service);
		assertEquals(0, shadowOf(manager).size());
	}

	/** Runs the service until it stops itself. */
	private void runService(Intent intent) throws Exception {
		final TsouNotificationService service = Robolectric.buildService(TsouNotificationService.class, intent)
				.create().startCommand(0, 1).get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// True once the service has called stopSelf.
				return shadowOf(service).isStoppedBySelf();
			}
		});
	}

	@Test
	public void closedPushOrFailedRequestStartsNoService() throws Exception {
		TsouConfig.APP_CID = "1";
		startApp();
		assertFalse(new MyPreference(app()).ispushopen);
		assertNull(shadowOf(app()).getNextStartedService());

		// try/finally restarts the server and resets tsou.server for the rest of the class.
		System.setProperty("tsou.server", "http://127.0.0.1:9/");
		try {
			AppStart activity = startApp();
			assertNull(shadowOf(app()).getNextStartedService());
			// The guide still opens home after the request has failed.
			activity.findViewById(R.id.logo).performClick();
			assertEquals(MainHomeActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		} finally {
			start();
		}
	}

	@Test
	public void networkBackRestartsServiceOnlyWhenPushIsOpen() {
		Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
		// The broadcast reaches the app's receivers only when the looper idles.
		app().sendBroadcast(change);
		idle();
		// With push off in fresh preferences, no service starts.
		assertNull(shadowOf(app()).getNextStartedService());
		new MyPreference(app()).editor.putBoolean("ispushopen", true).commit();
		app().sendBroadcast(change);
		idle();
		assertEquals(TsouNotificationService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void pushRegistersAndPushedMessageIsAckedAndPosted() throws Exception {
		startApp();
		SharedPreferences push = app().getSharedPreferences("igexin", 0);
		String clientId = push.getString("clientid", null);
		assertEquals(app().getString(R.string.app_name), push.getString("tags", null));
		boolean handed = false;
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			// Looks for the 10002 broadcast that carries the client id stored by initialize.
			handed |= sent.getIntExtra("action", 0) == 10002 && clientId.equals(sent.getStringExtra("clientid"));
		}
		assertTrue(handed);

		// Simulates a pushed message: action 10001 with task id, message id and a byte payload,
		// sent only to the app's package.
		app().sendBroadcast(new Intent("com.igexin.sdk.action.push").setPackage(app().getPackageName())
				.putExtra("action", 10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
				.putExtra("payload", "新消息".getBytes()));
		idle();
		// The receiver acks with the task and message ids and action 90001.
		assertEquals("t1:m1:90001", push.getString("feedback", null));
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The pushed message is posted under notification id 0.
		Notification posted = shadowOf(manager).getNotification(0);
		assertEquals(app().getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("新消息", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(AppStart.class.getName(), shadowOf(posted.contentIntent).getSavedIntent()
				.getComponent().getClassName());
	}
}
