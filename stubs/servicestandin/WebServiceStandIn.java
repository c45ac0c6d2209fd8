/*
 * Answers only from the data file: a name matches ignoring case, spaces and anything after a
 * comma, and a coordinate gets the nearest listed place by squared degree difference, not the
 * weather at that point.
 */
package servicestandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the two web services the app asks: the current-weather API (/weather) and the time
 * zone API (/timezone). It answers both from a small data file of places, one a line:
 * name,latitude,longitude,time zone id,temperature in °C,condition. It listens on 127.0.0.1 only.
 * Start: java stubs/servicestandin/WebServiceStandIn.java PORT [DATA_FILE]
 */
public class WebServiceStandIn {

	public static final String DATA_FILE = "stubs/servicestandin/places.csv";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : DATA_FILE));
		System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server; port 0 takes a free one. */
	public static HttpServer start(int port, Path dataFile) throws IOException {
		List<String[]> places = new ArrayList<>();
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			if (!line.isBlank()) {
				places.add(line.split(","));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/weather", exchange -> weather(exchange, places));
		server.createContext("/timezone", exchange -> timeZone(exchange, places));
		server.start();
		return server;
	}

	private static void weather(HttpExchange exchange, List<String[]> places) throws IOException {
		Map<String, String> query = query(exchange);
		String[] place = null;
		if (query.containsKey("q")) {
			String name = key(query.get("q"));
			for (String[] p : places) {
				if (key(p[0]).equals(name)) {
					place = p;
				}
			}
		} else {
			place = nearest(places, query.get("lat"), query.get("lon"));
		}
		if (place == null) {
			reply(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
			return;
		}
		double temp = Double.parseDouble(place[4]);
		// Other units give °C, whereas the weather API imitated defaults to Kelvin.
		if ("imperial".equals(query.get("units"))) {
			temp = temp * 9 / 5 + 32;
		}
		reply(exchange, 200, String.format(Locale.US,
				"{\"cod\":200,\"name\":\"%s\",\"main\":{\"temp\":%.1f},\"weather\":[{\"main\":\"%s\"}]}",
				place[0], temp, place[5]));
	}

	private static void timeZone(HttpExchange exchange, List<String[]> places) throws IOException {
		String[] location = String.valueOf(query(exchange).get("location")).split(",");
		String[] place = location.length == 2 ? nearest(places, location[0], location[1]) : null;
		// The time zone API imitated also returns offsets and zone names; this stub returns only
		// the zone id.
		reply(exchange, 200, place == null ? "{\"status\":\"INVALID_REQUEST\"}"
				: "{\"status\":\"OK\",\"timeZoneId\":\"" + place[3] + "\"}");
	}

	/** The part before the first comma, without case or spaces. */
	private static String key(String name) {
		return name.split(",")[0].replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
	}

	private static String[] nearest(List<String[]> places, String lat, String lng) {
		double la, lo;
		try {
			la = Double.parseDouble(lat);
			lo = Double.parseDouble(lng);
		} catch (RuntimeException e) {
			return null;
		}
		String[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (String[] p : places) {
			double d = Math.pow(Double.parseDouble(p[1]) - la, 2) + Math.pow(Double.parseDouble(p[2]) - lo, 2);
			if (d < bestDistance) {
				bestDistance = d;
				best = p;
			}
		}
		return best;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> map = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static void reply(HttpExchange exchange, int code, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
