// Cloud stand-in: answers the plugin's cloud calls from the files in stubs/cloud and keeps what it
// is sent.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;

public class CloudServer {

	public static void start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			JsonObject data = read("cloud.json").getAsJsonObject();
			String call = exchange.getRequestURI().getPath().substring(1);
			JsonElement sent = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"))
					.getAsJsonObject().get("data");
			JsonObject reply = new JsonObject();
			reply.addProperty("success", true);
			switch (call) {
				case "version" -> reply.add("version", data.get("version"));
				case "address", "apipassword" -> reply.addProperty("address",
						exchange.getRemoteAddress().getAddress().getHostAddress());
				case "check" -> reply.addProperty("proxy", data.getAsJsonArray("proxies").contains(sent));
				case "languages" -> {
					int total = JsonParser.parseReader(new InputStreamReader(
							CloudServer.class.getResourceAsStream("/messages.json"), "UTF-8")).getAsJsonObject().size();
					for (JsonElement language : data.getAsJsonArray("languages")) {
						JsonObject entry = language.getAsJsonObject();
						entry.addProperty("translatedCount", read("lang/" + entry.get("code").getAsString() + ".json")
								.getAsJsonObject().size());
						entry.addProperty("totalCount", total);
					}
					reply = data;
				}
			}
			if (call.equals("apipassword") || call.equals("metrics")) {
				System.out.println("[cloud] " + call + ": " + sent);
			}
			byte[] body = (call.equals("config") ? data.get("config")
					: call.equals("language") ? read("lang/" + sent.getAsString() + ".json") : reply).toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	private static JsonElement read(String name) throws IOException {
		return JsonParser.parseString(Files.readString(Path.of("stubs/cloud", name)));
	}
}
