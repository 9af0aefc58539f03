package tsou.lib.base;

/**
 * 应用内共享的数据
 */
public class AppShareData {
	public static String area = "";
	public static String area2 = "";
	/** The signed-in user's id, "" when nobody is signed in. */
	public static String userId = "";
}
