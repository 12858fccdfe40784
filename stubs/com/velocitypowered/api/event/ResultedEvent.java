// Velocity API stand-in.
package com.velocitypowered.api.event;

import java.util.Optional;
import net.kyori.adventure.text.Component;

public interface ResultedEvent {
	/** Allowed when it has no reason. */
	class ComponentResult {
		private final Component reason;

		private ComponentResult(Component reason) { this.reason = reason; }
		public static ComponentResult allowed() { return new ComponentResult(null); }
		public static ComponentResult denied(Component reason) { return new ComponentResult(reason); }
		public boolean isAllowed() { return reason == null; }
		public Optional<Component> getReasonComponent() { return Optional.ofNullable(reason); }
	}
}
