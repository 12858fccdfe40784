package com.fenritix.botsentry.bootstrap;

/**
 * An IP address flagged in a ConnectionEvent.
 */
public record Address(String ip) {
}
