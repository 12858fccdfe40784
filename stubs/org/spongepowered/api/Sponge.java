// Sponge API 7 stand-in.
package org.spongepowered.api;

import org.spongepowered.api.command.CommandManager;
import org.spongepowered.api.event.EventManager;

public final class Sponge {
	private static final EventManager eventManager = new EventManager();
	private static final CommandManager commandManager = new CommandManager();
	private static final Server server = new Server();
	public static EventManager getEventManager() { return eventManager; }
	public static CommandManager getCommandManager() { return commandManager; }
	public static Server getServer() { return server; }
	/**
	 * Returns the server; Sponge returns a Platform.
	 */
	public static Server getPlatform() { return server; }
}
