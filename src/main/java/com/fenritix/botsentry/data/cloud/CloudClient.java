/*
 * Talks to the cloud service over HTTP. Each method POSTs a JSON body to cloud.url plus a path and
 * decodes the reply with Gson into the given type. Most methods are asynchronous and hand the
 * result or error to a CloudCallback. fetchConfig instead blocks and returns null on any failure.
 */
package com.fenritix.botsentry.data.cloud;

import com.fenritix.botsentry.bootstrap.metrics.ProductInfo;
import com.fenritix.botsentry.data.cloud.model.*;
import com.fenritix.botsentry.data.cloud.response.CloudResponse;
import com.fenritix.botsentry.data.config.*;
import com.google.gson.*;
import java.net.URI;
import java.net.http.*;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CloudClient {

	private static final HttpClient client = HttpClient.newHttpClient();
	private static final Gson gson = new Gson();

	public static void requestVersion(CloudCallback<CloudResponse> callback) {
		call("version", null, CloudResponse.class).whenComplete(callback);
	}

	public static ConfigEntry[] fetchConfig() {
		// Blocks the caller until the reply or the failure. exceptionally turns any error into
		// null, which ConfigManager.reload treats as a failed download.
		return call("config", null, ConfigEntry[].class).exceptionally(error -> null).join();
	}

	public static void fetchLanguages(CloudCallback<LanguageList> callback) {
		call("languages", null, LanguageList.class).whenComplete(callback);
	}

	public static void fetchLanguage(Language language, CloudCallback<Map> callback) {
		call("language", language.getCode(), Map.class).whenComplete(callback);
	}

	public static void fetchServerAddress(CloudCallback<CloudResponse> callback) {
		call("address", null, CloudResponse.class).whenComplete(callback);
	}

	public static void uploadApiPassword(CloudCallback<CloudResponse> callback, String password) {
		call("apipassword", password, CloudResponse.class).whenComplete(callback);
	}

	public static void sendMetrics(Object metrics, CloudCallback<CloudResponse> callback) {
		call("metrics", metrics, CloudResponse.class).whenComplete(callback);
	}

	public static void checkIp(String ip, CloudCallback<CloudResponse> callback) {
		call("check", ip, CloudResponse.class).whenComplete(callback);
	}

	private static <T> CompletableFuture<T> call(String path, Object data, Class<T> type) {
		// Every request carries the product info under "product" and the payload under "data". A
		// null payload becomes JSON null.
		JsonObject body = new JsonObject();
		body.add("product", gson.toJsonTree(ProductInfo.DEFAULT));
		body.add("data", gson.toJsonTree(data));
		// cloud.url is read on each call, so a reloaded value applies to the next request. The
		// checkIp call, for example, posts to the base URL plus "/check".
		HttpRequest request = HttpRequest.newBuilder(URI.create(Configuration.getString("cloud.url") + "/" + path))
				.timeout(Duration.ofSeconds(10)).POST(HttpRequest.BodyPublishers.ofString(gson.toJson(body))).build();
		// The reply body is parsed whatever the HTTP status; a Gson parse error completes the
		// future exceptionally.
		return client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
				.thenApply(response -> gson.fromJson(response.body(), type));
	}
}
