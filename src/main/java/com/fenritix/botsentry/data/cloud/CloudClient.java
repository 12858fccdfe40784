package com.fenritix.botsentry.data.cloud;

import com.fenritix.botsentry.bootstrap.metrics.ProductInfo;
import com.fenritix.botsentry.data.cloud.model.*;
import com.fenritix.botsentry.data.cloud.response.CloudResponse;
import com.fenritix.botsentry.data.config.*;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CloudClient {

	private static final HttpClient client = HttpClient.newHttpClient();
	private static final Gson gson = new Gson();

	public static void requestVersion(CloudCallback<CloudResponse> callback) {
		call("version", null, CloudResponse.class, callback);
	}

	public static List<ConfigEntry> fetchConfig() {
		return CloudClient.<List<ConfigEntry>>request("config", null,
				new TypeToken<List<ConfigEntry>>() {}.getType()).exceptionally(error -> null).join();
	}

	public static void fetchLanguages(CloudCallback<LanguageList> callback) {
		call("languages", null, LanguageList.class, callback);
	}

	public static void fetchLanguage(Language language, CloudCallback<Map<String, Object>> callback) {
		call("language", language.getCode(), new TypeToken<Map<String, Object>>() {}.getType(),
				callback);
	}

	public static void fetchServerAddress(CloudCallback<CloudResponse> callback) {
		call("address", null, CloudResponse.class, callback);
	}

	public static void uploadApiPassword(CloudCallback<CloudResponse> callback, String password) {
		call("apipassword", password, CloudResponse.class, callback);
	}

	public static void sendMetrics(Object metrics, CloudCallback<CloudResponse> callback) {
		call("metrics", metrics, CloudResponse.class, callback);
	}

	public static void checkIp(String ip, CloudCallback<CloudResponse> callback) {
		call("check", ip, CloudResponse.class, callback);
	}

	private static <T> void call(String path, Object data, Type type, CloudCallback<T> callback) {
		CloudClient.<T>request(path, data, type).whenComplete(callback);
	}

	private static <T> CompletableFuture<T> request(String path, Object data, Type type) {
		JsonObject body = new JsonObject();
		body.add("product", gson.toJsonTree(ProductInfo.DEFAULT));
		body.add("data", gson.toJsonTree(data));
		HttpRequest request = HttpRequest.newBuilder(URI.create(Configuration.getString("cloud.url") + "/" + path))
				.timeout(Duration.ofSeconds(10)).POST(HttpRequest.BodyPublishers.ofString(gson.toJson(body))).build();
		return client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
				.thenApply(response -> gson.fromJson(response.body(), type));
	}
}
