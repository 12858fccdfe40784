/*
 * Typed lookups over ConfigManager's maps, which reload on first use. A missing message falls back
 * to its key, e.g. getMessage("x.y") gives "x.y". A missing boolean is false and a missing list is
 * empty.
 */
package com.fenritix.botsentry.data.config;

import java.util.*;

/**
 * The settings and messages as ConfigManager last read them.
 */
public class Configuration {

	private static Map<String, Object> config;
	private static Map<String, Object> messages;

	public static void reload() {
		config = ConfigManager.getConfig();
		messages = ConfigManager.getMessages();
	}

	private static Map<String, Object> config() {
		if (config == null) {
			reload();
		}
		return config;
	}

	public static String getMessage(String key) {
		// Called only to make sure both maps are loaded, since messages has no lazy accessor of
		// its own.
		config();
		return String.valueOf(messages.getOrDefault(key, key));
	}

	public static String getFormattedMessage(String key) {
		return getMessage("messages.prefix") + " " + getMessage(key);
	}

	public static boolean isApiEnabled() { return getBoolean("api.enabled"); }

	public static boolean getBoolean(String key) { return Boolean.TRUE.equals(config().get(key)); }

	/**
	 * A missing or non-numeric value throws, unlike the other getters.
	 */
	public static int getInt(String key) { return ((Number) config().get(key)).intValue(); }

	/**
	 * A missing key gives the string "null".
	 */
	public static String getString(String key) { return String.valueOf(config().get(key)); }

	public static List<String> getList(String key) {
		// Each element is turned into its string form, so numbers in a list become text.
		return ((List<?>) config().getOrDefault(key, List.of())).stream().map(String::valueOf).toList();
	}
}
