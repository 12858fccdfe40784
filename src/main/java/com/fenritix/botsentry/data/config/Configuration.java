package com.fenritix.botsentry.data.config;

import java.util.*;
import java.util.stream.Collectors;

public class Configuration {

	private static Map<String, Object> config;
	private static Map<String, Object> messages;

	public static void reload() {
		config = ConfigManager.getConfig();
		messages = ConfigManager.getMessages();
	}

	private static Object get(String key) {
		if (config == null) {
			reload();
		}
		return config.get(key);
	}

	public static String getMessage(String key) {
		if (messages == null) {
			reload();
		}
		return String.valueOf(messages.getOrDefault(key, key));
	}

	public static String getFormattedMessage(String key) {
		return getMessage("messages.prefix") + " " + getMessage(key);
	}

	public static boolean isApiEnabled() { return getBoolean("api.enabled"); }
	public static boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
	public static int getInt(String key) { return ((Number) get(key)).intValue(); }
	public static String getString(String key) { return String.valueOf(get(key)); }

	public static List<String> getList(String key) {
		Object value = get(key);
		return value == null ? List.of()
				: ((List<?>) value).stream().map(String::valueOf).collect(Collectors.toList());
	}
}
