// Velocity API stand-in.
package com.velocitypowered.api.command;

import java.util.*;

public class CommandMeta {
	final List<String> aliases = new ArrayList<>();

	public CommandMeta aliases(String... aliases) {
		this.aliases.addAll(List.of(aliases));
		return this;
	}

	public CommandMeta build() { return this; }
}
