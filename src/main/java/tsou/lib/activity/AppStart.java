/*
 * Runs the launch screen: records display size, registers push, asks the server whether push is
 * on, then shows a splash fade, a first-run guide image, or neither. onCreate stores screen size
 * in StaticConstant and this class's statics and starts two background checks of the openpush
 * flag. One check saves it as a preference. The other starts the notification service. onCreate
 * then picks a path from TsouConfig flags. init must run before flash or guide, since it sets the
 * layout and logoImage. Both skip and the guide's tap open the home activity, then finish this
 * one.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import luki.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.base.NetworkChangeBroadcastReceiver;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.MyPreference;
import tsou.lib.util.Utils;
import tsou.notification.TsouNotificationService;

/**
 * 启动页：闪屏、引导页及推送初始化
 */
public class AppStart extends Activity {

	private MyPreference firstSP;
	private ImageView logoImage;
	private int index = 0;
	private static int guid_count;
	/**
	 * Design baseline. On a 720-px-wide screen, guide scales the 790 height by 720/640 = 1.125,
	 * giving 888.
	 */
	private int originalW = 640;
	private int orignalBtnH = 790;
	private int count;
	private GestureDetector gd;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Height ratio against 960 px, while scaleRate_W is the width ratio against 640 px. Both are
	 * public statics, so they outlive this activity.
	 */
	public static double scaleRate;
	public static double scaleRate_W;
	PackageInfo info;
	private boolean isopenpush;
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		StaticConstant.sWidth = metric.widthPixels;
		StaticConstant.sHeight = metric.heightPixels;
		getScreenMatrix();
		Context mContext = AppStart.this.getApplicationContext();
		if (TsouConfig.HAS_NOTIFICATION) {
			try {
				// Any push setup failure is caught and printed, so the launch goes on.
				PushManager.getInstance().initialize(mContext);
				// A single tag whose name is the app_name string.
				String[] tps = { mContext.getString(R.string.app_name) };
				Tag[] tags = new Tag[tps.length];
				for (int i = 0; i < tps.length; i++) {
					Tag tag = new Tag();
					tag.setName(tps[i]);
					tags[i] = tag;
				}
				PushManager.getInstance().setTag(mContext, tags);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		firstSP = new MyPreference(AppStart.this);
		// 根据接口判断是否推送
		if (Utils.isConnect(AppStart.this)) {
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					try {

						String jsonStr = Protocol.getInstance(AppStart.this)
								.getJsonData(
										"Function_Json"
												+ "?cid="
												+ TsouConfig.APP_CID);
						if (jsonStr != null && !jsonStr.equals("null")) {
							JSONObject object = new JSONObject(jsonStr);
							int openpush = object.getInt("openpush");
							if (openpush == 1) {
								firstSP.editor.putBoolean("ispushopen", true)
										.commit();
							} else {
								firstSP.editor.putBoolean("ispushopen", false)
										.commit();
							}
						} else {
							firstSP.editor.putBoolean("ispushopen", false)
									.commit();
						}
					} catch (AppException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
 
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					Message msg = new Message();
					handler.sendMessage(msg);
				};
			}.execute();
		}
		 
		Handler notifyhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 根据消息来开启
				if (firstSP.ispushopen) {
					saveObject(NetworkChangeBroadcastReceiver.sIntentData,
							"NotifyData");
					startService(TsouNotificationService.getPendingIntentNew(
							AppStart.this,
							NetworkChangeBroadcastReceiver.sIntentData));

				} 

			};
		};
		// A separate request to the same endpoint. isopenpush starts false, so offline use or a
		// failed parse starts no service. When openpush is 1, the receiver's intent data is
		// serialized to the file "NotifyData" and passed to the notification service.
		new Thread() {
			@Override
			public void run() {
				if (Utils.isConnect(AppStart.this)) {
					try {
						String jsonStr = Protocol.getInstance(AppStart.this).getJsonData("Function_Json"
								+ "?cid=" + TsouConfig.APP_CID);  
						JSONObject object = new JSONObject(jsonStr);
						int openpush = object.getInt("openpush");
						if (openpush == 1) {
							isopenpush = true;
						} else {
							isopenpush = false;
						}
					} catch (AppException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// 保存到本地，并开启消息处理的服务
				if (isopenpush) {
					saveObject(NetworkChangeBroadcastReceiver.sIntentData, "NotifyData");

					startService(TsouNotificationService.getPendingIntentNew(
							AppStart.this,
							NetworkChangeBroadcastReceiver.sIntentData));
				}
			}
		}.start();

		// Splash takes precedence over the guide. With neither flag set, skip runs without any
		// content view being set.
		if (TsouConfig.BOOT_NEED_SPLASH) {
			init();
			flash();
		} else if (TsouConfig.BOOT_NEED_GUIDE) {
			init();
			guide();
		} else
			skip();
	}

	
	/**
	 * Serializes ser into the app-private file. It returns true only after writeObject and flush
	 * both succeed, and it prints any failure and returns false.
	 */
	public boolean saveObject(Serializable ser, String file) {
        boolean saved = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = this.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close errors are swallowed, including when opening failed and a stream is still
            // null.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return saved;
    }

	/**
	 * 根据不同分辨率的手机 获取手机的宽高计算出不同的缩放比率
	 * */
	private void getScreenMatrix() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// For 720×1280 this gives 1.125 for width and 1280/960 ≈ 1.333 for height.
		double scaleRateW = (((double) screenWidth) * 1) / 640;
		double scaleRateH = (((double) screenHeight) * 1) / 960;

		scaleRate_W = (((double) screenWidth) * 1) / 640;
		scaleRate = (((double) screenHeight) * 1) / 960;

		System.out.println("screenW=" + screenWidth + " screenH="
				+ screenHeight + " scaleRate_W=" + scaleRate_W
				+ " scaleRate_H=" + scaleRate);

	}

	/**
	 * 初始化视图
	 */

	private void init() {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 此处必须设置ContentView引导界面才能显示
		setContentView(R.layout.loading);
		logoImage = (ImageView) findViewById(R.id.logo);
	}

	/**
	 * OnDestroy 时去除背景
	 */
	@Override
	protected void onDestroy() {
		// Drops the image so the bitmap isn't held after the activity goes away.
		if (logoImage != null) {
			logoImage.setImageBitmap(null);
		}
		super.onDestroy();
	}

	/**
	 * 引导服务
	 */
	private void guide() {

		// 获取应用的sharepreferences
		final SharedPreferences pre = getSharedPreferences("myfile", MODE_PRIVATE);
		// Missing key counts as a first run.
		boolean isFirst = pre.getBoolean("isFirst", true);

		if (isFirst) {

			float scale = StaticConstant.sWidth * 1.0f / originalW;
			final int i = (int) (orignalBtnH * scale);

			ImageView ivStart = (ImageView) findViewById(R.id.ivStart);
			// Hidden, so the guide is left by tapping logoImage instead.
			ivStart.setVisibility(View.GONE);
			 
			ivStart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pre.edit().putBoolean("isFirst", false).commit();
					skip();
				}
			});
			count = TsouRescourse.drawable.GUARD_ARRAY.length;
			index = 0;
			// Shows only GUARD_ARRAY[0]. An empty array would throw here.
			logoImage.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[index]);
			
			logoImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(TsouConfig.HOME_HAS_BOTTOM_TAB)
						startActivity(new Intent(AppStart.this, MainTabhostActivity.class).putExtra("ExtraTitleBarAble", false));
					else
						startActivity(new Intent(AppStart.this, MainHomeActivity.class).putExtra("ExtraTitleBarAble", false));
					// Written after the next screen starts, so later launches skip the guide.
					pre.edit().putBoolean("isFirst", false).commit();
					end();
				}
			});

		} else {
			skip();
		}
	}

	/**
	 * 开机动画效果
	 */
	private void flash() {

		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs once the fade completes.
				if (TsouConfig.BOOT_NEED_GUIDE)
					guide();
				else
					skip();
			}
		};
		// The 500 ms delay gives the view time to attach before the drawable is started.
		// loding_multi must be an AnimationDrawable, or the cast fails. The timer then posts
		// message 1 after BOOT_SPLASH_TIME × BOOT_SPLASH_MULTI_NUM ms and cancels itself.
		if (TsouConfig.BOOT_HAS_MULTI_SPLASH) {
			logoImage.setImageResource(R.drawable.loding_multi);

			logoImage.postDelayed(new Runnable() {
				@Override
				public void run() {
					AnimationDrawable aDrawable = (AnimationDrawable) logoImage.getDrawable();
					aDrawable.start();
					final Timer timer = new Timer();
					TimerTask tt = new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(1);
							timer.cancel();
						}
					};
					timer.schedule(tt, TsouConfig.BOOT_SPLASH_TIME * TsouConfig.BOOT_SPLASH_MULTI_NUM);
				}
			}, 500);
		} else {
			// Fades from 10% to full opacity, and the listener then moves on to guide or skip.
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
			alphaAnimation.setDuration(TsouConfig.BOOT_SPLASH_TIME);
			logoImage.startAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(listener);
		}
	}

	// 跳转到主界面
	protected void skip() {
		// HOME_HAS_BOTTOM_TAB picks the tab host or the plain home screen, and both get
		// ExtraTitleBarAble false.
		if (TsouConfig.HOME_HAS_BOTTOM_TAB)
			startActivity(new Intent(this, MainTabhostActivity.class).putExtra("ExtraTitleBarAble", false));
		else
			startActivity(new Intent(this, MainHomeActivity.class).putExtra("ExtraTitleBarAble", false));
		end();
	}

	private void end() {
		// finish runs 2000 ms later through the calling thread's looper, so this activity stays in
		// the back stack until then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000);
	}
	 
}
