/*
 * Reads both files into mutable maps. On reload, it merges the cloud's config entries into config
 * and saves it; downloadLanguage merges a fetched translation into messages and saves that.
 * Configuration holds these same map objects, so in-place merges show there at once. reload
 * replaces the maps, though, so Configuration.reload must follow it.
 */
package com.fenritix.botsentry.data.config;

import com.fenritix.botsentry.bootstrap.platform.PluginContext;
import com.fenritix.botsentry.data.cloud.*;
import com.fenritix.botsentry.data.cloud.model.Language;
import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.function.Consumer;

/**
 * config.json and messages.json in the data folder: flat maps of dotted keys, copied from the jar
 * when missing.
 */
public class ConfigManager {

	/**
	 * LONG_OR_DOUBLE reads whole JSON numbers as Long, so a saved value stays 20 rather than being
	 * written back as 20.0.
	 */
	private static final Gson gson = new GsonBuilder().setPrettyPrinting()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	private static Map<String, Object> config;
	private static Map<String, Object> messages;

	public static boolean reload() {
		config = read("config.json");
		messages = read("messages.json");
		// Blocks on the cloud fetch. On failure, the maps keep the local files as read and reload
		// returns false.
		ConfigEntry[] entries = CloudClient.fetchConfig();
		if (entries == null) {
			return false;
		}
		for (ConfigEntry entry : entries) {
			// A cloud entry always fills a missing key, and it overrides an existing one only when
			// marked for the current version.
			if (!config.containsKey(entry.getKey()) || entry.isForCurrentVersion()) {
				config.put(entry.getKey(), entry.getValue());
			}
		}
		return write("config.json", config);
	}

	public static void downloadLanguage(Language language, Consumer<Boolean> callback) {
		CloudClient.fetchLanguage(language, CloudCallback.of(translated -> {
			// getMessages loads the file first if nothing has read it yet. Translated keys
			// overwrite the existing ones.
			getMessages().putAll(translated);
			callback.accept(write("messages.json", messages));
		}, () -> callback.accept(false)));
	}

	public static Map<String, Object> getConfig() {
		return config == null ? config = read("config.json") : config;
	}

	public static Map<String, Object> getMessages() {
		return messages == null ? messages = read("messages.json") : messages;
	}

	private static Path file(String name) {
		return PluginContext.getInstance().getDataFolder().toPath().resolve(name);
	}

	private static Map<String, Object> read(String name) {
		try {
			// A missing file is seeded from the jar resource of the same name, after creating the
			// data folder.
			if (Files.notExists(file(name))) {
				Files.createDirectories(file(name).getParent());
				Files.copy(ConfigManager.class.getResourceAsStream("/" + name), file(name));
			}
			return gson.fromJson(Files.readString(file(name)), Map.class);
		} catch (IOException e) {
			// Read failures are rethrown unchecked, so they propagate out of reload rather than
			// making it return false.
			throw new UncheckedIOException(e);
		}
	}

	private static boolean write(String name, Map<String, Object> map) {
		try {
			Files.writeString(file(name), gson.toJson(map));
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
