// Sponge server stand-in: builds the plugin with Guice as Sponge does and posts its events.
package standin;

import com.fenritix.botsentry.sponge.BotSentrySponge;
import com.google.inject.*;
import java.nio.file.Path;
import java.util.List;
import org.slf4j.LoggerFactory;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.config.ConfigDir;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.event.game.state.*;
import org.spongepowered.api.event.network.ClientConnectionEvent;
import org.spongepowered.api.event.server.ClientPingServerEvent;

public class SpongeRunner extends HostRunner {

	public static void main(String[] args) throws Exception { new SpongeRunner().run(args); }

	@Override
	public void start(Path dataDir) {
		Object plugin = Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(org.slf4j.Logger.class).toInstance(LoggerFactory.getLogger("botsentry"));
				bind(Path.class).annotatedWith(ConfigDir.class).toInstance(dataDir);
			}
		}).getInstance(BotSentrySponge.class);
		Sponge.getEventManager().registerListeners(plugin, plugin);
		Sponge.getEventManager().post(new GameInitializationEvent());
	}

	@Override
	protected void stop() { Sponge.getEventManager().post(new GameStoppingEvent()); }

	@Override
	protected void join(String name, String ip, String version, List<String> permissions) {
		Sponge.getServer().version = version;
		Player player = new Player(name, ip, permissions);
		ClientConnectionEvent.Login login = new ClientConnectionEvent.Login(player);
		Sponge.getEventManager().post(login);
		if (login.isCancelled()) {
			player.kick(login.getMessage());
		} else {
			Sponge.getServer().connect(player);
			Sponge.getEventManager().post(new ClientConnectionEvent.Join(player));
		}
	}

	@Override
	protected void ping(String ip) { Sponge.getEventManager().post(new ClientPingServerEvent()); }

	@Override
	protected void command(String name, String line) {
		Sponge.getCommandManager().process(name == null ? Sponge.getServer().console : Sponge.getServer().getPlayer(name).get(), line);
	}

	@Override
	protected List<String> tab(String line) {
		return Sponge.getCommandManager().getSuggestions(Sponge.getServer().console, line);
	}
}
