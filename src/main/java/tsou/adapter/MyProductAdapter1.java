/*
 * Binds ImageListBean items into list rows for product and company listings, picking a row layout
 * from mTypeID and from the items' channel id. getCount and getView must agree on what a row is.
 * For ID_1 and ID_2, each row shows one item. For the "64979" channel, row n holds items 2n and
 * 2n+1, so the row count is halved. Row views are inflated only when no reusable view fits, and
 * their child views are kept in holder objects stored as view tags. Two-item rows also tag each
 * cell's container with its item index, which the shared onClick reads back to open the product
 * detail page.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xiangyangshenghuoquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class MyProductAdapter1 extends TsouAdapter<ImageListBean> {

	int index;

	public MyProductAdapter1(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Every type returns one row per item, but channel "64979" has two items a row.
		if (TypeConstant.ID_2.equals(mTypeID))
			return mData.size();
		
		if (TypeConstant.ID_1.equals(mTypeID))
			return mData.size();
		// Example: with chid "64979" on the first item and 5 items, (5+1)/2 = 3 rows, the last
		// holding one item. An empty list returns its size of 0 without reading item 0.
		return !mData.isEmpty() && mData.get(0).getChid().equals("64979") ? (mData.size() + 1) / 2 : mData.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_2.equals(mTypeID))
			return getView2(position, convertView, parent);

		if (TypeConstant.ID_1.equals(mTypeID))
			return getView1(position, convertView, parent);
		
		// For other type ids the layout is chosen per row from the item at this position. In the
		// paired layout that position is a row index, not an item index.
		if(mData.get(position).getChid().equals("64979")){
			return getViewother(position, convertView, parent);
		}
		return getView000(position, convertView, parent);
	}

	/**
	 * Holds the item most recently bound by getView000; it is shared by all rows, so it only
	 * reflects the last bind.
	 */
	ImageListBean bean1;
	private View getView000(final int position, View convertView, ViewGroup parent) {
		HolderView22 holder;
		// The holder is kept under the key R.id.ivLogo1 rather than the plain tag. A recycled view
		// from a layout that uses the plain tag therefore has nothing under this key and is
		// replaced by a fresh image_2_layout.
		if (convertView == null || convertView.getTag(R.id.ivLogo1) == null) {
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder = new HolderView22();
			holder.lineLayout1 = (LinearLayout) convertView
					.findViewById(tsou.lib.R.id.linearLayout1);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle1);
			holder.price = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.pro_text = (LinearLayout) convertView.findViewById(R.id.pro_text);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo1);
			// Sizes are given for a 640px-wide design; on a 720px screen this becomes 219 by 202.
			setParams(holder.ivLogo, 195, 180);
			convertView.setTag(R.id.ivLogo1, holder);
		} else {
			holder = (HolderView22) convertView.getTag(R.id.ivLogo1);
		}
		bean1 = mData.get(position);
		holder.tvTitle.setText(mData.get(position).getTitle());
		holder.price.setText(" " + mData.get(position).getPrice1());
		TextPaint p = holder.price.getPaint();
		p.setAntiAlias(true);
		// Setting the flags replaces the paint's earlier flags with strike-through plus
		// anti-aliasing, though the price view is hidden a few lines below.
		p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		 holder.ivLogo.setImageURL(bean1.getLogo());
		 holder.ivLogo.setVisibility(View.VISIBLE);
		 holder.price.setVisibility(View.GONE);
		 System.out.println("product" + getItem(position).getLogo());
		 // This row handles its own logo click instead of going through the shared onClick,
		 // opening the company page with the item passed twice.
		 holder.ivLogo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String iid = mData.get(position).getIid();
					new Skip(mContext).skipToCompanyContentActivity(
							iid,
							TypeConstant.COMPANY,
							mTypeID, "0",mData.get(position),mData.get(position));
					
					
					System.out.println(position);
				}

			});
		return convertView;
	}
	private void setParams(View view, int width, int height) {
		// 让div的长宽比例固定
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Only positive lengths are scaled; zero or negative values such as MATCH_PARENT or
		// WRAP_CONTENT pass through unchanged.
		params.width = width > 0 ? lengthConvert(width) : width;
		params.height = height > 0 ? lengthConvert(height) : height;
		view.setLayoutParams(params);
	}

	// scale a length given for a 640px-wide design to the screen width
	private int lengthConvert(int length) {
		// Multiplying before dividing means integer division truncates once: 720 * 195 / 640 =
		// 219.
		return (StaticConstant.sWidth * length) / 640;
	}

	/**
	 * Binds a two-item row from pro_0_item: row position n shows items 2n and 2n+1. Each cell's
	 * container is tagged with its item index for onClick.
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;
		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.pro_0_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Example: a 720px screen gives (720 - 40) / 2 - 10 = 330, set as both width and
			// height.
			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp.height = lp.width;

			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			lp = holder.imageViewList1.getLayoutParams();
			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp.height = lp.width;

			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			// 调整图片大小
			ViewGroup.LayoutParams params = holder.imageViewList.getLayoutParams();
			// getLayoutParams returns the same object adjusted above, so this replaces the square
			// height, e.g. 720 * 3 / 8 = 270.
			params.height = (StaticConstant.sWidth * 3 / 8);
			ViewGroup.LayoutParams params1 = holder.imageViewList1
					.getLayoutParams();
			params1.height = (StaticConstant.sWidth * 3 / 8);

			convertView.setTag(holder);
			holder.textViewList.setFocusable(false);
			holder.textViewList1.setFocusable(false);
			holder.price.setFocusable(false);
			holder.price1.setFocusable(false);
			holder.textViewList.setEnabled(false);
			holder.textViewList1.setEnabled(false);
			holder.price.setEnabled(false);
			holder.price1.setEnabled(false);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		// These badge views are looked up on every bind, not only when the row is inflated.
		holder.img_left_top = (ImageView) convertView
				.findViewById(R.id.img_left_top);
		holder.img_left_top1 = (ImageView) convertView
				.findViewById(R.id.img_left_top1);
		// each row shows two items
		int p = position * 2;
		if (p < mData.size()) {
			// A hot item shows the hot badge even if it is also new; an item that is neither hides
			// the badge.
			if (mData.get(p).getIsHot().equals("1")) {
				holder.img_left_top.setVisibility(View.VISIBLE);
				holder.img_left_top.setImageResource(R.drawable.product_hot);
			} else if (mData.get(p).getIsNew().equals("1")) {
				holder.img_left_top.setVisibility(View.VISIBLE);
				holder.img_left_top.setImageResource(R.drawable.product_new);
			} else {
				holder.img_left_top.setVisibility(View.GONE);
			}
			((View) holder.img_left_top.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(p).getTitle());
			String image_url = mData.get(p).getLogo();
			String Price = mData.get(p).getPrice2();
			// With a null price the view keeps whatever text and visibility it already had.
			if (Price == null || Price.equals(null)) {
			} else {// 是否为空
				holder.price.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows the no-quotation string instead of a zero amount.
				if ("0.0".equals(Price)) {
					holder.price.setText(R.string.no_quotation);
				} else {
					System.out.println(Price);
					holder.price.setText("￥" + Price);
				}
			}
			// After loading the image, the left cell's container gets item index p under key
			// R.layout.pro_0_item, the tag onClick reads.
			holder.imageViewList.setImageURL(image_url, false);
			((View) holder.img_left_top.getParent())
					.setTag(R.layout.pro_0_item, p);
			((View) holder.img_left_top.getParent()).setOnClickListener(this);
		} else {
			((View) holder.img_left_top.getParent())
					.setVisibility(View.INVISIBLE);
		}
		// The right cell follows the same rules. On the last row of an odd-sized list p + 1 equals
		// the size, so the cell is made invisible and unclickable.
		if (p + 1 < mData.size()) {
			if (mData.get(p + 1).getIsHot().equals("1")) {
				holder.img_left_top1.setVisibility(View.VISIBLE);
				holder.img_left_top1.setImageResource(R.drawable.product_hot);
			} else if (mData.get(p + 1).getIsNew().equals("1")) {
				holder.img_left_top1.setVisibility(View.VISIBLE);
				holder.img_left_top1.setImageResource(R.drawable.product_new);
			} else {
				holder.img_left_top1.setVisibility(View.GONE);
			}
			((View) holder.img_left_top1.getParent())
					.setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(p + 1).getTitle());
			String Price1 = mData.get(p + 1).getPrice2();
			if (Price1 == null || Price1.equals(null)) {
			} else {// 是否为空
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText(R.string.no_quotation);
				} else {
					holder.price1.setText("￥ " + Price1);
				}
			}
			String image_url1 = mData.get(p + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1, false);
			((View) holder.img_left_top1.getParent()).setTag(
					R.layout.pro_0_item, p + 1);
			((View) holder.img_left_top1.getParent()).setOnClickListener(this);
		} else {
			((View) holder.img_left_top1.getParent())
					.setVisibility(View.INVISIBLE);
			((View) holder.img_left_top1.getParent()).setClickable(false);

		}
		// The NORMAL app category hides both prices and removes any drawables around the titles.
		if (TsouConfig.APP_CATEGORY.equals(TsouConfig.Category.NORMAL)) {
			holder.price.setVisibility(View.GONE);
			holder.price1.setVisibility(View.GONE);
			holder.textViewList.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			holder.textViewList1.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}
		return convertView;
	}

	/**
	 * Binds a single-item product_item row and tags it with its position under R.id.proLogo, the
	 * key onClick reads when mTypeID is ID_1.
	 */
	public View getView1(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.product_item, null);
			holder.proLogo = (XImageView) convertView
					.findViewById(R.id.proLogo);
			holder.proTitle = (TextView) convertView
					.findViewById(R.id.proTitle);
			holder.proPrice = (TextView) convertView
					.findViewById(R.id.proPrice);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		convertView.setTag(R.id.proLogo, position);
		ImageListBean bean = mData.get(position);
		holder.proLogo.setImageURL(bean.getLogo(), true);
		holder.proTitle.setText(bean.getTitle());
		// When the app id is "886", the price text is blanked instead of showing a "￥" amount.
		if (TsouConfig.APP_CID.equals("886")) {
			holder.proPrice.setText("");
		} else {
			holder.proPrice.setText("￥" + bean.getPrice2());
		}
		return convertView;
	}

	public View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			holder = new HolderView2();
			convertView = View.inflate(mContext, R.layout.pro_2_item, null);
			holder.proLogo = (XImageView) convertView
					.findViewById(R.id.ivLogo);
			// adjust height of proLogo from width of proLogo
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.proLogo
					.getLayoutParams();
			// Keeps the logo's layout-defined aspect ratio while stretching it to the screen width
			// minus margins. Example: 300x150 in the layout gives a scale of 0.5; a 720px screen
			// with 10px margins each side gives 700 wide and 350 high.
			float scale = 1.0f * params.height / params.width;
			params.width = StaticConstant.sWidth - params.leftMargin
					- params.rightMargin;
			params.height = (int) (params.width * scale);
			
			holder.proTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
				
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}
		convertView.setTag(R.id.proLogo, position);
		ImageListBean bean = mData.get(position);
		holder.proLogo.setImageURL(bean.getLogo());
		holder.proTitle.setText(bean.getTitle());
		if (holder.proPrice != null) {
			holder.proPrice.setText(bean.getPrice2());
		}

		return convertView;
	}

	/**
	 * Shared click handler for cells bound with setOnClickListener(this). It reads the item index
	 * from R.id.proLogo for ID_1, otherwise from R.layout.pro_0_item. The tag must be present, or
	 * the Integer cast fails.
	 */
	@Override
	public void onClick(View v) {
		int position ;
		if (TypeConstant.ID_1.equals(mTypeID))
			 position = (Integer) v.getTag(R.id.proLogo);
		else{
			position = (Integer) v.getTag(R.layout.pro_0_item);
		}
		ImageListBean bean = mData.get(position);
		new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType,
				mTypeID, "",bean,bean);
	}

	class HolderView1 {
		public ImageView proArrow;
		public XImageView proLogo;
		public TextView proTitle, proPrice;

	}
	/**
	 * Holder for getView000 rows, stored under the R.id.ivLogo1 tag key.
	 */
	class HolderView22{
		XImageView ivLogo;
		TextView tvTitle,price;
		LinearLayout lineLayout1,pro_text;
	}

	class HolderView2 {
		public XImageView proLogo;
		public TextView proTitle, proPrice;

	}

	/**
	 * Used by both two-item layouts, getView0 and getViewother.
	 */
	class HolderView0 {
		public ImageView img_left_top, img_left_top1;
		public TextView price, price1;
		public XImageView imageViewList, imageViewList1;
		public TextView textViewList, textViewList1;
		public LinearLayout llFather, llFather1;
	}

	/**
	 * Binds a two-item row from pro_other_item for the "64979" channel. An out-of-range item is
	 * handled by catching the exception from mData.get, which hides that cell.
	 */
	private View getViewother(int position, View convertView, ViewGroup parent) {
		final HolderView0 holder;
		// A view whose plain tag is empty, such as one from getView000, is reinflated here.
		if (convertView == null || convertView.getTag() == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.pro_other_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Example on a 720px screen: 330 wide and 680 / 8 * 3 = 255 high. The same params
			// object gets 270 below, which wins.
			lp.width = (StaticConstant.sWidth - 40) /2 - 10;
			lp.height = (StaticConstant.sWidth - 40) /8 * 3;
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			lp = holder.imageViewList1.getLayoutParams();
			lp.width = (StaticConstant.sWidth - 40) /2 - 10;
			lp.height = (StaticConstant.sWidth - 40) /8 * 3;
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			// 调整图片大小
			ViewGroup.LayoutParams params = holder.imageViewList.getLayoutParams();
			params.height = (StaticConstant.sWidth * 3 / 8);
			ViewGroup.LayoutParams params1 = holder.imageViewList1
					.getLayoutParams();
			params1.height = (StaticConstant.sWidth * 3 / 8);
			convertView.setTag(holder);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		// p is the index of the left item in this row.
		final int p = position * 2;
		
		// Both cells are made visible first, so a recycled row whose cell was hidden shows again
		// when it has data.
		try{
		((View) holder.textViewList .getParent()).setVisibility(View.VISIBLE);
		((View) holder.textViewList1 .getParent()).setVisibility(View.VISIBLE);
		}catch(Exception e){
		}
		// On the last row of an odd-sized list, mData.get(p + 1) throws. The catch makes that cell
		// invisible instead of failing the row.
		try{
				holder.textViewList.setText(mData.get(p).getTitle());
				String image_url = mData.get(p).getLogo();
				String Price = mData.get(p).getPrice2();
				if (Price == null || Price.equals(null)) {
				} else {// 是否为空
					holder.price.setVisibility(View.VISIBLE);
					if ("0.0".equals(Price)) {
						holder.price.setText(R.string.no_quotation);
					} else {
						holder.price.setText("￥" + Price);
					}
				}
				holder.imageViewList.setImageURL(image_url, false);
				((View) holder.imageViewList.getParent())
						.setTag(R.layout.pro_0_item, p);
				((View) holder.imageViewList.getParent()).setOnClickListener(this);
		} catch (Exception e) {
			try{
			((View) holder.textViewList .getParent()).setVisibility(View.INVISIBLE);
			}catch(Exception e1){}
		}
		try{
				holder.textViewList1.setText(mData.get(p + 1).getTitle());
				String Price1 = mData.get(p + 1).getPrice2();
				if (Price1 == null || Price1.equals(null)) {
				} else {// 是否为空
					holder.price1.setVisibility(View.VISIBLE);
					if ("0.0".equals(Price1)) {
						holder.price1.setText(R.string.no_quotation);
					} else {
						holder.price1.setText("￥ " + Price1);
					}
				}
				String image_url1 = mData.get(p + 1).getLogo();
				holder.imageViewList1.setImageURL(image_url1, false);
				
				((View) holder.imageViewList1.getParent()).setTag(
						R.layout.pro_0_item, p + 1);
				((View) holder.imageViewList1.getParent()).setOnClickListener(this);
		} catch (Exception e) {
			try{
			((View) holder.textViewList1 .getParent()).setVisibility(View.INVISIBLE);
			}catch(Exception e1){}
			
		}
		// For ID_1 with the IMAGE type, both titles are hidden, leaving image-only cells.
		if(TypeConstant.ID_1.equals(mTypeID)){
			if(TypeConstant.IMAGE.equals(mType)){
				holder.textViewList1.setVisibility(View.GONE);
				holder.textViewList.setVisibility(View.GONE);	
			}
		}
		// Prices are always hidden at the end, so price text set above never shows in this layout.
		holder.price.setVisibility(View.GONE);
		holder.price1.setVisibility(View.GONE);

		return convertView;
	}
}
