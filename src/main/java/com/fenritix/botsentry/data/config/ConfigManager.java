package com.fenritix.botsentry.data.config;

import com.fenritix.botsentry.bootstrap.platform.PluginContext;
import com.fenritix.botsentry.data.cloud.*;
import com.fenritix.botsentry.data.cloud.model.Language;
import com.google.gson.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Consumer;

public class ConfigManager {

	private static final Gson gson = new GsonBuilder().setPrettyPrinting()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	private static Map<String, Object> config;
	private static Map<String, Object> messages;

	public static boolean reload() {
		config = read("config.json");
		messages = read("messages.json");
		ConfigEntry[] entries = CloudClient.fetchConfig();
		if (entries == null) {
			return false;
		}
		for (ConfigEntry entry : entries) {
			if (!config.containsKey(entry.getKey()) || entry.isForCurrentVersion()) {
				config.put(entry.getKey(), entry.getValue());
			}
		}
		return write("config.json", config);
	}

	public static void downloadLanguage(Language language, Consumer<Boolean> callback) {
		CloudClient.fetchLanguage(language, CloudCallback.of(translated -> {
			getMessages().putAll(translated);
			callback.accept(write("messages.json", messages));
		}, () -> callback.accept(false)));
	}

	public static Map<String, Object> getConfig() {
		if (config == null) {
			config = read("config.json");
		}
		return config;
	}

	public static Map<String, Object> getMessages() {
		if (messages == null) {
			messages = read("messages.json");
		}
		return messages;
	}

	private static Map<String, Object> read(String name) {
		File file = new File(PluginContext.getInstance().getDataFolder(), name);
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				try (InputStream in = ConfigManager.class.getResourceAsStream("/" + name)) {
					Files.copy(in, file.toPath());
				}
			}
			return gson.fromJson(Files.readString(file.toPath()), Map.class);
		} catch (IOException e) { throw new IllegalStateException("Could not read " + file, e); }
	}

	private static boolean write(String name, Map<String, Object> map) {
		try {
			Files.writeString(new File(PluginContext.getInstance().getDataFolder(), name).toPath(),
					gson.toJson(map));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
