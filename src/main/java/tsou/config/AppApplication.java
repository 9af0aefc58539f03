/*
 * Fills the app's configuration and UI resource values once, when the process starts.
 */
package tsou.config;

import android.app.Application;

/**
 * 应用入口：在任何界面读取 TsouConfig 之前完成配置
 */
public class AppApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.initConstants();
		AppResource.initResource();
	}
}
