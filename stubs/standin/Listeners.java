// Host stand-in: the event dispatch both hosts' EventManagers share.
package standin;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/** Calls each listener's methods that carry the annotation and take the event. */
public class Listeners extends CopyOnWriteArrayList<Object> {
	private final Class<? extends Annotation> annotation;
	public Listeners(Class<? extends Annotation> annotation) { this.annotation = annotation; }

	public void call(Object event) {
		try {
			for (Object listener : this) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(annotation) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
