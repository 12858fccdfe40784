/*
 * Admin subcommand that opens or closes the TimeWindow by hand, depending on its flag. It confirms
 * with a message keyed by the typed subcommand name plus ".successful".
 */
package com.fenritix.botsentry.commands.subcommands;

import com.fenritix.botsentry.bootstrap.TimeWindow;
import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.commands.framework.SubCommand;

public class ToggleCommand extends SubCommand {

	private final boolean on;

	public ToggleCommand(boolean on) {
		super("botsentry.admin");
		this.on = on;
	}

	@Override
	public void executeCommand(Sender sender, String[] args) {
		if (on) {
			TimeWindow.open();
		} else {
			TimeWindow.close();
		}
		sender.sendMessage(message(args[0].toLowerCase() + ".successful"));
	}
}
