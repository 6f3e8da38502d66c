// Stand-in for the app's backend (api.app-backend.example, api.appbackend.example), which can't be
// had: a small working replacement that keeps its state in memory. The app reaches it through the
// JVM's proxy settings (http.proxyHost/http.proxyPort pointing at this server).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {
	private static HttpServer server;

	/** Starts the backend once on the loopback port (0: any free one) and returns its port. */
	public static synchronized int start(int port) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			HomeApi.register(server);
			ServicesApi.register(server);
			LoyaltyApi.register(server);
			ReferralApi.register(server);
			server.start();
		}
		return server.getAddress().getPort();
	}

	/** Starts the backend and points this JVM's HTTP proxy at it. */
	public static void startAsProxy() throws IOException {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(start(0)));
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> map = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				int at = pair.indexOf('=');
				if (at > 0)
					map.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
			}
		return map;
	}

	static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static void reply(HttpExchange exchange, int code, String text) throws IOException {
		reply(exchange, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Backend replacement listening on 127.0.0.1:" + port);
	}
}
