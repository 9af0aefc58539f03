/*
 * Publishing screen that reads the channel, type, type id and screen title from the launching
 * intent. It checks that the typed title is not blank, then posts the title and content as a
 * url-encoded form to the "Publish" endpoint on a background task. A reply whose JSON result is 1
 * ends the screen with RESULT_OK. Any other reply or failure shows a toast and keeps the screen
 * open.
 */
package tsou.lib.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 发布信息：标题与内容提交到服务器，成功后返回 RESULT_OK
 */
public class EditNeedsFbActivity extends TsouProtocolActivity implements View.OnClickListener {
	/**
	 * Sent as the form's type and read only at submit time, so a subclass can overwrite it after
	 * super.onCreate.
	 */
	protected String mType;
	private EditText mTitle;
	private EditText mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		initTitle(getIntent().getStringExtra("ExtraTitle"));
		mType = getIntent().getStringExtra("ExtraType");
		mTitle = (EditText) findViewById(R.id.et_title);
		mContent = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String title = mTitle.getText().toString().trim();
		// The title is trimmed first, so a title of only spaces is refused; the content is sent
		// untrimmed and may be empty.
		if (title.equals("")) {
			Toast.makeText(this, R.string.publish_empty_title, Toast.LENGTH_SHORT).show();
			return;
		}
		// Each value is url-encoded, and a missing extra becomes an empty value; with no
		// ExtraTypeID, for example, the form carries "typeid=".
		final String form = "chid=" + ServersPort.encode(getIntent().getStringExtra("ExtraChid")) + "&type="
				+ ServersPort.encode(mType) + "&typeid=" + ServersPort.encode(getIntent().getStringExtra("ExtraTypeID"))
				+ "&title=" + ServersPort.encode(title) + "&content=" + ServersPort.encode(mContent.getText().toString());
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// Any failure counts as not published, whether it is the network, an answer
					// that is not JSON, or a missing result key.
					return new JSONObject(Protocol.getInstance(mContext).postData("Publish", form))
							.getInt("result") == 1;
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean published) {
				if (published) {
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(mContext, R.string.publish_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
