/*
 * Home screen that builds a vertical column of parts and wraps it in a scroll view. Each part is a
 * BaseView subclass created by reflection from a class set in TsouConfig. The optional title part
 * comes first, then one part for each OTHER entry in HOME_DEFINED_TYPE, in array order. Parts are
 * kept so each can be told when the screen is destroyed.
 */
package tsou.lib.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.BaseView;

/**
 * 首页：标题栏，然后按 HOME_DEFINED_TYPE 依次显示各部分
 */
public class MainHomeActivity extends TsouProtocolActivity {
	private List<BaseView> mViews = new ArrayList<BaseView>();
	private LinearLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		if (TsouConfig.HOME_HAS_TITLE_BAR) {
			addPart(TsouConfig.VIEW_MAIN_TITLE);
		}
		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			if (part == TsouConfig.HomePart.OTHER) {
				addPart(TsouConfig.VIEW_OTHER);
			}
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(mLayout);
		setContentView(scroll);
	}

	/** Makes the part from its configured class and adds its view. */
	private void addPart(Class<? extends BaseView> cls) {
		try {
			// The class needs a public constructor taking a Context. If it has none, or
			// construction fails, the part is skipped and only a stack trace is logged.
			BaseView view = cls.getConstructor(Context.class).newInstance(this);
			mLayout.addView(view.getView());
			mViews.add(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		for (BaseView view : mViews) {
			view.onDestroy();
		}
		super.onDestroy();
	}
}
