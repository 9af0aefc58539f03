/*
 * Single shared HTTP client for the server. Both calls resolve a path against
 * NetworkConstant.sPortServe(), send either a GET or a UTF-8 form POST, and return the whole body
 * as a UTF-8 string. Anything that goes wrong, including any status other than 200, surfaces as
 * AppException.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;
import tsou.lib.config.NetworkConstant;

/**
 * 与服务器通信
 */
public class Protocol {
	private static Protocol sInstance;

	/**
	 * The context is not kept; one instance is created lazily and then shared.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	/**
	 * GETs sPortServe() + path and returns the answer; any failure is thrown as AppException.
	 */
	public String getJsonData(String path) throws AppException {
		return request(path, null);
	}

	/**
	 * POSTs the url-encoded form to sPortServe() + path and returns the answer.
	 */
	public String postData(String path, String form) throws AppException {
		return request(path, form);
	}

	private String request(String path, String form) throws AppException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(NetworkConstant.sPortServe() + path).openConnection();
			// Connecting and reading each give up after 10 seconds.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// Only 200 counts as success; a 204 or a 404, for example, is thrown as an error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + path);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the body chunk by chunk until the stream reports its end.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			throw new AppException(e);
		} finally {
			// The connection is released on success and on failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
