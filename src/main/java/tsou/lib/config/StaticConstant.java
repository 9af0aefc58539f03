/*
 * Mutable globals: the screen size, and the search scope that the search screen reads.
 */
package tsou.lib.config;

/**
 * 运行时共享的常量：屏幕尺寸与当前搜索范围
 */
public class StaticConstant {
	public static int sWidth;
	public static int sHeight;
	public static String searchChid;
	public static String searchType;
	public static String searchTypeId;
}
