/*
 * Console-backed Sender that logs each line of a message at info level after stripping &-color
 * codes.
 */
package com.fenritix.botsentry.bootstrap.platform;

import java.util.UUID;
import org.slf4j.Logger;

public class ConsoleSender implements Sender {

	private final Logger logger;
	public ConsoleSender(Logger logger) { this.logger = logger; }

	@Override
	public void sendMessage(String message) {
		// Removes codes such as &a or &l before splitting on newlines.
		for (String line : message.replaceAll("&[0-9a-fk-or]", "").split("\n")) {
			logger.info(line);
		}
	}

	@Override
	public void sendComponent(ChatComponent component) { sendMessage(component.toPlainText()); }

	/**
	 * The console passes every permission check and has no UUID.
	 */
	@Override
	public boolean hasPermission(String permission) { return true; }

	@Override
	public UUID getUniqueId() { return null; }
}
