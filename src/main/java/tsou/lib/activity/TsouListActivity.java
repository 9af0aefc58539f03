/*
 * Channel screen that hosts one BaseView under a title bar: a MenuView for MENU channels,
 * otherwise a TsouListView. The activity forwards its results, key events and destruction to that
 * view, so the view must exist from onCreate onward.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.TypeConstant;
import tsou.lib.view.BaseView;
import tsou.lib.view.MenuView;
import tsou.lib.view.TsouListView;

/**
 * 栏目页：标题栏，MENU 栏目显示 MenuView，其余显示列表
 */
public class TsouListActivity extends TsouProtocolActivity {
	private BaseView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_activity);
		Intent intent = getIntent();
		if (TypeConstant.MENU.equals(intent.getStringExtra("ExtraType"))) {
			mView = new MenuView(this);
			// setIntent has to come before getView, because getView builds the view.
			mView.setIntent(intent);
		} else {
			mView = new TsouListView(this, intent);
		}
		// When the title bar is kept, its right button is handed to the view, which receives its
		// taps. When the bar is hidden, mMainRightView stays null.
		if (intent.getBooleanExtra("ExtraTitleBarAble", true)) {
			initTitle(intent.getStringExtra("ExtraTitle"));
			mView.mMainRightView = (TextView) findViewById(R.id.main_right_btn);
			mView.mMainRightView.setOnClickListener(mView);
		} else {
			findViewById(R.id.title_bar).setVisibility(View.GONE);
		}
		((ViewGroup) findViewById(R.id.container)).addView(mView.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mView.onActivityResult(requestCode, resultCode, data);
	}

	/** The view sees each key first. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// If the view consumes the key, the activity's default handling, such as back, does not
		// run.
		return mView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		mView.onDestroy();
		super.onDestroy();
	}
}
