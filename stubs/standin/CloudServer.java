// Cloud stand-in: answers from the files in stubs/cloud and logs the metrics and API passwords sent.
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
			JsonElement sent = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody()))
					.getAsJsonObject().get("data");
			JsonObject reply = new JsonObject();
			reply.addProperty("success", true);
			reply.addProperty("address", exchange.getRemoteAddress().getAddress().getHostAddress());
			reply.add("version", data.get("version"));
			reply.addProperty("proxy", data.getAsJsonArray("proxies").contains(sent));
			if (call.equals("apipassword") || call.equals("metrics")) {
				System.out.println("[cloud] " + call + ": " + sent);
			}
			byte[] body = (call.equals("config") ? data.get("config") : call.equals("languages") ? data
					: call.equals("language") ? read("lang/" + sent.getAsString() + ".json") : reply).toString().getBytes();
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
