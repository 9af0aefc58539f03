/*
 * Robolectric tests of channel list pages, their adapters and the detail page. open builds the
 * list intent through Skip from channel JSON. The helpers unwrap the list's TsouAdapter, read its
 * footer and fake a scroll to the end. assertOpensDetail checks the started detail activity
 * against the item's id, its fields and the page URL. Other tests drive adapters directly to check
 * row layout and rebinding, and cover a failed load, an empty search and an offline detail page.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tsou.adapter.MyCompanyAdapter;
import tsou.adapter.MyCompanyAdapter2;
import tsou.adapter.MyCompanyAdapter3;
import tsou.adapter.MyProductAdapter;
import tsou.adapter.MyProductAdapter1;
import tsou.lib.R;
import tsou.lib.activity.DetailsZhWebActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/** Channel lists and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class ListTest extends TestServer {

	/** The list page of a channel, as Skip opens it. */
	static TsouListActivity open(String chid, String type, String typeid) throws Exception {
		// The title is T plus the chid, which the list page must show as its title.
		ChannelBean channel = TsouBean.fromJson(new JSONObject().put("chid", chid).put("title", "T" + chid)
				.put("type", type).put("typeid", typeid), ChannelBean.class);
		Intent intent = new Skip(RuntimeEnvironment.getApplication()).getListIntent(channel);
		return Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
	}

	static TsouAdapter<ImageListBean> adapter(XListView list) {
		// The ad header and the footer wrap the adapter in a HeaderViewListAdapter, so the
		// TsouAdapter is taken from inside it.
		return (TsouAdapter<ImageListBean>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Waits until the list's adapter holds count items. */
	static List<ImageListBean> waitForItems(final XListView list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Exact equality waits for a given load: 10 after the first page, 12 after the
				// second.
				return adapter(list).mData.size() == count;
			}
		});
		return adapter(list).mData;
	}

	static TextView footer(XListView list) {
		ListAdapter adapter = list.getAdapter();
		// The footer is the last entry of the wrapped adapter, after all rows.
		return (TextView) adapter.getView(adapter.getCount() - 1, null, list);
	}

	/** Scrolls to the end of the list, as a user's scroll reports it. */
	static void scrollToEnd(XListView list) {
		// Reports every row as visible, so first plus visible reaches the total, and XListView
		// loads the next page if paging is still on.
		list.onScroll(list, 0, list.getCount(), list.getCount());
	}

	/** The detail page that the activity opened, checked against the item. */
	static void assertOpensDetail(Activity activity, ImageListBean item) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsZhWebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(item.getIid(), intent.getStringExtra("ExtraID"));
		Activity detail = Robolectric.buildActivity(DetailsZhWebActivity.class, intent).setup().get();
		assertEquals(item.getTitle(), ((TextView) detail.findViewById(R.id.item_title)).getText().toString());
		assertEquals(item.getRegtime(), ((TextView) detail.findViewById(R.id.item_time)).getText().toString());
		assertEquals(item.getMaster(), ((TextView) detail.findViewById(R.id.mainlist_des)).getText().toString());
		assertEquals(item.getStatus(), ((TextView) detail.findViewById(R.id.mainlist_tv)).getText().toString());
		final WebView web = (WebView) detail.findViewById(R.id.wv_web);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		// The WebView loads asynchronously, so this waits for any URL, then expects the server
		// address with Show_Page and the item id.
		assertEquals(NetworkConstant.sPortServe() + "Show_Page?id=" + item.getIid(), shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void companyChannelPagesThroughItemsAndOpensTheirDetails() throws Exception {
		TsouListActivity page = open("200", "company", "1");
		assertEquals("T200", ((TextView) page.findViewById(R.id.main_title)).getText().toString());
		XListView list = (XListView) page.findViewById(R.id.xListView);
		// Ten items fill the first page, so paging stays on. The second page brings two more, 12
		// in all; that is fewer than ten, so paging ends.
		waitForItems(list, 10);
		scrollToEnd(list);
		List<ImageListBean> items = waitForItems(list, 12);
		assertEquals(12, adapter(list).getCount());
		// After a successful short page the footer is empty and a tap does not reload.
		footer(list).performClick();
		assertEquals("", footer(list).getText().toString());
		// Position 11 after the header is the twelfth item; the list subtracts the header count
		// back to index 11.
		list.performItemClick(null, list.getHeaderViewsCount() + 11, 11);
		assertOpensDetail(page, items.get(11));
	}

	@Test
	public void productChannelShowsTwoItemsARowAndOpensTheTappedOne() throws Exception {
		TsouListActivity page = open("300", "product", "0");
		XListView list = (XListView) page.findViewById(R.id.xListView);
		waitForItems(list, 10);
		// Product rows hold two items each: ten items make 5 rows, twelve make 6.
		assertEquals(5, adapter(list).getCount());
		scrollToEnd(list);
		List<ImageListBean> items = waitForItems(list, 12);
		assertEquals(6, adapter(list).getCount());
		// A list-level tap on a product row opens nothing. The tapped half does: row 1 holds items
		// 2 and 3, so its second child opens item 3.
		list.performItemClick(null, list.getHeaderViewsCount() + 5, 5);
		assertNull(shadowOf(page).getNextStartedActivity());
		ViewGroup row = (ViewGroup) adapter(list).getView(1, null, list);
		row.getChildAt(1).performClick();
		assertOpensDetail(page, items.get(3));
	}

	@Test
	public void imageChannelRowOpensItsPictureWithoutDividers() throws Exception {
		TsouListActivity page = open("400", "image", "2");
		XListView list = (XListView) page.findViewById(R.id.xListView);
		// This image channel lists four items. Row 2's own view opens item 2, and the list draws
		// no divider.
		List<ImageListBean> items = waitForItems(list, 4);
		adapter(list).getView(2, null, list).performClick();
		assertNull(list.getDivider());
		assertOpensDetail(page, items.get(2));
	}

	@Test
	public void oneColumnProductRowOpensItsItem() throws Exception {
		TsouListActivity page = open("104", "product", "1");
		XListView list = (XListView) page.findViewById(R.id.xListView);
		List<ImageListBean> items = waitForItems(list, 3);
		// Three items make three rows, so this product list shows one item per row.
		assertEquals(3, adapter(list).getCount());
		list.performItemClick(null, list.getHeaderViewsCount() + 2, 2);
		assertOpensDetail(page, items.get(2));
	}

	static ImageListBean item(String title, String chid, String chid1) throws Exception {
		// Each item's id is its title, and its logo is empty. The two channel fields vary from
		// test to test.
		return TsouBean.fromJson(new JSONObject().put("iid", title).put("title", title).put("logo", "").put("chid", chid)
				.put("chid1", chid1).put("des", "d").put("ishot", "0").put("isnew", "0"), ImageListBean.class);
	}

	@Test
	public void companyFallbackDrawsOneItemARow() throws Exception {
		MyCompanyAdapter adapter = new MyCompanyAdapter(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 5; i++) {
			adapter.mData.add(item("t" + i, "", ""));
		}
		// With no type id, MyCompanyAdapter gives five rows for five items, one each.
		assertEquals(5, adapter.getCount());
		View row = adapter.getView(4, null, null);
		assertEquals("t4", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
	}

	@Test
	public void companyAdaptersKeepRecommendAndResetRecycledRows() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (Class<?> type : new Class<?>[] { MyCompanyAdapter.class, MyCompanyAdapter2.class, MyCompanyAdapter3.class }) {
			TsouAdapter<ImageListBean> adapter = (TsouAdapter<ImageListBean>) type
					.getConstructor(Context.class, boolean.class, Map.class).newInstance(context, true, null);
			adapter.mData.add(item("t", "", "96124"));
			assertNotNull(adapter.getView(0, null, null).findViewById(R.id.item_des));
			adapter = (TsouAdapter<ImageListBean>) type.getConstructor(Context.class).newInstance(context);
			adapter.mTypeID = "1";
			adapter.mData.add(item("t", "", "96124"));
			adapter.mData.add(item("t", "", ""));
			// Binds row 0, then reuses its view for row 1, whose chid1 is empty. The recycled row
			// must show item_tel and hide line.
			View row = adapter.getView(0, null, null);
			adapter.getView(1, row, null);
			assertEquals(View.VISIBLE, row.findViewById(R.id.item_tel).getVisibility());
			assertEquals(View.GONE, row.findViewById(R.id.line).getVisibility());
		}
	}

	@Test
	public void variantRowsPairTheirChannelOpenTheirOwnItemAndRebindEitherLayout() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyProductAdapter1 adapter = new MyProductAdapter1(host);
		MyProductAdapter pairs = new MyProductAdapter(host);
		for (int i = 0; i < 3; i++) {
			adapter.mData.add(item("t" + i, "64979", ""));
			pairs.mData.add(item("t" + i, i < 2 ? "64979" : "1", ""));
		}
		// MyProductAdapter1 pairs three items into two rows.
		assertEquals(2, adapter.getCount());
		// Tapping the parent of row 0's imageViewList1 opens t1, the second item of the pair.
		View row = adapter.getView(0, null, null);
		((View) row.findViewById(R.id.imageViewList1).getParent()).performClick();
		assertEquals("t1", shadowOf(host).getNextStartedActivity().getStringExtra("ExtraID"));
		// Reuses row 0's view for row 1, across the two chid values in pairs' data.
		pairs.getView(1, pairs.getView(0, null, null), null);
		MyCompanyAdapter3 images = new MyCompanyAdapter3(host);
		images.mData.add(item("t0", "1", ""));
		images.getView(0, null, null).findViewById(R.id.ivLogo1).performClick();
		assertEquals("t0", shadowOf(host).getNextStartedActivity().getStringExtra("ExtraID"));
		// Changing the first item's chid, and then the type id, makes the adapter bind other
		// layouts, with and without a view to reuse.
		adapter.mData.set(0, item("t", "1", ""));
		adapter.getView(1, adapter.getView(0, null, null), null);
		adapter.mTypeID = "2";
		adapter.getView(0, null, null);
	}

	@Test
	public void failedLoadOffersRetryAndEmptyOneSaysSo() throws Exception {
		// The server property points where the request fails, so the footer must show the retry
		// text. start() is then called, and a footer tap loads the first ten items.
		System.setProperty("tsou.server", "http://127.0.0.1:9/");
		TsouListActivity page = open("200", "company", "1");
		XListView list = (XListView) page.findViewById(R.id.xListView);
		waitForText(footer(list), page.getString(R.string.data_load_try));
		start();
		footer(list).performClick();
		waitForItems(list, 10);

		// A search for a word no item holds returns nothing, so the footer shows the empty text.
		Intent search = new Intent(page, TsouListActivity.class).putExtra("ExtraType", "search")
				.putExtra("Extra", "没有这个词");
		XListView empty = (XListView) Robolectric.buildActivity(TsouListActivity.class, search).setup()
				.get().findViewById(R.id.xListView);
		waitForText(footer(empty), page.getString(R.string.data_load_empty));
	}

	@Test
	public void offlineDetailShowsToastAndLoadsNothing() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the detail page must show the no_network toast and load no URL.
		shadowOf(manager).setActiveNetworkInfo(null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsZhWebActivity.class)
				.putExtra("ExtraID", "1001");
		Activity detail = Robolectric.buildActivity(DetailsZhWebActivity.class, intent).setup().get();
		assertEquals(detail.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((WebView) detail.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}
}
