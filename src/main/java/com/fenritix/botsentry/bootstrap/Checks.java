/*
 * Decides for each connection attempt whether to admit a player: null admits, and a message key
 * names the kick reason. Whitelists win first, then the blacklist, then name filters, then a
 * per-second attempt counter that opens the TimeWindow once the limit is exceeded. While the
 * window is active, unverified IPs are queued and told to reconnect. reload sets the limit and
 * blacklist flag; until it runs, the limit is 0.
 */
package com.fenritix.botsentry.bootstrap;

import com.fenritix.botsentry.bootstrap.metrics.MetricsReporter;
import com.fenritix.botsentry.bootstrap.service.Notifications;
import com.fenritix.botsentry.data.config.Configuration;
import java.util.Map;

public class Checks {

	private static int connectionsPerSecond;
	private static boolean internalBlacklist;
	private static long currentSecond;
	private static int attempts;

	public static void reload() {
		connectionsPerSecond = Configuration.getInt("checks.connections-per-second");
		internalBlacklist = Configuration.getBoolean("blacklist.internal");
	}

	/**
	 * Synchronized so that the shared second counter and the queue test run as one step per
	 * attempt.
	 */
	public static synchronized String check(String ip, String name) {
		IpRegistry.track(ip, name);
		if (IpRegistry.getWhitelistedIps().contains(ip)
				|| IpRegistry.getForcedWhitelistedIps().contains(ip)
				|| IpRegistry.getDatabaseWhitelistedIps().contains(ip)
				|| IpRegistry.getWhitelistedUsernames().contains(name)) {
			return null;
		}
		if (IpRegistry.getBlacklistedIps().contains(ip)) {
			return deny("messages.kick.blacklisted", ip, name);
		}
		if (Filters.matches(name)) {
			if (internalBlacklist) {
				IpRegistry.getBlacklistedIps().add(ip);
			}
			return deny("messages.kick.filter", ip, name);
		}

		// Attempts are counted per wall-clock second. For example, with a limit of 10, the 11th
		// attempt in the same second opens the window.
		long second = System.currentTimeMillis() / 1000;
		if (second != currentSecond) {
			currentSecond = second;
			attempts = 0;
		}
		if (++attempts > connectionsPerSecond && !TimeWindow.isActive()) {
			TimeWindow.open();
		}
		// An unverified IP's first attempt during the window is queued and kicked. On its next
		// attempt, remove returns true, and the IP is admitted and marked verified.
		if (TimeWindow.isActive() && !IpRegistry.getVerifiedIps().contains(ip)
				&& !IpRegistry.getQueuedIps().remove(ip)) {
			IpRegistry.getQueuedIps().add(ip);
			return deny("messages.kick.reconnect", ip, name);
		}
		IpRegistry.getVerifiedIps().add(ip);
		return null;
	}

	/**
	 * Counts the denial, notifies opted-in players and records a metrics event before returning
	 * the key.
	 */
	private static String deny(String reason, String ip, String name) {
		IpRegistry.blockedCount.incrementAndGet();
		Notifications.notify(String.format(Configuration.getFormattedMessage("messages.notification"),
				name, ip, Configuration.getMessage(reason)));
		MetricsReporter.record(new ConnectionEvent(reason, ip, name, Map.of(new Address(ip), reason)));
		return reason;
	}
}
