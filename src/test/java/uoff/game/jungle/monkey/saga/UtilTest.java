/*
 * Runs three helper checks under Robolectric: IOUtil reading a bundled font asset, HttpUtil
 * fetching a body from a local HTTP server, and LogUtil logging a list of points, read back
 * through ShadowLog.
 */
package uoff.game.jungle.monkey.saga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Test
	public void assetIsReadWithCarriageReturnsGone() {
		String text = IOUtil.getAssetsFileContent(RuntimeEnvironment.getApplication(), "fonts/font32.fnt");
		assertTrue(text.startsWith("info face=\"Arial\""));
		assertTrue(text.contains("\nchar id=82 "));
		assertFalse(text.contains("\r"));
	}

	@Test
	public void httpBodyOrEmptyForNon200() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<level>é</level>".getBytes("UTF-8");
			// Only the path /ok gets 200; any other path gets 404 but with the same body, so the
			// second assertion shows that the body is dropped for non-200 answers.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("<level>é</level>", HttpUtil.getXMLContent(base + "/ok", "UTF-8"));
			assertEquals("", HttpUtil.getXMLContent(base + "/missing", "UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void infoListLogsEachPoint() {
		List<Point> points = Arrays.asList(new Point(1, 2), new Point(3, 4));
		LogUtil.infoList(points);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.TAG);
		// Each point is written as x:y followed by "--", so (1,2) and (3,4) give "1:2--3:4--" in
		// the newest entry under the tag.
		assertEquals("1:2--3:4--", logs.get(logs.size() - 1).msg);
	}
}
