// Sponge API 7 stand-in.
package org.spongepowered.api;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;

/**
 * The server as the host runner plays it. A server speaks one Minecraft version: here that of the
 * player who joined last.
 */
public class Server implements Platform {
	final Map<String, Player> players = new ConcurrentHashMap<>();
	public String version = "1.12.2";
	public final CommandSource console = new CommandSource() {
		public void sendMessage(Text message) { System.out.println("[console] " + message); }
		public boolean hasPermission(String permission) { return true; }
	};

	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public Optional<InetSocketAddress> getBoundAddress() { return Optional.of(new InetSocketAddress(25565)); }
	public MinecraftVersion getMinecraftVersion() { return () -> version; }
	public Optional<Player> getPlayer(String name) { return Optional.ofNullable(players.get(name)); }
	public void connect(Player player) { players.put(player.getName(), player); }
	public void disconnect(Player player) { players.remove(player.getName()); }
}
