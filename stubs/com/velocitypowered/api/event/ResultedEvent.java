// Velocity API stand-in.
package com.velocitypowered.api.event;

import net.kyori.adventure.text.Component;

public interface ResultedEvent {
	record ComponentResult(Component reason) {
		public static ComponentResult allowed() { return new ComponentResult(null); }
		public static ComponentResult denied(Component reason) { return new ComponentResult(reason); }
		public boolean isAllowed() { return reason == null; }
	}
}
