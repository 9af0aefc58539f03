/*
 * Sets the app-wide values in TsouConfig's inherited static fields: category, app id, share keys
 * and flags, boot screens, home layout, ads, custom view classes, lists and notifications. Only
 * code that reads these statics after initConstants has run sees them.
 */
package tsou.config;

import android.view.Gravity;

import tsou.adapter.MyProductAdapter;
import tsou.lib.activity.MapSearchActivity;
import tsou.lib.config.TsouConfig;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/**
 * 应用标识配置
 */
public class AppConfig extends TsouConfig{
	
	public static void initConstants() {
		APP_CATEGORY = Category.NORMAL; 
		
		APP_CID = "2562";
		APP_SHARE_URL_INDENT="tW8qLR";
		
		APP_WX_ID = "YOUR_WX_APP_ID";
 		APP_WX_KEY = "YOUR_WX_APP_KEY"; 
 		
		HAS_WX_SHARE = true;
		HAS_WX_CIRCLE_SHARE = true; 
		 
		APP_QQ_ID = "YOUR_QQ_APP_ID";
		APP_QQ_KEY = "YOUR_QQ_APP_KEY"; 
			
		HAS_QQ_SHARE = true;
		HAS_QQ_SPACE_SHARE = true; 
		 
		//----------------图片引导参数设置-----------------------
		BOOT_NEED_SPLASH = true;
		// With splash also on, AppStart calls guide when the splash fade ends, and guide shows the
		// image only while the isFirst preference is still true.
		BOOT_NEED_GUIDE = true; 
		BOOT_HAS_MULTI_SPLASH = false;
		BOOT_SPLASH_MULTI_NUM = 1;
		// AppStart uses this as the fade duration in milliseconds, so the single-image splash
		// takes 3000 ms, and the multi-image timer waits 3000 × 1 = 3000 ms.
		BOOT_SPLASH_TIME = 3000;
		 
		//----------------首页参数设置-----------------------
		HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
		TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.PERSEONAL, BottomType.OTHER, BottomType.MORE };
		TAB_OTHER_CLASS = MapSearchActivity.class;
		
		HOME_HAS_TITLE_BAR = true;
		HOME_HAS_WEATHER = true;
		HOME_IS_WEATHER_FIXED = false;
 		
		//----------------广告参数设置-----------------------
		AD_HAS_TITLE = false;
		AD_HAS_POINTS = true;
		AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; //底部居中
		AD_AUTO_SCROLL = true;
		AD_SIZE = Integer.MAX_VALUE;
		AD_HEIGHT = 320;
		AD_COMPATIBLE = true;
		
		//----------------自定义界面设置-----------------------
		VIEW_MAIN_TITLE = MainHomeTitleView.class;
		VIEW_OTHER = OtherView.class;
		VIEW_LINE = LineView.class;
		
		ADAPTER_PRODUCT = MyProductAdapter.class;
 		
		//----------------列表参数设置-----------------------
		LIST_HAS_COLUMN_TITLE = false;
		SPECIAL_INSIDE = false;
			
		//----------------设置参数设置-----------------------
		SETTING_IS_PERSONAL_IN_SETTING = false;
		
		//----------------其他-----------------------
		IS_MENU_SEARCH_ALL = true;
		
		// AppStart registers push and its tag only while this is true.
		HAS_NOTIFICATION = true;
		NEEDS_SEPARATE = true;
 
	}


}
