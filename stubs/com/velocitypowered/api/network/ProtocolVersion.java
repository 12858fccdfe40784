// Velocity API stand-in.
package com.velocitypowered.api.network;

public record ProtocolVersion(String getVersionIntroducedIn) {
}
