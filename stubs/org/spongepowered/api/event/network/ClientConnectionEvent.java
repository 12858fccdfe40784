// Sponge API 7 stand-in.
package org.spongepowered.api.event.network;

import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;

public interface ClientConnectionEvent {
	class Login implements ClientConnectionEvent {
		private final Player user;
		private boolean cancelled;
		private Text message;

		public Login(Player user) { this.user = user; }
		/**
		 * Returns the player itself, not a RemoteConnection.
		 */
		public Player getConnection() { return user.getConnection(); }
		public Player getTargetUser() { return user; }
		public boolean isCancelled() { return cancelled; }
		public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
		public Text getMessage() { return message; }
		public void setMessage(Text message) { this.message = message; }
	}

	record Join(Player getTargetEntity) implements ClientConnectionEvent {
	}
}
