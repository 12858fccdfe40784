// Velocity API stand-in.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.network.ProtocolVersion;
import java.net.InetSocketAddress;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

/** A player as the host runner plays it: it prints what it receives. */
public class Player implements CommandSource {
	private final ProxyServer proxy;
	private final String name;
	private final String ip;
	private final String version;
	private final List<String> permissions;

	public Player(ProxyServer proxy, String name, String ip, String version, List<String> permissions) {
		this.proxy = proxy;
		this.name = name;
		this.ip = ip;
		this.version = version;
		this.permissions = permissions;
	}

	public String getUsername() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public InetSocketAddress getRemoteAddress() { return new InetSocketAddress(ip, 25565); }
	public ProtocolVersion getProtocolVersion() { return new ProtocolVersion(version); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(Component message) { System.out.println("[" + name + "] " + print(message)); }

	public void disconnect(Component reason) {
		proxy.players.remove(name);
		System.out.println("[" + name + "] disconnected: " + print(reason));
	}

	/** Plain text, then the target of each click in it. */
	public static String print(Component component) {
		StringBuilder text = new StringBuilder(PlainTextComponentSerializer.plainText().serialize(component));
		print(component, text);
		return text.toString();
	}

	private static void print(Component component, StringBuilder text) {
		if (component.clickEvent() != null) {
			text.append(" <").append(component.clickEvent().value()).append('>');
		}
		component.children().forEach(child -> print(child, text));
	}
}
