/*
 * Bottom-tab shell that adds one tab per TAB_BOTTOM_TYPE entry, in order, each running an activity
 * chosen by its type. HOME opens the home screen and OTHER opens the configured TAB_OTHER_CLASS;
 * other types get no tab. Tab tags and labels are the enum names.
 */
package tsou.lib.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import tsou.lib.config.TsouConfig;

/**
 * 底部标签的主界面（HOME_HAS_BOTTOM_TAB 时）：TAB_BOTTOM_TYPE 中的首页与其他页
 */
@SuppressWarnings("deprecation")
public class MainTabhostActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost host = getTabHost();
		for (TsouConfig.BottomType type : TsouConfig.TAB_BOTTOM_TYPE) {
			Class<?> cls = type == TsouConfig.BottomType.HOME ? MainHomeActivity.class
					: type == TsouConfig.BottomType.OTHER ? TsouConfig.TAB_OTHER_CLASS : null;
			if (cls != null) {
				host.addTab(host.newTabSpec(type.name()).setIndicator(type.name())
						.setContent(new Intent(this, cls)));
			}
		}
	}
}
