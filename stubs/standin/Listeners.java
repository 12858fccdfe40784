// Host stand-in: the event dispatch of both hosts' EventManagers.
package standin;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public class Listeners extends CopyOnWriteArrayList<Object> {
	private final Class<? extends Annotation> annotation;

	public Listeners(Class<? extends Annotation> annotation) { this.annotation = annotation; }

	/** Calls each listener's methods that carry the annotation and take the event. */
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
