package com.fenritix.botsentry.commands.framework;

import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.data.config.Configuration;
import java.util.Collection;
import java.util.function.*;

/**
 * A subcommand of "bs"; its arguments start with its own name. A null permission leaves it open.
 */
public abstract class SubCommand {

	private final Predicate<Sender> permission;

	public SubCommand() { this.permission = null; }

	public SubCommand(String permission) { this.permission = sender -> sender.hasPermission(permission); }

	public Predicate<Sender> getPermission() { return permission; }

	public abstract void executeCommand(Sender sender, String[] args);

	public Collection<String> tabCompleteCommand(Sender sender, String[] args) { return null; }

	/**
	 * The prefixed message messages.commands.bs.&lt;key&gt;, formatted with the arguments.
	 */
	protected static String message(String key, Object... args) {
		return String.format(Configuration.getFormattedMessage("messages.commands.bs." + key), args);
	}

	protected static void sendUsage(Sender sender, String name) {
		sender.sendMessage(String.format(Configuration.getFormattedMessage("messages.notenougharguments"),
				Configuration.getMessage("messages.commands.bs." + name + ".format"), "bs help " + name));
	}

	public static SubCommand create(BiConsumer<Sender, String[]> executor) {
		return create(executor, (sender, args) -> null);
	}

	public static SubCommand create(String permission, BiConsumer<Sender, String[]> executor) {
		return new SubCommand(permission) {
			@Override
			public void executeCommand(Sender sender, String[] args) { executor.accept(sender, args); }
		};
	}

	public static SubCommand create(BiConsumer<Sender, String[]> executor,
			BiFunction<Sender, String[], Collection<String>> tabCompleter) {
		return new SubCommand() {
			@Override
			public void executeCommand(Sender sender, String[] args) { executor.accept(sender, args); }

			@Override
			public Collection<String> tabCompleteCommand(Sender sender, String[] args) {
				return tabCompleter.apply(sender, args);
			}
		};
	}
}
