package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.util.ServersPort;

/**
 * 需要访问服务器的界面的基类
 */
public class TsouProtocolActivity extends Activity {
	protected Context mContext;
	/** Shown when there is no network. */
	protected Toast mToastShow;
	protected ServersPort mServersPort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mToastShow = Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT);
		mServersPort = ServersPort.getInstance();
	}

	/**
	 * Fills the included title bar: the title, and a back button unless ExtraHasBack is false.
	 */
	protected void initTitle(CharSequence title) {
		((TextView) findViewById(R.id.main_title)).setText(title);
		View back = findViewById(R.id.main_left_btn);
		back.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", true) ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
