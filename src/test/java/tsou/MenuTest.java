/*
 * Tests the menu channel screen against the server that TestServer starts. They cover its six
 * tabs, the ad strip, the title bar's right button on each page, publishing a needs post,
 * searching within a channel, and recovering from a failed load. Each test opens the menu through
 * openMenu, which waits until the content shows, and changes pages by clicking tab views through
 * turnTo. Activities that the menu starts are read from the Robolectric shadow and built by the
 * test, because the runner does not launch them.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.EditNeedsFbActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.config.NetworkConstant;
import tsou.widget.MenuViewPager;
import tsou.widget.MyADLayout;
import tsou.widget.XListView;

/** Menu pages, their right button, publishing and the menu search. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends TestServer {
	/**
	 * Expected tab titles in display order. An index here is also the page argument of turnTo: 1
	 * is the needs page, 2 the forum, 4 the city page and 5 the search page.
	 */
	private static final String[] PAGES = { "推荐企业", "供求信息", "生活论坛", "推荐产品", "城市简介", "美食搜索" };

	/** The data's MENU channel, once its pages show. */
	private TsouListActivity openMenu() throws Exception {
		// The activity comes back before its data has loaded, so the wait below is needed before
		// the pager has any tabs.
		final TsouListActivity menu = ListTest.open("100", "menu", "0");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Displayed child 1 is treated as the loaded state.
				return ((ViewSwitcher) menu.findViewById(R.id.viewSwitcher)).getDisplayedChild() == 1;
			}
		});
		return menu;
	}

	private ViewGroup tabs(Activity menu) {
		MenuViewPager pager = (MenuViewPager) menu.findViewById(R.id.menuViewPager);
		// The tab strip is the first child of the pager's first child, so a change to
		// MenuViewPager's layout breaks every test here.
		return (ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Clicks the tab at the given index and returns the title bar's right button, which the tests
	 * check for each page.
	 */
	private TextView turnTo(Activity menu, int page) {
		// Callers assert on the button as soon as this returns, so switching pages must update it
		// without running the looper.
		tabs(menu).getChildAt(page).performClick();
		return (TextView) menu.findViewById(R.id.main_right_btn);
	}

	@Test
	public void menuShowsAPageASubChannelAndTheAds() throws Exception {
		Activity menu = openMenu();
		ViewGroup tabs = tabs(menu);
		assertEquals(PAGES.length, tabs.getChildCount());
		for (int i = 0; i < PAGES.length; i++) {
			assertEquals(PAGES[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		final MyADLayout ads = (MyADLayout) menu.findViewById(R.id.adLayout);
		// The ads come from their own request, so the strip can turn visible after the tabs are
		// already up.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ads.getVisibility() == View.VISIBLE;
			}
		});
		// The server data yields two ads.
		assertEquals(2, ((ViewGroup) ads.getChildAt(0)).getChildCount());
		// The first page shows no right button.
		assertEquals(View.GONE, turnTo(menu, 0).getVisibility());
		ViewGroup pages = ((MenuViewPager) menu.findViewById(R.id.menuViewPager)).getViewPager();
		WebView single = (WebView) ((ViewGroup) pages.getChildAt(4)).getChildAt(0);
		// Page 4 holds a WebView that loads the single-page URL built from the server base and
		// channel 56007.
		assertEquals(NetworkConstant.sPortServe() + "Single_Page?chid=56007", shadowOf(single).getLastLoadedUrl());
		assertTrue(pages.getChildAt(0).findViewById(R.id.xListView) instanceof XListView);

		// Back on the menu finishes the activity.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void postFromTheNeedsPageShowsInItsList() throws Exception {
		TsouListActivity menu = openMenu();
		// Visiting the search page first shows that the publish button replaces whatever the
		// search page left on the right button.
		turnTo(menu, 5);
		TextView right = turnTo(menu, 1);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals("发布", right.getText().toString());
		assertEquals(android.R.drawable.btn_default, shadowOf(right.getBackground()).getCreatedFromResId());
		right.performClick();
		// The menu starts the editor for a result, which is handed back to it further down.
		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(EditNeedsFbActivity.class.getName(), started.intent.getComponent().getClassName());
		final Activity edit = Robolectric.buildActivity(EditNeedsFbActivity.class, started.intent).setup().get();
		assertEquals("发布供求信息", ((TextView) edit.findViewById(R.id.main_title)).getText().toString());

		// With empty fields, submit only shows the empty-title toast and leaves the editor open.
		edit.findViewById(R.id.btn_submit).performClick();
		assertEquals(edit.getString(R.string.publish_empty_title), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		((EditText) edit.findViewById(R.id.et_title)).setText("求购二手自行车");
		((EditText) edit.findViewById(R.id.et_content)).setText("价格面议");
		edit.findViewById(R.id.btn_submit).performClick();
		// Submitting goes to the server, so the editor finishes later.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

		// Robolectric does not return results by itself; this delivers RESULT_OK to the menu,
		// which then reloads the needs list.
		shadowOf(menu).receiveResult(started.intent, Activity.RESULT_OK, null);
		XListView list = (XListView) ((MenuViewPager) menu.findViewById(R.id.menuViewPager)).getViewPager()
				.getChildAt(1).findViewById(R.id.xListView);
		// The new post must come first once the list holds three items.
		assertEquals("求购二手自行车", ListTest.waitForItems(list, 3).get(0).getTitle());

		// On the forum page the right button opens EditBBSReport for the BBS report task.
		turnTo(menu, 2).performClick();
		Intent blog = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(EditBBSReport.class.getName(), blog.getComponent().getClassName());
		assertEquals(EditBBSReport.TASK_BBSREPORT, blog.getIntExtra("Extra", 0));
	}

	@Test
	public void searchPageSearchesWithinItsChannel() throws Exception {
		Activity menu = openMenu();
		turnTo(menu, 1);
		// Leaving the needs page first shows that the search page does not keep the publish
		// button.
		TextView right = turnTo(menu, 5);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertFalse("发布".equals(right.getText().toString()));
		right.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainSearchActivity.class.getName(), intent.getComponent().getClassName());
		Activity search = Robolectric.buildActivity(MainSearchActivity.class, intent).setup().get();
		EditText box = (EditText) search.findViewById(R.id.search_edit);
		// This stands in for the keyboard's search key. With an empty box the search page only
		// shows a toast.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入内容再搜索！", ShadowToast.getTextOfLatestToast());
		box.setText("饭店");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent results = shadowOf(search).getNextStartedActivity();
		Activity list = Robolectric.buildActivity(TsouListActivity.class, results).setup().get();
		XListView view = (XListView) list.findViewById(R.id.xListView);
		// Every result carries chid 105, which shows the search stays inside the menu's channel.
		for (tsou.lib.bean.ImageListBean item : ListTest.waitForItems(view, 4)) {
			assertEquals("105", item.getChid());
		}
	}

	@Test
	public void failedLoadRetriesOnTapAndEmptyChannelSaysSo() throws Exception {
		stop();
		// The server is stopped and the app points at an address where the first load is expected
		// to fail.
		System.setProperty("tsou.server", "http://127.0.0.1:9/");
		final Activity menu = ListTest.open("100", "menu", "0");
		TextView help = (TextView) menu.findViewById(R.id.listHelpText);
		waitForText(help, menu.getString(R.string.data_load_try));
		// start sets tsou.server to the new server's port, so the retry after the tap reaches it.
		start();
		help.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tabs(menu).getChildCount() == PAGES.length;
			}
		});

		// Channel 999 has no data, so the help text shows the empty message.
		Activity empty = ListTest.open("999", "menu", "0");
		waitForText((TextView) empty.findViewById(R.id.listHelpText), empty.getString(R.string.data_load_empty));
	}
}
