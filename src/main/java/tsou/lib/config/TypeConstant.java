/*
 * String codes compared with the type and typeid strings from the server and from intents.
 * Comparisons are exact and case-sensitive; the list screen, for example, shows MenuView only for
 * "menu".
 */
package tsou.lib.config;

/**
 * 栏目类型与样式编号，与服务器数据中的 type、typeid 一致
 */
public class TypeConstant {
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_3 = "3";
	public static final String ID_5 = "5";
	public static final String ID_400 = "400";

	public static final String COMPANY = "company";
	public static final String PRODUCT = "product";
	public static final String IMAGE = "image";
	public static final String NEEDS = "needs";
	public static final String BLOG = "blog";
	public static final String MENU = "menu";
	public static final String SEARCH = "search";
}
