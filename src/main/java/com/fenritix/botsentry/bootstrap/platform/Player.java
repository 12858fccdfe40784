/*
 * Player-side Sender whose default sendMessage sends each newline-separated line as its own plain
 * ChatComponent.
 */
package com.fenritix.botsentry.bootstrap.platform;

public interface Player extends Sender {

	String getName();
	String getAddress();
	void kick(String message);
	@Override
	default void sendMessage(String message) {
		for (String line : message.split("\n")) {
			sendComponent(new ChatComponent(line));
		}
	}
}
