/*
 * Admin subcommand that adds or removes one IP in the whitelist or the blacklist, chosen by the
 * constructor flag. It changes only memory; the change reaches disk when IpRegistry.save runs.
 */
package com.fenritix.botsentry.commands.subcommands;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.commands.framework.SubCommand;
import java.util.*;

public class ListCommand extends SubCommand {

	private final boolean whitelist;

	public ListCommand(boolean whitelist) {
		super("botsentry.admin");
		this.whitelist = whitelist;
	}

	@Override
	public void executeCommand(Sender sender, String[] args) {
		String name = whitelist ? "whitelist" : "blacklist";
		// Needs an action and an IP after the subcommand name. Any action other than add or
		// remove, in any case, prints the usage.
		if (args.length < 3 || !List.of("add", "remove").contains(args[1].toLowerCase())) {
			sendUsage(sender, name);
			return;
		}
		Set<String> ips = whitelist ? IpRegistry.getWhitelistedIps() : IpRegistry.getBlacklistedIps();
		boolean add = args[1].equalsIgnoreCase("add");
		if (add) {
			ips.add(args[2]);
		} else {
			ips.remove(args[2]);
		}
		// The message key is, for example, whitelist.added or blacklist.removed. It is sent
		// whether or not the set actually changed.
		sender.sendMessage(message(name + (add ? ".added" : ".removed"), args[2]));
	}
}
