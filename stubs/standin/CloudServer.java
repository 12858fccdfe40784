// Cloud stand-in: a small HTTP server answering the plugin's cloud calls from the files in
// stubs/cloud, and keeping what it is sent.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public class CloudServer {

	/** What each call was sent, for the calls whose data the cloud keeps. */
	public static final Map<String, List<JsonElement>> received = new ConcurrentHashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			JsonObject data = read("cloud.json").getAsJsonObject();
			String call = exchange.getRequestURI().getPath().substring(1);
			JsonElement sent = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)).getAsJsonObject().get("data");
			JsonObject answer = new JsonObject();
			answer.addProperty("success", true);
			JsonElement reply = answer;
			switch (call) {
				case "version" -> answer.add("version", data.get("version"));
				case "config" -> reply = data.get("config");
				case "languages" -> {
					int total = JsonParser.parseReader(new InputStreamReader(CloudServer.class.getResourceAsStream(
							"/messages.json"), StandardCharsets.UTF_8)).getAsJsonObject().size();
					for (JsonElement language : data.getAsJsonArray("languages")) {
						language.getAsJsonObject().addProperty("translatedCount", read("lang/"
								+ language.getAsJsonObject().get("code").getAsString() + ".json").getAsJsonObject().size());
						language.getAsJsonObject().addProperty("totalCount", total);
					}
					reply = data;
				}
				case "language" -> reply = read("lang/" + sent.getAsString() + ".json");
				case "address", "apipassword" -> answer.addProperty("address",
						exchange.getRemoteAddress().getAddress().getHostAddress());
				case "check" -> answer.addProperty("proxy", data.getAsJsonArray("proxies").contains(sent));
				case "metrics" -> { }
				default -> answer.addProperty("success", false);
			}
			if (call.equals("apipassword") || call.equals("metrics")) {
				received.computeIfAbsent(call, key -> new CopyOnWriteArrayList<>()).add(sent);
				System.out.println("[cloud] " + call + ": " + sent);
			}
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static JsonElement read(String name) throws IOException {
		return JsonParser.parseString(Files.readString(Path.of("stubs/cloud", name)));
	}
}
