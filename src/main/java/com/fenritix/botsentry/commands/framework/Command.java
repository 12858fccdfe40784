/*
 * Base for top-level commands that route the first argument, lowercased, to a SubCommand from
 * getSubcommands. execute and tabComplete check the command's own permission first, then the
 * subcommand's. A null predicate means anyone may use it. Help and other texts are looked up under
 * messages.commands.<name>.
 */
package com.fenritix.botsentry.commands.framework;

import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.data.config.Configuration;
import java.util.*;
import java.util.function.Predicate;

public abstract class Command {

	private final String name;
	private final Predicate<Sender> permission;

	public Command(String name, Predicate<Sender> permission) {
		this.name = name;
		this.permission = permission;
	}

	protected abstract TreeMap<String, SubCommand> getSubcommands();

	public void execute(Sender sender, String[] args) {
		// The subcommand is looked up before the permission test, so a permitted sender naming a
		// denied subcommand gets the no-permission message rather than the unknown-subcommand one.
		SubCommand subcommand = args.length == 0 ? null : getSubcommands().get(args[0].toLowerCase());
		if (!isPermitted(permission, sender) || subcommand != null && !isPermitted(subcommand.getPermission(), sender)) {
			sender.sendMessage(Configuration.getFormattedMessage("messages.nopermission"));
		} else if (args.length == 0) {
			sendHelp(sender);
		} else if (subcommand == null) {
			sender.sendMessage(String.format(Configuration.getFormattedMessage("messages.nosubcommand"), args[0]));
		} else {
			subcommand.executeCommand(sender, args);
		}
	}

	public List<String> tabComplete(Sender sender, String[] args) {
		TreeMap<String, SubCommand> subcommands = getSubcommands();
		SubCommand subcommand = args.length < 2 ? null : subcommands.get(args[0].toLowerCase());
		// With at most one argument, the choices are the subcommand keys the sender may use. With
		// two or more, a matched and permitted subcommand supplies them. Any other case gives
		// null, which ends as an empty list.
		Collection<String> completions = !isPermitted(permission, sender) ? null
				: args.length < 2 ? subcommands.keySet().stream()
						.filter(key -> isPermitted(subcommands.get(key).getPermission(), sender)).toList()
				: subcommand != null && isPermitted(subcommand.getPermission(), sender)
						? subcommand.tabCompleteCommand(sender, args) : null;
		// Keeps completions that start with the last argument, ignoring case; e.g. "wh" keeps
		// "whitelist". With no arguments, every choice passes.
		String typed = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
		return completions == null ? List.of() : completions.stream()
				.filter(completion -> completion.toLowerCase().startsWith(typed)).sorted().toList();
	}

	public void sendHelp(Sender sender) {
		sender.sendMessage(getMessage("header"));
		// The TreeMap lists help lines in key order, and only subcommands the sender may use are
		// shown.
		getSubcommands().forEach((key, subcommand) -> {
			if (isPermitted(subcommand.getPermission(), sender)) {
				sender.sendMessage(String.format(getMessage("helpformat"), getMessage(key + ".format"),
						getMessage(key + ".description")));
			}
		});
	}

	/**
	 * The key is prefixed with this command's name, e.g. "header" reads
	 * messages.commands.<name>.header.
	 */
	public String getMessage(String key) {
		return Configuration.getMessage("messages.commands." + name + "." + key);
	}

	public String getFormattedMessage(String key) {
		return Configuration.getFormattedMessage("messages.commands." + name + "." + key);
	}

	private static boolean isPermitted(Predicate<Sender> permission, Sender sender) {
		return permission == null || permission.test(sender);
	}
}
