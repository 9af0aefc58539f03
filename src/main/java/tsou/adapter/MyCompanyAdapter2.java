/*
 * Builds the rows of a company or product list, choosing a row layout from the inherited type id
 * mTypeID and the isrecomment flag. getCount sets how many rows the list asks for, and getView
 * sends each row to one of several builders. Most builders inflate a layout once, keep its views
 * in a holder object stored as a view tag, and refill them from mData on each bind. Some builders
 * pack two or three beans into a row. Each builder that registers this adapter as a click listener
 * tags the clicked view with its bean index, and onClick reads that tag back to open the company
 * detail screen.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Map;

import tsou.activity.xiangyangshenghuoquan.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class MyCompanyAdapter2 extends TsouAdapter<ImageListBean> implements
		View.OnClickListener {
	/**
	 * When true, getView uses the recommendation layout for any type id outside the first literal
	 * list, and onClick reads the index from the layout-keyed tag that getViewRecommend sets.
	 */
	private boolean isrecomment;
	/**
	 * Bitmap cache map supplied by the three-argument constructor.
	 */
	private Map<String, SoftReference<Bitmap>> catchdata;

	public MyCompanyAdapter2(Context c) {
		super(c);
	}

	public MyCompanyAdapter2(Context c, boolean isrecomment,
			Map<String, SoftReference<Bitmap>> catchdata) {
		super(c);
		this.isrecomment = isrecomment;
		this.catchdata = catchdata;
	}

	public MyCompanyAdapter2(Context c, boolean isrecomment) {
		super(c);
		this.isrecomment = isrecomment;
	}

	@Override
	public int getCount() {
		// Returns one row per bean, except for TypeConstant.ID_3 (when the earlier checks do not
		// match), which packs three beans per row and rounds up. For example, 7 beans give 7 % 3 =
		// 1, so 7 / 3 + 1 = 3 rows.
		return HelpClass.isEqual(mTypeID, "1000", "1", "10", "2501", "4",
				"3") ? mData.size()
				: HelpClass.isEqual(mTypeID, TypeConstant.ID_2) ? mData.size()
						: TypeConstant.ID_400.equals(mTypeID) ? mData.size()
								: TypeConstant.ID_3.equals(mTypeID) ? mData
										.size() % 3 == 0 ? mData.size() / 3
										: mData.size() / 3 + 1
										: TypeConstant.ID_5.equals(mTypeID) ? mData
												.size()
												: isrecomment ? mData.size()
														: mData.size();
	}

	@Override
	public boolean isNeedOnItemClick() {
		// True whenever mTypeID differs from TypeConstant.ID_3, and also when it matches one of
		// the listed literal ids, ID_400 or ID_5.
		return (HelpClass.isEqual(mTypeID, "1000", "1", "10", "2501", "4",
				"3"))
				|| HelpClass.isEqual(mTypeID, "2")
				|| TypeConstant.ID_400.equals(mTypeID)
				|| TypeConstant.ID_5.equals(mTypeID)
				|| !TypeConstant.ID_3.equals(mTypeID);
	}

	/**
	 * Holds the bean most recently bound by getView000. It is shared across calls, so it only
	 * reflects the last row built.
	 */
	ImageListBean bean1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The branch order matters: the literal id list wins over isrecomment, and isrecomment
		// wins over the ID_2, ID_3 and "5" layouts. Every other id falls through to getView000.
		if (HelpClass.isEqual(mTypeID, "1000", "1", "2501", "4", "3")) {
			view = getView1000(position, convertView, parent);
		} else if (isrecomment) {
			view = getViewRecommend(position, convertView, parent);
		} else if (TypeConstant.ID_2.equals(mTypeID)) {
			if (getmXListView() != null)
				// 去掉分割线
				getmXListView().setDivider(null);
			view = getView2(position, convertView, parent);
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			view = getView3(position, convertView, parent);
		} else if (HelpClass.isEqual(mTypeID, "5")) {
			view = getView5(position, convertView, parent);
		} else if (mData.get(position).getChid().equals("126794")) {
			view = getView000(position, convertView, parent);
		} else {
			view = getView000(position, convertView, parent);
		}
		return view;
	}

	/**
	 * Single-product cell. The holder is stored under the R.id.ivLogo1 tag key, so the view's
	 * default tag stays free.
	 */
	private View getView000(int position, View convertView, ViewGroup parent) {
		HolderView22 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_3_layout, null);
			holder = new HolderView22();
			holder.lineLayout1 = (LinearLayout) convertView
					.findViewById(tsou.lib.R.id.linearLayout1);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle1);
			holder.price = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.pro_text = (LinearLayout) convertView
					.findViewById(R.id.pro_text);
			holder.ivLogo = (XImageView) convertView
					.findViewById(R.id.ivLogo1);
			// Scales a 195 by 160 image from a 640-wide design. At sWidth 720 this gives 219 by
			// 180.
			setParams(holder.ivLogo, 195, 160);
			convertView.setTag(R.id.ivLogo1, holder);
		} else {
			holder = (HolderView22) convertView.getTag(R.id.ivLogo1);
		}
		bean1 = mData.get(position);

		holder.tvTitle.setText(bean1.getTitle());
		holder.tvTitle.setTextColor(mContext.getResources().getColor(
				tsou.lib.R.color.black2));
		holder.tvTitle.setTextSize(12);
		holder.price.setText(" " + bean1.getPrice1());
		TextPaint p = holder.price.getPaint();
		p.setAntiAlias(true);
		// Draws the price struck through, although the price view is hidden a few lines below.
		p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.ivLogo.setImageURL(bean1.getLogo());
		holder.ivLogo.setVisibility(View.VISIBLE);
		holder.price.setVisibility(View.GONE);
		System.out.println("product" + bean1.getLogo());
		return convertView;
	}

	/**
	 * Positive sizes are scaled to the screen. Zero or negative values, such as the LayoutParams
	 * MATCH_PARENT and WRAP_CONTENT constants, are kept unchanged.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width > 0 ? lengthConvert(width) : width;
		params.height = height > 0 ? lengthConvert(height) : height;
		view.setLayoutParams(params);
	}

	private int lengthConvert(int length) {
		// Converts a length on a 640-pixel-wide design to the real screen width. The
		// multiplication comes first, so integer division truncates only once: 195 * 720 / 640 =
		// 219.
		return StaticConstant.sWidth * length / 640;
	}

	/**
	 * Full-width picture row. The holder uses the keyed tag R.id.ivLogo, because the default tag
	 * is reused below to carry the position for onClick.
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.company_2_layout,
					null);
			holder = new HolderView2();
			holder.content = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);

			// The image width is the screen width minus the content block's left and right
			// positions and margins.
			holder.ivLogo.getLayoutParams().width = StaticConstant.sWidth
					- holder.content.getLeft() - holder.content.getRight()
					- ((ViewGroup.MarginLayoutParams) holder.content.getLayoutParams()).leftMargin
					- ((ViewGroup.MarginLayoutParams) holder.content.getLayoutParams()).rightMargin;
			// Keeps a 4:3 aspect ratio. For example, a width of 600 gives a height of 450.
			holder.ivLogo.getLayoutParams().height = holder.ivLogo
					.getLayoutParams().width * 3 / 4;
			convertView.setTag(R.id.ivLogo, holder);
		} else {
			holder = (HolderView2) convertView.getTag(R.id.ivLogo);
		}
		ImageListBean bean = getItem(position);
		holder.ivLogo.setImageURL(bean.getLogo());
		holder.tvDes.setText(bean.getDes());
		// onClick reads this default tag as the mData index when isrecomment is false.
		convertView.setTag(position);
		convertView.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Two-up grid row. Row position p shows beans 2p and 2p + 1.
	 */
	private View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.ivLogo1);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			// Splits the screen, less 40 pixels, into two columns less a 10-pixel gap. At sWidth
			// 720: 680 / 2 - 10 = 330 wide, and 680 / 8 * 3 = 255 tall.
			lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);

			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			ViewGroup.LayoutParams lp2 = holder.textViewList.getLayoutParams();
			lp2.width = (StaticConstant.sWidth - 40) / 2 - 10;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);

			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		int count = position * 2;
		// A recycled row may have had a half hidden for a missing bean, so both halves are made
		// visible again before binding.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent())
					.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		try {
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			String Price = mData.get(count).getPrice2();
			// A price of "0.0" shows a no-quote message instead of a currency amount.
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText("￥" + Price);
				}

			}
			holder.imageViewList.setImageURL8(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent())
						.setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		try {
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String Price = mData.get(count + 1).getPrice2();
			if (Price != null && !Price.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText("￥" + Price);
				}

			}

			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL8(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent())
						.setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		// For the TypeConstant.ID_1 id with the IMAGE type, only pictures are shown and the titles
		// are hidden.
		if (TypeConstant.ID_1.equals(mTypeID)
				&& TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Three-up square image row. Each cell is a third of the screen width, for example 240 at
	 * sWidth 720.
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext,
					R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView
					.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			lp.width = StaticConstant.sWidth / 3;
			lp.height = StaticConstant.sWidth / 3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}
		int count = position * 3;
		// The first cell is not guarded. getCount's rounding up means position * 3 is always a
		// valid index: with 7 beans, row 2 starts at index 6.
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);
		// The second and third cells catch out-of-range indexes and become INVISIBLE, which keeps
		// the grid aligned. With 7 beans, row 2 hides indexes 7 and 8.
		try {
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try {
			String image_url2 = mData.get(count + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(count + 2);
			holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private View getView5(int position, View convertView, ViewGroup parent) {
		HolderView5 holder;
		if (convertView == null) {
			holder = new HolderView5();
			convertView = View.inflate(mContext, R.layout.company_5_layout,
					null);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			// Only the height is set: a quarter of the screen width at a 4:3 ratio, so 720 gives
			// 135.
			params.height = (int) (StaticConstant.sWidth / 4.0f * 3.0f / 4.0f);
			holder.image.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView5) convertView.getTag();
		}
		ImageListBean bean = mData.get(position);
		holder.image.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		holder.des.setText(bean.getDes());
		return convertView;
	}

	/**
	 * Standard company row with logo, title, address, phone and description.
	 */
	private View getView1000(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View
					.inflate(mContext, R.layout.company_list_item_1, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.address = (TextView) convertView
					.findViewById(R.id.item_address);
			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
			holder.des = (TextView) convertView.findViewById(R.id.item_describe);

			// This first divider setup only runs on inflate. The divider is recomputed on every
			// bind below, so recycled rows stay correct.
			if (isrecomment) {
				if (position < mData.size() - 1) {
					convertView.findViewById(R.id.line).setVisibility(
							View.VISIBLE);
				}
			}

			UIResize.setLinearResizeUINew3(holder.image, 145, 145);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// Alternates even and odd backgrounds. The config decides whether the whole row, including
		// the icon, or only the content block gets the background.
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView = TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON ? convertView
					: holder.llContent;
			int drawableId = position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
					: TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			myView.setBackgroundResource(drawableId);
		}
		ImageListBean bean = mData.get(position);
		// An empty logo or the "0.gif" placeholder name hides the image, so the text takes its
		// place.
		if (TextUtils.isEmpty(bean.getLogo())
				|| "0.gif".equals(bean.getLogo())) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(bean.getLogo());
		}
		// Every row but the last shows a divider. With 5 beans, rows 0 to 3 show it.
		convertView.findViewById(R.id.line).setVisibility(position < mData.size() - 1 ? View.VISIBLE : View.GONE);
		if (holder.des != null) {
			holder.des.setText(bean.getDes());
		}
		if (holder.title != null) {
			holder.title.setText(bean.getTitle());
		}
		if (holder.address != null) {
			holder.address
					.setText(HelpClass.isEmpty(bean.getAddress()) ? "　"
							: (bean.getAddress() + ""));
		}
		if (holder.tel != null) {
			holder.tel.setText(HelpClass.isEmpty(bean.getTel()) ? "　"
					: (bean.getTel() + ""));
		}
		// Rows whose chid1 is "96124" hide the phone number, put the description in the address
		// field and remove that field's side icons.
		if (HelpClass.isEqual(mData.get(position).getChid1(), "96124")) {
			holder.tel.setVisibility(View.INVISIBLE);
			if (bean.getDes() != null) {
				holder.address.setText(bean.getDes());
				holder.address.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
			}
		} else {
			holder.tel.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Fixed-size recommendation tile. The holder goes in the default tag, so the position uses a
	 * key.
	 */
	@SuppressLint("ResourceAsColor")
	private View getViewRecommend(int position, View convertView,
			ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext,
					R.layout.company_list_item_recommend, null);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);

			UIResize.setRelativeResizeUINew3(holder.image, 120, 120);
			// Sets the tile size to 268 by 334 design units, both scaled by AppStart.scaleRate_W.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) (268.0 * AppStart.scaleRate_W), (int) (334.0 * AppStart.scaleRate_W));
			convertView.setLayoutParams(params);

			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// Wraps positions past the data size back to the start. For example, with 4 beans,
		// position 9 shows bean 1.
		int pos = position % mData.size();
		ImageListBean bean = mData.get(pos);
		convertView.setTag(R.layout.company_list_item_recommend, pos);
		convertView.setOnClickListener(this);
		String logo = bean.getLogo();
		// The "0.gif" placeholder hides the logo with INVISIBLE, which keeps the tile's layout
		// fixed.
		if (logo.equals("0.gif")) {
			holder.image.setVisibility(View.INVISIBLE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(logo);
		}
		holder.title.setText(bean.getTitle());
		holder.des.setText(bean.getDes());
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// The recommendation tiles carry the index under a layout-keyed tag. The other clickable
		// views carry it in the default tag, set by getView2 and by the grid image cells.
		int position = isrecomment ? (Integer) view
				.getTag(R.layout.company_list_item_recommend) : (Integer) view
				.getTag();
		ImageListBean bean = mData.get(position);
		String iid = bean.getIid();
		// Opens the company detail screen for the bean's iid, passing the current type id.
		new Skip(mContext).skipToCompanyContentActivity(iid,
				TypeConstant.COMPANY, mTypeID, "", bean, bean);
	}

	/**
	 * Holder for the two-up row: an image, title and price for each half.
	 */
	class HolderView {
		public XImageView imageViewList;
		public TextView textViewList;
		public TextView price;
		public XImageView imageViewList1;
		public TextView textViewList1;
		public TextView price1;
	}

	/**
	 * Shared by getView1000 and getViewRecommend. The recommendation layout fills only image,
	 * title and des.
	 */
	class HolderView1 {
		LinearLayout llContent;
		XImageView image;
		TextView title;
		TextView address;
		TextView tel;
		TextView des;
	}

	/**
	 * Holder for the three images of a getView3 row.
	 */
	class HolderView3 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}

	class HolderView5 {
		XImageView image;
		TextView title;
		TextView des;
	}

	/**
	 * Holder for getView000's product cell. Only tvTitle, price and ivLogo are bound.
	 */
	class HolderView22 {
		LinearLayout lineLayout1, pro_text;
		TextView tvTitle, price;
		XImageView ivLogo;
	}

	class HolderView2 {
		LinearLayout content;
		XImageView ivLogo;
		TextView tvTitle;
		TextView tvDes;
	}

	/**
	 * Opens the dialer with the number pre-filled. A null or empty number does nothing.
	 */
	public void call(String tel) {
		if (tel != null && !tel.equals("")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ tel));
			mContext.startActivity(intent);
		}
	}
}
