/*
 * Velocity subscribers that bump IpRegistry's ping, connection and login counters and run every
 * LoginEvent through Checks.check with the player's IP and username. A non-null reason denies the
 * login, with the configured message for that reason as the disconnect text.
 */
package com.fenritix.botsentry.velocity;

import com.fenritix.botsentry.bootstrap.*;
import com.fenritix.botsentry.data.config.Configuration;
import com.velocitypowered.api.event.*;
import com.velocitypowered.api.event.connection.*;
import com.velocitypowered.api.event.proxy.ProxyPingEvent;

public class EventHandlers {

	@Subscribe
	public void onPing(ProxyPingEvent event) { IpRegistry.pingCount.incrementAndGet(); }

	@Subscribe
	public void onLogin(LoginEvent event) {
		IpRegistry.connectionCount.incrementAndGet();
		String reason = Checks.check(event.getPlayer().getRemoteAddress().getAddress().getHostAddress(),
				event.getPlayer().getUsername());
		if (reason != null) {
			event.setResult(ResultedEvent.ComponentResult.denied(
					VelocityPlatform.toComponent(Configuration.getMessage(reason))));
		}
	}

	@Subscribe
	public void onJoin(PostLoginEvent event) { IpRegistry.loginCount.incrementAndGet(); }
}
