// Sponge API 7 stand-in.
package org.spongepowered.api.entity.living.player;

import java.net.InetSocketAddress;
import java.util.*;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.text.Text;

public record Player(String name, String ip, List<String> permissions) implements CommandSource {
	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	/**
	 * Returns the player itself, not a PlayerConnection.
	 */
	public Player getConnection() { return this; }
	/**
	 * The port is always 25565 here.
	 */
	public InetSocketAddress getAddress() { return new InetSocketAddress(ip, 25565); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(Text message) { System.out.println("[" + name + "] " + message); }

	public void kick(Text reason) {
		Sponge.getServer().players.remove(name);
		System.out.println("[" + name + "] disconnected: " + reason);
	}
}
