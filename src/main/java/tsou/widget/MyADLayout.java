/*
 * Rotating ad banner. setDataSource fills a ViewFlipper with up to AD_SIZE network images and
 * shows the layout; it also starts flipping when AD_AUTO_SCROLL is set. Until then the layout
 * stays GONE. A tap opens the tapped ad's company detail page. onMeasure fixes the height to the
 * design height scaled by width.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.List;

import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;

/**
 * 广告栏：轮播栏目的广告图片，点击打开广告条目；没有广告时隐藏
 */
public class MyADLayout extends FrameLayout implements View.OnClickListener {
	private ViewFlipper mFlipper;
	private List<ImageListBean> mData;
	private ViewGroup mPager;

	public MyADLayout(Context context) {
		this(context, null);
	}

	public MyADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFlipper = new ViewFlipper(context);
		// Three seconds between flips.
		mFlipper.setFlipInterval(3000);
		addView(mFlipper);
		setVisibility(GONE);
	}

	public void setDataSource(List<ImageListBean> data) {
		mData = data;
		mFlipper.removeAllViews();
		// Each image's tag is its index in data, which onClick uses to find the bean.
		for (int i = 0; i < data.size() && i < TsouConfig.AD_SIZE; i++) {
			XImageView image = new XImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageURL(data.get(i).getLogo());
			image.setTag(i);
			image.setOnClickListener(this);
			mFlipper.addView(image);
		}
		setVisibility(VISIBLE);
		if (TsouConfig.AD_AUTO_SCROLL) {
			mFlipper.startFlipping();
		}
	}

	/** The pager around this layout, which must leave the ad's touches to it. */
	public void setPager(ViewGroup pager) {
		mPager = pager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			// Asks the enclosing pager not to intercept this touch sequence, so swipes stay on the
			// banner.
			mPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** AD_HEIGHT is given on the 640-wide design. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: AD_HEIGHT 300 with sWidth 1080 gives 1080 * 300 / 640 = 506 pixels; integer
		// division drops the fraction.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				StaticConstant.sWidth * TsouConfig.AD_HEIGHT / 640, MeasureSpec.EXACTLY));
	}

	@Override
	public void onClick(View v) {
		ImageListBean bean = mData.get((Integer) v.getTag());
		new Skip(getContext()).skipToCompanyContentActivity(bean.getIid(), null, null, "", bean, bean);
	}
}
