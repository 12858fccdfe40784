// Velocity API stand-in.
package com.velocitypowered.api.command;

import java.util.*;
import java.util.concurrent.CompletableFuture;

/** Runs a command line "alias arguments..." through the SimpleCommand registered for the alias. */
public class CommandManager {
	private final Map<String, SimpleCommand> commands = new HashMap<>();
	public CommandMeta metaBuilder(String alias) { return new CommandMeta().aliases(alias); }
	public void register(CommandMeta meta, SimpleCommand command) { meta.aliases.forEach(alias -> commands.put(alias, command)); }

	public CompletableFuture<Boolean> executeAsync(CommandSource source, String line) {
		SimpleCommand command = commands.get(line.split(" ")[0]);
		if (command != null) {
			command.execute(invocation(source, line));
		}
		return CompletableFuture.completedFuture(command != null);
	}

	public CompletableFuture<List<String>> offerSuggestions(CommandSource source, String line) {
		SimpleCommand command = commands.get(line.split(" ")[0]);
		return CompletableFuture.completedFuture(command == null ? List.of() : command.suggest(invocation(source, line)));
	}

	private static SimpleCommand.Invocation invocation(CommandSource source, String line) {
		int space = line.indexOf(' ');
		return new SimpleCommand.Invocation(source, space < 0 ? new String[0] : line.substring(space + 1).split(" ", -1));
	}
}
