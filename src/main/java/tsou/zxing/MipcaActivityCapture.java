package tsou.zxing;

import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;

/**
 * Stand-in for the QR-scan screen: the camera is a device this host lacks, so it says so.
 */
public class MipcaActivityCapture extends TsouProtocolActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stand_in);
		initTitle("扫一扫");
		((TextView) findViewById(R.id.tv_message)).setText(R.string.scan_stand_in);
	}
}
