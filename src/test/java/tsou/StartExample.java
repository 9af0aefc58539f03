/*
 * Walks through the app from AppStart and prints each screen, with no assertions. It never starts
 * a server, so one must already be listening at tsou.server. The run opens AppStart, taps the
 * guide, opens home, then taps each visible home picture and opens the list it starts. show drives
 * each screen: it advances the main looper, runs any services that were started, prints the view
 * tree and prints the notifications that have appeared since the previous call.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.lib.R;
import tsou.lib.activity.AppStart;
import tsou.notification.TsouNotificationService;

/**
 * The README's start: AppStart under Robolectric, against the server at tsou.server. It does the
 * host's part: creates each activity that the app starts, lets its time pass, starts the services
 * that it asks for, and prints what each screen shows. Where a screen waits for a tap (the guide,
 * the home pictures), it taps and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	/**
	 * Count of notifications already printed, carried across show calls so that each one is
	 * printed only once.
	 */
	private static int sNotified;

	@Test
	public void run() throws Exception {
		Activity screen = Robolectric.buildActivity(AppStart.class).setup().get();
		show(screen, 4000);
		System.out.println("== tap on the guide image");
		screen.findViewById(R.id.logo).performClick();
		// This assumes the tap started an activity; otherwise next is null and activityClass
		// throws.
		Intent next = shadowOf(screen).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
		show(home, 3000);
		for (int id : new int[] { R.id.image1, R.id.image2, R.id.image3, R.id.image4 }) {
			View picture = home.findViewById(id);
			// Hidden pictures start nothing, so they are skipped.
			if (picture.getVisibility() != View.VISIBLE) {
				continue;
			}
			System.out.println("== tap on a home picture");
			picture.performClick();
			Intent list = shadowOf(home).getNextStartedActivity();
			show(Robolectric.buildActivity(activityClass(list), list).setup().get(), 3000);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws Exception {
		// Loads the class named in the intent's component so that Robolectric can build it. The
		// cast is unchecked.
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/** Lets the screen's time pass, starts the services it asked for and prints it. */
	private static void show(Activity activity, long millis) throws Exception {
		// Each step sleeps 50 ms of real time so worker threads can answer, then runs 100 ms of
		// looper time. For 4000 ms that is 40 steps: about 2 s real and 4 s simulated.
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		Application app = RuntimeEnvironment.getApplication();
		// Drains the queue of started services. Each one is run as TsouNotificationService,
		// whatever class its intent names.
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null;) {
			System.out.println("== starting " + service.getComponent().getShortClassName());
			Robolectric.buildService(TsouNotificationService.class, service).create().startCommand(0, 1);
			// Twenty steps give each service about 1 s real and 2 s simulated time to post its
			// notifications.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		// The sublist holds only the notifications posted since the previous show.
		for (Notification n : all.subList(sNotified, all.size())) {
			System.out.println("  notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / "
					+ n.extras.get(Notification.EXTRA_TEXT));
		}
		sNotified = all.size();
	}

	private static void print(View view, String indent) {
		// A hidden view and its whole subtree are left out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Prints the text, or the hint in brackets when the text is empty, and nothing when
			// both are missing.
			if (text.getText().length() > 0 || text.getHint() != null) {
				System.out.println(indent + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
			}
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "[picture]");
		} else if (view instanceof ViewGroup) {
			// Children keep the same indent, so the printout is flat.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
