/*
 * Drives RequestSender against a local HttpServer and checks how each outcome reaches the
 * ResponseListener. Transport and parse failures arrive as onNetError codes, and parsed replies
 * arrive as onNetResponse results. The server answers every path with the status and body last
 * stored in the fields. The JVM proxy properties send the sender's HTTP traffic to this server, so
 * the host named in the URL is never resolved. Per-tag parsing is also checked directly through
 * ResponseParser.
 */
package com.bridetra.platform.net;

import static android.os.Looper.getMainLooper;
import static com.bridetra.platform.request.ResponseParser.parseResponse;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.bridetra.platform.protocol.ApiResult;
import com.bridetra.platform.protocol.HelpResponse;
import com.bridetra.platform.ui.gift.GiftResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
	private static final String OK = "{\"errorcode\":0}";
	private HttpServer server;
	private int status;
	private String reply;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the OS choose a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", x -> {
			// The request body is drained before the reply is written.
			x.getRequestBody().readAllBytes();
			byte[] b = reply.getBytes("UTF-8");
			x.sendResponseHeaders(status, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Clearing the proxy properties keeps later tests from being routed to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private Object send(int tag, int status, String reply) throws Exception {
		this.status = status;
		this.reply = reply;
		// The callback may arrive from another thread or from the main looper, so a one-slot array
		// holds whichever result comes first.
		Object[] got = new Object[1];
		RequestSender.getInstance().sendRequest("http://unionsdk.example/unionsdk/x", tag, "{}", new ResponseListener() {
			public void onStatusChanged(RequestStatus s, int t) {
			}

			public void onProgress(long a, long b, int t) {
			}

			public void onNetError(int t, int id, int code, String msg) {
				got[0] = code;
			}

			public void onNetResponse(int t, ApiResult r, int id) {
				got[0] = r;
			}
		});
		// Polls up to 100 times at 50 ms each, about five seconds in total. Each round idles the
		// main looper so that posted callbacks run. The method returns null if nothing arrived.
		for (int i = 0; i < 100 && got[0] == null; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		return got[0];
	}

	@Test
	public void failuresGiveTheirCodes() throws Exception {
		// A 404 gives 1002 and an unparsable body gives 1003. Tag 45 also gives 1003 even with a
		// valid body, because its parser returns null. A non-zero errorcode is passed through as
		// the code, here 7.
		assertEquals(1002, send(60, 404, OK));
		assertEquals(1003, send(60, 200, "not json"));
		assertEquals(1003, send(45, 200, OK));
		assertEquals(7, send(104, 200, "{\"errorcode\":7,\"errordesc\":\"d\"}"));
		// On success the listener gets an ApiResult whose toString is the raw reply.
		assertEquals(OK, send(104, 200, OK).toString());
	}

	@Test
	public void parsersGiveTheReplyShapeOfTheirTag() throws Exception {
		// Tags 60 and 16 yield typed responses with empty lists when the reply lacks those arrays.
		// Tag 311 yields a plain ApiResult that carries errordesc, and tag 45 yields null.
		HelpResponse help = (HelpResponse) parseResponse(60, OK);
		assertTrue(help.getCommonQuestions().isEmpty() && help.getMyQuestions().isEmpty());
		assertTrue(((GiftResponse) parseResponse(16, OK)).getGifts().isEmpty());
		ApiResult r = parseResponse(311, "{\"errorcode\":3,\"errordesc\":\"d\"}");
		assertEquals(ApiResult.class, r.getClass());
		assertEquals("d", r.getErrorDesc());
		assertNull(parseResponse(45, OK));
	}
}
