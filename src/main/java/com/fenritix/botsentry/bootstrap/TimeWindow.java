/*
 * Tracks one window by timestamps: open starts it and clears any close, and close stamps the end
 * only while the window is active. isElapsed stays true after a close until the next open.
 */
package com.fenritix.botsentry.bootstrap;

public class TimeWindow {

	private static Long openedAt, closedAt;

	public static void open() {
		openedAt = currentTime();
		closedAt = null;
	}

	public static void close() {
		if (isActive()) {
			closedAt = currentTime();
		}
	}

	public static boolean isActive() { return openedAt != null && closedAt == null; }
	public static boolean isElapsed() { return closedAt != null; }
	public static Long currentTime() { return System.currentTimeMillis(); }
}
