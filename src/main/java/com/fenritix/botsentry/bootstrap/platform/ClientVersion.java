/*
 * Keeps only the second dotted number, e.g. "1.20.4" gives 20, for isAtLeast comparisons.
 */
package com.fenritix.botsentry.bootstrap.platform;

public class ClientVersion {

	private final int minor;
	public ClientVersion(String version) { this.minor = Integer.parseInt(version.split("\\.")[1]); }
	public boolean isAtLeast(int minor) { return this.minor >= minor; }
}
