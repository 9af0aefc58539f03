/*
 * Builds the home title bar from main_home_title. A search box starts the search list screen with
 * the typed text when the keyboard's search action fires, and a button opens the
 * MipcaActivityCapture screen. The search bar is sized from a 640-wide design by setParams and
 * lengthConvert, which scale by the current screen width.
 */
package tsou.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import tsou.activity.xiangyangshenghuoquan.R;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.view.BaseView;
import tsou.zxing.MipcaActivityCapture;

public class MainHomeTitleView extends BaseView {
	private ImageView search;
	private RelativeLayout search_title;
	private EditText search_edit;// 搜索框

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
		search = (ImageView)mContainer.findViewById(R.id.search_btn);
		search_title = (RelativeLayout) mContainer.findViewById(R.id.search_title);
		search_edit = (EditText)mContainer.findViewById(R.id.search_edit);
		search_edit.setFocusable(true);
		search_edit.setFocusableInTouchMode(true);
		// The box stays focusable but hides its cursor.
		search_edit.setCursorVisible(false);
		search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Empty text consumes every editor action with a toast, so nothing is launched for
				// an empty query.
				if (v.getText().toString().equals("")) {
					System.out.println("请输入内容再搜索！");
					Toast.makeText(getContext(), "请输入内容再搜索！",
							Toast.LENGTH_SHORT).show();
					search_edit.clearFocus();
					return true;
				}
				// Only the search action launches; other non-empty actions fall through to return
				// false so default handling proceeds.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager mInputManager = (InputMethodManager) search_edit
							.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden through the current focus's window token before the
					// next screen opens.
					mInputManager.hideSoftInputFromWindow(((Activity) mContext)
							.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Intent i = new Intent(mContext,
							TsouListActivity.class);
					// These extra keys and values are what the list screen reads to run a search,
					// so their names must match on both sides.
					i.putExtra("ExtraType", TypeConstant.SEARCH);
					i.putExtra("ExtraTitle",
							mContext.getString(R.string.grabble));
					i.putExtra("Extra", search_edit.getText().toString());
					i.putExtra("DATA", false);
					mContext.startActivity(i);
					search_edit.clearFocus();
					return true;
				}
				return false;
			}
		});
		search_edit.clearFocus();
		
		// Design size 401 by 62. At sWidth 720 this becomes 720 * 401 / 640 = 451 by 720 * 62 /
		// 640 = 69.
		setParams(search_title, 401, 62);

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				startActivity(new Intent(mContext, MipcaActivityCapture.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("ExtraHasBack", true));
			}
		});

	}
	
	private int lengthConvert(int src) {
		// Multiplies before dividing so integer truncation happens once, at the end.
		return StaticConstant.sWidth * src / 640;
	}

	private void setParams(View v, int w, int h) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Non-positive values pass through unscaled, so layout constants such as MATCH_PARENT (-1)
		// and WRAP_CONTENT (-2) survive.
		params.width = w > 0 ? lengthConvert(w) : w;
		params.height = h > 0 ? lengthConvert(h) : h;
		v.setLayoutParams(params);
	}
	public boolean isLogin() {
		// Logged in means userId is non-empty.
		if (!AppShareData.userId.equals("")) {
			return true;
		}
		return false;
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		
	}
}
