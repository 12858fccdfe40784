// Velocity API stand-in.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.network.ProtocolVersion;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.stream.Collectors;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public record Player(ProxyServer proxy, String name, String ip, String version, List<String> permissions)
		implements CommandSource {
	public String getUsername() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	/**
	 * The port is always 25565 here; Velocity reports the client's actual port.
	 */
	public InetSocketAddress getRemoteAddress() { return new InetSocketAddress(ip, 25565); }
	public ProtocolVersion getProtocolVersion() { return new ProtocolVersion(version); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	/**
	 * Prints to standard output instead of sending to a client.
	 */
	public void sendMessage(Component message) { System.out.println("[" + name + "] " + print(message)); }

	public void disconnect(Component reason) {
		proxy.players.remove(name);
		System.out.println("[" + name + "] disconnected: " + print(reason));
	}

	public static String print(Component component) {
		return PlainTextComponentSerializer.plainText().serialize(component) + clicks(component);
	}

	private static String clicks(Component component) {
		return (component.clickEvent() == null ? "" : " <" + component.clickEvent().value() + ">")
				+ component.children().stream().map(Player::clicks).collect(Collectors.joining());
	}
}
