/*
 * Pairs a scrolling row of title tabs with a ViewAnimator holding one page per tab. setDataSource
 * rebuilds both from channel titles and views, sizing tabs so that at most mMaxVisibableItem of
 * them share sWidth, then selects the first. onClick shows the tapped tab's page, recolours the
 * tabs and tells the listener.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

import tsou.lib.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;

/**
 * 栏目分页：上方为栏目标题，点击标题切换到对应页面
 */
public class MenuViewPager extends LinearLayout implements View.OnClickListener {

	public interface OnPageChangedListener {
		void onPageChanged(int position);
	}

	private LinearLayout mTabs;
	private ViewAnimator mPager;
	/**
	 * By default, four tabs span the width.
	 */
	private int mMaxVisibableItem = 4;
	private OnPageChangedListener mListener;

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		mTabs = new LinearLayout(context);
		scroll.addView(mTabs);
		addView(scroll);
		mPager = new ViewAnimator(context);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ViewAnimator getViewPager() {
		return mPager;
	}

	/** How many tabs share the screen's width; more scroll. */
	public void setMaxVisibableItem(int count) {
		mMaxVisibableItem = count;
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		mListener = listener;
	}

	/** One tab and one page a channel; the first page shows. */
	public void setDataSource(List<ChannelBean> data, List<View> views) {
		mTabs.removeAllViews();
		mPager.removeAllViews();
		// Example: sWidth 720 with 6 views and a limit of 4 gives 720 / 4 = 180 per tab, and the
		// row scrolls. With 2 views each tab gets 360. The max with 1 avoids dividing by zero.
		int width = StaticConstant.sWidth / Math.max(1, Math.min(views.size(), mMaxVisibableItem));
		for (int i = 0; i < views.size(); i++) {
			TextView tab = new TextView(getContext());
			// Titles match views by index, so data needs at least as many entries as views.
			tab.setText(data.get(i).getTitle());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setTag(i);
			tab.setOnClickListener(this);
			mTabs.addView(tab, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
			mPager.addView(views.get(i));
		}
		// views must not be empty, or child 0 here is null.
		onClick(mTabs.getChildAt(0));
	}

	/** A tap on a tab shows its page and marks it. */
	@Override
	public void onClick(View tab) {
		// The tag set in setDataSource is the tab's index, used for both the page and the
		// highlight.
		int position = (Integer) tab.getTag();
		mPager.setDisplayedChild(position);
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			((TextView) mTabs.getChildAt(i)).setTextColor(getResources().getColor(
					i == position ? R.color.radio_checked : R.color.black2));
		}
		if (mListener != null) {
			mListener.onPageChanged(position);
		}
	}
}
