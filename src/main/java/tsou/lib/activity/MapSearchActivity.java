package tsou.lib.activity;

import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;

/**
 * Stand-in for the map search screen: the map service can't be had here, so it says so.
 */
public class MapSearchActivity extends TsouProtocolActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stand_in);
		initTitle(getString(R.string.grabble));
		((TextView) findViewById(R.id.tv_message)).setText(R.string.map_stand_in);
	}
}
