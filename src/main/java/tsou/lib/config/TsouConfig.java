/*
 * Global, mutable configuration read by the framework's screens. Every field holds its Java
 * default (null, false or 0) until the app assigns it, so arrays and classes are null before then.
 * The enums name the choices: HomePart drives the home parts and BottomType the bottom tabs.
 */
package tsou.lib.config;

import tsou.lib.base.TsouAdapter;
import tsou.lib.view.BaseView;

/**
 * 框架配置：各应用在 AppConfig.initConstants 中赋值
 */
public class TsouConfig {

	public enum Category {
		NORMAL, SPECIAL
	}

	public enum HomePart {
		OTHER
	}

	public enum BottomType {
		HOME, PERSEONAL, OTHER, MORE
	}

	public static Category APP_CATEGORY;
	public static String APP_CID;
	public static String APP_SHARE_URL_INDENT;

	public static String APP_WX_ID;
	public static String APP_WX_KEY;
	public static boolean HAS_WX_SHARE;
	public static boolean HAS_WX_CIRCLE_SHARE;
	public static String APP_QQ_ID;
	public static String APP_QQ_KEY;
	public static boolean HAS_QQ_SHARE;
	public static boolean HAS_QQ_SPACE_SHARE;

	public static boolean BOOT_NEED_SPLASH;
	public static boolean BOOT_NEED_GUIDE;
	public static boolean BOOT_HAS_MULTI_SPLASH;
	public static int BOOT_SPLASH_MULTI_NUM;
	public static int BOOT_SPLASH_TIME;

	/**
	 * Iterated in order by the home screen, where only OTHER entries add a part.
	 */
	public static HomePart[] HOME_DEFINED_TYPE;
	/**
	 * Iterated by the tab screen, where only HOME and OTHER produce tabs.
	 */
	public static BottomType[] TAB_BOTTOM_TYPE;
	public static Class<?> TAB_OTHER_CLASS;
	public static boolean HOME_HAS_BOTTOM_TAB;
	public static boolean HOME_HAS_TITLE_BAR;
	public static boolean HOME_HAS_WEATHER;
	public static boolean HOME_IS_WEATHER_FIXED;

	public static boolean AD_HAS_TITLE;
	public static boolean AD_HAS_POINTS;
	public static int AD_POINTS_POSITION;
	public static boolean AD_AUTO_SCROLL;
	public static int AD_SIZE;
	public static int AD_HEIGHT;
	public static boolean AD_COMPATIBLE;

	/**
	 * Each class needs a public constructor taking a Context, because the home screen builds parts
	 * by reflection.
	 */
	public static Class<? extends BaseView> VIEW_MAIN_TITLE;
	public static Class<? extends BaseView> VIEW_OTHER;
	public static Class<? extends BaseView> VIEW_LINE;
	@SuppressWarnings("rawtypes")
	public static Class<? extends TsouAdapter> ADAPTER_PRODUCT;

	public static boolean LIST_HAS_COLUMN_TITLE;
	public static boolean LISTVIEW_HAS_DIFFERENT_BG;
	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON;
	public static boolean SPECIAL_INSIDE;
	public static boolean SETTING_IS_PERSONAL_IN_SETTING;
	/**
	 * When true, the search screen sends no channel, type or type id extras with the search.
	 */
	public static boolean IS_MENU_SEARCH_ALL;
	public static boolean HAS_NOTIFICATION;
	public static boolean NEEDS_SEPARATE;
}
