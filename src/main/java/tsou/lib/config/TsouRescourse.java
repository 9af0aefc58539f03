/*
 * Drawable resource ids for framework screens; they stay zero until the app assigns them.
 */
package tsou.lib.config;

/**
 * 框架UI资源：各应用在 AppResource.initResource 中赋值
 */
public class TsouRescourse {

	public static class drawable {
		public static int MENU_BG;
		public static int NEEDS_RADIO_BUTTON_BG;
		public static int[] GUARD_ARRAY;
		public static int LIST_VIEW_EVEN_BG;
		public static int LIST_VIEW_ODD_BG;
	}
}
