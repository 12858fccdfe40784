// Velocity API stand-in.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.*;
import com.velocitypowered.api.event.EventManager;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.kyori.adventure.text.Component;

/** The proxy as the host runner plays it: its console prints what it receives. */
public class ProxyServer {
	private final EventManager eventManager = new EventManager();
	private final CommandManager commandManager = new CommandManager();
	final Map<String, Player> players = new ConcurrentHashMap<>();
	public final CommandSource console = new CommandSource() {
		public void sendMessage(Component message) { System.out.println("[console] " + Player.print(message)); }
		public boolean hasPermission(String permission) { return true; }
	};

	public EventManager getEventManager() { return eventManager; }
	public CommandManager getCommandManager() { return commandManager; }
	public Collection<Player> getAllPlayers() { return players.values(); }
	public int getPlayerCount() { return players.size(); }
	public InetSocketAddress getBoundAddress() { return new InetSocketAddress(25577); }
	public Player getPlayer(String name) { return players.get(name); }
	public void connect(Player player) { players.put(player.getUsername(), player); }
}
