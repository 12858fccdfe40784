package com.fenritix.botsentry.bootstrap.platform;

/**
 * The minor part of a client's Minecraft version: 1.8.9 is 8.
 */
public class ClientVersion {

	private final int minor;

	public ClientVersion(String version) { this.minor = Integer.parseInt(version.split("\\.")[1]); }

	public boolean isAtLeast(int minor) { return this.minor >= minor; }
}
