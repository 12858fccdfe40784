package com.fenritix.botsentry.bootstrap.platform;

public record ChatComponent(String text, ChatComponent hover, ClickAction clickAction, String clickValue,
		ChatComponent[] extra) {

	public ChatComponent(String text) { this(text, null, null, null); }
	public ChatComponent(String text, ChatComponent[] extra) { this(text, null, null, null, extra); }

	public ChatComponent(String text, ClickAction clickAction, String clickValue) {
		this(text, null, clickAction, clickValue);
	}

	public ChatComponent(String text, ChatComponent hover, ClickAction clickAction, String clickValue) {
		this(text, hover, clickAction, clickValue, new ChatComponent[0]);
	}

	public String toPlainText() {
		StringBuilder builder = new StringBuilder(text);
		for (ChatComponent component : extra) {
			builder.append(component.toPlainText());
		}
		return builder.toString();
	}
}
