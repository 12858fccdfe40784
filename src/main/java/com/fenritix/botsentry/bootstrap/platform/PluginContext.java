package com.fenritix.botsentry.bootstrap.platform;

import java.io.File;
import java.util.Collection;

public abstract class PluginContext {

	private static PluginContext instance;
	protected PluginContext() { instance = this; }
	public static PluginContext getInstance() { return instance; }
	public abstract ConsoleSender getConsole();
	public abstract int getPort();
	public abstract Collection<Player> getPlayers();
	public abstract int getOnlinePlayers();
	public abstract ClientVersion getClientVersion(Sender sender);
	public abstract File getDataFolder();
}
