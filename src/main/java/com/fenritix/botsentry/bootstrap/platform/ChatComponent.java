package com.fenritix.botsentry.bootstrap.platform;

public class ChatComponent {

	private final String text;
	private final ChatComponent hover;
	private final ClickAction clickAction;
	private final String clickValue;
	private final ChatComponent[] extra;

	public ChatComponent(String text) { this(text, null, null, null); }

	public ChatComponent(String text, ChatComponent[] extra) { this(text, null, null, null, extra); }

	public ChatComponent(String text, ClickAction clickAction, String clickValue) {
		this(text, null, clickAction, clickValue);
	}

	public ChatComponent(String text, ChatComponent hover, ClickAction clickAction, String clickValue) {
		this(text, hover, clickAction, clickValue, new ChatComponent[0]);
	}

	private ChatComponent(String text, ChatComponent hover, ClickAction clickAction, String clickValue,
			ChatComponent[] extra) {
		this.text = text;
		this.hover = hover;
		this.clickAction = clickAction;
		this.clickValue = clickValue;
		this.extra = extra;
	}

	public String getText() { return text; }

	public ChatComponent getHover() { return hover; }

	public ClickAction getClickAction() { return clickAction; }

	public String getClickValue() { return clickValue; }

	public ChatComponent[] getExtra() { return extra; }

	public String toPlainText() {
		StringBuilder builder = new StringBuilder(text);
		for (ChatComponent component : extra) {
			builder.append(component.toPlainText());
		}
		return builder.toString();
	}
}
