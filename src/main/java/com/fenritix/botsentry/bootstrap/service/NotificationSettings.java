package com.fenritix.botsentry.bootstrap.service;

import com.fenritix.botsentry.bootstrap.platform.PluginContext;
import java.io.*;
import java.nio.file.Files;
import java.util.UUID;
import java.util.stream.Collectors;

public class NotificationSettings {

	public static void reload() {
		Notifications.enabled.clear();
		try {
			if (file().exists()) {
				Files.readAllLines(file().toPath()).stream().filter(line -> !line.isBlank())
						.map(UUID::fromString).forEach(Notifications.enabled::add);
			}
		} catch (IOException e) { e.printStackTrace(); }
	}

	static void save() {
		try {
			Files.write(file().toPath(),
					Notifications.enabled.stream().map(UUID::toString).collect(Collectors.toList()));
		} catch (IOException e) { e.printStackTrace(); }
	}

	private static File file() {
		return new File(PluginContext.getInstance().getDataFolder(), "notifications.txt");
	}
}
