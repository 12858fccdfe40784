/*
 * Immutable chat text node with an optional hover, a click action with its value, and child
 * components. The shorter constructors set the parts they omit to null and the children to none.
 */
package com.fenritix.botsentry.bootstrap.platform;

import java.util.Arrays;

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
		// Appends each child's plain text depth-first after this node's own text, keeping any
		// color codes. For example, "a" with children "b" and "c" gives "abc". extra must be
		// non-null.
		return text + String.join("", Arrays.stream(extra).map(ChatComponent::toPlainText).toList());
	}
}
