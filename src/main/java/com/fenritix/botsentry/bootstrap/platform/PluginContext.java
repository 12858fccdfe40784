/*
 * Platform base class. Its constructor registers the newest instance as the global one that
 * IpRegistry, ConfigManager and the commands reach through getInstance, so getInstance returns
 * null until a subclass is built. Subclasses supply the port, players, client versions and data
 * folder.
 */
package com.fenritix.botsentry.bootstrap.platform;

import java.io.File;
import java.util.Collection;
import org.slf4j.Logger;

public abstract class PluginContext {

	private static PluginContext instance;

	private final ConsoleSender console;

	protected PluginContext(Logger logger) {
		this.console = new ConsoleSender(logger);
		instance = this;
	}

	public static PluginContext getInstance() { return instance; }

	public ConsoleSender getConsole() { return console; }

	public int getOnlinePlayers() { return getPlayers().size(); }

	public abstract int getPort();

	public abstract Collection<Player> getPlayers();

	public abstract ClientVersion getClientVersion(Sender sender);

	public abstract File getDataFolder();
}
