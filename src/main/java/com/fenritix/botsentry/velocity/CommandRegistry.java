/*
 * Wraps the plugin's RootCommand and WikiCommand as Velocity SimpleCommands, so the proxy can
 * register them.
 */
package com.fenritix.botsentry.velocity;

import com.fenritix.botsentry.commands.*;
import com.fenritix.botsentry.commands.framework.Command;
import com.velocitypowered.api.command.SimpleCommand;
import java.util.List;

public class CommandRegistry {

	public static SimpleCommand createMainCommand() { return adapt(new RootCommand()); }
	public static SimpleCommand createWikiCommand() { return adapt(new WikiCommand()); }

	/**
	 * Each call converts the invocation source with VelocityPlatform.toSender and passes the raw
	 * argument array to the framework command unchanged, both for running the command and for tab
	 * suggestions.
	 */
	private static SimpleCommand adapt(Command command) {
		return new SimpleCommand() {
			@Override
			public void execute(Invocation invocation) {
				command.execute(VelocityPlatform.toSender(invocation.source()), invocation.arguments());
			}

			@Override
			public List<String> suggest(Invocation invocation) {
				return command.tabComplete(VelocityPlatform.toSender(invocation.source()),
						invocation.arguments());
			}
		};
	}
}
