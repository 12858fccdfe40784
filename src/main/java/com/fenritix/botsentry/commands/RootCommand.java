/*
 * Defines the root "bs" command and builds its table of subcommands. The command's permission is
 * built with OR, so either botsentry.monitor or botsentry.admin admits the sender, and admin-only
 * subcommands add their own check. getSubcommands fills a TreeMap, so names stay sorted; some
 * entries are inline lambdas and others are separate SubCommand classes. The help lambda reads
 * that same map only when it runs, so it sees every entry, including those added after it. Several
 * handlers call CloudClient and reply from its callbacks, so those replies can arrive after the
 * command has returned.
 */
package com.fenritix.botsentry.commands;

import com.fenritix.botsentry.bootstrap.Checks;
import com.fenritix.botsentry.bootstrap.Filters;
import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.fenritix.botsentry.bootstrap.TimeWindow;
import com.fenritix.botsentry.bootstrap.platform.ChatComponent;
import com.fenritix.botsentry.bootstrap.platform.ClickAction;
import com.fenritix.botsentry.bootstrap.platform.ConsoleSender;
import com.fenritix.botsentry.bootstrap.platform.PluginContext;
import com.fenritix.botsentry.bootstrap.service.NotificationSettings;
import com.fenritix.botsentry.bootstrap.service.Notifications;
import com.fenritix.botsentry.commands.framework.Command;
import com.fenritix.botsentry.commands.framework.LogicOperator;
import com.fenritix.botsentry.commands.framework.PermissionBuilder;
import com.fenritix.botsentry.commands.framework.SubCommand;
import com.fenritix.botsentry.commands.subcommands.AccountsCommand;
import com.fenritix.botsentry.commands.subcommands.KickCommand;
import com.fenritix.botsentry.commands.subcommands.LanguageCommand;
import com.fenritix.botsentry.commands.subcommands.ListCommand;
import com.fenritix.botsentry.commands.subcommands.ScanCommand;
import com.fenritix.botsentry.commands.subcommands.ToggleCommand;
import com.fenritix.botsentry.data.cloud.CloudCallback;
import com.fenritix.botsentry.data.cloud.CloudClient;
import com.fenritix.botsentry.data.config.ConfigManager;
import com.fenritix.botsentry.data.config.Configuration;
import com.fenritix.botsentry.integration.IntegrationManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.TreeMap;

public class RootCommand extends Command {
    private static long lastCheck = -1;
    /**
     * Static, so it is shared by all senders and lasts as long as the class; only a successful
     * upload sets it.
     */
    private static boolean apiPasswordSent = false;

    public RootCommand() {
        super("bs", new PermissionBuilder("botsentry.monitor", LogicOperator.OR, "botsentry.admin").build());
    }

    @Override
    protected TreeMap<String, SubCommand> getSubcommands() {
        TreeMap<String, SubCommand> subcommands = new TreeMap<>();

        // args[0] is the subcommand word itself, so a length of 1 means no help topic was given.
        subcommands.put("help", SubCommand.create((sender, args) -> {
            if (args.length == 1) {
                sendHelp(sender);
            } else {
                // The topic is matched case-insensitively against the map keys, and message keys
                // are then built from the lowercased argument, so "bs help Stats" reads
                // stats.format, stats.description and stats.fulldescription.
                for (String subcommand : subcommands.keySet()) {
                    if (subcommand.equalsIgnoreCase(args[1])) {
                        SubCommand subcommandObject = subcommands.get(subcommand);
                        // A null permission means any sender who passed the root check may see the
                        // topic; a topic the sender lacks gets the no-permission message rather
                        // than not-found.
                        if (subcommandObject.getPermission() == null || subcommandObject.getPermission().test(sender)) {
                            sender.sendMessage(getMessage("header"));
                            sender.sendMessage(String.format(getMessage("helpformat"), getMessage(args[1].toLowerCase() + ".format"), getMessage(args[1].toLowerCase() + ".description")));
                            // The full description is stored as one string, and each
                            // newline-separated part is sent as its own message.
                            String[] fulldescription = getMessage(args[1].toLowerCase() + ".fulldescription").split("\n");
                            for (String descLine : fulldescription) {
                                sender.sendMessage(descLine);
                            }
                        } else {
                            sender.sendMessage(Configuration.getFormattedMessage("messages.nopermission"));
                        }
                        // Returning after the first match means the not-found message below is
                        // reached only when no key matched.
                        return;
                    }
                }
                sender.sendMessage(String.format(Configuration.getFormattedMessage("messages.nosubcommand"), args[1]));
            }
        }, (sender, args) ->
        {
            if (args.length != 2) {
                return null;
            }
            // Completion lists only subcommands whose permission the sender passes, so it offers
            // the same names help would answer.
            HashSet<String> tabCompletions = new HashSet<>();
            subcommands.forEach((subcommand, command) -> {
                if (command.getPermission() == null || command.getPermission().test(sender)) {
                    tabCompletions.add(subcommand);
                }
            });
            return tabCompletions;
        }));

        subcommands.put("reload", SubCommand.create("botsentry.admin", (sender, args) -> {
            // Reload runs only while TimeWindow reports inactive; otherwise nothing is saved or
            // reloaded and the sender gets reload.error.
            if (!TimeWindow.isActive()) {
                sender.sendMessage(getFormattedMessage("reload.wait"));
                // The registry is written before the configuration reload and read back after it,
                // so in-memory entries are not lost. The other components are reloaded only after
                // ConfigManager and Configuration.
                IpRegistry.save();
                ConfigManager.reload();
                IpRegistry.load();
                Configuration.reload();
                Filters.reload();
                Checks.reload();
                NotificationSettings.reload();
                IntegrationManager.reload();
                sender.sendMessage(getFormattedMessage("reload.successful"));
            } else {
                sender.sendMessage(getFormattedMessage("reload.error"));
            }
        }));

        // One ListCommand class serves both lists; the flag is true for the whitelist and false
        // for the blacklist.
        subcommands.put("whitelist", new ListCommand(true));

        subcommands.put("blacklist", new ListCommand(false));

        subcommands.put("discord", SubCommand.create("botsentry.admin", (sender, args) -> {
            sender.sendComponent(new ChatComponent(Configuration.getMessage("messages.prefix") + " &9Discord Link: ",
                    new ChatComponent[]{new ChatComponent("&9&nhttps://discord.gg/example", ClickAction.OPEN_URL, "https://discord.gg/example")}));
        }));

        subcommands.put("stats", SubCommand.create((sender, args) -> {
            // The format arguments are positional and must line up with the placeholders in
            // stats.fullmessage: version, then tracked, verified, blocked, whitelisted and
            // blacklisted counts, then the connection, ping and login counters.
            String[] stats = String.format(getMessage("stats.fullmessage"), StartupBanner.version, IpRegistry.getTrackedCount(), IpRegistry.getVerifiedCount(), IpRegistry.getBlockedCount(),
                    IpRegistry.getWhitelistedCount(), IpRegistry.getBlacklistedCount(), IpRegistry.connectionCount.get(), IpRegistry.pingCount.get(),
                    IpRegistry.loginCount.get()).split("\n");
            for (String line : stats) {
                sender.sendMessage(line);
            }

            // Senders without admin see only the local counts; admins also trigger a cloud lookup
            // for the server address.
            if (!sender.hasPermission("botsentry.admin")) {
                return;
            }

            // The server line arrives asynchronously after the stats and joins the returned
            // address with the plugin port as address:port.
            CloudClient.fetchServerAddress(CloudCallback.of((result) -> {
                if (result.isSuccess()) {
                    sender.sendMessage(String.format(getMessage("stats.message.server"),
                            result.getAddress() + ":" + PluginContext.getInstance().getPort()));
                } else {
                    new IOException().printStackTrace();
                }
            }));
        }));

        // Like the list commands, one ToggleCommand class handles both on and off through its
        // flag.
        subcommands.put("on", new ToggleCommand(true));

        subcommands.put("off", new ToggleCommand(false));

        subcommands.put("apipassword", SubCommand.create("botsentry.admin", (sender, args) -> {
            if (args.length == 1) {
                // With no password argument, the sender gets a usage message built from
                // apipassword.format and a pointer to the help topic.
                sender.sendMessage(String.format(Configuration.getFormattedMessage("messages.notenougharguments"),
                        getMessage("apipassword.format"), "bs help apipassword"));
                return;
            }
            // Once any upload has succeeded, every later attempt from any sender is refused until
            // the class is loaded again; failed uploads leave the flag false, so the sender can
            // retry.
            if (apiPasswordSent) {
                sender.sendMessage(getFormattedMessage("apipassword.error.already"));
                return;
            }
            String password = args[1];

            // Passwords longer than 14 characters must be alphanumeric
            if (password.length() <= 14 || isAlphanumeric(password)) {
                sender.sendMessage(getFormattedMessage("apipassword.uploading"));

                // The second callback given to CloudCallback.of also sends the unknown-error
                // message, so the sender hears back from both failure paths.
                CloudClient.uploadApiPassword(CloudCallback.of((result) -> {
                    if (result.isSuccess()) {
                        apiPasswordSent = true;
                        sender.sendMessage(String.format(getFormattedMessage("apipassword.successful"),
                                result.getAddress() + ":" + PluginContext.getInstance().getPort()));
                    } else {
                        new IOException().printStackTrace();
                        sender.sendMessage(getFormattedMessage("apipassword.error.unknown"));
                    }
                }, () -> sender.sendMessage(getFormattedMessage("apipassword.error.unknown"))), password);
            } else {
                sender.sendMessage(getFormattedMessage("apipassword.error.invalid"));
            }
        }));

        subcommands.put("notifications", SubCommand.create((sender, args) -> {
            // Console senders are turned away before any UUID-based lookup.
            if (sender instanceof ConsoleSender) {
                sender.sendMessage(getFormattedMessage("notifications.error.console"));
                return;
            }
            // Notifications are toggled per UUID. Disabling needs no check, but enabling requires
            // the client version to pass isAtLeast(8); otherwise the sender gets the version
            // error.
            if (Notifications.isEnabled(sender.getUniqueId())) {
                Notifications.disable(sender.getUniqueId());
                sender.sendMessage(getFormattedMessage("notifications.successfully.disabled"));
            } else if (PluginContext.getInstance().getClientVersion(sender).isAtLeast(8)) {
                Notifications.enable(sender.getUniqueId());
                sender.sendMessage(getFormattedMessage("notifications.successfully.enabled"));
            } else {
                sender.sendMessage(getFormattedMessage("notifications.error.version"));
            }
        }));
        subcommands.put("scan", new ScanCommand());

        subcommands.put("kick", new KickCommand());
        subcommands.put("accounts", new AccountsCommand());

        subcommands.put("language", new LanguageCommand());

        return subcommands;
    }

    /**
     * Accepts only ASCII digits (48–57), uppercase letters (65–90) and lowercase letters (97–122).
     * Spaces, punctuation, accented letters and any char above 122 return false, and an empty
     * string returns true because the loop never runs.
     */
    public boolean isAlphanumeric(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch < 48 || ch >= 58 && ch <= 64 || ch > 90 && ch <= 96 || ch > 122) {
                return false;
            }
        }
        return true;
    }
}
