/*
 * Base for subcommands. It holds an optional permission predicate, runs the action, and by default
 * offers no completions. The create factories wrap lambdas in an anonymous subclass. The message
 * helpers read keys under messages.commands.bs.
 */
package com.fenritix.botsentry.commands.framework;

import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.data.config.Configuration;
import java.util.Collection;
import java.util.function.*;

public abstract class SubCommand {

	private final Predicate<Sender> permission;

	public SubCommand(String permission) {
		// A null permission leaves the predicate null, which Command treats as open to everyone.
		this.permission = permission == null ? null : sender -> sender.hasPermission(permission);
	}

	public Predicate<Sender> getPermission() { return permission; }
	public abstract void executeCommand(Sender sender, String[] args);
	/**
	 * null means no completions; Command turns it into an empty list.
	 */
	public Collection<String> tabCompleteCommand(Sender sender, String[] args) { return null; }

	protected static String message(String key, Object... args) {
		return String.format(Configuration.getFormattedMessage("messages.commands.bs." + key), args);
	}

	protected static void sendUsage(Sender sender, String name) {
		// Fills the notenougharguments message with this subcommand's usage format and a pointer
		// to "bs help <name>".
		sender.sendMessage(String.format(Configuration.getFormattedMessage("messages.notenougharguments"),
				Configuration.getMessage("messages.commands.bs." + name + ".format"), "bs help " + name));
	}

	/**
	 * No permission, and a completer that returns null, so nothing is offered.
	 */
	public static SubCommand create(BiConsumer<Sender, String[]> executor) {
		return create(executor, (sender, args) -> null);
	}

	public static SubCommand create(BiConsumer<Sender, String[]> executor,
			BiFunction<Sender, String[], Collection<String>> tabCompleter) {
		return create(null, executor, tabCompleter);
	}

	/**
	 * The permissioned form also gets the null-returning completer.
	 */
	public static SubCommand create(String permission, BiConsumer<Sender, String[]> executor) {
		return create(permission, executor, (sender, args) -> null);
	}

	private static SubCommand create(String permission, BiConsumer<Sender, String[]> executor,
			BiFunction<Sender, String[], Collection<String>> tabCompleter) {
		return new SubCommand(permission) {
			@Override
			public void executeCommand(Sender sender, String[] args) {
				executor.accept(sender, args);
			}

			@Override
			public Collection<String> tabCompleteCommand(Sender sender, String[] args) {
				return tabCompleter.apply(sender, args);
			}
		};
	}
}
