/*
 * Stand-in for the push-token registration server, which can't be had here. It takes the app's
 * POST of {"phone", "token"}, keeps each phone's latest token and answers {"result":"ok"} when
 * both are present, {"result":"none"} when one is missing.
 * Start: java stubs/tokenserver/TokenServer.java [port] (18080 by default, as res/values names).
 */
package tokenserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenServer {

	public final Map<String, String> tokens = new ConcurrentHashMap<>();
	private final HttpServer server;

	public TokenServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/token", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String phone = field(body, "phone");
			String token = field(body, "token");
			String result = phone != null && token != null ? "ok" : "none";
			if (result.equals("ok")) {
				tokens.put(phone, token);
			}
			byte[] answer = ("{\"result\":\"" + result + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() && !m.group(1).isEmpty() ? m.group(1) : null;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new TokenServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("token server listening on localhost");
	}
}
