package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.widget.XListView;

/**
 * 列表适配器的基类：mData 为数据，mType、mTypeID 为所属栏目的类型与样式
 */
public abstract class TsouAdapter<T> extends BaseAdapter implements View.OnClickListener {
	public Context mContext;
	public List<T> mData;
	public String mType;
	public String mTypeID;
	/** The list this adapter feeds; XListView.setAdapter sets it. */
	public XListView mXListView;

	public TsouAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public TsouAdapter(Context context, List<T> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Whether the list opens an item when its row is tapped; false where the row's own views do.
	 */
	public boolean isNeedOnItemClick() {
		return true;
	}

	public XListView getmXListView() {
		return mXListView;
	}

	/**
	 * Taps on the views of a row; adapters that listen to their rows' views override it.
	 */
	@Override
	public void onClick(View v) {
	}
}
