/*
 * Holds the player UUIDs that receive denial notices. enable and disable persist each change at
 * once through NotificationSettings.
 */
package com.fenritix.botsentry.bootstrap.service;

import com.fenritix.botsentry.bootstrap.platform.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Notifications {

	/**
	 * Package-private so that NotificationSettings can fill and read it directly.
	 */
	static final Set<UUID> enabled = ConcurrentHashMap.newKeySet();
	public static boolean isEnabled(UUID uuid) { return enabled.contains(uuid); }

	public static void enable(UUID uuid) {
		enabled.add(uuid);
		NotificationSettings.save();
	}

	public static void disable(UUID uuid) {
		enabled.remove(uuid);
		NotificationSettings.save();
	}

	/**
	 * Sends only to online players whose UUID has opted in.
	 */
	public static void notify(String message) {
		for (Player player : PluginContext.getInstance().getPlayers()) {
			if (isEnabled(player.getUniqueId())) {
				player.sendMessage(message);
			}
		}
	}
}
