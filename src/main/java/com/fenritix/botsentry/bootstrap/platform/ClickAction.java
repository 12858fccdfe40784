/*
 * Which action a ChatComponent click triggers: run a command or open a link.
 */
package com.fenritix.botsentry.bootstrap.platform;

public enum ClickAction {
	RUN_COMMAND, OPEN_URL
}
