// Sponge API 7 stand-in.
package org.spongepowered.api.event;

import standin.Listeners;

public class EventManager {
	private final Listeners listeners = new Listeners(Listener.class);
	public void registerListeners(Object plugin, Object listener) { listeners.add(listener); }

	public boolean post(Object event) {
		listeners.call(event);
		return false;
	}
}
