package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

/**
 * 按 640 宽的设计稿缩放控件
 */
public class UIResize {

	/** Sizes a view inside a LinearLayout, w and h given on the 640-wide design. */
	public static void setLinearResizeUINew3(View view, int w, int h) {
		resize(view, w, h);
	}

	/** Sizes a view inside a RelativeLayout, w and h given on the 640-wide design. */
	public static void setRelativeResizeUINew3(View view, int w, int h) {
		resize(view, w, h);
	}

	private static void resize(View view, int w, int h) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = StaticConstant.sWidth * w / 640;
		params.height = StaticConstant.sWidth * h / 640;
		view.setLayoutParams(params);
	}
}
