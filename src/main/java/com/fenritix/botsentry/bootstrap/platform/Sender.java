package com.fenritix.botsentry.bootstrap.platform;

import java.util.UUID;

public interface Sender {

	/**
	 * Text with &amp; colour codes; each line is sent as one message.
	 */
	void sendMessage(String message);

	void sendComponent(ChatComponent component);

	boolean hasPermission(String permission);

	UUID getUniqueId();
}
