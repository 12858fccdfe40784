// Velocity host stand-in: builds the plugin with Guice as the proxy does and fires its events.
package standin;

import com.fenritix.botsentry.velocity.BotSentryVelocity;
import com.google.inject.*;
import com.velocitypowered.api.event.connection.*;
import com.velocitypowered.api.event.proxy.*;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.*;
import java.nio.file.Path;
import java.util.List;
import org.slf4j.LoggerFactory;

public class VelocityRunner extends HostRunner {
	private final ProxyServer proxy = new ProxyServer();

	public static void main(String[] args) throws Exception { new VelocityRunner().run(args); }

	@Override
	public void start(Path dataDir) {
		Object plugin = Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(ProxyServer.class).toInstance(proxy);
				bind(org.slf4j.Logger.class).toInstance(LoggerFactory.getLogger("botsentry"));
				bind(Path.class).annotatedWith(DataDirectory.class).toInstance(dataDir);
			}
		}).getInstance(BotSentryVelocity.class);
		proxy.getEventManager().register(plugin, plugin);
		proxy.getEventManager().fire(new ProxyInitializeEvent());
	}

	@Override
	protected void stop() { proxy.getEventManager().fire(new ProxyShutdownEvent()); }

	@Override
	protected void join(String name, String ip, String version, List<String> permissions) {
		Player player = new Player(proxy, name, ip, version, permissions);
		LoginEvent login = proxy.getEventManager().fire(new LoginEvent(player)).join();
		if (login.getResult().isAllowed()) {
			proxy.connect(player);
			proxy.getEventManager().fire(new PostLoginEvent(player));
		} else {
			player.disconnect(login.getResult().getReasonComponent().get());
		}
	}

	@Override
	protected void ping(String ip) { proxy.getEventManager().fire(new ProxyPingEvent()); }

	@Override
	protected void command(String name, String line) {
		proxy.getCommandManager().executeAsync(name == null ? proxy.console : proxy.getPlayer(name), line).join();
	}

	@Override
	protected List<String> tab(String line) {
		return proxy.getCommandManager().offerSuggestions(proxy.console, line).join();
	}
}
