// Velocity API stand-in.
package com.velocitypowered.api.command;

import java.util.*;

public class CommandManager {
	public final Map<String, SimpleCommand> commands = new HashMap<>();

	public CommandMeta metaBuilder(String alias) { return new CommandMeta().aliases(alias); }

	public void register(CommandMeta meta, SimpleCommand command) {
		// Keys stay case-sensitive here; Velocity lowercases aliases.
		meta.aliases.forEach(alias -> commands.put(alias, command));
	}
}
