// Velocity API stand-in.
package com.velocitypowered.api.event;

import java.util.List;
import java.util.concurrent.*;
import standin.HostRunner;

public class EventManager {
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public void register(Object plugin, Object listener) { listeners.add(listener); }

	/**
	 * Runs listeners synchronously; Velocity fires asynchronously.
	 */
	public <E> CompletableFuture<E> fire(E event) {
		HostRunner.dispatch(listeners, Subscribe.class, event);
		return CompletableFuture.completedFuture(event);
	}
}
