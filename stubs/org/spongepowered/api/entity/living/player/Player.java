// Sponge API 7 stand-in.
package org.spongepowered.api.entity.living.player;

import java.net.InetSocketAddress;
import java.util.*;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.network.RemoteConnection;
import org.spongepowered.api.text.Text;

/** A player as the host runner plays it: it prints what it receives. */
public class Player implements CommandSource, RemoteConnection {
	private final String name;
	private final String ip;
	private final List<String> permissions;

	public Player(String name, String ip, List<String> permissions) {
		this.name = name;
		this.ip = ip;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public RemoteConnection getConnection() { return this; }
	public InetSocketAddress getAddress() { return new InetSocketAddress(ip, 25565); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(Text message) { System.out.println("[" + name + "] " + print(message)); }

	public void kick(Text reason) {
		Sponge.getServer().disconnect(this);
		System.out.println("[" + name + "] disconnected: " + print(reason));
	}

	/** Plain text, then the target of each click in it. */
	public static String print(Text text) {
		StringBuilder builder = new StringBuilder(text.toPlain());
		print(text, builder);
		return builder.toString();
	}

	private static void print(Text text, StringBuilder builder) {
		text.getClickAction().ifPresent(action -> builder.append(" <").append(action.getResult()).append('>'));
		text.getChildren().forEach(child -> print(child, builder));
	}
}
