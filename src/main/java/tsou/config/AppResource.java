/*
 * Puts this app's drawables into TsouRescourse's static slots, and initResource delegates to
 * initDrawable.
 */
package tsou.config;

import tsou.activity.xiangyangshenghuoquan.R;
import tsou.lib.config.TsouRescourse;

/**
 * 应用UI配置
 */
public class AppResource {
	
	public static void initResource() {
		
		initDrawable();
	}
	
	/**
	 * UI资源
	 */
	private static void initDrawable() {
		TsouRescourse.drawable.MENU_BG = -1;
		
		TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
		
  		// One entry, so AppStart's guide shows only this image.
  		TsouRescourse.drawable.GUARD_ARRAY = new int[]{R.drawable.guid1};
	}
}
