/*
 * Search box screen. When the keyboard's search action fires with a non-blank word, it opens the
 * list screen in SEARCH mode with the word as its Extra. Unless IS_MENU_SEARCH_ALL is set, the
 * search is narrowed to this screen's ExtraChid and to the type and type id last stored in
 * StaticConstant.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;

/**
 * 栏目内搜索：除非 IS_MENU_SEARCH_ALL，只搜所给栏目与类型
 */
public class MainSearchActivity extends TsouProtocolActivity implements TextView.OnEditorActionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		initTitle(getString(R.string.grabble));
		((EditText) findViewById(R.id.search_edit)).setOnEditorActionListener(this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A blank word is refused with a toast whatever the action, and the event is still
		// reported as handled.
		String word = v.getText().toString().trim();
		if (word.equals("")) {
			Toast.makeText(this, "请输入内容再搜索！", Toast.LENGTH_SHORT).show();
		} else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			Intent intent = new Intent(this, TsouListActivity.class).putExtra("ExtraType", TypeConstant.SEARCH)
					.putExtra("ExtraTitle", getString(R.string.grabble)).putExtra("Extra", word);
			if (!TsouConfig.IS_MENU_SEARCH_ALL) {
				intent.putExtra("ExtraChid", getIntent().getStringExtra("ExtraChid"))
						.putExtra("ExtraSearchType", StaticConstant.searchType)
						.putExtra("ExtraTypeID", StaticConstant.searchTypeId);
			}
			startActivity(intent);
		} else {
			// Any other action with a non-blank word is left to the default handling.
			return false;
		}
		return true;
	}
}
