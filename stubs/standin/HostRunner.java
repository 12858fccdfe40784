// Host stand-in: reads console lines from standard input and plays them on the host.
package standin;

import java.io.*;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

public abstract class HostRunner {
	public abstract void start(Path dataDir);
	protected abstract void stop();
	protected abstract void join(String name, String ip, String version, List<String> permissions);
	protected abstract void ping();
	protected abstract void command(String name, String line);
	protected abstract List<String> tab(String line);

	public void handle(String line) {
		String[] words = line.split(" ");
		switch (words[0]) {
			case "join" -> join(words[1], words[2], words[3], Arrays.asList(words).subList(4, words.length));
			case "ping" -> ping();
			case "as" -> command(words[1], line.substring(words[1].length() + 4));
			case "tab" -> System.out.println("tab: " + tab(line.substring(4)));
			case "quit" -> stop();
			default -> command(null, line);
		}
	}

	public static void dispatch(List<Object> listeners, Class<? extends Annotation> annotation, Object event) {
		try {
			for (Object listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(annotation) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			// A listener that throws stops dispatch and surfaces as IllegalStateException;
			// Velocity and Sponge log such errors and continue.
			throw new IllegalStateException(e);
		}
	}

	protected void run(String[] args) throws Exception {
		System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
		if (args.length > 1) {
			CloudServer.start(Integer.parseInt(args[1]));
		}
		start(Path.of(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; line != null && !line.equals("quit"); line = in.readLine()) {
			if (!line.isEmpty()) {
				handle(line);
			}
		}
		stop();
		System.exit(0);
	}
}
