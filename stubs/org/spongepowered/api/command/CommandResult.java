// Sponge API 7 stand-in.
package org.spongepowered.api.command;

public class CommandResult {
	public static CommandResult success() { return new CommandResult(); }
}
