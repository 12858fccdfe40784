/*
 * Command bsw, open to every sender. It ignores its arguments and sends one prefixed line whose
 * child component opens the wiki link when clicked.
 */
package com.fenritix.botsentry.commands;

import com.fenritix.botsentry.bootstrap.platform.*;
import com.fenritix.botsentry.commands.framework.*;
import com.fenritix.botsentry.data.config.Configuration;
import java.util.TreeMap;

public class WikiCommand extends Command {

	public WikiCommand() { super("bsw", null); }

	@Override
	protected TreeMap<String, SubCommand> getSubcommands() { return new TreeMap<>(); }

	@Override
	public void execute(Sender sender, String[] args) {
		sender.sendComponent(new ChatComponent(Configuration.getMessage("messages.prefix") + " &9Wiki Link: ",
				new ChatComponent[]{new ChatComponent("&9&nhttps://wiki.example", ClickAction.OPEN_URL, "https://wiki.example")}));
	}
}
