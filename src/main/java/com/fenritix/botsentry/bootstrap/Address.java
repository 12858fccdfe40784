/*
 * Wraps one IP string so it can key the flags map of a ConnectionEvent.
 */
package com.fenritix.botsentry.bootstrap;

public record Address(String ip) {
}
