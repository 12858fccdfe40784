// Sponge API 7 stand-in.
package org.spongepowered.api.command;

import java.util.*;

public class CommandManager {
	public final Map<String, CommandCallable> commands = new HashMap<>();

	public void register(Object plugin, CommandCallable callable, String... aliases) {
		for (String alias : aliases) {
			commands.put(alias, callable);
		}
	}
}
