// Sponge API 7 stand-in.
package org.spongepowered.api.event.server;

public class ClientPingServerEvent {
}
