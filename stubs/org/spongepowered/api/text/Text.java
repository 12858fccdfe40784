// Sponge API 7 stand-in.
package org.spongepowered.api.text;

import java.util.*;
import org.spongepowered.api.text.action.TextActions.TextAction;

public class Text {
	private final String content;
	private TextAction hoverAction;
	private TextAction clickAction;
	private final List<Text> children = new ArrayList<>();

	private Text(String content) { this.content = content; }
	public static Text of(String content) { return new Text(content); }
	public Optional<TextAction> getClickAction() { return Optional.ofNullable(clickAction); }
	public List<Text> getChildren() { return children; }

	public String toPlain() {
		StringBuilder builder = new StringBuilder(content);
		children.forEach(child -> builder.append(child.toPlain()));
		return builder.toString();
	}

	public Builder toBuilder() { return new Builder(this); }

	public static class Builder {
		private final Text text;

		private Builder(Text text) {
			this.text = new Text(text.content);
			this.text.hoverAction = text.hoverAction;
			this.text.clickAction = text.clickAction;
			this.text.children.addAll(text.children);
		}

		public Builder onHover(TextAction action) { text.hoverAction = action; return this; }
		public Builder onClick(TextAction action) { text.clickAction = action; return this; }
		public Builder append(Text... texts) { text.children.addAll(List.of(texts)); return this; }
		public Text build() { return text; }
	}
}
