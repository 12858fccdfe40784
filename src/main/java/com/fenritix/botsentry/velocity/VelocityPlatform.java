/*
 * Connects the shared PluginContext to Velocity. Static helpers turn command sources into Sender
 * objects, and turn '&'-coded strings or the plugin's ChatComponent trees into Adventure
 * components. The overrides read port, players, data folder and client version through
 * BotSentryVelocity.instance. Players are wrapped in the VelocityPlayer record, which forwards
 * calls to the Velocity player and renders messages and kick reasons with toComponent.
 */
package com.fenritix.botsentry.velocity;

import com.fenritix.botsentry.bootstrap.platform.*;
import com.velocitypowered.api.command.CommandSource;
import java.io.File;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.*;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.slf4j.Logger;

public class VelocityPlatform extends PluginContext {

	private VelocityPlatform(Logger logger) { super(logger); }

	public static void init(Logger logger) { new VelocityPlatform(logger); }

	static Sender toSender(CommandSource source) {
		return source instanceof com.velocitypowered.api.proxy.Player player ? new VelocityPlayer(player)
				: getInstance().getConsole();
	}

	/**
	 * Legacy '&' codes become styling: for example, "&cHello" gives the word Hello in red.
	 */
	static Component toComponent(String text) {
		return LegacyComponentSerializer.legacyAmpersand().deserialize(text);
	}

	/**
	 * Hover and click are set on the base component built from chat.text(). Each extra is then
	 * converted recursively and appended as a child, so the result nests as deep as the
	 * ChatComponent tree.
	 */
	static Component toComponent(ChatComponent chat) {
		Component component = toComponent(chat.text());
		if (chat.hover() != null) {
			component = component.hoverEvent(HoverEvent.showText(toComponent(chat.hover())));
		}
		if (chat.clickAction() != null) {
			component = component.clickEvent(chat.clickAction() == ClickAction.RUN_COMMAND
					? ClickEvent.runCommand(chat.clickValue()) : ClickEvent.openUrl(chat.clickValue()));
		}
		for (ChatComponent extra : chat.extra()) {
			component = component.append(toComponent(extra));
		}
		return component;
	}

	@Override
	public int getPort() { return BotSentryVelocity.instance.getProxy().getBoundAddress().getPort(); }

	@Override
	public Collection<Player> getPlayers() {
		return BotSentryVelocity.instance.getProxy().getAllPlayers().stream().<Player>map(VelocityPlayer::new).toList();
	}

	@Override
	public ClientVersion getClientVersion(Sender sender) {
		// The sender must be a VelocityPlayer; any other Sender, such as the console, fails the
		// cast. The result names the first game version of the player's protocol.
		return new ClientVersion(((VelocityPlayer) sender).player.getProtocolVersion().getVersionIntroducedIn());
	}

	@Override
	public File getDataFolder() { return BotSentryVelocity.instance.getDataDirectory(); }

	private record VelocityPlayer(com.velocitypowered.api.proxy.Player player) implements Player {

		@Override
		public void sendComponent(ChatComponent component) { player.sendMessage(toComponent(component)); }
		@Override
		public boolean hasPermission(String permission) { return player.hasPermission(permission); }
		@Override
		public UUID getUniqueId() { return player.getUniqueId(); }
		@Override
		public String getName() { return player.getUsername(); }
		@Override
		public String getAddress() { return player.getRemoteAddress().getAddress().getHostAddress(); }
		@Override
		public void kick(String message) { player.disconnect(toComponent(message)); }
	}
}
