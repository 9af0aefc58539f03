/*
 * Robolectric tests of the home screen: the channel pictures and what each tap opens, the strip's
 * tap areas, search with and without text, the scan button's screen, and LineView's mapping of
 * images to channels. The helpers wait through the inherited waitFor for loads to finish. They
 * compare the shown bitmaps with files under stubs/ and read the channel id from the next started
 * activity.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.view.LineView;
import tsou.view.MyRectView;
import tsou.view.MyRectView1;
import tsou.zxing.MipcaActivityCapture;

/** The home screen, its search and the scan button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestServer {
	/**
	 * The four image ids of a LineView row, in the order its channels fill them.
	 */
	private static final int[] IMAGES = { R.id.image1, R.id.image2, R.id.image3, R.id.image4 };

	/** Waits until the image shows the picture of stubs/ at logo. */
	static void assertShows(final View image, String logo) throws Exception {
		// Loading is asynchronous, so this first waits for any drawable, then compares pixels with
		// sameAs against the file decoded the same way.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) image).getDrawable() != null;
			}
		});
		Bitmap shown = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
		assertTrue(logo, shown.sameAs(BitmapFactory.decodeStream(new java.io.FileInputStream("stubs/" + logo))));
	}

	/** Taps the view and returns the channel id of the list page it opened. */
	static String tapOpens(Activity activity, View view) {
		view.performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only activities
		// started since the last call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("ExtraChid");
	}

	static ArrayList<ImageListBean> items(Activity list) throws Exception {
		final ListView view = (ListView) list.findViewById(R.id.xListView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The count includes the ad header and the footer, so more than two means rows
				// have arrived.
				return view.getCount() > 2;
			}
		});
		// The list wraps its adapter in a HeaderViewListAdapter, so the TsouAdapter is unwrapped.
		// Its items are copied into a new list.
		TsouAdapter<?> adapter = (TsouAdapter<?>) ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
		return new ArrayList<ImageListBean>((java.util.List<ImageListBean>) adapter.mData);
	}

	@Test
	public void homeShowsChannelPicturesThatOpenTheirChannels() throws Exception {
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		assertShows(home.findViewById(R.id.image2), "img/menu.png");
		assertShows(home.findViewById(R.id.image3), "img/company.png");
		assertShows(home.findViewById(R.id.image4), "img/product.png");
		// image1 stays GONE, so the home channels fill only image2 to image4.
		assertEquals(View.GONE, home.findViewById(R.id.image1).getVisibility());
		assertEquals("100", tapOpens(home, home.findViewById(R.id.image2)));
		assertEquals("200", tapOpens(home, home.findViewById(R.id.image3)));
		assertEquals("300", tapOpens(home, home.findViewById(R.id.image4)));

		// Climbs four parents from image2 to the container whose first child is the channel strip.
		View strip = ((android.view.ViewGroup) home.findViewById(R.id.image2).getParent().getParent()
				.getParent().getParent()).getChildAt(0);
		assertTrue(strip instanceof MyRectView);
		long now = SystemClock.uptimeMillis();
		// A down and up at x 300 open channel 100. The same tap at x 100 starts nothing.
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 30, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 30, 0));
		assertEquals("100", shadowOf(home).getNextStartedActivity().getStringExtra("ExtraChid"));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 30, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 30, 0));
		assertNull(shadowOf(home).getNextStartedActivity());
		// as a layout inflates them, without data
		new MyRectView(home);
		new MyRectView1(home);
	}

	@Test
	public void searchListsTheItemsHoldingTheWord() throws Exception {
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		EditText box = (EditText) home.findViewById(R.id.search_edit);
		box.setText("饭店");
		// Focus goes to the box, as it would after typing, before the search action fires.
		shadowOf(home).setCurrentFocus(box);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("饭店", intent.getStringExtra("Extra"));
		ArrayList<ImageListBean> found = items(Robolectric.buildActivity(TsouListActivity.class, intent).setup().get());
		// Exactly seven items come back, and every title must contain the word.
		assertEquals(7, found.size());
		for (ImageListBean item : found) {
			assertTrue(item.getTitle().contains("饭店"));
		}
	}

	@Test
	public void emptySearchShowsToastAndOpensNothing() {
		// A search with an empty box must show the warning toast and start no activity.
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		((EditText) home.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入内容再搜索！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void scanOpensItsStandInScreen() {
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		// search_btn opens the scan screen, which shows scan_stand_in; main_left_btn there
		// finishes it.
		home.findViewById(R.id.search_btn).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(MipcaActivityCapture.class.getName(), intent.getComponent().getClassName());
		Activity scan = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup().get();
		assertEquals(scan.getString(R.string.scan_stand_in), ((TextView) scan.findViewById(R.id.tv_message)).getText());
		scan.findViewById(R.id.main_left_btn).performClick();
		assertTrue(scan.isFinishing());
	}

	@Test
	public void lineViewMapsEachTapToTheChannelItShows() throws Exception {
		String[] logos = { "menu", "company", "product", "image", "needs", "blog", "item", "goods", "ad1", "ad2" };
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LineView line = new LineView(host);
		host.setContentView(line.getView());
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = new ArrayList<ChannelBean>();
		for (int i = 0; i < logos.length; i++) {
			// Ten channels, c0 to c9, each with its own logo. The row's four images must show the
			// first four in order, and each must open its own channel.
			result.list.add(TsouBean.fromJson(new JSONObject().put("chid", "c" + i)
					.put("logo", "img/" + logos[i] + ".png"), ChannelBean.class));
		}
		line.onResult(AsyncResult.ResultType.SUCCESS, result, Async.LoadedFrom.NETWORK);
		for (int i = 0; i < IMAGES.length; i++) {
			View image = line.findViewById(IMAGES[i]);
			assertShows(image, "img/" + logos[i] + ".png");
			assertEquals("c" + i, tapOpens(host, image));
		}
	}
}
