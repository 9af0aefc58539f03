package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import tsou.lib.config.StaticConstant;

/**
 * The base of the tests: the content server from stubs/ on a free port for each test class,
 * pointed at by the tsou.server property, a 320-wide screen, and waits that let the main looper
 * run until a condition holds.
 */
public abstract class TestServer {
	private static Process sProcess;

	@BeforeClass
	public static void startServer() throws Exception {
		start();
	}

	@AfterClass
	public static void stopServer() {
		stop();
	}

	/** The width that AppStart stores for the screens it opens. */
	@Before
	public void screen() {
		StaticConstant.sWidth = 320;
	}

	/** Starts the server from its data file, stopping one started before. */
	public static void start() throws Exception {
		stop();
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		sProcess = new ProcessBuilder("python3", "stubs/server.py", "--port", String.valueOf(port))
				.redirectErrorStream(true).start();
		new BufferedReader(new InputStreamReader(sProcess.getInputStream())).readLine();
		System.setProperty("tsou.server", "http://127.0.0.1:" + port + "/");
	}

	public static void stop() {
		if (sProcess != null) {
			sProcess.destroy();
			sProcess = null;
		}
	}

	/** Runs what the main looper has due now. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, its clock moving on, until the condition holds; fails after 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the view shows the text. */
	public static void waitForText(final TextView view, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.getText().toString().equals(text);
			}
		});
	}
}
