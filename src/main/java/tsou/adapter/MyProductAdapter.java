/*
 * Binds ImageListBean product items to list rows in one of three shapes chosen by mTypeID: one
 * item per row in a fixed layout, one item per row with an image stretched to screen width, or two
 * items per row. getCount and getView must agree: in the two-column case each row covers items
 * position*2 and position*2+1, so the count is the item count halved and rounded up. Two-column
 * cells store their item index as a view tag and register the adapter as their click listener.
 * onClick reads that tag back and opens the product detail screen through Skip. Pixel sizes are
 * derived from StaticConstant.sWidth, the screen width.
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

public class MyProductAdapter extends TsouAdapter<ImageListBean> {

	public MyProductAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		if (TypeConstant.ID_2.equals(mTypeID)) {
			return (mData.size());
		}
		if (TypeConstant.ID_1.equals(mTypeID)) {
			return (mData.size());
		}
		// Two-column rows use the ceiling of size/2; for example, 5 items give 3 rows, and the
		// last row has only a left cell.
		return (mData.size() % 2 == 0 ? mData.size() / 2 : (mData.size() / 2 + 1));
	}

	/** Two-column rows leave taps to their cells, whose listeners open their own items. */
	@Override
	public boolean isNeedOnItemClick() {
		return TypeConstant.ID_2.equals(mTypeID) || TypeConstant.ID_1.equals(mTypeID);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_2.equals(mTypeID)) {
			return getView2(position, convertView, parent);
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			return getView1(position, convertView, parent);
		} else if (mData.get(position * 2).getChid().equals("64979")){
			return getViewother(position, convertView, parent);
		} else {
			return getView0(position, convertView, parent);
		}
	}

	/**
	 * Set by getView000 on each bind and read by the logo click listener that method creates, at
	 * the moment of the tap.
	 */
	ImageListBean bean1;

	/**
	 * Single product tile whose holder is stored under the tag key R.id.ivLogo1 instead of the
	 * default tag, and read back from a recycled view the same way.
	 */
	private View getView000(int position, View convertView, ViewGroup parent) {

		final HolderView22 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder = new HolderView22();
			holder.lineLayout1 = (LinearLayout) convertView
					.findViewById(tsou.lib.R.id.linearLayout1);

			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle1);
			holder.price = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.pro_text = (LinearLayout) convertView
					.findViewById(R.id.pro_text);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo1);
			// 195x180 are in units of a 640-wide design; setParams scales them to the real screen
			// width.
			setParams(holder.ivLogo, 195, 180);
			convertView.setTag(R.id.ivLogo1, holder);
		} else {
			holder = (HolderView22) convertView.getTag(R.id.ivLogo1);
		}
		bean1 = getItem(position);
		// tvTitle carries the current price (price2), while price shows price1 struck through.
		holder.tvTitle.setText("￥" + bean1.getPrice2());
		holder.price.setText(" " + bean1.getPrice1());
		TextPaint p = holder.price.getPaint();
		p.setAntiAlias(true);
		// setFlags replaces every paint flag, so anti-aliasing is passed again alongside the
		// strike-through flag.
		p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并设置平滑
		setParams(holder.tvTitle, 100, 80);
		setParams(holder.price, 95, 80);
		holder.ivLogo.setImageURL(bean1.getLogo());
		holder.ivLogo.setVisibility(View.VISIBLE);
		holder.price.setVisibility(View.VISIBLE);
		System.out.println("product" + getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String iid = bean1.getIid();
				new Skip(mContext).skipToProductContentActivity(iid,
						TypeConstant.PRODUCT, mTypeID, "0", bean1, bean1);
			}
		});
		return convertView;
	}

	/**
	 * Non-positive sizes such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through unscaled, and
	 * positive ones go through lengthConvert. The view must already have layout params, because
	 * getLayoutParams returns null otherwise.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width > 0 ? lengthConvert(width) : width;
		params.height = height > 0 ? lengthConvert(height) : height;
		view.setLayoutParams(params);
	}
	
	private int lengthConvert(int l){
		// Multiplying before dividing keeps precision. For example, sWidth 1080 and l 195 give
		// 210600/640, which truncates to 329.
		return StaticConstant.sWidth * l / 640;
	}

	/**
	 * 商品列表样式 item是两列
	 * 
	 */

	private View getView0(int position, View convertView, final ViewGroup parent) {
		HolderView0 holder;
		// A recycled row without img_left_top was inflated from a different layout, so a fresh row
		// is inflated instead of casting its tag.
		if (convertView == null || convertView.findViewById(R.id.img_left_top) == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.pro_0_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			ViewGroup.LayoutParams lp = holder.imageViewList
					.getLayoutParams();

			// Cell width is the screen minus 40 px, halved, minus 10; for example, sWidth 720
			// gives 680/2-10 = 330.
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

			ViewGroup.LayoutParams params = holder.imageViewList
					.getLayoutParams();
			// This is the same LayoutParams object as lp above, so it overrides the square height.
			// Both images end up sWidth*3/8 tall, which is 270 on a 720-wide screen.
			params.height = StaticConstant.sWidth * 3 / 8;
			ViewGroup.LayoutParams params1 = holder.imageViewList1
					.getLayoutParams();

			params1.height = StaticConstant.sWidth * 3 / 8;
			convertView.setTag(holder);
			
			// The text views neither take focus nor stay enabled, leaving focus and presses to the
			// enclosing cell.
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
		// The badges are looked up on every bind rather than at creation. Their parents are the
		// cells that receive the index tags and click listeners.
		holder.img_left_top = (ImageView) convertView
				.findViewById(R.id.img_left_top);
		holder.img_left_top1 = (ImageView) convertView
				.findViewById(R.id.img_left_top1);
		// Index of this row's left item; the right item is count+1.
		int count = position * 2;

		if (count < mData.size() ) {// 保证可以显示1行
			// The hot badge takes precedence over the new badge, and with neither flag set the
			// badge is hidden. getIsHot and getIsNew must not be null.
			if (mData.get(count).getIsHot().equals("1")) {
				holder.img_left_top.setVisibility(View.VISIBLE);
				holder.img_left_top.setImageResource(R.drawable.product_hot);
			} else if (mData.get(count).getIsNew().equals("1")) {
				holder.img_left_top.setVisibility(View.VISIBLE);
				holder.img_left_top.setImageResource(R.drawable.product_new);
			} else {
				holder.img_left_top.setVisibility(View.GONE);
			}
			((View) holder.img_left_top.getParent()).setVisibility(View.VISIBLE); 
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			String Price = mData.get(count).getPrice2();
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);

				// A price of exactly "0.0" shows the no-quotation string, while a null price hides
				// the field.
				if ("0.0".equals(Price)) {
					holder.price.setText(R.string.no_quotation);
				} else {
					System.out.println(Price);
					holder.price.setText("￥" + Price);
				}
			} else {
				holder.price.setVisibility(View.GONE);
			}

			// After the image loads, the cell is tagged with the item index under key
			// R.layout.pro_0_item, which onClick reads back, and the adapter becomes its listener.
			holder.imageViewList.setImageURL(image_url, false);
			((View) holder.img_left_top.getParent()).setTag(R.layout.pro_0_item,
					count);
			((View) holder.img_left_top.getParent()).setOnClickListener(this);
		} else {
			((View) holder.img_left_top.getParent()).setVisibility(View.INVISIBLE);
		}
		// On an odd-length list the last row has no right item. Its cell becomes INVISIBLE, so it
		// still takes space and the left cell keeps half the width, and it is made unclickable.
		if (count + 1 < mData.size() ) {
			if (mData.get(count + 1).getIsHot().equals("1")) {
				holder.img_left_top1.setVisibility(View.VISIBLE);
				holder.img_left_top1.setImageResource(R.drawable.product_hot);
			} else if (mData.get(count + 1).getIsNew().equals("1")) {
				holder.img_left_top1.setVisibility(View.VISIBLE);
				holder.img_left_top1.setImageResource(R.drawable.product_new);
			} else {
				holder.img_left_top1.setVisibility(View.GONE);
			}
			((View) holder.img_left_top1.getParent()).setVisibility(View.VISIBLE); 
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String Price1 = mData.get(count + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText(R.string.no_quotation);
				} else {
					holder.price1.setText("￥ " + Price1);
				}
			} else {
				holder.price1.setVisibility(View.GONE);
			}

			String image_url1 = mData.get(count + 1).getLogo();

			holder.imageViewList1.setImageURL(image_url1, false);

			((View) holder.img_left_top1.getParent()).setTag(
					R.layout.pro_0_item, count + 1);
			((View) holder.img_left_top1.getParent()).setOnClickListener(this);
		} else {
			((View) holder.img_left_top1.getParent()).setVisibility(View.INVISIBLE);
			((View) holder.img_left_top1.getParent()).setClickable(false);
		}

		// Runs after the per-cell logic, so for normal builds it overrides any price visibility
		// set above and strips the title drawables.
		if (TsouConfig.APP_CATEGORY.equals(TsouConfig.Category.NORMAL)) {
			// 普通版不显示价格

			holder.price.setVisibility(View.GONE);
			holder.price1.setVisibility(View.GONE);

			holder.textViewList.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			holder.textViewList1.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
		}
		return convertView;
	}

	class HolderView22 {
		XImageView ivLogo;
		LinearLayout lineLayout1;
		LinearLayout pro_text;
		TextView tvTitle;
		TextView price;
	}

	/**
	 * Shared by getView0 and getViewother; the fields ending in 1 belong to the right-hand cell.
	 */
	class HolderView0 {
		public ImageView img_left_top;
		public ImageView img_left_top1;

		public LinearLayout llFather;
		public LinearLayout llFather1;

		public XImageView imageViewList;
		public TextView textViewList;
		public TextView price;

		public XImageView imageViewList1;
		public TextView textViewList1;
		public TextView price1;

	}
	class HolderView1 {
		public XImageView proLogo;
		public TextView proTitle;
		public TextView proPrice;
		public ImageView proArrow;
	}
	class HolderView2 {
		public XImageView proLogo;
		public TextView proTitle;
		public TextView proPrice;
	}
	/**
	 * 商品列表样式 item是1列
	 * 
	 */
	public View getView1(int position, View convertView, ViewGroup parent) {
		// One item per row. The holder uses the default tag, while the position goes under key
		// R.id.proLogo.
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.product_item, null);

			holder.proLogo = (XImageView) convertView.findViewById(R.id.proLogo);
			holder.proTitle = (TextView) convertView.findViewById(R.id.proTitle);
			holder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		convertView.setTag(R.id.proLogo, position);

		ImageListBean bean = mData.get(position);
		holder.proLogo.setImageURL(bean.getLogo(), true);
		holder.proTitle.setText(bean.getTitle());
		// For APP_CID 886 the price text is blanked, not hidden, so the view keeps its place.
		if (TsouConfig.APP_CID.equals("886")) {
			holder.proPrice.setText("");
		} else {
			holder.proPrice.setText("￥" + bean.getPrice2());
		}
		return convertView;
	}
	/**
	 * 商品列表样式 item是一列，图片按屏幕宽度缩放
	 * 
	 */
	public View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			holder = new HolderView2();
			convertView = View.inflate(mContext, R.layout.pro_2_item, null);
			holder.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.proLogo.getLayoutParams();
			// Keeps the layout's declared aspect ratio while the width grows to the screen minus
			// margins. For example, a declared 300x150 on sWidth 720 with 10 px margins on each
			// side gives 700x350. This runs only when a row is inflated.
			float scale = 1.0F * params.height / params.width;
			params.width = StaticConstant.sWidth 
					- params.leftMargin - params.rightMargin;
			params.height = (int) (params.width * scale);
			holder.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}
		// Uses the same position tag key as getView1.
		convertView.setTag(R.id.proLogo, position);

		ImageListBean bean = mData.get(position);
		holder.proLogo.setImageURL(bean.getLogo());
		holder.proTitle.setText(bean.getTitle());
		// 该布局未绑定价格控件
		if (holder.proPrice != null) {
			holder.proPrice.setText(bean.getPrice2());
		}
		return convertView;
	}
	/*
	 * 商品点击事件
	 */
	@Override
	public void onClick(View v) {
		int position;
		// ID_1 rows carry their position under R.id.proLogo, and two-column cells carry theirs
		// under R.layout.pro_0_item. A missing tag makes the Integer unboxing fail.
		if (TypeConstant.ID_1.equals(mTypeID)) {
			position = (Integer) v.getTag(R.id.proLogo);
		} else {
			position = (Integer) v.getTag(R.layout.pro_0_item);
		}
		ImageListBean bean = mData.get(position);
		String iid = bean.getIid();
		// Opens the detail screen with the item's iid, the adapter's type and type id, an empty
		// string, and the bean passed twice.
		new Skip(mContext).skipToProductContentActivity(iid, mType,
				mTypeID, "", bean, bean);
	}



	/**
	 * 栏目64979使用的两列样式，不显示价格
	 */

	private View getViewother(int position, View convertView,
			final ViewGroup parent) {

		HolderView0 holder;
		// Unlike getView0, any non-null recycled view is reused and its tag is cast to
		// HolderView0.
		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.pro_other_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			ViewGroup.LayoutParams lp = holder.imageViewList
					.getLayoutParams();

			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			// This height is overwritten below, because params is the same object, so the images
			// end up sWidth*3/8 tall.
			lp.height = ((StaticConstant.sWidth - 40) / 8) * 3;
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			lp = holder.imageViewList1.getLayoutParams();
			lp.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp.height = ((StaticConstant.sWidth - 40) / 8) * 3;
			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			ViewGroup.LayoutParams params = holder.imageViewList
					.getLayoutParams();
			params.height = StaticConstant.sWidth * 3 / 8;
			ViewGroup.LayoutParams params1 = holder.imageViewList1
					.getLayoutParams();

			params1.height = StaticConstant.sWidth * 3 / 8;
			convertView.setTag(holder);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		int count = position * 2;
		// Both cells are shown first so a row hidden on an earlier bind reappears. The try blocks
		// below hide a cell again if filling it fails.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		try {
			// mData.get throws IndexOutOfBoundsException when this row has no item here, as for
			// the right cell of the last row on an odd-length list. The catch then makes the cell
			// INVISIBLE.
			holder.textViewList.setText(mData.get(count).getTitle());

			String image_url = mData.get(count).getLogo();
			String Price = mData.get(count).getPrice2();
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);

				if ("0.0".equals(Price)) {
					holder.price.setText(R.string.no_quotation);
				} else {
					holder.price.setText("￥" + Price);
				}
			}
			// The click target is the image's parent, tagged with the same pro_0_item key getView0
			// uses, so onClick resolves the index the same way.
			holder.imageViewList.setImageURL(image_url, false);

			((View) holder.imageViewList.getParent()).setTag(
					R.layout.pro_0_item, count);
			((View) holder.imageViewList.getParent())
					.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);

			} catch (Exception exception) {
			}
		}
		try {
			// The right cell follows the same pattern at index count+1. On an odd-length list, the
			// last row lands in the catch below.
			holder.textViewList1.setText(mData.get(count + 1).getTitle());

			String Price1 = mData.get(count + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText(R.string.no_quotation);
				} else {
					holder.price1.setText("￥ " + Price1);
				}
			}

			String image_url1 = mData.get(count + 1).getLogo();

			holder.imageViewList1.setImageURL(image_url1, false);

			((View) holder.imageViewList1.getParent()).setTag(
					R.layout.pro_0_item, count + 1);
			((View) holder.imageViewList1.getParent())
					.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception exception) {
			}
		}

		// For image-type ID_1 lists, both titles are hidden as well.
		if (TypeConstant.ID_1.equals(mTypeID)) {
			if (TypeConstant.IMAGE.equals(mType)) {

				holder.textViewList1.setVisibility(View.GONE);
				holder.textViewList.setVisibility(View.GONE);
			}
		}
		// Both prices are hidden unconditionally, after any text set above, so this style never
		// shows a price.
		holder.price.setVisibility(View.GONE);
		holder.price1.setVisibility(View.GONE);

		return convertView;

	}
}
