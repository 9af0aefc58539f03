package tsou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tsou.lib.activity.AppStart;
import tsou.lib.activity.MainHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TestServer.stop();
	}

	@Test
	public void firstStartShowsGuideThenHome() throws Exception {
		final ActivityController<AppStart> controller = Robolectric.buildActivity(AppStart.class).setup();
		final AppStart activity = controller.get();
		TestServer.waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(tsou.lib.R.id.logo).hasOnClickListeners();
			}
		});
		activity.findViewById(tsou.lib.R.id.logo).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		while (next != null && !next.getComponent().getClassName().equals(MainHomeActivity.class.getName())) {
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
	}
}
