/*
 * Lists a channel's items, or search results, ten to a page, under an ad header. initView picks
 * the adapter by type, requests ads for non-search lists and asks for the first page. Each
 * onLoadMore derives the page number from the items already held. onResult sets the footer state,
 * and onDataAttached appends the rows. A tap on a row opens the product or company detail page for
 * that item.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tsou.adapter.MyCompanyAdapter;
import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.widget.MyADLayout;
import tsou.widget.XListView;

/**
 * 栏目或搜索结果的列表：广告栏在上，每次加载十条，滑到底部加载下一页
 */
public class TsouListView extends BaseView implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	private static final int PAGE_SIZE = 10;
	private XListView mXListView;
	private MyADLayout mADLayout;
	private TsouAdapter<ImageListBean> mAdapter;
	private String mChid;
	private String mType;
	private String mTypeID;
	private String mSearchType;
	private String mKey;

	public TsouListView(Context context, Intent intent) {
		super(context);
		setIntent(intent);
	}

	@Override
	public void setIntent(Intent intent) {
		// An extra missing from the intent stays null. Search lists take the keyword from Extra
		// and its kind from ExtraSearchType.
		mChid = intent.getStringExtra("ExtraChid");
		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		mSearchType = intent.getStringExtra("ExtraSearchType");
		mKey = intent.getStringExtra("Extra");
	}

	public MyADLayout getADLayout() {
		return mADLayout;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.list_view, null);
		mXListView = (XListView) findViewById(R.id.xListView);
		mADLayout = new MyADLayout(mContext);
		mXListView.addHeaderView(mADLayout);
		try {
			// Product lists build the configured product adapter class by reflection, through its
			// Context constructor; every other type, search included, uses MyCompanyAdapter. A
			// constructor that fails ends initView with IllegalStateException.
			mAdapter = TypeConstant.PRODUCT.equals(mType) ? TsouConfig.ADAPTER_PRODUCT
					.getConstructor(Context.class).newInstance(mContext) : new MyCompanyAdapter(mContext);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		mAdapter.mType = mType;
		mAdapter.mTypeID = mTypeID;
		mXListView.setAdapter(mAdapter);
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(this);
		// Search lists request no ads, so nothing here fills the header, which MyADLayout creates
		// hidden.
		if (!TypeConstant.SEARCH.equals(mType)) {
			mCommonAsyncTask.taskInitAD(mADLayout, mChid, null);
		}
		mXListView.startLoadMore();
	}

	/** Loads the page after the items shown; the first page when there are none. */
	@Override
	public void onLoadMore() {
		// Example: 20 items held gives page 20 / 10 + 1 = 3. Holding 23 also gives 3, because
		// integer division drops the remainder.
		int page = mAdapter.mData.size() / PAGE_SIZE + 1;
		ServersPort port = ServersPort.getInstance();
		mCommonAsyncTask.taskInitList(TypeConstant.SEARCH.equals(mType) ? port.Search_List(mKey, mChid,
				mSearchType, page) : port.Info_List(mChid, mType, mTypeID, page), ImageListBean.class, this);
	}

	@Override
	public void onResult(AsyncResult.ResultType status, AsyncResult<? extends TsouBean> result,
			Async.LoadedFrom loadedFrom) {
		if (status == AsyncResult.ResultType.SUCCESS) {
			super.onResult(status, result, loadedFrom);
			// A full page of ten leaves paging on, so the next scroll to the end loads again. A
			// shorter page ends paging.
			mXListView.stopLoadMore("", result.list.size() >= PAGE_SIZE, false);
		} else if (status == AsyncResult.ResultType.EMPTY) {
			// EMPTY with nothing shown puts the empty text in the footer; after earlier pages it
			// just stops paging. Any other status shows the retry text and lets a footer tap
			// reload.
			mXListView.stopLoadMore(mAdapter.mData.isEmpty() ? mContext.getString(R.string.data_load_empty)
					: "", false, false);
		} else {
			mXListView.stopLoadMore(mContext.getString(R.string.data_load_try), false, true);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		mAdapter.mData.addAll((java.util.List<ImageListBean>) result.list);
		mAdapter.notifyDataSetChanged();
	}

	/** Opens the detail page of the tapped row's item, where the adapter leaves rows to the list. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the ad header, so the header count is taken off. The range check drops
		// taps on the header and the footer.
		int index = position - mXListView.getHeaderViewsCount();
		if (mAdapter.isNeedOnItemClick() && index >= 0 && index < mAdapter.mData.size()) {
			ImageListBean bean = mAdapter.getItem(index);
			Skip skip = new Skip(mContext);
			if (TypeConstant.PRODUCT.equals(mType)) {
				skip.skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
			} else {
				skip.skipToCompanyContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
			}
		}
	}
}
