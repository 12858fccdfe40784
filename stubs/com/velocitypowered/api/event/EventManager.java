// Velocity API stand-in.
package com.velocitypowered.api.event;

import java.util.concurrent.CompletableFuture;
import standin.Listeners;

public class EventManager {
	private final Listeners listeners = new Listeners(Subscribe.class);
	public void register(Object plugin, Object listener) { listeners.add(listener); }

	public <E> CompletableFuture<E> fire(E event) {
		listeners.call(event);
		return CompletableFuture.completedFuture(event);
	}
}
