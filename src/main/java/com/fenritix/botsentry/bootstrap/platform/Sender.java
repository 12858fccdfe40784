/*
 * Common target for messages, components and permission checks, whether console or player.
 */
package com.fenritix.botsentry.bootstrap.platform;

import java.util.UUID;

public interface Sender {

	void sendMessage(String message);
	void sendComponent(ChatComponent component);
	boolean hasPermission(String permission);
	UUID getUniqueId();
}
