package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;

/**
 * 分页列表：滑到底部时加载下一页，底部文字显示加载状态，点击可重试
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	public interface IXListViewListener {
		void onLoadMore();
	}

	private TextView mFooterView;
	private IXListViewListener mListener;
	private boolean mLoading;
	private boolean mPullLoadEnable = true;
	private boolean mFailed;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, 20, 0, 20);
		mFooterView.setOnClickListener(this);
		addFooterView(mFooterView);
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof TsouAdapter) {
			((TsouAdapter<?>) adapter).mXListView = this;
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** Asks the listener for the next page now. */
	public void startLoadMore() {
		mLoading = true;
		mPullLoadEnable = true;
		mFooterView.setText(R.string.data_loading);
		mListener.onLoadMore();
	}

	/**
	 * Ends a load with the footer's text; more tells whether a further page may follow, failed
	 * whether a tap on the footer tries again.
	 */
	public void stopLoadMore(CharSequence text, boolean more, boolean failed) {
		mLoading = false;
		mPullLoadEnable = more;
		mFailed = failed;
		mFooterView.setText(text);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!mLoading && mPullLoadEnable && mListener != null
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** A tap on the footer tries again after a failed load. */
	@Override
	public void onClick(View v) {
		if (!mLoading && mFailed) {
			startLoadMore();
		}
	}
}
