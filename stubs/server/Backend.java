/*
 * Stand-in for the app's backend, which can't be had here: share-credit options and goods share
 * links as JSON over HTTP GET, on the loopback address only.
 * Run: java stubs/server/Backend.java [port]   (port 18080 when none is given)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {
	// 积分选项：说明与返点
	private static final String[][] OPTIONS = {{"不设置分享积分", "0"}, {"分享积分 5%", "5"}, {"分享积分 10%", "10"}};

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://localhost:" + port + "/";
		server.createContext("/integral/list", exchange -> {
			StringBuilder data = new StringBuilder();
			for (String[] option : OPTIONS) {
				data.append(data.length() == 0 ? "" : ",").append("{\"Description\":\"").append(option[0])
						.append("\",\"Rebate\":\"").append(option[1]).append("\"}");
			}
			reply(exchange, "{\"ResultCode\":\"1000\",\"Data\":[" + data + "]}");
		});
		server.createContext("/share/goods", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			if (!query.containsKey("productid") || !query.containsKey("storeid")) {
				reply(exchange, "{\"ResultCode\":\"1001\"}");
				return;
			}
			String link = base + "goods/" + encode(query.get("productid")) + "?storeid=" + encode(query.get("storeid"))
					+ "&rebate=" + encode(query.getOrDefault("rebate", ""));
			reply(exchange, "{\"ResultCode\":\"1000\",\"Data\":\"" + link + "\"}");
		});
		server.start();
		return server;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("backend stand-in on http://localhost:" + port + "/");
	}
}
