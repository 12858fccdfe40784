package com.fenritix.botsentry.bootstrap;

import java.util.Map;

/**
 * A denied connection as MetricsReporter records it; the components are named as its getters.
 */
public record ConnectionEvent(String getType, String getSourceId, String getTargetId, Map<Address, String> getFlags) {
}
