/*
 * Loads and stores the set that Notifications holds. reload replaces the set from the file, and
 * save rewrites the whole file after each enable or disable.
 */
package com.fenritix.botsentry.bootstrap.service;

import com.fenritix.botsentry.bootstrap.platform.PluginContext;
import java.io.IOException;
import java.nio.file.*;
import java.util.UUID;

/**
 * Keeps the UUIDs of Notifications in notifications.txt, one a line.
 */
public class NotificationSettings {

	public static void reload() {
		Notifications.enabled.clear();
		try {
			if (Files.exists(file())) {
				// Each line must parse as a UUID; otherwise fromString throws an unchecked
				// exception that the IOException handler does not catch.
				Files.readAllLines(file()).forEach(uuid -> Notifications.enabled.add(UUID.fromString(uuid)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void save() {
		try {
			Files.write(file(), Notifications.enabled.stream().map(UUID::toString).toList());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static Path file() {
		return PluginContext.getInstance().getDataFolder().toPath().resolve("notifications.txt");
	}
}
