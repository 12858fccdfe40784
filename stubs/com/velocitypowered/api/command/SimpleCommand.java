// Velocity API stand-in.
package com.velocitypowered.api.command;

import java.util.List;

public interface SimpleCommand {
	void execute(Invocation invocation);
	List<String> suggest(Invocation invocation);

	record Invocation(CommandSource source, String[] arguments) {
	}
}
