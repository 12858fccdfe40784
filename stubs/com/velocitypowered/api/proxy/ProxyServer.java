// Velocity API stand-in, and the proxy: it loads the plugin with Guice and plays the console lines.
package com.velocitypowered.api.proxy;

import com.fenritix.botsentry.velocity.BotSentryVelocity;
import com.google.inject.Guice;
import com.velocitypowered.api.command.*;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.connection.*;
import com.velocitypowered.api.event.proxy.*;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.kyori.adventure.text.Component;
import org.slf4j.*;
import standin.HostRunner;

public class ProxyServer extends HostRunner {
	private final EventManager eventManager = new EventManager();
	private final CommandManager commandManager = new CommandManager();
	final Map<String, Player> players = new ConcurrentHashMap<>();
	private final CommandSource console = new CommandSource() {
		public void sendMessage(Component message) { System.out.println("[console] " + Player.print(message)); }
		public boolean hasPermission(String permission) { return true; }
	};

	public static void main(String[] args) throws Exception {
		new ProxyServer().run(args);
	}

	public EventManager getEventManager() { return eventManager; }
	public CommandManager getCommandManager() { return commandManager; }
	public Collection<Player> getAllPlayers() { return players.values(); }
	/**
	 * Fixed at 25577 here; Velocity reports the address it actually bound.
	 */
	public InetSocketAddress getBoundAddress() { return new InetSocketAddress(25577); }

	public void start(Path dataDir) {
		Object plugin = Guice.createInjector(binder -> {
			binder.bind(ProxyServer.class).toInstance(this);
			binder.bind(Logger.class).toInstance(LoggerFactory.getLogger("botsentry"));
			binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDir);
		}).getInstance(BotSentryVelocity.class);
		eventManager.register(plugin, plugin);
		eventManager.fire(new ProxyInitializeEvent());
	}

	/**
	 * Only fires ProxyShutdownEvent; Velocity disconnects players before firing it.
	 */
	protected void stop() { eventManager.fire(new ProxyShutdownEvent()); }

	protected void join(String name, String ip, String version, List<String> permissions) {
		Player player = new Player(this, name, ip, version, permissions);
		// No handshake or PreLoginEvent here: a join fires only LoginEvent and, if it is allowed,
		// PostLoginEvent.
		LoginEvent login = eventManager.fire(new LoginEvent(player)).join();
		if (login.getResult().isAllowed()) {
			players.put(name, player);
			eventManager.fire(new PostLoginEvent(player));
		} else {
			player.disconnect(login.getResult().reason());
		}
	}

	protected void ping() { eventManager.fire(new ProxyPingEvent()); }

	protected void command(String name, String line) {
		commandManager.commands.get(line.split(" ")[0]).execute(invocation(name == null ? console : players.get(name), line));
	}

	protected List<String> tab(String line) {
		return commandManager.commands.get(line.split(" ")[0]).suggest(invocation(console, line));
	}

	private static SimpleCommand.Invocation invocation(CommandSource source, String line) {
		String[] words = line.split(" ", -1);
		return new SimpleCommand.Invocation(source, Arrays.copyOfRange(words, 1, words.length));
	}
}
