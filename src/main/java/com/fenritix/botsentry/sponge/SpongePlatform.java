/*
 * Connects the shared PluginContext to Sponge. The static helpers turn command sources into Sender
 * objects, and turn formatting-code strings or the plugin's ChatComponent trees into Sponge Text.
 * The overrides read port, online players, version and data folder from the running server.
 * Players go through the SpongePlayer record, which forwards calls to the Sponge player and reuses
 * toText for messages and kick reasons.
 */
package com.fenritix.botsentry.sponge;

import com.fenritix.botsentry.bootstrap.platform.*;
import java.io.File;
import java.util.*;
import org.slf4j.Logger;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.text.Text;
import org.spongepowered.api.text.action.TextActions;
import org.spongepowered.api.text.serializer.TextSerializers;

public class SpongePlatform extends PluginContext {

	private SpongePlatform(Logger logger) { super(logger); }

	public static void init(Logger logger) { new SpongePlatform(logger); }

	/**
	 * Only a Sponge player becomes a SpongePlayer; any other source is answered through
	 * PluginContext's console sender.
	 */
	static Sender toSender(CommandSource source) {
		return source instanceof org.spongepowered.api.entity.living.player.Player player ? new SpongePlayer(player)
				: getInstance().getConsole();
	}

	static Text toText(String text) { return TextSerializers.FORMATTING_CODE.deserialize(text); }

	/**
	 * Everything goes into one Text.of call. Actions are inserted at index 0, so the click action,
	 * added last, comes first: with hover and click set, the parts are [click, hover, text,
	 * extras...].
	 */
	static Text toText(ChatComponent chat) {
		List<Object> parts = new ArrayList<>(List.of(toText(chat.text())));
		if (chat.hover() != null) {
			parts.add(0, TextActions.showText(toText(chat.hover())));
		}
		if (chat.clickAction() != null) {
			parts.add(0, chat.clickAction() == ClickAction.RUN_COMMAND
					? TextActions.runCommand(chat.clickValue()) : TextActions.openUrl(chat.clickValue()));
		}
		for (ChatComponent extra : chat.extra()) {
			parts.add(toText(extra));
		}
		return Text.of(parts.toArray());
	}

	@Override
	public int getPort() {
		// Optional.get throws if the server reports no bound address.
		return Sponge.getServer().getBoundAddress().get().getPort();
	}

	@Override
	public Collection<Player> getPlayers() {
		return Sponge.getServer().getOnlinePlayers().stream().<Player>map(SpongePlayer::new).toList();
	}

	@Override
	public ClientVersion getClientVersion(Sender sender) {
		// The sender is not used: every caller gets the server's Minecraft version name.
		return new ClientVersion(Sponge.getPlatform().getMinecraftVersion().getName());
	}

	@Override
	public File getDataFolder() { return BotSentrySponge.instance.getConfigDirectory().toFile(); }

	private record SpongePlayer(org.spongepowered.api.entity.living.player.Player player) implements Player {

		@Override
		public void sendComponent(ChatComponent component) { player.sendMessage(toText(component)); }
		@Override
		public boolean hasPermission(String permission) { return player.hasPermission(permission); }
		@Override
		public UUID getUniqueId() { return player.getUniqueId(); }
		@Override
		public String getName() { return player.getName(); }
		@Override
		public String getAddress() { return player.getConnection().getAddress().getAddress().getHostAddress(); }

		@Override
		public void kick(String message) { player.kick(toText(message)); }
	}
}
