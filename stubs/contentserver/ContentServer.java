/*
 * Stand-in for the content server behind http://unionsdk.example/unionsdk/{helpCenter,getGift,cs}.
 * It listens on loopback; the JVM reaches it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N,
 * so the request line carries the absolute URL and contexts match on its path. A request without
 * a "sessionid" is answered errorcode 1004; helpCenter and getGift are answered with
 * content.json beside this file (read from the project base dir); cs requests are logged and kept.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class ContentServer implements HttpHandler {
	private static final Pattern SESSION = Pattern.compile("\"sessionid\"\\s*:\\s*\"[^\"]+\"");
	private static final byte[] NEED_LOGIN = "{\"errorcode\":1004,\"errordesc\":\"need login\"}"
			.getBytes(StandardCharsets.UTF_8);
	private static final byte[] OK = "{\"errorcode\":0,\"errordesc\":\"ok\"}"
			.getBytes(StandardCharsets.UTF_8);

	private final HttpServer server;
	private final byte[] content;
	private final List<String> csRequests = new CopyOnWriteArrayList<String>();

	private ContentServer(HttpServer server, byte[] content) {
		this.server = server;
		this.content = content;
	}

	/** Starts on the given port of 127.0.0.1, 0 for any free one. */
	public static ContentServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ContentServer cs = new ContentServer(server,
				Files.readAllBytes(Paths.get("stubs/contentserver/content.json")));
		for (String path : new String[] { "helpCenter", "getGift", "cs" }) {
			server.createContext("/unionsdk/" + path, cs);
		}
		server.start();
		return cs;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The bodies of the cs requests received, oldest first. */
	public List<String> csRequests() {
		return csRequests;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		boolean cs = exchange.getHttpContext().getPath().endsWith("/cs");
		if (cs) {
			System.out.println("ContentServer cs request: " + body);
			csRequests.add(body);
		}
		byte[] reply = !SESSION.matcher(body).find() ? NEED_LOGIN : cs ? OK : content;
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
