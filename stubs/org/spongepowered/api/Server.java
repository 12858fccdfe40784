// Sponge API 7 stand-in, and the server: it loads the plugin with Guice and plays the console lines.
package org.spongepowered.api;

import com.fenritix.botsentry.sponge.BotSentrySponge;
import com.google.inject.Guice;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.slf4j.*;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.config.ConfigDir;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.event.game.state.*;
import org.spongepowered.api.event.network.ClientConnectionEvent;
import org.spongepowered.api.event.server.ClientPingServerEvent;
import org.spongepowered.api.text.Text;
import standin.HostRunner;

public class Server extends HostRunner {
	public final Map<String, Player> players = new ConcurrentHashMap<>();
	private String version = "1.12.2";
	private final CommandSource console = new CommandSource() {
		public void sendMessage(Text message) { System.out.println("[console] " + message); }
		public boolean hasPermission(String permission) { return true; }
	};

	public static void main(String[] args) throws Exception {
		Sponge.getServer().run(args);
	}

	public Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Always port 25565 here.
	 */
	public Optional<InetSocketAddress> getBoundAddress() { return Optional.of(new InetSocketAddress(25565)); }
	/**
	 * Reports the version passed to the latest join (1.12.2 before any join), whereas Sponge
	 * reports the server's own version.
	 */
	public MinecraftVersion getMinecraftVersion() { return () -> version; }

	public void start(Path dataDir) {
		Object plugin = Guice.createInjector(binder -> {
			binder.bind(Logger.class).toInstance(LoggerFactory.getLogger("botsentry"));
			binder.bind(Path.class).annotatedWith(ConfigDir.class).toInstance(dataDir);
		}).getInstance(BotSentrySponge.class);
		Sponge.getEventManager().registerListeners(plugin, plugin);
		Sponge.getEventManager().post(new GameInitializationEvent());
	}

	protected void stop() { Sponge.getEventManager().post(new GameStoppingEvent()); }

	protected void join(String name, String ip, String version, List<String> permissions) {
		this.version = version;
		Player player = new Player(name, ip, permissions);
		ClientConnectionEvent.Login login = new ClientConnectionEvent.Login(player);
		// Only Login and Join are posted here; Sponge fires Auth before Login.
		Sponge.getEventManager().post(login);
		if (login.isCancelled()) {
			player.kick(login.getMessage());
		} else {
			players.put(name, player);
			Sponge.getEventManager().post(new ClientConnectionEvent.Join(player));
		}
	}

	protected void ping() { Sponge.getEventManager().post(new ClientPingServerEvent()); }

	protected void command(String name, String line) {
		String[] words = line.split(" ", 2);
		Sponge.getCommandManager().commands.get(words[0]).process(name == null ? console : players.get(name),
				words.length > 1 ? words[1] : "");
	}

	protected List<String> tab(String line) {
		String[] words = line.split(" ", 2);
		return Sponge.getCommandManager().commands.get(words[0]).getSuggestions(console, words.length > 1 ? words[1] : "");
	}
}
