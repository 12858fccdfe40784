// Velocity API stand-in.
package com.velocitypowered.api.network;

public class ProtocolVersion {
	private final String version;
	public ProtocolVersion(String version) { this.version = version; }
	public String getVersionIntroducedIn() { return version; }
}
