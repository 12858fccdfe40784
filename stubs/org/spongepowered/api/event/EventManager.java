// Sponge API 7 stand-in.
package org.spongepowered.api.event;

import java.util.List;
import java.util.concurrent.*;
import standin.HostRunner;

public class EventManager {
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public void registerListeners(Object plugin, Object listener) { listeners.add(listener); }

	public boolean post(Object event) {
		HostRunner.dispatch(listeners, Listener.class, event);
		// Always false here; Sponge returns whether the event was cancelled.
		return false;
	}
}
