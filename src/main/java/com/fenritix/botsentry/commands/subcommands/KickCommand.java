/*
 * Admin subcommand that kicks every online player whose address string equals the second argument,
 * then reports how many were kicked.
 */
package com.fenritix.botsentry.commands.subcommands;

import com.fenritix.botsentry.bootstrap.platform.*;
import com.fenritix.botsentry.commands.framework.SubCommand;
import com.fenritix.botsentry.data.config.Configuration;

public class KickCommand extends SubCommand {

	public KickCommand() { super("botsentry.admin"); }

	@Override
	public void executeCommand(Sender sender, String[] args) {
		if (args.length < 2) {
			sendUsage(sender, "kick");
			return;
		}
		int kicked = 0;
		for (Player player : PluginContext.getInstance().getPlayers()) {
			// Exact string match only, so a partial address kicks nobody and reports 0.
			if (player.getAddress().equals(args[1])) {
				player.kick(Configuration.getMessage("messages.kick.command"));
				kicked++;
			}
		}
		sender.sendMessage(message("kick.result", kicked, args[1]));
	}
}
