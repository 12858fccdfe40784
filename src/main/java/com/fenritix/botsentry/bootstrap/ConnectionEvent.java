package com.fenritix.botsentry.bootstrap;

import java.util.Map;

public class ConnectionEvent {

	private final String type;
	private final String sourceId;
	private final String targetId;
	private final Map<Address, String> flags;

	public ConnectionEvent(String type, String sourceId, String targetId, Map<Address, String> flags) {
		this.type = type;
		this.sourceId = sourceId;
		this.targetId = targetId;
		this.flags = flags;
	}

	public String getType() { return type; }
	public String getSourceId() { return sourceId; }
	public String getTargetId() { return targetId; }
	public Map<Address, String> getFlags() { return flags; }
}
