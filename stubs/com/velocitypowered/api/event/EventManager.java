// Velocity API stand-in.
package com.velocitypowered.api.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.*;

/** Calls the @Subscribe methods of each registered listener that take the fired event. */
public class EventManager {
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public void register(Object plugin, Object listener) { listeners.add(listener); }

	public <E> CompletableFuture<E> fire(E event) {
		try {
			for (Object listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		} catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
		return CompletableFuture.completedFuture(event);
	}
}
