/*
 * Holds one configuration key and value plus an optional force version string, with Gson field
 * names for serialization, and converts between lists of such entries and plain maps.
 */
package com.fenritix.botsentry.data.config;

import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigEntry {

	@SerializedName("key")
	private final String key;
	@SerializedName("value")
	private final Object value;
	@SerializedName("force")
	private final String force;

	/**
	 * Linear scan that returns the first entry with an equal key, or null if none matches.
	 */
	public static ConfigEntry findByKey(List<ConfigEntry> entries, String key) {
		for (ConfigEntry entry : entries) {
			if (entry.getKey().equals(key)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Entries built from a map carry a null force.
	 */
	public static List<ConfigEntry> fromMap(Map<String, Object> map) {
		List<ConfigEntry> entries = new ArrayList<>();

		map.forEach((key, value) -> {
			entries.add(new ConfigEntry(key, value));
		});

		return entries;
	}

	/**
	 * A HashMap keeps the last value for a duplicate key, loses list order and drops force.
	 */
	public static Map<String, Object> toMap(List<ConfigEntry> entries){
		Map<String, Object> map = new HashMap<>();

		entries.forEach((entry) -> {
			map.put(entry.getKey(), entry.getValue());
		});

		return map;
	}

	public ConfigEntry(String key, Object value) {
		this(key, value, null);
	}

	public ConfigEntry(String key, Object value, String force) {
		this.key = key;
		this.value = value;
		this.force = force;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public Object getValueOrDefault(Object defaultValue) {
		return value == null ? defaultValue : value;
	}

	public String getForce() {
		return force;
	}

	/**
	 * True only when force exactly equals the running version; a null force gives false.
	 */
	public boolean isForCurrentVersion() {
		return getForce() != null && getForce().equals(StartupBanner.version);
	}
}
