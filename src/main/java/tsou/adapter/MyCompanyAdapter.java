/*
 * Adapts a list of ImageListBean items into list rows whose layout depends on the inherited type
 * ID mTypeID and on a recommend flag fixed at construction. getView dispatches to one of several
 * row builders, each reusing convertView through a holder object kept in a view tag. getCount and
 * isNeedOnItemClick must agree with that choice, since the type 3 grid packs three items into one
 * row. Builders that handle clicks themselves store an item index in a tag, and onClick reads that
 * index back, looks the item up in mData and opens its company detail screen through Skip. call
 * opens the phone dialer for a number.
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

public class MyCompanyAdapter extends TsouAdapter<ImageListBean> implements
		View.OnClickListener {
	/**
	 * When true, getView renders the types not listed in its first check with the recommend
	 * layout. onClick then reads the item index from the tag keyed by that layout's ID rather than
	 * from the plain tag.
	 */
	private boolean isrecomment;
	private Map<String, SoftReference<Bitmap>> catchdata;
	public MyCompanyAdapter(Context context, boolean isrecommend, Map<String, SoftReference<Bitmap>> data) {
		super(context);
		this.isrecomment = isrecommend;
		this.catchdata = data;
	}
	/**
	 * Leaves catchdata null; the one-argument constructor below also leaves isrecomment false.
	 */
	public MyCompanyAdapter(Context context, boolean isrecommend) {
		super(context);
		this.isrecomment = isrecommend;
	}
	
	public MyCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Type 3 packs three items per row, so the count rounds up: 7 items give 3 rows. Every
		// other type, the final fallback included, has one row per item.
		return HelpClass.isEqual(mTypeID, "1000","1","10","2501","4","3")?mData.size()
				: HelpClass.isEqual(mTypeID, TypeConstant.ID_2) ? mData.size()
						: TypeConstant.ID_400.equals(mTypeID)?mData.size()
							:TypeConstant.ID_3.equals(mTypeID) ? mData.size() % 3 == 0 ? (mData
										.size() / 3) : (mData.size() / 3) + 1
						: TypeConstant.ID_5.equals(mTypeID)?mData.size():
				
								mData.size();
	}

	@Override
	public boolean isNeedOnItemClick() {

		// Returns false only when mTypeID equals TypeConstant.ID_3 and is not among the literal
		// IDs checked first. In that case getView3 rows attach a listener to each image, since a
		// click on the whole row would not identify a single item.
		return HelpClass.isEqual(mTypeID, "1000","1","10","2501","4","3") || HelpClass.isEqual(mTypeID, "2")
				|| TypeConstant.ID_400.equals(mTypeID)||TypeConstant.ID_5.equals(mTypeID)
				? true : !TypeConstant.ID_3.equals(mTypeID) ? true : false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View view = null;
		
		// The literal IDs are tested before isrecomment, so those types use the default row even
		// in recommend mode. Types 2, 3 and 5 get their own layouts only when isrecomment is
		// false.
		if (HelpClass.isEqual(mTypeID, "1000","1","2501","4","3")) {
			view=getView1000(position, convertView, parent);
		} else if(this.isrecomment){			
			view = getViewRecommend(position, convertView, parent);			
		} else if (TypeConstant.ID_2.equals(mTypeID)) {	
			// Removes the list divider for type 2 rows, but only when a list view is attached.
			if(getmXListView()!=null){
				getmXListView().setDivider(null);
			}
				
			view = getView2(position, convertView, parent);
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
				view = getView3(position, convertView, parent);				
		}else if(HelpClass.isEqual(mTypeID, "5")){
			view = getView5(position, convertView, parent);
		}else if(TypeConstant.ID_400.equals(mTypeID)){
			view=getView1000(position, convertView, parent);
		}
		
		else {
			// Any other type ID, like the ID_400 branch above, falls back to the default company
			// row.
			view = getView1000(position, convertView, parent);
		}
		return view;
	}
	/**
	 * Written on each getView000 bind and read by that method's click listener when the listener
	 * fires.
	 */
	ImageListBean bean1;
	private View getView000(final int position, View convertView,
			ViewGroup parent) {
		HolderView22 holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.image_3_layout, null);
			holder = new HolderView22();
			holder.lineLayout1 = (LinearLayout) convertView.findViewById(tsou.lib.R.id.linearLayout1);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle1);
			holder.price = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.pro_text = (LinearLayout) convertView.findViewById(R.id.pro_text);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo1);
			// Sizes the logo at 195 by 180 units of a 640-unit-wide design, which setParams scales
			// to the screen.
			this.setParams(holder.ivLogo, 195,180);
			
			// The holder is stored under the key R.id.ivLogo1, which leaves the plain tag free.
			convertView.setTag(R.id.ivLogo1, holder);
		} else {
			holder = (HolderView22) convertView.getTag(R.id.ivLogo1);
		}

		bean1 = getItem(position);
		holder.tvTitle.setText(bean1.getTitle());
		holder.tvTitle.setTextColor(mContext.getResources().getColor(tsou.lib.R.color.black2));
		holder.tvTitle.setTextSize(12);
		holder.price.setText(" "+bean1.getPrice1());
		TextPaint p = holder.price.getPaint();
		p.setAntiAlias(true);
		// setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is included alongside
		// STRIKE_THRU_TEXT_FLAG to keep the crossed-out price smooth.
		p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		holder.ivLogo.setImageURL(bean1.getLogo());
		holder.ivLogo.setVisibility(View.VISIBLE);
		holder.price.setVisibility(View.GONE);
		System.out.println("product"+getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String iid = bean1.getIid();
				new Skip(mContext).skipToCompanyContentActivity(iid,
						TypeConstant.COMPANY, mTypeID, "0",bean1, bean1);
			}
		});

		return convertView;
	}
	
	/**
	 * 参数设置
	 * @param view 控件
	 * @param width 进来的宽
	 * @param height 进来的高
	 */
	private void setParams(View view, int width, int height) {
		 android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
		 // Only positive sizes are scaled. Zero and negative values, such as MATCH_PARENT (-1) and
		 // WRAP_CONTENT (-2), are written through unchanged.
		 width = width>0?lengthConvert(width):width;
		 height = height>0?lengthConvert(height):height;
		 params.width = width;
		 params.height = height;
		 view.setLayoutParams(params);
	}

	private int lengthConvert(int length) {
		// Scales a length from a 640-wide design to the screen width, multiplying before dividing
		// to keep precision. For example, with sWidth 1080 the value 195 becomes 1080*195/640 =
		// 329 after integer truncation.
		return StaticConstant.sWidth*length/640;
	}
	
	
	/**
	 * 类型2数据的获取与设置
	 */
	private View getView2(final int position, View convertView,
			ViewGroup parent) {
		HolderView2 holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.company_2_layout, null);
			holder = new HolderView2();
			holder.content = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
			// Before the first layout pass, getLeft and getRight of the freshly inflated llContent
			// are 0. The logo width therefore comes to the screen width minus llContent's left and
			// right margins.
			holder.ivLogo.getLayoutParams().width = StaticConstant.sWidth-holder.content.getLeft()-holder.content.getRight()-((ViewGroup.MarginLayoutParams)holder.content.getLayoutParams()).leftMargin-
			((ViewGroup.MarginLayoutParams)holder.content.getLayoutParams()).rightMargin;
			// Keeps a 4:3 aspect ratio; for example, a width of 1000 gives a height of 750.
			holder.ivLogo.getLayoutParams().height = 
					(holder.ivLogo.getLayoutParams().width)*3/4;
			// The holder goes under a keyed tag because the plain tag is overwritten with the
			// position on every bind, and onClick casts that plain tag to Integer.
			convertView.setTag(R.id.ivLogo, holder);
		} else {
			holder = (HolderView2) convertView.getTag(R.id.ivLogo);
		}
		ImageListBean bean = getItem(position);
		holder.ivLogo.setImageURL(bean.getLogo());
		holder.tvDes.setText(bean.getDes());
		convertView.setTag(position);
		// The whole row is the click target; onClick reads the position tag set just above.
		convertView.setOnClickListener(this);
		return convertView;
	}

	/**
	 * 内部类方便控件回收2
	 */
	class HolderView2 {
		public LinearLayout content;
		public XImageView ivLogo;
		public TextView tvTitle;
		public TextView tvDes;
	}

	class HolderView22 {
		public LinearLayout lineLayout1;
		public XImageView ivLogo;
		public TextView tvTitle,price;
		public LinearLayout  pro_text;
	}
	
	/**
	 * 类型1数据的获取与设置
	 */
	private View getViewOther(final int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.ivLogo1);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			// Two cells share each row. With sWidth 720, each cell is (720-40)/2-10 = 330 wide and
			// (720-40)/8*3 = 255 tall, and both image views share this one LayoutParams object.
			lp1.width = (StaticConstant.sWidth-40)/2-10;
			lp1.height = (StaticConstant.sWidth-40)/8*3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);
			
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			ViewGroup.LayoutParams lp2 = holder.textViewList.getLayoutParams();
			lp2.width = (StaticConstant.sWidth-40)/2-10;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);
			
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// A row position maps to the left item at index position*2 and the right item at
		// position*2+1.
		final int count = (position) * 2;
		
		 // Both cells are made visible first, undoing an INVISIBLE left by an earlier bind of a
		 // recycled row.
		 try{
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		// An IndexOutOfBoundsException from mData.get, or any other exception, hides the left cell
		// instead of propagating.
		try {
			//商品价格
			String Price = null;
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			//商品价格
			Price = mData.get(count).getPrice2();
			if(Price != null && !Price.equals(null)){
				holder.price.setVisibility(View.VISIBLE);
				// A price of "0.0" shows a placeholder text instead of an amount prefixed with the
				// currency sign.
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥"+Price);
				}
			}
			
			holder.imageViewList.setImageURL8(image_url);
			
			// The absolute item index goes into the image's plain tag so that onClick can look the
			// item up.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		String image_url1 = null;
		// With an odd item count, the last row has no right item. The resulting exception hides
		// the right cell with INVISIBLE, so its space is kept.
		try {

			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			//商品价格
			String Price1 = mData.get(count + 1).getPrice2();
			if(Price1 != null && !Price1.equals(null)){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥"+Price1);
				}
			}
			image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL8(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		// For ID_1 lists of type IMAGE, titles are hidden, leaving only the pictures and prices.
		if (TypeConstant.ID_1.equals(mTypeID)&& TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 类型3数据的获取与设置
	 */
	private View getView3(final int position, View convertView, ViewGroup parent) {
		HolderView3 holder = null;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Each row holds three square cells, each a third of the screen width; for example,
			// 240 by 240 when sWidth is 720.
			lp.width = StaticConstant.sWidth/3;
			lp.height = StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}
		// The first item is fetched unguarded. Because getCount rounds up, position*3 is below
		// mData.size() for every position under getCount().
		final int count = (position) * 3;
		String image_url = mData.get(count).getLogo();

		holder.imageViewList.setVisibility(View.VISIBLE);
		
		
		holder.imageViewList.setImageURL(image_url);
		
		// Each image carries its absolute index, which onClick reads back.
		holder.imageViewList.setTag(count);		
		holder.imageViewList.setOnClickListener(this);
		
		
		
		// The second and third cells may fall past the end of mData. For example, with 7 items row
		// 2 starts at index 6, so indices 7 and 8 throw and those cells turn INVISIBLE, keeping
		// the grid aligned.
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

	/**
	 * 内部类方便控件回收5
	 */
	class HolderView5 {
		XImageView image;
		TextView title;
		TextView des;
	}
	
	/**
	 * 类型5 数据的获取与设置
	 */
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
			// The image height is three quarters of a quarter of the screen width; for example,
			// 720/4*3/4 = 135 when sWidth is 720.
			params.height = (int) (StaticConstant.sWidth/4f*3/4f);
			holder.image.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView5) convertView.getTag();
		}
		// These rows register no click listener; isNeedOnItemClick returns true when mTypeID
		// equals TypeConstant.ID_5.
		ImageListBean bean = mData.get(position);
		holder.image.setImageURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		holder.des.setText(bean.getDes());
		return convertView;
	}

	/**
	 * 内部类方便控件回收1
	 */
	class HolderView1 {
		LinearLayout llContent;
		XImageView image;
		TextView title;
		TextView address;
		TextView tel;
		TextView des;
	}

	private View getView1000(final int position, View convertView,
			ViewGroup parent) {
		HolderView1 holder = null;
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

			// This setting made when the row is inflated is overwritten on every bind by the
			// separator update further down.
			if (isrecomment && (position < mData.size() - 1)) {
				convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
			}

			UIResize.setLinearResizeUINew3(holder.image, 145, 145);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		
		
		// Alternates backgrounds by parity, with even positions getting the even drawable.
		// LISTVIEW_HAS_BG_INCLUDE_ICON decides whether the whole row or only llContent is painted.
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView = null;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			}else {
				myView = holder.llContent;
			}
			myView.setBackgroundResource((position%2==0) ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG: TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}
		

		ImageListBean bean = mData.get(position);
		// An empty logo or the value "0.gif" hides the image with GONE, so the text takes its
		// space. Otherwise the image is made visible again, in case a recycled row had hidden it.
		if (!TextUtils.isEmpty(bean.getLogo())&&!"0.gif".equals(bean.getLogo())) {
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(bean.getLogo());
		}
		else {
			holder.image.setVisibility(View.GONE);
		}
		
		// Runs on every bind so that recycled rows stay correct: every row except the last shows
		// its separator line.
		convertView.findViewById(R.id.line).setVisibility(position < mData.size() - 1 ? View.VISIBLE : View.GONE);
		
		
		if (holder.des != null) {
			holder.des.setText(bean.getDes());
		}
		if (holder.title != null) {
			holder.title.setText(bean.getTitle());
		}

		if (holder.address != null) {
			holder.address
					.setText(HelpClass.isEmpty(bean.getAddress()) ? "\u3000"
							: bean.getAddress() + "");
		}
		if (holder.tel != null) {
			holder.tel
					.setText(HelpClass.isEmpty(bean.getTel()) ? "\u3000" : bean
							.getTel() + "");
		}

		// Items whose Chid1 matches this ID hide the phone field and show their description in the
		// address field, with its compound drawables removed. All other items make the phone field
		// visible again, since rows are recycled.
		if(HelpClass.isEqual(mData.get(position).getChid1(),"96124")){
			holder.tel.setVisibility(View.INVISIBLE);
			if(bean.getDes()!=null){
				holder.address.setText(bean.getDes());
				holder.address
				.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);
			}
		} else {
			holder.tel.setVisibility(View.VISIBLE);
		}
		

		return convertView;
	}

	/**
	 * 内部类方便控件回收3
	 */
	class HolderView3 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}

	/**
	 * 内部类，用于HOLDER与位置对应布局
	 */
	class HolderView {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price,price1;
	}
	
	@SuppressLint("ResourceAsColor")
	private View getViewRecommend(int position, View convertView,
			ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(this.mContext,
					R.layout.company_list_item_recommend, null);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);

			UIResize.setRelativeResizeUINew3(holder.image, 120, 120);
			// Each recommend cell has a fixed size of 268 by 334 units scaled by
			// AppStart.scaleRate_W. AbsListView.LayoutParams is used because the row sits directly
			// in a list.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					(int) (AppStart.scaleRate_W * 268),
					(int) (AppStart.scaleRate_W * 334));
			convertView.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		// Positions wrap around the data, so a position beyond mData.size() still maps to an item;
		// for example, with 5 items position 7 maps to index 2.
		int index = position % mData.size();
		ImageListBean bean = mData.get(index);
		// The index is stored under the layout-ID key because the plain tag holds the holder;
		// onClick reads this key when isrecomment is true.
		convertView.setTag(R.layout.company_list_item_recommend, index);
		convertView.setOnClickListener(this);
		String logo = bean.getLogo();
		// "0.gif" hides the image with INVISIBLE, which keeps its space so the text stays aligned
		// across cells.
		if (logo.equals("0.gif"))
			holder.image.setVisibility(View.INVISIBLE);
		else {
			// a recycled row may still have the image hidden
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(logo);
		}
		holder.title.setText(bean.getTitle());
		holder.des.setText(bean.getDes());
		return convertView;
	}
	

	@Override
	public void onClick(View view) {
		
		int position = -1;
		// Recommend rows store the index under a keyed tag. The other click sources (getView2 rows
		// and the getView3 and getViewOther images) use the plain tag.
		if (this.isrecomment) {
			position = (Integer) view.getTag(R.layout.company_list_item_recommend);
		} else {
			position = (Integer) view.getTag();
		}
		ImageListBean bean = mData.get(position);
			String iid = bean.getIid();
			new Skip(mContext).skipToCompanyContentActivity(iid,TypeConstant.COMPANY, mTypeID, "", bean,bean);
		
	}

	public void call(String tel) {
		// Null or empty numbers are ignored. ACTION_DIAL only opens the dialer with the number
		// filled in and does not place the call.
		if (tel != null && !tel.equals("")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ tel));

			mContext.startActivity(intent);
		}
	}

}
