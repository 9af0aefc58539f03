package tsou.lib.config;

/**
 * 服务器地址
 */
public class NetworkConstant {

	/**
	 * The server's base URL, ending in "/": the system property tsou.server, else this machine.
	 */
	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://127.0.0.1:8088/");
	}
}
