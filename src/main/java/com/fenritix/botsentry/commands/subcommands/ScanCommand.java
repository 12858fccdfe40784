/*
 * Admin subcommand that asks the cloud service about each online player's IP. It reports each
 * proxy as its answer arrives and sends one summary with the proxy count once all answers are in.
 */
package com.fenritix.botsentry.commands.subcommands;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.bootstrap.platform.*;
import com.fenritix.botsentry.commands.framework.SubCommand;
import com.fenritix.botsentry.data.cloud.*;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanCommand extends SubCommand {

	public ScanCommand() { super("botsentry.admin"); }

	@Override
	public void executeCommand(Sender sender, String[] args) {
		Collection<Player> players = PluginContext.getInstance().getPlayers();
		// One extra count is held for the caller's own finish call at the end, so the summary
		// cannot fire before every request is sent. With no players, that call alone sends a count
		// of 0.
		AtomicInteger pending = new AtomicInteger(players.size() + 1);
		AtomicInteger found = new AtomicInteger();
		Runnable finish = () -> {
			if (pending.decrementAndGet() == 0) {
				sender.sendMessage(message("scan.result", found.get()));
			}
		};
		for (Player player : players) {
			// A failed request still runs finish, so the summary is not held back by errors.
			CloudClient.checkIp(player.getAddress(), CloudCallback.of(response -> {
				IpRegistry.checkedIps.incrementAndGet();
				if (response.isProxy()) {
					IpRegistry.proxyIps.incrementAndGet();
					found.incrementAndGet();
					sender.sendMessage(message("scan.proxy", player.getName(), player.getAddress()));
				}
				finish.run();
			}, finish));
		}
		finish.run();
	}
}
