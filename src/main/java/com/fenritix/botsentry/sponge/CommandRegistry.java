/*
 * Adapts platform-neutral Commands to Sponge command callables, turning the raw argument string
 * into an array and the source into a Sender.
 */
package com.fenritix.botsentry.sponge;

import com.fenritix.botsentry.commands.*;
import com.fenritix.botsentry.commands.framework.Command;
import java.util.List;
import org.spongepowered.api.command.*;

public class CommandRegistry {

	public static CommandCallable createMainCommand() { return adapt(new RootCommand()); }
	public static CommandCallable createWikiCommand() { return adapt(new WikiCommand()); }

	private static String[] split(String arguments) {
		// An empty string gives no arguments. The -1 limit keeps a trailing empty argument, e.g.
		// "whitelist " gives two, so completion starts a fresh word.
		return arguments.isEmpty() ? new String[0] : arguments.split(" ", -1);
	}

	private static CommandCallable adapt(Command command) {
		return new CommandCallable() {
			@Override
			public CommandResult process(CommandSource source, String arguments) {
				command.execute(SpongePlatform.toSender(source), split(arguments));
				// Reports success whatever the command did; problems reach the sender only as
				// messages.
				return CommandResult.success();
			}

			@Override
			public List<String> getSuggestions(CommandSource source, String arguments) {
				return command.tabComplete(SpongePlatform.toSender(source), split(arguments));
			}
		};
	}
}
