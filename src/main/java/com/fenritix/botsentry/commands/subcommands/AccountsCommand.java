/*
 * Admin subcommand that lists every name seen from the IP given as the second argument,
 * comma-separated. Fewer than two arguments prints the usage.
 */
package com.fenritix.botsentry.commands.subcommands;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.commands.framework.SubCommand;

public class AccountsCommand extends SubCommand {

	public AccountsCommand() { super("botsentry.admin"); }

	@Override
	public void executeCommand(Sender sender, String[] args) {
		if (args.length < 2) {
			sendUsage(sender, "accounts");
			return;
		}
		// An IP that was never tracked gives an empty name list.
		sender.sendMessage(message("accounts.result", args[1], String.join(", ", IpRegistry.getAccounts(args[1]))));
	}
}
