/*
 * Sponge listeners that bump IpRegistry's ping, connection and login counters and send each login
 * through Checks.check with the client's IP and name. A non-null reason cancels the login and uses
 * the text Configuration.getMessage returns for it as the kick message.
 */
package com.fenritix.botsentry.sponge;

import com.fenritix.botsentry.bootstrap.*;
import com.fenritix.botsentry.data.config.Configuration;
import org.spongepowered.api.event.Listener;
import org.spongepowered.api.event.network.ClientConnectionEvent;
import org.spongepowered.api.event.server.ClientPingServerEvent;

public class EventHandlers {

	@Listener
	public void onPing(ClientPingServerEvent event) { IpRegistry.pingCount.incrementAndGet(); }

	@Listener
	public void onLogin(ClientConnectionEvent.Login event) {
		// Counted before the check, so rejected attempts are included too.
		IpRegistry.connectionCount.incrementAndGet();
		String reason = Checks.check(event.getConnection().getAddress().getAddress().getHostAddress(),
				event.getTargetUser().getName());
		if (reason != null) {
			event.setMessage(SpongePlatform.toText(Configuration.getMessage(reason)));
			event.setCancelled(true);
		}
	}

	@Listener
	public void onJoin(ClientConnectionEvent.Join event) { IpRegistry.loginCount.incrementAndGet(); }
}
