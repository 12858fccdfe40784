// Sponge API 7 stand-in.
package org.spongepowered.api.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Calls the @Listener methods of each registered listener that take the posted event. */
public class EventManager {
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public void registerListeners(Object plugin, Object listener) { listeners.add(listener); }

	public boolean post(Object event) {
		try {
			for (Object listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(Listener.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		} catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
		return false;
	}
}
