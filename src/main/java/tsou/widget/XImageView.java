/*
 * ImageView that loads its picture from a URL on the AsyncTask pool, putting the server address
 * before URLs that do not start with http. Bitmaps may go into one static cache shared by every
 * instance, keyed by URL. mUrl records the latest request, so a late result for an older URL is
 * dropped.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;
import tsou.lib.util.HelpClass;

/**
 * 从网络加载图片的 ImageView；相对地址以服务器地址为准
 */
public class XImageView extends ImageView {
	/**
	 * With the default sizeOf, LruCache counts entries, so it holds 64 bitmaps whatever their byte
	 * size.
	 */
	private static LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(64);
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		setImageURL(url, true);
	}

	/** Loads the image; with cache, keeps it in memory for the next view that shows it. */
	public void setImageURL(String url, boolean cache) {
		load(url, cache, 1);
	}

	/** Loads the image at an eighth of its size, for small thumbnails. */
	public void setImageURL8(String url) {
		load(url, false, 8);
	}

	private void load(final String url, final boolean cache, final int sampleSize) {
		mUrl = url;
		Bitmap cached = HelpClass.isEmpty(url) ? null : sCache.get(url);
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		// Clears the old picture first, so a reused view does not keep the previous image. An
		// empty url stops here and shows nothing.
		setImageDrawable(null);
		if (HelpClass.isEmpty(url)) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url.startsWith("http") ? url : NetworkConstant.sPortServe()
							+ url).openStream();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = sampleSize;
					Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					return bitmap;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Eighth-size thumbnails are never cached, because setImageURL8 passes cache as
				// false.
				if (bitmap != null && cache) {
					sCache.put(url, bitmap);
				}
				// a recycled view may show another image by now
				if (bitmap != null && url.equals(mUrl)) {
					setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
