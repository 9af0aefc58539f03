/*
 * Builds the intents that open a channel's list screen or an item's detail screen. It passes the
 * channel or item fields as extras under the keys those screens read.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.DetailsZhWebActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;

/**
 * 界面跳转
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(getListIntent(bean));
	}

	/** The list page of a channel. */
	public Intent getListIntent(ChannelBean bean) {
		// The extras mirror the channel; a channel whose type is "menu", for example, opens the
		// list screen showing a menu.
		return new Intent(mContext, TsouListActivity.class).putExtra("ExtraChid", bean.getChid())
				.putExtra("ExtraTitle", bean.getTitle()).putExtra("ExtraType", bean.getType())
				.putExtra("ExtraTypeID", bean.getTypeid());
	}

	/**
	 * Opens the detail page of id, showing the item's logo, title, time, master and status.
	 */
	public void skipToCompanyContentActivity(String id, String type, String typeId, String position,
			TsouBean tsouBean, ImageListBean bean) {
		// bean must be non-null, since its title, logo, time, master and status are read into the
		// extras.
		mContext.startActivity(new Intent(mContext, DetailsZhWebActivity.class).putExtra("ExtraID", id)
				.putExtra("ExtraType", type).putExtra("ExtraTypeID", typeId)
				.putExtra("ExtraShareTitle", bean.getTitle()).putExtra("logo", bean.getLogo())
				.putExtra("regtime", bean.getRegtime()).putExtra("master", bean.getMaster())
				.putExtra("status", bean.getStatus()));
	}

	/** Products open the same detail page. */
	public void skipToProductContentActivity(String id, String type, String typeId, String position,
			TsouBean tsouBean, ImageListBean bean) {
		// Products get the same intent as companies, so any change to the company detail extras
		// applies to products too.
		skipToCompanyContentActivity(id, type, typeId, position, tsouBean, bean);
	}
}
