/*
 * Builds a home-screen block of four channel images from multi_item2. Once channel data arrives,
 * it fills them with logos and opens a channel's list screen when its image is tapped. initView
 * must run first so the image fields exist. onDataAttached then stores the list that onClick
 * reads, and both pick the same image-to-index mapping depending on whether the list has fewer
 * than ten entries. Two nested adapters render channel logos in reusable cells, each with its own
 * cell height.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xiangyangshenghuoquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {
	private XImageView image1, image2, image3, image4;
	private LinearLayout linear1, linear2, llItem;
	/**
	 * Stored by onDataAttached and read by onClick to map a tapped image back to its channel.
	 */
	private List<ChannelBean> channelBeans;

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_item2, null);
		image1 = (XImageView) mContainer.findViewById(R.id.image1);
		image2 = (XImageView) mContainer.findViewById(R.id.image2);
		image3 = (XImageView) mContainer.findViewById(R.id.image3);
		image4 = (XImageView) mContainer.findViewById(R.id.image4);
		linear1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);

		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);

		// Outer edges get 20 pixels and the edges where the two rows meet get 10, so the gap
		// between rows (10 + 10) matches the outer margin.
		linear1.setPadding(20, 20, 20, 10);
		linear2.setPadding(20, 10, 20, 20);
		
		ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
		// Height is a quarter of the screen width minus 40, scaled by 166/140. At sWidth 720: (180
		// - 40) * 166 / 140 = 166.
		lp1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		// Right padding on the left image plus left padding on the right image leaves a 20-pixel
		// gap between the paired images.
		image1.setPadding(0, 0, 10, 0);
		
		ViewGroup.LayoutParams lp2 = image2.getLayoutParams();
		image2.setPadding(10, 0, 0, 0);
		
		ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
		lp3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		image3.setPadding(0, 0, 10, 0);
		
		ViewGroup.LayoutParams lp4 = image4.getLayoutParams();
		image4.setPadding(10, 0, 0, 0);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		channelBeans = (List<ChannelBean>) result.list;
		// With fewer than ten channels, image1 is hidden and images 2 to 4 show entries 0 to 2.
		// With five channels, for example, image2 shows entry 0. Otherwise all four images show
		// entries 0 to 3.
		if (channelBeans.size() < 10) {
			
			image1.setVisibility(GONE);
			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());
		} else {
			image1.setVisibility(VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		ChannelBean bean;
		// Mirrors the mapping in onDataAttached; image1 is hidden in the short case, so it has no
		// branch here.
		if (channelBeans.size() < 10) {
			switch (v.getId()) {
			case R.id.image2:
				bean = channelBeans.get(0) ;
				new Skip(this.mContext).skipToListActivity(bean);
				break;

			case R.id.image3:
				bean = channelBeans.get(1);
				new Skip(this.mContext).skipToListActivity(bean);
				break;
			case R.id.image4:
				bean = channelBeans.get(2);
				new Skip(this.mContext).skipToListActivity(bean);
				break;
			}
		}else{
			switch (v.getId()) {
			case R.id.image1:
				bean = channelBeans.get(0);
				new Skip(this.mContext).skipToListActivity(bean);
				break;
			case R.id.image2:
				bean = channelBeans.get(1);
				new Skip(this.mContext).skipToListActivity(bean);
				break;
			case R.id.image3:
				bean = channelBeans.get(2);
				new Skip(this.mContext).skipToListActivity(bean);
				break;
			case R.id.image4:
				bean = channelBeans.get(3);
				new Skip(this.mContext).skipToListActivity(bean);
				break;
			}
		}
	}

	/**
	 * Cached child views of one adapter cell, kept as the cell's tag so a recycled cell skips the
	 * findViewById lookups.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1, tvView2;
	}

	/**
	 * Adapter whose cells are a third of the screen wide; each shows a channel logo and opens that
	 * channel's list when tapped.
	 */
	public class GridAdapter<T extends ChannelBean> extends
			TsouAdapter<T> {
		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			// Only newly inflated cells get their height set; recycled cells keep the height they
			// already have.
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				// At sWidth 720: (240 - 20) * 78 / 177 = 17160 / 177, truncated to 96.
				lp.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
				holder.imageView.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			// A fresh listener is attached on every bind and captures the current position, so a
			// recycled cell opens the channel it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(GridAdapter.this.mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	/**
	 * Same cell handling as GridAdapter, but the height follows a full-width banner proportion.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.item_des);
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				// At sWidth 720: 700 * 124 / 614 = 86800 / 614, truncated to 141.
				lp.height = (StaticConstant.sWidth - 20) * 124 / 614;
				holder.imageView.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position).getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(GridAdapter3.this.mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}
}
