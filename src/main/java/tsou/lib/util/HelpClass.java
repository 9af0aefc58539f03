package tsou.lib.util;

/**
 * 字符串工具
 */
public class HelpClass {

	/** True for null and "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** True when s equals one of the values; null equals nothing. */
	public static boolean isEqual(String s, String... values) {
		if (s == null) {
			return false;
		}
		for (String value : values) {
			if (s.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
