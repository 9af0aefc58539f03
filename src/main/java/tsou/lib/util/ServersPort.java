/*
 * Builds endpoint paths with query strings for Protocol, through one shared instance. Only
 * Search_List encodes its values; the other builders insert values exactly as given.
 */
package tsou.lib.util;

import java.net.URLEncoder;

/**
 * 服务器接口的路径，相对于 NetworkConstant.sPortServe()
 */
public class ServersPort {
	private static ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	public String Channel_List(String chid) {
		return "Channel_List?chid=" + chid;
	}

	public String Ad_List(String chid) {
		return "Ad_List?chid=" + chid;
	}

	/**
	 * For example, chid 12, type image, typeid 1 and page 2 give
	 * Info_List?chid=12&type=image&typeid=1&page=2.
	 */
	public String Info_List(String chid, String type, String typeid, int page) {
		return "Info_List?chid=" + chid + "&type=" + type + "&typeid=" + typeid + "&page=" + page;
	}

	public String Search_List(String key, String chid, String type, int page) {
		return "Search_List?key=" + encode(key) + "&chid=" + encode(chid) + "&type=" + encode(type)
				+ "&page=" + page;
	}

	public String Show_Page(String id) {
		return "Show_Page?id=" + id;
	}

	public String Single_Page(String chid) {
		return "Single_Page?chid=" + chid;
	}

	public String Notify_List(String cid) {
		return "Notify_List?cid=" + cid;
	}

	/** Encodes a parameter's value; null becomes "". */
	public static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
