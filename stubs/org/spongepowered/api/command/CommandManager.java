// Sponge API 7 stand-in.
package org.spongepowered.api.command;

import java.util.*;

public class CommandManager {
	private final Map<String, CommandCallable> commands = new HashMap<>();

	public void register(Object plugin, CommandCallable callable, String... aliases) {
		for (String alias : aliases) {
			commands.put(alias, callable);
		}
	}

	public CommandResult process(CommandSource source, String line) {
		String[] parts = line.split(" ", 2);
		return commands.get(parts[0]).process(source, parts.length > 1 ? parts[1] : "");
	}

	public List<String> getSuggestions(CommandSource source, String line) {
		String[] parts = line.split(" ", 2);
		return commands.get(parts[0]).getSuggestions(source, parts.length > 1 ? parts[1] : "");
	}
}
