/*
 * Adapts a list of ImageListBean items into list rows whose layout is chosen from the inherited
 * mTypeID and the isrecomment flag. getView picks one row builder, and each builder reuses rows by
 * keeping a holder of child views in a view tag. Widths and heights come from the screen width in
 * StaticConstant.sWidth or from AppStart.scaleRate_W. Row or image clicks reach onClick, which
 * reads an item index back from a view tag and passes that bean to Skip to open its detail page.
 * The tag keys a builder writes must match the ones onClick reads.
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
import android.view.View.OnClickListener;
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

public class MyCompanyAdapter3 extends TsouAdapter<ImageListBean> implements OnClickListener {
	/**
	 * Overwritten by getView000 on each bind, so it always holds the bean of the row bound most
	 * recently.
	 */
	ImageListBean bean1;
	/**
	 * Set by the constructors; it selects getViewRecommend in getView and the keyed tag read in
	 * onClick.
	 */
	private boolean isrecomment;
	private Map<String, SoftReference<Bitmap>> catchdata;
	public MyCompanyAdapter3(Context context) {
		super(context);
	}

	public MyCompanyAdapter3(Context context, boolean isrecommend, Map<String, SoftReference<Bitmap>> data) {
		super(context);
		this.isrecomment = isrecommend;
		this.catchdata = data;
	}
	
	public MyCompanyAdapter3(Context context, boolean isrecommend) {
		super(context);
		this.isrecomment = isrecommend;
	}
	
	@Override
	public int getCount() {
		// Nested ternary where almost every branch returns mData.size(). The one exception is when
		// no earlier check matches and mTypeID equals TypeConstant.ID_3: then three items share a
		// row and the count rounds up. For example, 7 items give 7 / 3 + 1 = 3 rows.
		return HelpClass.isEqual(mTypeID, "1000", "1", "10", "2501", "4", "3") ? mData.size() :
			HelpClass.isEqual(mTypeID, TypeConstant.ID_2) ? mData.size() : TypeConstant.ID_400.equals(mTypeID)  ? mData.size() :
				TypeConstant.ID_3.equals(mTypeID) ? mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() /3 + 1 :
				TypeConstant.ID_5.equals(mTypeID) ? mData.size() :isrecomment ? mData.size() : mData.size();
	}

	
	@Override
	public boolean isNeedOnItemClick() {
		// Returns false only when mTypeID equals TypeConstant.ID_3 and none of the other checks
		// match. In that three-image grid, clicks are handled per image through onClick instead.
		return HelpClass.isEqual(mTypeID, "1000", "1", "10",
				"2501", "4",
				"3")
				|| HelpClass.isEqual(mTypeID, "2") 
				|| TypeConstant.ID_400.equals(mTypeID) || TypeConstant.ID_5.equals(mTypeID) 
				||  !TypeConstant.ID_3.equals(mTypeID);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		// Branch order matters: these type ids win even when isrecomment is true, and isrecomment
		// wins over ID_2, ID_3 and "5". Every other type, "10" included, falls through to
		// getView000.
		if (HelpClass.isEqual(mTypeID, "1000", "1", "2501", "4", "3")){
			view = getView1000(position, convertView, parent);
		}else if (isrecomment) {
			view = getViewRecommend(position, convertView, parent);
		}
		else if (TypeConstant.ID_2.equals(mTypeID)) {
			// In the ID_2 layout the list shows no divider; this is skipped when no list view is
			// attached.
			if (getmXListView() != null) {
				getmXListView().setDivider(null);
			}
			view = getView2(position, convertView, parent);
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			view = getView3(position, convertView, parent);
		} else if (HelpClass.isEqual(mTypeID, "5")) {
			view = getView5(position, convertView, parent);
		} 
		else {
			if(mData.get(position).getChid().equals("126794")){
				view = getView000(position, convertView, parent);
			}else{
				view = getView000(position, convertView, parent);
				}
		}
		return view;
	}
	
	/**
	 * Builds a single-product row with an image and title. The holder is stored under the
	 * R.id.ivLogo1 key, not the plain tag.
	 */
	private View getView000(final int position, View convertView,
			ViewGroup parent) {
		HolderView22 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);
			holder = new HolderView22();
			holder.lineLayout1 = (LinearLayout) convertView.findViewById(tsou.lib.R.id.linearLayout1);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle1);
			holder.price=(TextView) convertView.findViewById(R.id.tvPrice);
			holder.pro_text = (LinearLayout) convertView.findViewById(R.id.pro_text);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo1);

			/**
			 * 以长度640为基准，动态设定Logo 195 x 160
			 */
			setParams(holder.ivLogo,195, 160);

			// Recycled rows read the holder back from this same key in the else branch, so the two
			// keys must stay equal.
			convertView.setTag(R.id.ivLogo1, holder);
		} else {
			holder = (HolderView22) convertView.getTag(R.id.ivLogo1);
		}

		
		bean1 = mData.get(position);

		holder.tvTitle.setText(bean1.getTitle());
		
		holder.tvTitle.setTextColor(mContext.getResources().getColor(tsou.lib.R.color.black2));
		holder.tvTitle.setTextSize(12);
		
		holder.price.setText(" "+bean1.getPrice1());
		// setFlags replaces all paint flags with anti-alias plus strike-through. The price view is
		// then hidden below in any case.
		TextPaint p = holder.price.getPaint();
		p.setAntiAlias(true);
		p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.ivLogo.setImageURL(bean1.getLogo());
		holder.ivLogo.setVisibility(View.VISIBLE);
		
	
		holder.price.setVisibility(View.GONE);		
	
		System.out.println("product"+bean1.getLogo());
		
		// A new listener is made on each bind and captures this row's position. It passes "0" as
		// the type argument, whereas onClick passes mTypeID.
		holder.ivLogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String iid = mData.get(position).getIid();
				new Skip(mContext).skipToCompanyContentActivity(iid,
						TypeConstant.COMPANY, "0","",mData.get(position),mData.get(position));
				System.out.println(position);
			}
		});
		
		return convertView;
	
	}
	
	/**
	 * 动态设置View的参数，以长度640为基准
	 * 
	 * @param view
	 * @param width
	 * @param height
	 */
	private void setParams(View view, int width, int height) {
		// Only positive sizes are scaled. Zero or negative values, such as the MATCH_PARENT and
		// WRAP_CONTENT constants, are written back unchanged.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (width > 0 ? lengthConvert(width) : width);
		params.height = (height > 0 ? lengthConvert(height) : height);
		view.setLayoutParams(params);
	}

	/**
	 * 以长度640为基准
	 * 
	 * @param length
	 * @return
	 */
	private int lengthConvert(int length) {
		// Multiplies before dividing so integer division loses less. On a 1080-wide screen, 195
		// becomes 195 * 1080 / 640 = 329 and 160 becomes 270.
		int convertLength = length * StaticConstant.sWidth / 640;
		return convertLength;
	}
	

	/**
	 * Builds a wide image row for type ID_2. Its holder sits under a keyed tag, which leaves the
	 * plain tag free for the position that onClick reads.
	 */
	private View getView2(final int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.company_2_layout, null);
			holder = new HolderView2();
			holder.content = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
			
			// The image width is the screen width minus the content view's left and right
			// coordinates and both horizontal margins. These are read right after inflation,
			// before any layout pass.
			holder.ivLogo.getLayoutParams().width = StaticConstant.sWidth
					- holder.content.getLeft() - holder.content.getRight()
					- ((ViewGroup.MarginLayoutParams)holder.content.getLayoutParams()).leftMargin
					- ((ViewGroup.MarginLayoutParams)holder.content.getLayoutParams()).rightMargin;
			// Keeps a 4:3 shape; a 600 px width gives a 450 px height.
			holder.ivLogo.getLayoutParams().height = holder.ivLogo
					.getLayoutParams().width * 3 / 4;

			convertView.setTag(R.id.ivLogo, holder);
		} else {
			holder = (HolderView2) convertView.getTag(R.id.ivLogo);
		}

		ImageListBean bean = getItem(position);
		holder.ivLogo.setImageURL(bean.getLogo());
		holder.tvDes.setText(bean.getDes());
		
		convertView.setTag(position);
		convertView.setOnClickListener(this);
		
		return convertView;
	}

	/**
	 * Shows two items per row: row n shows items 2n and 2n+1. A missing second item throws inside
	 * the try, and its cell is made invisible.
	 */
	private View getViewOther(final int position, View convertView,
			ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_2_layout, null);

			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.ivLogo1);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			// 设置大小
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);

			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			// 动态设置业务展示宽度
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

		// Recycled rows may have had a cell hidden, so both cells are made visible again before
		// binding.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		try {
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			
			String Price = mData.get(count).getPrice2();
			// A price of "0.0" is shown as "no quote yet" text; any other non-null price gets a
			// yuan sign in front.
			if(Price != null &&!Price.equals(null)){
				holder.price.setVisibility(View.VISIBLE);
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{				
					holder.price.setText("￥" + Price);
				}
			}
			
			holder.imageViewList.setImageURL8(image_url);
			// The plain tag holds the item index that onClick reads for this image.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		
		try {
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			
			String Price1 = mData.get(count+1).getPrice2();
			if(Price1 != null &&!Price1.equals(null)){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{				
					holder.price1.setText("￥" + Price1);
				}
			}
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL8(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		// In image mode with type ID_1, both titles are hidden.
		if(TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)){
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Shows three square images per row: row n holds items 3n, 3n+1 and 3n+2. Each side is a third
	 * of the screen width.
	 */
	private View getView3(final int position, View convertView, ViewGroup parent) {
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1,null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView
					.findViewById(R.id.imageViewList2);
			// 设置大小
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
		// The first cell needs no guard, because getCount rounds up and 3n is always below the
		// item count. The later cells rely on IndexOutOfBoundsException to hide the empty slots.
		// With 7 items, row 2 shows only item 6.
		int count = position * 3;
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		// The index goes in the image view's own plain tag, which is the view onClick receives.
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);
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
	 * Builds an image-title-description row for type "5". This builder sets no click listener.
	 */
	private View getView5(int position, View convertView, ViewGroup parent) {
		HolderView5 holder;
		if (convertView == null) {
			holder = new HolderView5();
			convertView = View.inflate(mContext, R.layout.company_5_layout, null);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);
			
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			// Uses float math, then truncates: a 1080 screen gives 1080 / 4 * 3 / 4 = 202.5,
			// stored as 202.
			params.height = (int)(StaticConstant.sWidth / 4.0f * 3 / 4.0f);
			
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
	 * Builds the detail row with image, title, address, phone and description. It is used for the
	 * type ids listed first in getView.
	 */
	private View getView1000(final int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.company_list_item_1,null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.address = (TextView) convertView.findViewById(R.id.item_address);
			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
			holder.des = (TextView) convertView.findViewById(R.id.item_describe);
			if(isrecomment){
				
				if(position < mData.size() - 1){
					convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
				}
			}
			UIResize.setLinearResizeUINew3(holder.image, 145, 145);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		
		/**
		 * 如果要设置背景。这里的背景也包含了Image。
		 */
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView = null;

			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}
			// Even and odd positions alternate two backgrounds. The config flag picks whether the
			// whole row, icon included, or only the content area is painted.
			final int drawableId = position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG
					: TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			myView.setBackgroundResource(drawableId);
		}
		ImageListBean bean = mData.get(position);
		// An empty logo or the "0.gif" placeholder hides the image; otherwise the image is shown
		// and loaded.
		if(!TextUtils.isEmpty(bean.getLogo()) && !"0.gif".equals(bean.getLogo())){
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(bean.getLogo());
		}else{
			holder.image.setVisibility(View.GONE);
		}
		
		// Only the last item has no divider line below it.
		convertView.findViewById(R.id.line).setVisibility(position < mData.size() - 1 ? View.VISIBLE : View.GONE);
		
		if (holder.des != null) {
			holder.des.setText(bean.getDes());
		}
		if (holder.title != null) {
			holder.title.setText(bean.getTitle());
		}
		if (holder.address != null) {
			// An empty address or phone shows a full-width space instead of the empty value.
			holder.address.setText(HelpClass.isEmpty(bean.getAddress()) ? "　" : bean.getAddress()+"");
		}
		if (holder.tel != null) {
			holder.tel.setText(HelpClass.isEmpty(bean.getTel()) ? "　" : bean.getTel()+"");
		}
		
		// Items with chid1 "96124" hide the phone and put the description in the address slot with
		// its icons removed. The else branch restores the phone's visibility on recycled rows.
		if(HelpClass.isEqual(mData.get(position).getChid1(), "96124")){
			holder.tel.setVisibility(View.INVISIBLE);
			if(bean.getDes()!= null){
				holder.address.setText(bean.getDes());
				holder.address.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}else{
			holder.tel.setVisibility(View.VISIBLE);
		}
			
		return convertView;
	}
	
	@SuppressLint("ResourceAsColor")
	private View getViewRecommend(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.company_list_item_recommend,null);
			holder.image = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.des = (TextView) convertView.findViewById(R.id.item_des);
			
			UIResize.setRelativeResizeUINew3(holder.image, 120, 120);
			
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					(int)(AppStart.scaleRate_W * 268), (int)(AppStart.scaleRate_W * 334));
			
			convertView.setLayoutParams(params);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		
		// Wraps the position into range, so a position of 7 with 5 items shows item 2. This throws
		// if mData is empty.
		position = position % mData.size();
		
		ImageListBean bean = mData.get(position);
		
		// The plain tag already holds the holder, so the index goes under this layout-id key, and
		// onClick reads it from there.
		convertView.setTag(R.layout.company_list_item_recommend, position);
		convertView.setOnClickListener(this);
		
		String logo = bean.getLogo();
		// The "0.gif" placeholder only hides the image (INVISIBLE), so the card keeps its space.
		if("0.gif".equals(logo)){
			holder.image.setVisibility(View.INVISIBLE);
		}else{
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageURL(logo);
		}
		
		holder.title.setText(bean.getTitle());
		
		holder.des.setText(bean.getDes());

		return convertView;
	}

	/**
	 * Holds the child views of a getView000 row.
	 */
	class HolderView22 {
		
		XImageView  ivLogo;
		TextView    tvTitle,price;
		LinearLayout pro_text,lineLayout1;
	}
	
	class HolderView2 {
		LinearLayout content;
		XImageView ivLogo;
		TextView tvTitle, tvDes;

	}

	/**
	 * Holds the child views of one two-item row in getViewOther.
	 */
	class HolderView {
		public XImageView imageViewList;
		public TextView textViewList, textViewList1;
		public XImageView imageViewList1;
		public TextView price,price1;
	}
	
	/**
	 * Holds the three image cells of a getView3 row.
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
	 * Used by both getView1000 and getViewRecommend. Only getView1000 fills llContent, address and
	 * tel.
	 */
	class HolderView1 {
		LinearLayout llContent;
		XImageView image;
		TextView title;
		TextView address;
		TextView tel;
		TextView des;
	}

	@Override
	public void onClick(View view) {
		// The index comes from the keyed tag in recommend mode and from the plain tag otherwise. A
		// view tagged another way would fail this unboxing cast.
		final int position ;
		
		if (isrecomment) {
			position =(Integer) view.getTag(R.layout.company_list_item_recommend);
			
		} else {
			position = (Integer) view.getTag();
		}
		
		ImageListBean bean = mData.get(position);
		
		final String iid = bean.getIid();
		
		// The same bean is passed in two argument slots, and the current mTypeID is passed as the
		// type.
		new Skip(mContext).skipToCompanyContentActivity(iid, TypeConstant.COMPANY, mTypeID,"",bean,bean);
	}

	public void call(String tel) {
		// Does nothing for null or empty numbers. ACTION_DIAL opens the dialer with the number
		// filled in; it does not place the call.
		if (tel != null && !tel.equals("")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
			mContext.startActivity(intent);
		}
	}
}
