/*
 * Builds a tabbed pager of channels. initView inflates the layout and calls loadChannels, which
 * requests an ad strip and a channel list from the URL that setIntent built from the chid extra. A
 * successful, non-empty result is appended to mData, and initPager builds one page view per
 * channel (a SingleView or a TsouListView) before handing both lists to the MenuViewPager. Each
 * page change records the position and reconfigures the shared right-hand button for that channel,
 * writing search state into StaticConstant. onClick handles the retry text and the publish button,
 * and onActivityResult reloads the list on the current page.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.EditNeedsFbActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.NetworkCheck;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.widget.MenuViewPager;
import tsou.widget.MyADLayout;
import tsou.widget.XListView;

public class MenuView extends BaseView implements View.OnClickListener {

	private MyADLayout mADLayout;
	private MenuViewPager mMenuViewPager;
	private ViewSwitcher mViewSwitcher;
	private ProgressBar mProgressBar;

	/**
	 * Page views are added in the same order as mData, and onActivityResult indexes this list with
	 * the pager position that also indexes mData.
	 */
	private ArrayList<View> mPageViews = new ArrayList<View>();
	public List<ChannelBean> mData = new ArrayList<ChannelBean>();

	private String httpUrl;
	private boolean isLoadData;
	private TextView mHelpView;
	private String mChid;
	private String mType;
	private String mTypeId;

	private int mPosition;
	private String title;
	/**
	 * Read only inside loadChannels, so isChannel must be called before a load starts for it to
	 * suppress that load's ad request.
	 */
	private boolean isLoadChannel = false;

	public MenuView(Context context) {
		super(context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mPageViews = null;
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.menu_activity, null);
		mMenuViewPager = (MenuViewPager) findViewById(R.id.menuViewPager);
		mADLayout = (MyADLayout) findViewById(R.id.adLayout);
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mHelpView = (TextView) findViewById(R.id.listHelpText);

		loadChannels();
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {

	}

	@Override
	public void setIntent(Intent intent) {
		mChid = intent.getStringExtra("ExtraChid");
		mType = intent.getStringExtra("ExtraType");
		mTypeId = intent.getStringExtra("ExtraTypeID");
		// Missing extras become empty strings, so later HelpClass.isEmpty and isEqual checks
		// compare against "" rather than null.
		mChid = mChid == null ? "" : mChid;
		mType = mType == null ? "" : mType;
		mTypeId = mTypeId == null ? "" : mTypeId;

		// Without a chid, httpUrl keeps its previous value, which is null on a fresh instance.
		if (!HelpClass.isEmpty(mChid)) {
			httpUrl = ServersPort.getInstance().Channel_List(mChid);
		}
	}

	/**
	 * Returns this for chaining. Passing true skips the ad request in loadChannels.
	 */
	public MenuView isChannel(boolean isLoadChannel) {
		this.isLoadChannel = isLoadChannel;
		return this;
	}

	private void loadChannels() {
		if (!isLoadChannel) {
			// Skipped when isChannel(true) was set. The retry path in onClick calls this method
			// again, so a retry also re-requests the ad.
			mCommonAsyncTask.taskInitAD(mADLayout, mChid, null);
		}
		mCommonAsyncTask.taskInitChannel(httpUrl,
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// A SUCCESS with a null or empty list changes nothing here, so the
							// loading view stays as it was.
							if (result.list != null && result.list.size() > 0) {
								// Child 0 is the loading view; it flips to the content only once,
								// and later loads leave the switcher alone.
								if (mViewSwitcher.getDisplayedChild() == 0) {
									mViewSwitcher.showNext();
								}
								isLoadData = false;
								// addAll appends to whatever mData already holds, and initPager
								// then walks the whole list.
								mData.addAll(result.list);
								initPager();
							}
						} else {
							// This branch tests result.type rather than status. An EMPTY result
							// removes the click listener, so the empty message cannot trigger a
							// reload.
							if (result.type == AsyncResult.ResultType.EMPTY) {
								isLoadData = false;
								mProgressBar.setVisibility(GONE);
								mHelpView.setText(R.string.data_load_empty);
								new NetworkCheck(mContext);
								mHelpView.setOnClickListener(null);
							} else if (result.type == AsyncResult.ResultType.FAILED
									|| result.type == AsyncResult.ResultType.ERROR) {
								isLoadData = false;
								mProgressBar.setVisibility(GONE);
								mHelpView.setText(R.string.data_load_try);
								new NetworkCheck(mContext);
								// FAILED or ERROR makes the help text tappable; the tap reaches
								// the listHelpText branch of onClick, which reloads.
								mHelpView.setOnClickListener(MenuView.this);
							}
						}
					}
				});
	}

	private void initPager() {
		try {
			Skip skip = new Skip(mContext);
			for (int i = 0; i < mData.size(); i++) {
				View result = null;
				ChannelBean data = mData.get(i);
				// A channel becomes a SingleView when its chstep is "2" and either its chid1 is in
				// the first list or its chid is in the second. Every other channel becomes a list
				// page built from Skip's list intent.
				if (HelpClass.isEqual("2", data.getChstep())
						&& HelpClass.isEqual(data.getChid1(), "16090",
								"22626", "23231", "25011", "60766")) {
					Intent intent = new Intent();
					intent.putExtra("ExtraChid", data.getChid());
					intent.putExtra("ExtraTitle", data.getTitle());
					intent.putExtra("ExtraType", data.getType());
					intent.putExtra("ExtraTypeID", data.getTypeid());
					result = new SingleView(mContext, intent).getView();
				} else if (HelpClass.isEqual("2", data.getChstep())
						&& HelpClass.isEqual(data.getChid(), "56007", "60766",
								"69442", "70791")) {
					Intent intent = new Intent();
					intent.putExtra("ExtraChid", data.getChid());
					intent.putExtra("ExtraTitle", data.getTitle());
					intent.putExtra("ExtraType", data.getType());
					intent.putExtra("ExtraTypeID", data.getTypeid());
					result = new SingleView(mContext, intent).getView();
				} else {
					// For app cid 228 the shared area is cleared or set from area2 before that
					// channel's list view is constructed.
					if (TsouConfig.APP_CID.equals("228")) {
						if (HelpClass.isEqual(data.getChid(), "6332", "6333", "6334")) {
							AppShareData.area = "";
						} else if (HelpClass.isEqual(data.getChid(), "6335")) {
							AppShareData.area = AppShareData.area2;
						}
					}

					TsouListView v = new TsouListView(getContext(),
							skip.getListIntent(data).putExtra(
									"ExtraTitleBarAble", false));
					result = v.getView();
					if (TsouConfig.APP_CATEGORY == TsouConfig.Category.SPECIAL) {
						v.getADLayout().setPager(mMenuViewPager.getViewPager());
					}
				}
				if (result != null) {
					mPageViews.add(result);
				}
			}
			mMenuViewPager.setMaxVisibableItem(4);
			mMenuViewPager.setOnPageChangedListener(new MenuViewPager.OnPageChangedListener() {
				@Override
				public void onPageChanged(int position) {
					// Stored so that onActivityResult can find the page that was showing when the
					// editor was launched.
					mPosition = position;
					final ChannelBean data = mData.get(position);
					// Set on every page change; the search click handlers below may overwrite it
					// with mChid when they run.
					StaticConstant.searchChid = data.getChid();

					if (mMainRightView != null) {
						// A search page below replaces the button's listener, text and background;
						// each page starts again from the publish listener, the search word and the
						// theme's button background, which the layout's button starts with.
						mMainRightView.setOnClickListener(MenuView.this);
						mMainRightView.setText(R.string.grabble);
						mMainRightView.setBackgroundResource(android.R.drawable.btn_default);
						// Publish case: a NEEDS-type channel with chid 97571 hides the button. Any
						// other matching channel shows it, tagged with the bean that onClick reads
						// back, and keeps its title for the BLOG editor.
						if (HelpClass.isEqual(data.getChid(), "98046", "97564", "102842",
								"102843", "102841") || TypeConstant.NEEDS.equals(data.getType())) {
							if (data.getChid().equals("97571")) {
								mMainRightView.setVisibility(INVISIBLE);
							} else {
								mMainRightView.setVisibility(VISIBLE);
								mMainRightView.setText("发布");
								mMainRightView.setTag(data);
								title = data.getTitle();
							}
						} else if (HelpClass.isEqual(data.getChid1(), "114979", "125009", "125010", 
								"125011", "125012","124996","124997","124998",
								"124999","125000","125001","125002","125003","125005","125006","125007")
								|| (TypeConstant.COMPANY.equals(mType) && TypeConstant.ID_1.equals(mTypeId))) {
							System.out.println(mMainRightView);
							mMainRightView.setVisibility(VISIBLE);
							mMainRightView.setBackgroundResource(R.drawable.group_search);
							mMainRightView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mContext, MainSearchActivity.class);
									intent.putExtra("ExtraHasBack", true);
									startActivity(intent);
								}
							});
						
						}else if (HelpClass.isEqual(data.getChid(), "66105", "66106", "66107", "66108")) {
							mMainRightView.setVisibility(VISIBLE);
							mMainRightView.setBackgroundResource(R.drawable.group_search);
							mMainRightView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									TsouConfig.IS_MENU_SEARCH_ALL = false;
									Intent intent = new Intent(mContext, MainSearchActivity.class);
									intent.putExtra("ExtraHasBack", true);

									if (HelpClass.isEqual(mChid, "103112")) {
										StaticConstant.searchType = TypeConstant.IMAGE;
									}
									if (HelpClass.isEqual(mChid, "")) {
										StaticConstant.searchType = TypeConstant.PRODUCT;
										StaticConstant.searchChid = mChid;
									}
									if (!data.getType().equals(TypeConstant.MENU)) {
										StaticConstant.searchType = data.getType();
										StaticConstant.searchChid = mChid;
									}
									intent.putExtra("ExtraChid", StaticConstant.searchChid);
									startActivity(intent);
								}
							});
						} else {
							// Hidden by default; for the listed app cids, the listed channels get
							// a search button that copies the page's own chid, type and typeid
							// into StaticConstant.
							mMainRightView.setVisibility(GONE);
							if (HelpClass.isEqual(TsouConfig.APP_CID,
									"2705", "2935", "2562")) {
								if (HelpClass.isEqual(data.getChid(), "105020", "105022", "105023", "104934", "104936", "105006", "114997",
										"104961","104962","114998","104976","104978","104958","104959","114978") 
										|| HelpClass.isEqual(data.getChid1(), "104980", "104965","104952","104938", "114988","104988")) {
									
									mMainRightView.setVisibility(VISIBLE);
									mMainRightView.setBackgroundResource(R.drawable.group_search);
									mMainRightView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											TsouConfig.IS_MENU_SEARCH_ALL = false;
											Intent intent = new Intent(mContext, MainSearchActivity.class);
											intent.putExtra("ExtraHasBack", true);
											StaticConstant.searchChid = data.getChid();
											StaticConstant.searchType = data.getType();
											StaticConstant.searchTypeId = data.getTypeid();
											intent.putExtra("ExtraChid", StaticConstant.searchChid);
											startActivity(intent);
										}
									});
								}
								if (TsouConfig.APP_CID.equals("228")) {
									if (HelpClass.isEqual(data.getChid(), "6332", "6333", "6334")) {
										AppShareData.area = "";
									} else if (HelpClass.isEqual(data.getChid(), "6335")) {
										AppShareData.area = AppShareData.area2;
									}
								}
							}
						}
					}
				}
			});
			// The data source is set after the listener is registered.
			mMenuViewPager.setDataSource(mData, mPageViews);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The listener is removed after starting the reload, so repeated taps cannot queue extra
		// requests; a later failure re-attaches it.
		if(v.getId() == R.id.listHelpText) {
			mHelpView.setText(R.string.data_loading);
			mProgressBar.setVisibility(VISIBLE);
			loadChannels();
			mHelpView.setOnClickListener(null);
		} else if (v.getId() == R.id.main_right_btn) {
			// Only the publish branch of onPageChanged sets this tag. A tagged channel whose type
			// is neither BLOG nor NEEDS gets no action.
			ChannelBean data = (ChannelBean) v.getTag();

			if (TypeConstant.BLOG.equals(data.getType())) {
				Intent intent = new Intent(mContext, EditBBSReport.class);
				intent.putExtra("Extra", EditBBSReport.TASK_BBSREPORT);
				intent.putExtra("ExtraChid", data.getChid());
				intent.putExtra("ExtraTitle", title);
				// The request codes differ (100 here, 1 for needs), but onActivityResult ignores
				// both codes and the result code.
				startActivityForResult(intent, 100);
			} else if (TypeConstant.NEEDS.equals(data.getType())) {
				Intent intent = new Intent(mContext, EditNeedsFbActivity.class);
				// With NEEDS_SEPARATE the title combines the publish text with the channel title;
				// otherwise it is a fixed label.
				intent.putExtra("ExtraTitle", TsouConfig.NEEDS_SEPARATE ? ("发布" + data.getTitle()) : "发布信息");
				intent.putExtra("ExtraType", data.getType());
				intent.putExtra("ExtraTypeID", data.getTypeid());
				intent.putExtra("ExtraChid", data.getChid());
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Works only for a list page. A SingleView page without an xListView, or an adapter
			// that is not a TsouAdapter, throws inside the try and is printed.
			XListView v = (XListView) mPageViews.get(mPosition).findViewById(R.id.xListView);
			Adapter adapter = v.getAdapter();
			// A list with headers or footers wraps its adapter, so the TsouAdapter has to be
			// unwrapped before the cast.
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			TsouAdapter ada = (TsouAdapter) adapter;
			ada.clear();
			// Clearing first and then starting a load refreshes the page from the start, so items
			// posted from the editor can appear.
			v.startLoadMore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// Every back event, down or up, finishes the hosting activity. With a non-activity context
		// it returns false and is not passed to super.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (getContext() instanceof Activity) {
				((Activity) getContext()).finish();
				result = true;
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

}
